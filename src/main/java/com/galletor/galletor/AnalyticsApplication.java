/*
 * Extends the activity-counting StatefulApplication with two app-wide objects, an analytics
 * tracker and a Volley request queue, each built the first time it is asked for and reused after
 * that.
 */
package com.galletor.galletor;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.Tracker;

/**
 * The app's Application: holds the one analytics tracker and the one request queue.
 */
public class AnalyticsApplication extends StatefulApplication {

    private Tracker tracker;
    private RequestQueue requestQueue;

    /**
     * Synchronized so two threads asking at once can't both see null and build separate trackers.
     */
    public synchronized Tracker getGlobalTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }

    /** One queue for the app, so that each request does not start a queue of its own. */
    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }
}
