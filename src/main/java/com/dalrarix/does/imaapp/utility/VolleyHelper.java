/*
 * Lazily creates one Volley RequestQueue on the first getInstance call and hands every request to
 * it, so all screens share its threads and cache.
 */
package com.dalrarix.does.imaapp.utility;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley request queue.
 */
public class VolleyHelper {

    private static VolleyHelper instance;
    private RequestQueue requestQueue;

    private VolleyHelper(Context context) {
        // The application context is used so the queue, which lives as long as the process, does
        // not keep the first caller's activity alive.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * synchronized keeps two concurrent first calls from building two queues; later calls ignore
     * their context argument.
     */
    public static synchronized VolleyHelper getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyHelper(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
