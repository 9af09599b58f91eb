package com.evveno.vipiao.seller.model;

import java.util.List;

/**
 * One program of the seller. Its scenes are loaded apart and set by HomeTicketVModel; null until
 * then.
 */
public class ProgramDataItem {
    private String uuid;
    private String title;
    private List<SceneDataItem> sceneDataItems;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SceneDataItem> getSceneDataItems() {
        return sceneDataItems;
    }

    public void setSceneDataItems(List<SceneDataItem> sceneDataItems) {
        this.sceneDataItems = sceneDataItems;
    }

    @Override
    public String toString() {
        return "ProgramDataItem{uuid='" + uuid + "', title='" + title + "'}";
    }
}
