/*
 * Reply wrapper for a program's scenes: data holds the scene list, which
 * HomeTicketVModel.getScenes copies onto the matching program item.
 */
package com.evveno.vipiao.seller.model;

import java.util.List;

public class ScenesModel extends BaseModel {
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
        private List<SceneDataItem> scenes;

        public List<SceneDataItem> getScenes() {
            return scenes;
        }

        public void setScenes(List<SceneDataItem> scenes) {
            this.scenes = scenes;
        }

        /**
         * Prints the scene list, which calls each SceneDataItem's toString in turn.
         */
        @Override
        public String toString() {
            return "Body{" +
                    "scenes=" + scenes +
                    '}';
        }
    }


}
