/*
 * Holds one ticket entry as a plain mutable bean: string ids for program, scene, area and owner,
 * price and stock figures, express and site modes, timestamps kept as text, and nested owner,
 * activity, discount and coupon data. Every field is private and reached through a getter and
 * setter pair, and isPresale is the one derived reading. Setters keep the references they are
 * given and getters return them, so lists are shared with callers. TicketsDetailModel.Body holds a
 * list of these, and toString feeds the debug log written when tickets load.
 */
package com.evveno.vipiao.seller.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 门票对象
 ****/
public class Ticket implements Serializable {

    private String uuid;
    private String program_id;
    private String scene_id;
    private String area_id;
    private String owner_id;
    private String description;
    /**
     * Kept as text, unlike ticket_price and selling_price below, so any sum or comparison must
     * parse it first; it is null when unset.
     */
    private String cost_price;
    /**
     * Primitive doubles read 0.0 when never set, so a zero price here cannot be told apart from a
     * missing one.
     */
    private double ticket_price;
    private double selling_price;
    private int buy_limit;
    private int inventory;
    private String sales;
    private String status;
    private String express_mode;
    private double express_price;
    private String site_mode;
    private String created_at;
    private String updated_at;
    /**
     * Serializing a Ticket also serializes owner, activity and each discount, so OwnerModel,
     * ActivityEntry and TicketDiscount must be Serializable too, or writing a populated Ticket
     * throws NotSerializableException.
     */
    private OwnerModel owner;
    private String scene_area_name;
    private ActivityEntry activity;

    /**
     * Held by reference: the getter returns this same list, so a caller that edits it changes the
     * ticket, and the stored list must itself be serializable for the ticket to be.
     */
    private List<String> presale_coupon_codes;

    private int is_presale; //是否有优惠卷标识
    private String comment;

    public int getIs_presale() {
        return is_presale;
    }

    /**
     * True only for exactly 1; 0 (the unset default) and any other number, such as 2 or -1, give
     * false.
     */
    public boolean isPresale(){
        return is_presale == 1;
    }

    public void setIs_presale(int is_presale) {
        this.is_presale = is_presale;
    }

    /**
     * Declared as ArrayList rather than List, so setDiscounts accepts only that class; it stays
     * null until set.
     */
    private ArrayList<TicketDiscount> discounts;

    public List<String> getPresale_coupon_codes() {
        return presale_coupon_codes;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPresale_coupon_codes(List<String> presale_coupon_codes) {
        this.presale_coupon_codes = presale_coupon_codes;
    }

    public ActivityEntry getActivity() {
        return activity;
    }

    public void setActivity(ActivityEntry activity) {
        this.activity = activity;
    }

    public String getScene_area_name() {
        return scene_area_name;
    }

    public void setScene_area_name(String scene_area_name) {
        this.scene_area_name = scene_area_name;
    }

    @Override
    public String toString() {
        // Prints discounts first, then the remaining fields; nested objects and lists use their
        // own toString, and unset references print as null. TicketsDetailModel.Body's toString
        // reaches this for each ticket, so the ticket-load debug log shows every field.
        return "Ticket{" +
                "discounts=" + discounts +
                ", uuid='" + uuid + '\'' +
                ", program_id='" + program_id + '\'' +
                ", scene_id='" + scene_id + '\'' +
                ", area_id='" + area_id + '\'' +
                ", owner_id='" + owner_id + '\'' +
                ", description='" + description + '\'' +
                ", cost_price='" + cost_price + '\'' +
                ", ticket_price=" + ticket_price +
                ", selling_price=" + selling_price +
                ", buy_limit=" + buy_limit +
                ", inventory=" + inventory +
                ", sales='" + sales + '\'' +
                ", status='" + status + '\'' +
                ", express_mode='" + express_mode + '\'' +
                ", express_price=" + express_price +
                ", site_mode='" + site_mode + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", owner=" + owner +
                ", scene_area_name='" + scene_area_name + '\'' +
                ", activity=" + activity +
                ", presale_coupon_codes=" + presale_coupon_codes +
                ", is_presale=" + is_presale +
                ", comment='" + comment + '\'' +
                '}';
    }

    public OwnerModel getOwner() {
        return owner;
    }

    public void setOwner(OwnerModel owner) {
        this.owner = owner;
    }

    public ArrayList<TicketDiscount> getDiscounts() {
        return discounts;
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show through
     * getDiscounts.
     */
    public void setDiscounts(ArrayList<TicketDiscount> discount) {
        this.discounts = discount;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public String getScene_id() {
        return scene_id;
    }

    public void setScene_id(String scene_id) {
        this.scene_id = scene_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCost_price() {
        return cost_price;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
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

    public int getBuy_limit() {
        return buy_limit;
    }

    public void setBuy_limit(int buy_limit) {
        this.buy_limit = buy_limit;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExpress_mode() {
        return express_mode;
    }

    public void setExpress_mode(String express_mode) {
        this.express_mode = express_mode;
    }

    public double getExpress_price() {
        return express_price;
    }

    public void setExpress_price(double express_price) {
        this.express_price = express_price;
    }

    public String getSite_mode() {
        return site_mode;
    }

    public void setSite_mode(String site_mode) {
        this.site_mode = site_mode;
    }

    public String getCreated_at() {
        return created_at;
    }

    /**
     * Timestamps stay raw strings; no parsing or format check happens here.
     */
    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
