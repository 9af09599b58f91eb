package com.android.net;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Image cache holding at most the given number of bitmaps; the least recently used goes first.
 */
public class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    private BitmapCache(int maxEntries) {
        super(maxEntries);
    }

    public static BitmapCache getInstance(int maxEntries) {
        return new BitmapCache(maxEntries);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
