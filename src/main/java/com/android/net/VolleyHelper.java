/*
 * Holds the app's static Volley queues and image loaders. init builds a general queue with pool
 * size 3, an image queue with pool size 2, a bitmap cache sized from the device memory class, and
 * an ImageLoader over the image queue and that cache. Each getter throws IllegalStateException
 * until its field has been set, so init must run before any request or image load.
 */
package com.android.net;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

public class VolleyHelper {
    private static RequestQueue mRequestQueue;

    private final static int DEFAULT_NETWORK_POOL_SIZE = 3;

    private static RequestQueue mRequestImageQueue;

    private final static int DEFAULT_NETWORK_IMAGE_POOL_SIZE = 2;

    private static RequestQueue mAdRequestImageQueue;

    private static ImageLoader mImageLoader;

    private static ImageLoader mAdImageLoader;

    public static BitmapCache mBitmapCache;

    private final static int MAX_IMAGE_CACHE_ENTRIES = 10;

    private VolleyHelper() {
    }

    /**
     * Calling this again stops the old queues and replaces the queues, cache and loader.
     */
    @SuppressLint("NewApi")
    public static void init(Context context) {
        // Only mRequestQueue is checked because init always assigns both queues together. Stopping
        // them halts their dispatcher threads before new queues replace them.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestImageQueue.stop();
        }
        // 基础网络请求;
        mRequestQueue = VolleyQueue.newRequestQueue(context, DEFAULT_NETWORK_POOL_SIZE);
        // 它用来做图片请求
        mRequestImageQueue = VolleyQueue.newRequestQueueForImage(context,
                DEFAULT_NETWORK_IMAGE_POOL_SIZE);

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am.getMemoryClass();
        // The memory class is in megabytes. One eighth of it is capped at 10: 256 gives 32, which
        // becomes 10, while 64 gives 8.
        int cacheMemorySize = memoryClass / 8;
        if (cacheMemorySize > MAX_IMAGE_CACHE_ENTRIES) {
            cacheMemorySize = MAX_IMAGE_CACHE_ENTRIES;
        }
        mBitmapCache = BitmapCache.getInstance(cacheMemorySize);
        mImageLoader = new ImageLoader(mRequestImageQueue, mBitmapCache);
        // A delay of 0 makes the ImageLoader deliver finished image responses immediately instead
        // of batching them over its default interval.
        mImageLoader.setBatchedResponseDelay(0);
    }

    /**
     * Failing fast here surfaces a missing init call at the first use instead of as a later
     * NullPointerException.
     */
    public static RequestQueue getRequestQueue() {
        if (mRequestQueue != null) {
            return mRequestQueue;
        } else {
            throw new IllegalStateException("RequestQueue not initialized");
        }
    }

    public static RequestQueue getAdRequestImageQueue() {
        if (mAdRequestImageQueue != null) {
            return mAdRequestImageQueue;
        } else {
            throw new IllegalStateException("AdRequestImageQueue not initialized");
        }
    }

    public static ImageLoader getImageLoader() {
        if (mImageLoader != null) {
            return mImageLoader;
        } else {
            throw new IllegalStateException("ImageLoader not initialized");
        }
    }

    public static ImageLoader getAdImageLoader() {
        if (mAdImageLoader != null) {
            return mAdImageLoader;
        } else {
            throw new IllegalStateException("ImageLoader not initialized");
        }
    }

}
