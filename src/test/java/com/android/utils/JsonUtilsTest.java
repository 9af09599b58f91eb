/*
 * Tests JsonUtils' checks for usable text and for which kind of JSON a text is.
 */
package com.android.utils;

import static com.android.utils.JsonUtils.checkDataInJSONObject;
import static com.android.utils.JsonUtils.isJson;
import static com.android.utils.JsonUtils.isJsonArray;
import static com.android.utils.JsonUtils.isJsonObjcet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JsonUtilsTest {

    @Test
    public void dataChecksRejectMissingEmptyAndNullText() {
        assertTrue(checkDataInJSONObject("0"));
        // Null, empty, NULL and Null all fail, while 0 passes.
        assertFalse(checkDataInJSONObject((String) null) || checkDataInJSONObject("") || checkDataInJSONObject("NULL"));
        assertTrue(checkDataInJSONObject(new String[] {"a", "b"}) && checkDataInJSONObject(new String[0]));
        // The array form passes only when every element passes, and an empty array passes.
        assertFalse(checkDataInJSONObject(new String[] {"a", null}) || checkDataInJSONObject(new String[] {"a", "Null"})
                || checkDataInJSONObject(new String[] {"", "b"}));
    }

    @Test
    public void objectsAndArraysAreTold() {
        assertTrue(isJsonObjcet("{\"message\":\"success\",\"data\":[1]}") && isJsonArray("[{\"a\":1},2]"));
        for (String text : new String[] {null, "", "null", "[1,2]", "{\"a\":1}", "abc", "12", "\"s\"", "{\"a\":"}) {
            // Only the one object text and the one array text are JSON. Primitives, the literal
            // null, a truncated object, null and empty are neither.
            boolean object = "{\"a\":1}".equals(text), array = "[1,2]".equals(text);
            assertEquals(text, object, isJsonObjcet(text));
            assertEquals(text, array, isJsonArray(text));
            assertEquals(text, object || array, isJson(text));
        }
    }
}
