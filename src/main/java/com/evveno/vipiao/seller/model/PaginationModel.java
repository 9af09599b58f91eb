/*
 * Holds the whole item count behind a paged reply; it stays 0 when unset.
 */
package com.evveno.vipiao.seller.model;

import java.io.Serializable;

public class PaginationModel implements Serializable {
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
