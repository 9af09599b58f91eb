/*
 * Serializable bean for one scene area, holding its uuid and name; both stay null until their
 * setters are called.
 */
package com.evveno.vipiao.seller.model;

import java.io.Serializable;

/**
 * An area of a scene.
 */
public class ScenesItem implements Serializable {
    private String uuid;
    private String name;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
