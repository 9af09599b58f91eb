package com.evveno.vipiao.seller.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A picture file; its bitmap is decoded from the path on first use, null when it can't be read.
 */
public class ImageItem {
    private String imagePath;
    private Bitmap bitmap;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        bitmap = null;
    }

    public Bitmap getBitmap() {
        if (bitmap == null && imagePath != null) {
            bitmap = BitmapFactory.decodeFile(imagePath);
        }
        return bitmap;
    }
}
