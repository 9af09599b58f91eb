/*
 * Data holder for a presale coupon list reply: data holds the coupons, each a code and a name.
 */
package com.evveno.vipiao.seller.model;

import java.util.List;

/**
 * Presale coupons under data.coupons.
 */
public class PresaleCouponsModel extends BaseModel {
    /**
     * Null until set; getData().getCoupons() reaches the list.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private List<CouponsEntity> coupons;

        /**
         * Returns the stored list itself; null when the reply had none.
         */
        public List<CouponsEntity> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsEntity> coupons) {
            this.coupons = coupons;
        }

        /**
         * Static nested, so it can be made without any outer instance; both of its fields are
         * plain text.
         */
        public static class CouponsEntity {
            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
