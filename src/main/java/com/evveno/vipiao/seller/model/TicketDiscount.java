package com.evveno.vipiao.seller.model;

import java.io.Serializable;

/**
 * A discount of a ticket.
 */
public class TicketDiscount implements Serializable {
}
