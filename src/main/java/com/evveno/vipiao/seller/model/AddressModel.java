/*
 * Wraps the City value type, which holds a uuid and a name. City is Serializable, so it can be
 * written out along with the objects that hold it, and toString shows both fields.
 */
package com.evveno.vipiao.seller.model;

import java.io.Serializable;

public class AddressModel {

    public static class City implements Serializable {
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

        @Override
        public String toString() {
            return "City{uuid='" + uuid + "', name='" + name + "'}";
        }
    }
}
