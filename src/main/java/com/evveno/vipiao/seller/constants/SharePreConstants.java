/*
 * Key strings for values saved to and read from stored settings. Each value is the constant's name
 * in lowercase. Changing a string makes values saved under the old key unreachable, so the strings
 * must stay fixed.
 */
package com.evveno.vipiao.seller.constants;

/**
 * Keys of the stored settings.
 */
public class SharePreConstants {
    public static final String USER_NAME = "user_name";
    public static final String ADVERTISING_PIC = "advertising_pic";
    public static final String ADVERTISING_CLICK = "advertising_click";
    public static final String PASS_WORD = "pass_word";
    public static final String OPEN_ID = "open_id";
    public static final String CITY_CODE = "city_code";
    public static final String CITY_NAME = "city_name";
    public static final String CHECK_UPDATE_DAY = "check_update_day";
    public static final String UPDATE_APP_VERSION = "update_app_version";
    public static final String NEW_ORDER_HINT = "new_order_hint";
    public static final String UPDATE_APP_NUMBER = "update_app_number";
    public static final String FORCE_UPDATE_APP = "force_update_app";
}
