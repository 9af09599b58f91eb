package com.evveno.vipiao.seller.base;

/**
 * A view model reports its results to its screen through this call.
 */
public interface ViewBinderListener {
    void resolveListenerEvent(int eventId, Object data);
}
