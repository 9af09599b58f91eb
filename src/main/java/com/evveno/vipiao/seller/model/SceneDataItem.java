/*
 * Serializable record of one scene: its ids, texts, start and end times, prices, fare list, venue,
 * city, activation flag, area list, remaining ticket count and image and note fields.
 * HomeTicketVModel stores lists of these on program items, SingleScenesModel carries one, and the
 * nested Venue describes where the scene takes place.
 */
package com.evveno.vipiao.seller.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or changing a
 * field makes previously serialized instances fail to read back.
 */
public class SceneDataItem implements Serializable {


    /**
     * Every field is public and also has a getter and setter, so direct access and the accessors
     * touch the same value.
     */
    public String uuid;
    public String program_id;
    public String subtitle;
    public String description;

    /**
     * Start and end times are kept as strings; any parsing or comparison is left to the caller.
     */
    public String start_time;
    public String end_time;
    /**
     * The lowest price is a double while the highest is a String, so comparing them needs a parse
     * first: with lowest_price 180.0 and highest_price "380", Double.parseDouble("380") gives
     * 380.0 before any subtraction.
     */
    public double lowest_price;
    /**
     * fares is a plain list of strings and stays null until set, so callers must check it before
     * iterating.
     */
    public List<String> fares;
    /**
     * Venue implements Serializable; any City or ScenesItem object held here must be serializable
     * too, or writing the instance throws NotSerializableException.
     */
    public Venue venue;
    public AddressModel.City city;
    public String highest_price;
    /**
     * As a Java boolean field, activated is false until set.
     */
    public boolean activated;
    public List<ScenesItem> sceneareas;
    /**
     * 剩余票数
     */
    public String ticket_number;
    /**
     * 场次封面ID
     */
    public String content_id;
    public String comment;
    public String buynote;
    public String seatimg;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getTicket_number() {
        return ticket_number;
    }

    public void setTicket_number(String ticket_number) {
        this.ticket_number = ticket_number;
    }

    public String getBuynote() {
        return buynote;
    }

    public void setBuynote(String buynote) {
        this.buynote = buynote;
    }

    public String getSeatimg() {
        return seatimg;
    }

    public void setSeatimg(String seatimg) {
        this.seatimg = seatimg;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this scene.
     */
    public List<ScenesItem> getSceneareas() {
        return sceneareas;
    }

    public void setSceneareas(List<ScenesItem> sceneareas) {
        this.sceneareas = sceneareas;
    }

    /**
     * The text covers every field except sceneareas, so the area list never appears in the output.
     */
    @Override
    public String toString() {
        return "SceneDataItem{" +
                "activated=" + activated +
                ", uuid='" + uuid + '\'' +
                ", program_id='" + program_id + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", description='" + description + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", lowest_price=" + lowest_price +
                ", fares=" + fares +
                ", venue=" + venue +
                ", city=" + city +
                ", highest_price='" + highest_price + '\'' +
                ", ticket_number='" + ticket_number + '\'' +
                ", content_id='" + content_id + '\'' +
                ", comment='" + comment + '\'' +
                ", buynote='" + buynote + '\'' +
                ", seatimg='" + seatimg + '\'' +
                '}';
    }

    public String getHighest_price() {
        return highest_price;
    }

    public void setHighest_price(String highest_price) {
        this.highest_price = highest_price;
    }

    public AddressModel.City getCity() {
        return city;
    }

    public void setCity(AddressModel.City city) {
        this.city = city;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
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

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public double getLowest_price() {
        return lowest_price;
    }

    public void setLowest_price(double lowest_price) {
        this.lowest_price = lowest_price;
    }

    public List<String> getFares() {
        return fares;
    }

    public void setFares(List<String> fares) {
        this.fares = fares;
    }

    /**
     * Venue is serializable on its own so it can be written as part of its scene; its fields are
     * public strings with matching accessors.
     */
    public static class Venue implements Serializable {
        public String id;
        public String name;
        public String province_code;
        public String city_code;
        public String landscape;
        public String portrait;
        public String lnglat;

        @Override
        public String toString() {
            return "Venue{" +
                    "city_code='" + city_code + '\'' +
                    ", id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", province_code='" + province_code + '\'' +
                    ", landscape='" + landscape + '\'' +
                    ", portrait='" + portrait + '\'' +
                    ", lnglat='" + lnglat + '\'' +
                    '}';
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProvince_code() {
            return province_code;
        }

        public void setProvince_code(String province_code) {
            this.province_code = province_code;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getLandscape() {
            return landscape;
        }

        public void setLandscape(String landscape) {
            this.landscape = landscape;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getLnglat() {
            return lnglat;
        }

        public void setLnglat(String lnglat) {
            this.lnglat = lnglat;
        }
    }

}
