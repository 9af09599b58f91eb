/*
 * Checks GetImageUtils.getImage with a real 6x4 PNG and with a path that does not exist. The first
 * view must end up with a bitmap of the file's size, and the second with the drawable given as the
 * last argument. Both calls are made before a single wait, because the views are filled
 * asynchronously.
 */
package com.evveno.vipiao.seller.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.evveno.vipiao.seller.R;
import com.evveno.vipiao.seller.TestSupport;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetImageUtilsTest {
    @Test
    public void imageFileIsBoundAndMissingOneShowsFailureDrawable() throws Exception {
        File png = File.createTempFile("seat", ".png");
        // deleteOnExit removes the temp PNG when the JVM ends.
        png.deleteOnExit();
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView found = new ImageView(activity), missing = new ImageView(activity);
        GetImageUtils.getImage(found, png.getAbsolutePath(), R.drawable.back_arrow, R.drawable.identity_placeholder);
        // The ".gone" suffix names a file that was never written, so this call must end with the
        // failure drawable.
        GetImageUtils.getImage(missing, png.getAbsolutePath() + ".gone", R.drawable.back_arrow, R.drawable.identity_placeholder);
        TestSupport.waitUntil(() -> found.getDrawable() instanceof BitmapDrawable && missing.getDrawable() != null
                && shadowOf(missing.getDrawable()).getCreatedFromResId() == R.drawable.identity_placeholder);
        Bitmap bitmap = ((BitmapDrawable) found.getDrawable()).getBitmap();
        // Width and height are compared as one string, so a mismatch reports both.
        assertEquals("6x4", bitmap.getWidth() + "x" + bitmap.getHeight());
    }
}
