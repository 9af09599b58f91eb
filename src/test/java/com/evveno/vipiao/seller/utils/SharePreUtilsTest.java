/*
 * Checks SharePreUtils, a singleton over stored preferences. getInstance returns null for a null
 * context but the same instance for any other context once one exists. Every getter has a default,
 * and each setter's value reads back. strings() joins all twelve getters with '|', so one
 * comparison covers them all.
 */
package com.evveno.vipiao.seller.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SharePreUtilsTest {

    private static String strings(SharePreUtils p) {
        return String.join("|", p.getUserName(), p.getAdvertisingPic(), p.getAdvertisingClick(), p.getPassword(), p.getOpenIdName(),
                p.getCityCode(), p.getCityName(), p.getCheckUpdateDay(), p.getUpdateVersion()) + "|" + p.getNewOrderHint()
                + "|" + p.getUpdateAppNumber() + "|" + p.getForceUpdateApp();
    }

    @Test
    public void storedValuesReadBackAndDefaultsHold() {
        // Drop the singleton an earlier test's application may hold.
        ReflectionHelpers.setStaticField(SharePreUtils.class, "sharePreUtils", null);
        // The first call with a real context creates the instance; later calls with a context
        // return it.
        SharePreUtils prefs = SharePreUtils.getInstance(RuntimeEnvironment.getApplication());
        // A null context yields null even after an instance exists.
        assertNull(SharePreUtils.getInstance(null));
        assertSame(prefs, SharePreUtils.getInstance(Robolectric.buildActivity(Activity.class).get()));
        // Defaults: seven of the nine string getters are empty, the city code is -1 and the city
        // name a fixed text. The order hint is false, the update number 1 and the force-update
        // value 0.
        assertEquals("|||||-1|全国|||false|1|0", strings(prefs));
        prefs.setUserName("u");
        prefs.setAdvertisingPic("p");
        prefs.setAdvertisingClick("c");
        prefs.setPassword("w");
        prefs.setOpenIdName("o");
        prefs.setCityCode("010");
        prefs.setCityName("北京");
        prefs.setCheckUpdateDay("d");
        prefs.setUpdateVersion("v");
        prefs.setNewOrderHint(true);
        prefs.setUpdateAppNumber(3);
        prefs.setForceUpdateApp(2);
        assertEquals("u|p|c|w|o|010|北京|d|v|true|3|2", strings(prefs));
    }
}
