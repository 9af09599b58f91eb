package com.evveno.vipiao.seller.model;

import java.io.Serializable;

/**
 * Owner of a ticket.
 */
public class OwnerModel implements Serializable {
}
