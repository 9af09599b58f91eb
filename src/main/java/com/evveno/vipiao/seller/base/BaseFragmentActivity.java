/*
 * Shared base for the app's activities; it adds nothing to FragmentActivity.
 */
package com.evveno.vipiao.seller.base;

import android.support.v4.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {
}
