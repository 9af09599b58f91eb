/*
 * Builds and starts Volley request queues, each with a disk cache and a network layer that wraps
 * BasicNetwork over HurlStack. Both public factories go through newQueue and differ only in the
 * cache folder under the app's cache directory, so image requests and other requests keep separate
 * caches.
 */
package com.android.net;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Started request queues whose responses, error responses included, hand their cookies to
 * CookieManager.
 */
public class VolleyQueue {

    public static RequestQueue newRequestQueue(Context context, int threadPoolSize) {
        return newQueue(context, "volley", threadPoolSize);
    }

    public static RequestQueue newRequestQueueForImage(Context context, int threadPoolSize) {
        return newQueue(context, "volley_image", threadPoolSize);
    }

    private static RequestQueue newQueue(Context context, String cacheDir, int threadPoolSize) {
        BasicNetwork network = new BasicNetwork(new HurlStack()) {
            @Override
            public NetworkResponse performRequest(Request<?> request) throws VolleyError {
                try {
                    NetworkResponse response = super.performRequest(request);
                    CookieManager.responseCheckSessionCookie(response);
                    return response;
                } catch (VolleyError error) {
                    // A failed request still has its response checked, then the same error is
                    // rethrown so Volley's error path runs as before.
                    CookieManager.responseCheckSessionCookie(error.networkResponse);
                    throw error;
                }
            }
        };
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), cacheDir)),
                network, threadPoolSize);
        // The queue is returned already started, so callers only add requests.
        queue.start();
        return queue;
    }
}
