/*
 * Checks how VolleyHelper.init sizes the bitmap cache from the device memory class, and that the
 * cache drops its least recently used entry.
 */
package com.android.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VolleyHelperTest {

    @Test
    public void bitmapCacheHoldsMemoryClassOver8AtMost10AndDropsLeastRecent() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals(am.getMemoryClass() / 8, VolleyHelper.mBitmapCache.maxSize());
        // Each pair is a memory class and the expected size. The size is the class divided by 8,
        // rounded down, with a cap of 10: 87 gives 10, 88 gives 11 capped to 10, and 24 gives 3.
        for (int[] size : new int[][] {{87, 10}, {88, 10}, {512, 10}, {24, 3}}) {
            shadowOf(am).setMemoryClass(size[0]);
            VolleyHelper.init(app);
            assertEquals("memoryClass " + size[0], size[1], VolleyHelper.mBitmapCache.maxSize());
        }
        BitmapCache cache = VolleyHelper.mBitmapCache;
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        for (String url : new String[] {"a", "b", "c"}) cache.putBitmap(url, bitmap);
        assertSame(bitmap, cache.getBitmap("a"));
        // The last init left room for 3 entries, and reading a made b the least recent one, so b
        // is dropped.
        cache.putBitmap("d", bitmap);
        assertNull(cache.getBitmap("b"));
        assertTrue(cache.getBitmap("a") != null && cache.getBitmap("c") != null && cache.getBitmap("d") != null);
    }
}
