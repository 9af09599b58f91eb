/*
 * Extends BaseFragmentActivity without adding any members of its own.
 */
package com.evveno.vipiao.seller.base;

public class SwipeBaseFragmentActivity extends BaseFragmentActivity {
}
