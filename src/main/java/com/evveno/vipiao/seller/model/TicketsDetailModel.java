/*
 * Wraps a ticket-list response: data holds a Body whose tickets list carries Ticket entries,
 * alongside whatever BaseModel adds. The toString methods chain down to each Ticket, so one log
 * line shows the whole response. Both getData and getTickets return null until set, so readers
 * check each level.
 */
package com.evveno.vipiao.seller.model;

import java.util.List;

/**
 * Description: 门票列表实体类
 ********************************************************************************/
public class TicketsDetailModel extends BaseModel {

    private Body data;

    public Body getData() {
        return data;
    }

    public void setData(Body data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TicketsDetailModel{" +
                "data=" + data +
                '}';
    }

    public static class Body {

        private List<Ticket> tickets;

        @Override
        public String toString() {
            return "Body{" +
                    "tickets=" + tickets +
                    '}';
        }

        public List<Ticket> getTickets() {
            return tickets;
        }

        public void setTickets(List<Ticket> tickets) {
            this.tickets = tickets;
        }

    }
}
