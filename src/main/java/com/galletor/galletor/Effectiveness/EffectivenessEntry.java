/*
 * Launch screen. It shows a one-time permission notice, subscribes the device to several messaging
 * topics and reports the screen view. If a donor or hospital account is stored locally, it
 * forwards to EffectivenessMain. The first-run flag lives in the app's private shared preferences.
 */
package com.galletor.galletor.Effectiveness;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.galletor.galletor.AnalyticsApplication;
import com.galletor.galletor.CommonUtils;
import com.galletor.galletor.R;
import com.galletor.galletor.GalletorDbHelper;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import android.support.v7.app.AppCompatActivity;

public class EffectivenessEntry extends AppCompatActivity {
    SharedPreferences preferences = null;
    Button searchDonorButton;
    Button loginDonorButton;
    TextView loginHospitalView;

    Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effectivenes_entry);

        //         Restore preferences
        preferences = getSharedPreferences("com.galletor.galletor", MODE_PRIVATE);
        // Defaults to true, so a fresh install sees the notice. The flag is set to false right
        // after the dialog is shown, so the notice appears only once, even if the app is closed
        // before the button is pressed.
        boolean firstRun = preferences.getBoolean("firstrun", true);
        if (firstRun) {
            Log.d("SharedPreferences ", "dev");
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
            builder.setTitle(" تنبية");
            builder.setIcon(R.drawable.white_logo);
            builder.setMessage("هذا التطبيق يستخدم صلاحيات  الرسائل النصية و الاتصال ليتيح لك الوصول السريع للمتبرع  \n  This application uses the permissions  of text messages and calling to give you quick access to  donors")
                    .setCancelable(false)
                    .setPositiveButton("حسناً", new EntryDialogListener(this));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // commit writes synchronously, so the flag is stored before onCreate continues.
            preferences.edit().putBoolean("firstrun", false).commit();
        }
        CommonUtils.setRightToLeft(this);
        GalletorDbHelper galletorDbHelper = new GalletorDbHelper(getApplicationContext());
        b.c.a.c.a(this);
        FirebaseInstanceId.getInstance().getToken();
        // Topic subscriptions run on every launch, whether or not an account is stored.
        FirebaseMessaging.getInstance().subscribeToTopic("Emergencie");

        FirebaseInstanceId.getInstance().getToken();
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.firebase_notification_topic_new));

        FirebaseInstanceId.getInstance().getToken();
        FirebaseMessaging.getInstance().subscribeToTopic("USER");

        FirebaseInstanceId.getInstance().getToken();
        FirebaseMessaging.getInstance().subscribeToTopic("Notes");

        // Get tracker.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        tracker = application.getGlobalTracker();


        // Set screen name.
        String callingScreen = getString(R.string.screen) + " " + getString(R.string.scrn_main);
        tracker.setScreenName(callingScreen);

        // Send the screen view.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Forwards when either account store has data, that is, unless both are empty. onCreate
        // keeps running after finish, so the last topic subscription and the listener setup still
        // happen on a screen that is closing.
        if (!(galletorDbHelper.isDonorAccountEmpty() && galletorDbHelper.isHospitalAccountEmpty())) {
            Intent mainIntent = new Intent(getApplicationContext(), EffectivenessMain.class);
            mainIntent.putExtra("[SET]", "");
            startActivity(mainIntent);
            finish();
        }


        FirebaseInstanceId.getInstance().getToken();
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.firebase_notification_topic));

        searchDonorButton = (Button) findViewById(R.id.srch_donor);
        loginDonorButton = (Button) findViewById(R.id.login_donor);
        loginHospitalView = (TextView) findViewById(R.id.login_hospital);

        // When no account is stored, this screen stays open and its search, donor sign-in and
        // hospital sign-in controls each get a listener holding this activity.
        searchDonorButton.setOnClickListener(new ChooseCityListener(this));

        loginDonorButton.setOnClickListener(new DonorSignInListener(this));

        loginHospitalView.setOnClickListener(new HospitalSignInListener(this));

    }
}
