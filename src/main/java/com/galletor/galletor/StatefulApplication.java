/*
 * Application base that registers itself for activity lifecycle callbacks in onCreate. It keeps a
 * static count of activities started and not yet stopped, which isReady exposes to code that has
 * no instance.
 */
package com.galletor.galletor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started activities, so isReady() tells whether a screen is showing.
 */
public class StatefulApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Changed only through the lifecycle callbacks, which run on the main thread.
     */
    private static int startedActivities;

    public static boolean isReady() {
        return startedActivities > 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Starts and stops come in pairs, so the count returns to zero once every screen has
        // stopped.
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
