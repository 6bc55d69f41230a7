/*
 * Keeps one static Volley queue for the whole process. init must run before the first track call,
 * because track adds to whatever queue is held.
 */
package com.selnovia.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley queue of the app. init runs before AppContext.getInstance is set, so it
 * takes the context it is given.
 */
public class RequestTracker {

    private static RequestQueue queue;

    public static void init(Context context) {
        queue = Volley.newRequestQueue(context);
    }

    public static void track(Request<?> request, Object tag) {
        // The tag groups requests, so Volley's cancelAll with the same tag can drop all of them
        // together.
        request.setTag(tag);
        queue.add(request);
    }
}
