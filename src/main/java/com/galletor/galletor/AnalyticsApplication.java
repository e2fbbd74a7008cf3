package com.galletor.galletor;

/**
 * The app's Application: holds the one analytics tracker.
 */
public class AnalyticsApplication extends StatefulApplication {

    private b.b.b.a.a.l tracker;

    public synchronized b.b.b.a.a.l getGlobalTracker() {
        if (tracker == null) {
            tracker = new b.b.b.a.a.l();
        }
        return tracker;
    }
}
