/*
 * Checks that FormImage picks PNG encoding and the image/png type only for a file name ending in
 * lowercase .png. Every other name, including a null one, gets JPEG with image/jpg.
 */
package com.android.net;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormImageTest {
    private final Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);

    private String magic(String fileName) {
        byte[] bytes = new FormImage(bitmap, "card", fileName).getValue();
        // %02x prints a negative byte unsigned, so -1 becomes ff; the three leading bytes differ
        // between the PNG and JPEG encodings.
        return String.format("%02x%02x%02x", bytes[0], bytes[1], bytes[2]);
    }

    @Test
    public void lowercasePngIsEncodedAsPngAndAnythingElseAsJpeg() {
        assertEquals("89504e ffd8ff ffd8ff ffd8ff",
                String.join(" ", magic("/sdcard/card.front.png"), magic("/sdcard/card.jpg"), magic("card.PNG"), magic("card.png.jpeg")));
        assertEquals("image/png image/jpg image/jpg image/jpg", String.join(" ", new FormImage(bitmap, "a", "/x/photo.png").getMime(),
                new FormImage(bitmap, "a", "/x.y/p.jpeg").getMime(), new FormImage(bitmap, "a", "a.pn").getMime(), new FormImage(bitmap, "a", null).getMime()));
    }
}
