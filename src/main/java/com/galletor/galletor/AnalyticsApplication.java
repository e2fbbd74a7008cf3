package com.galletor.galletor;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's Application: holds the one analytics tracker and the one request queue.
 */
public class AnalyticsApplication extends StatefulApplication {

    private b.b.b.a.a.l tracker;
    private RequestQueue requestQueue;

    public synchronized b.b.b.a.a.l getGlobalTracker() {
        if (tracker == null) {
            tracker = new b.b.b.a.a.l();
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
