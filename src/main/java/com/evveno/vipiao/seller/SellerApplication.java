/*
 * Sets up xUtils and VolleyHelper once per process, before any activity is created.
 */
package com.evveno.vipiao.seller;

import android.app.Application;

import com.android.net.VolleyHelper;

import org.xutils.x;

public class SellerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        VolleyHelper.init(this);
    }
}
