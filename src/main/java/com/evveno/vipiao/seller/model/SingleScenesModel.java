/*
 * Reply wrapper for one scene: data holds a single SceneDataItem. AddTicketVModel.getScenes passes
 * the whole wrapper to its listener, which reaches the scene through getData().getScene().
 */
package com.evveno.vipiao.seller.model;

public class SingleScenesModel extends BaseModel {
    private Body data;

    public Body getData() {
        return data;
    }

    public void setData(Body data) {
        this.data = data;
    }


    @Override
    public String toString() {
        return "ScenesModel{" +
                "data=" + data +
                '}';
    }

    public static class Body {
        private SceneDataItem scene;

        public SceneDataItem getScene() {
            return scene;
        }

        public void setScene(SceneDataItem scene) {
            this.scene = scene;
        }

        /**
         * Prints the one scene through its own toString.
         */
        @Override
        public String toString() {
            return "Body{" +
                    "scenes=" + scene +
                    '}';
        }
    }


}
