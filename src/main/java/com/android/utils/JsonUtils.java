/*
 * Thin helpers over fastjson: typed parsing, a non-empty check that also rejects the literal text
 * null in any letter case, and object or array detection that turns parse exceptions into false.
 */
package com.android.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

public class JsonUtils {

    public static final <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    /**
     * 字符串不为空、不为"null"且长度大于0

     * @return 只有有数据，且长度大于0才返回true
     */
    public static boolean checkDataInJSONObject(String data) {
        if (null != data && !data.toLowerCase().equals("null") && 0 < data.length()) {
            return true;
        }
        return false;
    }

    /**
     * 所有字符串都不为空、不为"null"且长度大于0

     * @return 只有都有数据，且长度大于0才返回true
     */
    public static boolean checkDataInJSONObject(String[] datas) {
        // An empty array returns true, since no element fails the check; the array itself must be
        // non-null.
        for (String data : datas) {
            if (null == data || data.toLowerCase().equals("null") || 0 >= data.length()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检测json对象
     */
    public static boolean isJsonObjcet(String json) {
        boolean isJson = false;
        try {
            // Only JSONException is caught here, while isJsonArray catches any Exception.
            isJson = JSON.parseObject(json) != null;
        } catch (JSONException e) {
        }
        return isJson;
    }

    /**
     * 检测json数组
     */
    public static boolean isJsonArray(String json) {
        boolean isJsonArray = false;
        try {
            isJsonArray = JSON.parseArray(json) != null;
        } catch (Exception e) {
        }
        return isJsonArray;
    }

    /**
     * 检测json（包括json数组、json对象）
     */
    public static boolean isJson(String json) {
        // Tries the object form first and the array form only if that is false.
        return isJsonObjcet(json) || isJsonArray(json);
    }
}
