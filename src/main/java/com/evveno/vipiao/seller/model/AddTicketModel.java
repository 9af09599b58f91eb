package com.evveno.vipiao.seller.model;

/**
 * Reply to an added ticket.
 */
public class AddTicketModel extends BaseModel {
    public String message;

    @Override
    public String toString() {
        return "AddTicketModel{message='" + message + "'}";
    }
}
