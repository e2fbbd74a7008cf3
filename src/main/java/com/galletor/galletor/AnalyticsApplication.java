package com.galletor.galletor;

/**
 * The app's Application: holds the one analytics tracker and the one request queue.
 */
public class AnalyticsApplication extends StatefulApplication {

    private b.b.b.a.a.l tracker;
    private b.a.a.p requestQueue;

    public synchronized b.b.b.a.a.l getGlobalTracker() {
        if (tracker == null) {
            tracker = new b.b.b.a.a.l();
        }
        return tracker;
    }

    /** One queue for the app, so that each request does not start a queue of its own. */
    public synchronized b.a.a.p getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = b.a.a.a.n.a(this);
        }
        return requestQueue;
    }
}
