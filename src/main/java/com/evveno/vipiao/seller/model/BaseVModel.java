/*
 * Shared base for the view models: it holds the listener that subclasses notify and an optional
 * activity, both null until set.
 */
package com.evveno.vipiao.seller.model;

import android.app.Activity;

import com.evveno.vipiao.seller.base.ViewBinderListener;

public class BaseVModel {
    public ViewBinderListener listener;
    public Activity activity;

    public BaseVModel() {
        super();
    }

    public BaseVModel(Activity activity) {
        this.activity = activity;
    }

    public void setListener(ViewBinderListener listener) {
        this.listener = listener;
    }
}
