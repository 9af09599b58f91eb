/*
 * Data holder for an order list reply: data holds a page of orders and a pagination total, and
 * each order nests a detail part and an express part. Every nested type implements Serializable,
 * as BaseModel does, so a whole reply or a single order can be written with Java serialization or
 * put in a Bundle. Getters return the stored objects themselves, so changing a returned list
 * changes the model.
 */
package com.evveno.vipiao.seller.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of orders under data.orders, with the whole count in data.pagination.
 */
public class OrderInfoModel extends BaseModel {
    /**
     * Null until set; callers reach orders and the total through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an OrderInfoModel instance.
     */
    public static class DataBean implements Serializable {
        /**
         * Orders of one page only; the count across all pages is in pagination.
         */
        private List<OrdersBean> orders;
        /**
         * pagination.getTotal() gives the whole count, e.g. 23 orders in pages of 10 means three
         * pages.
         */
        private PaginationModel pagination;

        public List<OrdersBean> getOrders() {
            return orders;
        }

        /**
         * Stores the given list itself, so later changes to that list show through getOrders.
         */
        public void setOrders(List<OrdersBean> orders) {
            this.orders = orders;
        }

        public PaginationModel getPagination() {
            return pagination;
        }

        public void setPagination(PaginationModel pagination) {
            this.pagination = pagination;
        }

        /**
         * delivery_mode: 0 快递, 1 现场取票, 2 虚拟商品. status: 0 等待付款, 1 已付款, 2 交易关闭.
         */
        public static class OrdersBean implements Serializable {
            /**
             * Order code as text; nothing here checks or parses it.
             */
            private String order_code;
            /**
             * Kept as the text received; nothing here parses it.
             */
            private String created_at;
            /**
             * Numeric fields left unset keep 0 or 0.0, the same value as a real zero.
             */
            private double amount;
            /**
             * coupon_amount is kept apart from amount; nothing here combines the two.
             */
            private double coupon_amount;
            /**
             * An unset delivery_mode reads as 0, and so does an unset status; both match the first
             * codes listed above, so a missing value can't be told from those codes.
             */
            private int delivery_mode;
            private int status;
            /**
             * Free text; null when not set.
             */
            private String remarks;
            /**
             * Null when not set; callers must check it before reading its fields.
             */
            private DetailBean detail;
            /**
             * Customer name, mobile and address fields; null when not set.
             */
            private ExpressBean express;

            public String getOrder_code() {
                return order_code;
            }

            public void setOrder_code(String order_code) {
                this.order_code = order_code;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public double getCoupon_amount() {
                return coupon_amount;
            }

            public void setCoupon_amount(double coupon_amount) {
                this.coupon_amount = coupon_amount;
            }

            public int getDelivery_mode() {
                return delivery_mode;
            }

            public void setDelivery_mode(int delivery_mode) {
                this.delivery_mode = delivery_mode;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public DetailBean getDetail() {
                return detail;
            }

            public void setDetail(DetailBean detail) {
                this.detail = detail;
            }

            public ExpressBean getExpress() {
                return express;
            }

            public void setExpress(ExpressBean express) {
                this.express = express;
            }
        }

        /**
         * Holds the program, scene and ticket figures for one order; OrdersBean refers to it
         * through detail.
         */
        public static class DetailBean implements Serializable {
            private String program_title;
            /**
             * City name as text only, unlike the City type in AddressModel, which also carries a
             * uuid.
             */
            private String scene_city;
            /**
             * Start time as text; nothing here parses it.
             */
            private String start_time;
            private String area_name;
            private String ticket_description;
            /**
             * ticket_price, selling_price and cost_price are separate values; none is derived from
             * another here.
             */
            private double ticket_price;
            private double selling_price;
            /**
             * Count as an int; 0 when not set.
             */
            private int number;
            private double cost_price;

            public String getProgram_title() {
                return program_title;
            }

            public void setProgram_title(String program_title) {
                this.program_title = program_title;
            }

            public String getScene_city() {
                return scene_city;
            }

            public void setScene_city(String scene_city) {
                this.scene_city = scene_city;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            public String getTicket_description() {
                return ticket_description;
            }

            public void setTicket_description(String ticket_description) {
                this.ticket_description = ticket_description;
            }

            public double getTicket_price() {
                return ticket_price;
            }

            public void setTicket_price(double ticket_price) {
                this.ticket_price = ticket_price;
            }

            public double getSelling_price() {
                return selling_price;
            }

            public void setSelling_price(double selling_price) {
                this.selling_price = selling_price;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public double getCost_price() {
                return cost_price;
            }

            public void setCost_price(double cost_price) {
                this.cost_price = cost_price;
            }
        }

        /**
         * Customer name, phone and address parts for one order; OrdersBean refers to it through
         * express.
         */
        public static class ExpressBean implements Serializable {
            private String customer_name;
            /**
             * Held as plain text with no format check here; StringUtils.isMobileNumber can check
             * it.
             */
            private String customer_mobile;
            private String customer_province;
            private String customer_city;
            /**
             * Province, city, area and address are separate fields; nothing here joins them into
             * one line.
             */
            private String customer_area;
            private String customer_address;

            public String getCustomer_name() {
                return customer_name;
            }

            public void setCustomer_name(String customer_name) {
                this.customer_name = customer_name;
            }

            public String getCustomer_mobile() {
                return customer_mobile;
            }

            public void setCustomer_mobile(String customer_mobile) {
                this.customer_mobile = customer_mobile;
            }

            public String getCustomer_province() {
                return customer_province;
            }

            public void setCustomer_province(String customer_province) {
                this.customer_province = customer_province;
            }

            public String getCustomer_city() {
                return customer_city;
            }

            public void setCustomer_city(String customer_city) {
                this.customer_city = customer_city;
            }

            public String getCustomer_area() {
                return customer_area;
            }

            public void setCustomer_area(String customer_area) {
                this.customer_area = customer_area;
            }

            public String getCustomer_address() {
                return customer_address;
            }

            public void setCustomer_address(String customer_address) {
                this.customer_address = customer_address;
            }
        }
    }
}
