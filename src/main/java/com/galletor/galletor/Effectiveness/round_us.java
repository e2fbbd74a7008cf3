/*
 * Screen that shows the effectivenes_about_us layout and, when created, records a screen view with
 * the app-wide analytics tracker.
 */
package com.galletor.galletor.Effectiveness;

import android.os.Bundle;

import com.galletor.galletor.AnalyticsApplication;
import com.galletor.galletor.R;
import com.galletor.galletor.GalletorDbHelper;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import android.support.v7.app.AppCompatActivity;

public class round_us extends AppCompatActivity
{

    private Tracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.effectivenes_about_us);

        b.c.a.c.a(this);

        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // The application object must be an AnalyticsApplication, or this cast throws
        // ClassCastException.
        tracker = application.getGlobalTracker();	
        
        GalletorDbHelper dbManager = new GalletorDbHelper(getApplicationContext());

        // The screen name is the localized screen label, a space and the about_us label.
        tracker.setScreenName(getString(R.string.screen) + " " + getString(R.string.about_us));
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}	
}
