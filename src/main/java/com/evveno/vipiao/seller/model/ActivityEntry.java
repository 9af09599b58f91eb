/*
 * Serializable holder for three string values, a uuid, a link URL and a user status, with plain
 * getters and setters and a toString that prints all three.
 */
package com.evveno.vipiao.seller.model;

import java.io.Serializable;

public class ActivityEntry implements Serializable {
    /**
     * The fields are package-private, so classes in this package can also read and write them
     * without the accessors.
     */
    String uuid;
    String link_url;
    String user_status;

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    @Override
    public String toString() {
        return "ActivityEntry{" +
                "uuid='" + uuid + '\'' +
                ", user_status='" + user_status + '\'' +
                ", link_url='" + link_url + '\'' +
                '}';
    }
}
