/*
 * Hosts the app's main screen: a toolbar, an ad banner, a navigation drawer and one fragment
 * container (frame_main) whose content changes with each drawer action. onCreate shows a one-time
 * notice, restores the notification switch, and picks the first fragment from the "[SET]" intent
 * extra. After that, the View-taking handlers either replace the container fragment as a new
 * back-stack entry or leave the screen through a VIEW or SEND intent, and every one of them closes
 * the drawer. The account handlers check the local database first and otherwise open
 * EffectivenessSign_in with a "[USER]" extra of DONOR or HOSPITAL. The facebook, instagram and
 * twitter handlers record an analytics event through the shared tracker.
 */
package com.galletor.galletor.Effectiveness;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.kyleduo.switchbutton.SwitchButton;
import com.galletor.galletor.AnalyticsApplication;
import com.galletor.galletor.CommonUtils;
import com.galletor.galletor.R;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.dialog.MessageDialog;
import com.galletor.galletor.donor.ArticleDetailFragment;
import com.galletor.galletor.donor.ArticleListFragment;
import com.galletor.galletor.donor.ChooseListFragment;
import com.galletor.galletor.donor.EditDonorFragment;
import com.galletor.galletor.donor.EmergencyFragment;
import com.galletor.galletor.donor.HospitalAccountFragment;
import com.galletor.galletor.donor.LeaderBoardFragment;
import com.galletor.galletor.donor.ProfileFragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import b.c.a.c;
import android.support.v4.app.FragmentTransaction;

public class EffectivenessMain extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Holds the "firstrun" flag in its own preferences file, separate from the one isFirstTime
     * uses. Both flags start true on a fresh install and are set to false the first time they are
     * read.
     */
    SharedPreferences appPrefs = null;
    private static final String FIRST_TIME_APP = "first_time_app";
    private static final String SETTINGS_NAME = "com.galletor.galletor";

    /**
     * Application-wide analytics tracker fetched in onCreate. The social and share handlers send
     * events through it, so they rely on onCreate having run first.
     */
    Tracker tracker;

    LinearLayout donorAccountLayout;
    LinearLayout hospitalAccountLayout;
    LinearLayout logoutLayout;
    LinearLayout emergencyLayout;
    DrawerLayout drawerLayout;
    TextView donorText, hospitalText;
    private static final String ALLOW_NOTIFICATION = "allow_notification";
    /**
     * Preferences file named and keyed by ALLOW_NOTIFICATION. It stores whether the notification
     * switch is on and defaults to true when nothing is stored.
     */
    SharedPreferences notificationPrefs;

    com.kyleduo.switchbutton.SwitchButton notificationSwitch;
    Boolean notificationEnabled;
    /**
     * Null until isFirstTime first runs. After that it keeps the answer for this activity
     * instance, because the stored flag is overwritten with false on that first read.
     */
    private Boolean firstTimeCache = null;

    /**
     * Reads the FIRST_TIME_APP flag once and writes false straight away, so storage returns true
     * only on the very first read. The cache lets later calls in the same instance still return
     * true. Example: on a fresh install the key is missing, so the default true is cached and the
     * file now holds false; on the next launch the method returns false.
     */
    private boolean isFirstTime() {
        if (firstTimeCache == null) {
            SharedPreferences mPreferences = this.getSharedPreferences(
                    FIRST_TIME_APP, Context.MODE_PRIVATE);
            firstTimeCache = mPreferences.getBoolean(FIRST_TIME_APP, true);
            if (firstTimeCache) {
                mPreferences.edit().putBoolean(FIRST_TIME_APP, false).commit();
            }
        }
        return firstTimeCache;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effectiveness_main);
        appPrefs = getSharedPreferences(SETTINGS_NAME,
                Context.MODE_PRIVATE);

        // check if the app runs the first time, show dialog
        if (appPrefs.getBoolean("firstrun", true)) {

            // Builds a notice that can't be cancelled, with a single positive button handled by
            // MainDialogListener. It is shown only while the "firstrun" flag is still true.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            alertDialogBuilder.setTitle(" تنبية");
            alertDialogBuilder.setIcon(R.drawable.white_logo);
            alertDialogBuilder
                    .setMessage("التطبيق يستخدم الاتصال والرسائل")
                    .setCancelable(false)
                    .setPositiveButton("حسناً", new MainDialogListener(this));

            AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();
            // The flag is written right after show(), not in the button listener, so the notice
            // appears only once even if the user leaves without pressing the button.
            appPrefs.edit().putBoolean("firstrun", false).commit();
        }

        c.a(this);
        // The cast requires the application object to be an AnalyticsApplication; any other
        // application class throws ClassCastException here.
        tracker = ((AnalyticsApplication) getApplicationContext()).getGlobalTracker();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CommonUtils.setRightToLeft(this);

        AdView mAdView = findViewById(R.id.adView);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        AdRequest.Builder adRequste = new AdRequest.Builder();
        AdRequest adRequest = adRequste.build();
        // The banner request carries no extra targeting and is loaded once per onCreate.
        mAdView.loadAd(adRequest);

        donorAccountLayout = findViewById(R.id.lay_dnr_accnt);
        hospitalAccountLayout = findViewById(R.id.lay_hosptl_accnt);
        logoutLayout = findViewById(R.id.lay_logout);
        emergencyLayout = findViewById(R.id.lay_dn_emergency);
        notificationSwitch = findViewById(R.id.sw_notif);
        donorText=findViewById(R.id.txt_donor);
        hospitalText=findViewById(R.id.txt_hospital);

        // getSupportActionBar() returns the toolbar only because setSupportActionBar ran above;
        // moving these calls before that line would leave no action bar to configure.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // navigation drawer
        drawerLayout = findViewById(R.id.drawer_layout);
        NavDrawerToggle toggle = new NavDrawerToggle(this, this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        toolbar.setNavigationIcon(R.mipmap.icon_navigation);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        //for switch button
        notificationPrefs = this.getSharedPreferences(
                ALLOW_NOTIFICATION, Context.MODE_PRIVATE);

        // On the very first launch the switch is forced on and true is saved. On later launches
        // the saved value is read back, defaulting to true if it was never written.
        if (isFirstTime()) {
            notificationSwitch.setChecked(true);
            notificationEnabled = true;
            notificationPrefs.edit().putBoolean(ALLOW_NOTIFICATION, true).commit();
        } else {
            notificationEnabled = notificationPrefs.getBoolean(ALLOW_NOTIFICATION, true);
            notificationSwitch.setChecked(notificationEnabled);
        }

        // A click listener is used rather than a checked-change listener, so the setChecked calls
        // above do not trigger it.
        notificationSwitch.setOnClickListener(new NotificationToggleListener(this));

        // Chooses the first fragment from the "[SET]" extra: CHOOSE_CITY opens the city list,
        // EDITE_USERS the donor editor with blank arguments, SINGLE_ARTICLE the article passed as
        // the "[SINGLE]" parcelable, and any other value the article list. The launching intent is
        // expected to carry "[SET]", since switching on a null String throws. This transaction is
        // not added to the back stack, so Back from it leaves the activity.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (getIntent().getStringExtra("[SET]")) {
            case "CHOOSE_CITY":
                transaction.replace(R.id.frame_main, ChooseListFragment.newInstance("CITIES"));
                break;
            case "EDITE_USERS":
                transaction.replace(R.id.frame_main, EditDonorFragment.newInstance("", ""));
                break;
            case "SINGLE_ARTICLE":
                transaction.replace(R.id.frame_main, ArticleDetailFragment.newInstance((Parcelable) getIntent().getParcelableExtra("[SINGLE]")));
                break;
            default:
                transaction.replace(R.id.frame_main, new ArticleListFragment());
                break;
        }

        transaction.commit();

        // When "[ALERT_USER_LOGIN]" equals ALERT, a reminder dialog is shown on top of the first
        // fragment. A missing extra is skipped by the null check.
        String val = getIntent().getStringExtra("[ALERT_USER_LOGIN]");

        if (val != null) {
            if (val.equals("ALERT")) {
                MessageDialog dialog = new MessageDialog(this);
                dialog.showMessage(getString(R.string.dont_forget_reset_last_donation_time));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returning false leaves the action-bar icon item unhandled; every other item goes to the
        // default handling.
        if (id == R.id.actionbar_icon) {
            return false;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Picks a link form by probing the installed Facebook app. The package lookup throws
     * NameNotFoundException when the app is absent, which gives the plain web address. Otherwise
     * the version code picks between two app-scheme forms: a version code of 3002850 or above gets
     * the newer form.
     */
    public String getFacebookUrl(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=https://www.facebook.com/sampleapp";
            } else { //older versions of fb app
                return "fb://page/sampleapp";
            }
        } catch (PackageManager.NameNotFoundException e) {
            return "https://www.facebook.com/sampleapp"; //normal web url
        }
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout drawer = this.<DrawerLayout>findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    public void about_us(View view) {
        drawerLayout.closeDrawer(GravityCompat.START);
        startActivity(new Intent(this, round_us.class));
    }

    /**
     * When a donor account is stored, ProfileFragment opens with "1" as its first argument and ten
     * blank strings, under the back-stack name "EditDonor". With no stored account, the sign-in
     * screen opens in DONOR mode, and EffectivenessSign_in reads that "[USER]" value to choose its
     * analytics screen and logo. A new database helper is created on each click.
     */
    public void accountDonor(View v) {
        GalletorDbHelper db = new GalletorDbHelper(getApplicationContext());
        if (!db.isDonorAccountEmpty()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            new ProfileFragment();
            transaction.replace(R.id.frame_main, ProfileFragment.newInstance("1", "", "", "", "", "", "", "", "", "", ""));
            transaction.addToBackStack("EditDonor");
            transaction.commit();
        } else {
            Intent i = new Intent(this, EffectivenessSign_in.class);
            i.putExtra("[USER]", "DONOR");
            startActivity(i);
        }
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Hospital counterpart of accountDonor: a stored hospital account shows
     * HospitalAccountFragment under "EditHospital"; otherwise the sign-in screen opens in HOSPITAL
     * mode.
     */
    public void accountHospital(View v) {
        GalletorDbHelper db = new GalletorDbHelper(getApplicationContext());
        if (!db.isHospitalAccountEmpty()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_main, new HospitalAccountFragment());
            transaction.addToBackStack("EditHospital");
            transaction.commit();
        } else {
            Intent i = new Intent(this, EffectivenessSign_in.class);
            i.putExtra("[USER]", "HOSPITAL");
            startActivity(i);
        }
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    public void contact_us(View view) {
        drawerLayout.closeDrawer(GravityCompat.START);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/contacts"));
        // The resolveActivity check skips devices with nothing able to open the address; without
        // it, startActivity would throw ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Shows the article list again as a new back-stack entry named "List", so Back returns to
     * whichever fragment was showing before.
     */
    public void disquisition(View v) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_main, new ArticleListFragment());
        transaction.addToBackStack("List");
        transaction.commit();
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Uses the same "List" back-stack name as disquisition; Back pops it like any other entry.
     */
    public void emergency(View v) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_main, new EmergencyFragment());
        transaction.addToBackStack("List");
        transaction.commit();
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    public void facebook(View view) {
        drawerLayout.closeDrawer(GravityCompat.START);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getFacebookUrl(getApplicationContext())));
        // The analytics event is sent only after a matching activity has been found and started.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            HitBuilders.EventBuilder event = new HitBuilders.EventBuilder();
            event.setCategory(getResources().getString(R.string.action));
            event.setAction(getResources().getString(R.string.facebook_pg));
            tracker.send(event.build());
        }
    }

    /**
     * Shows ArticleListFragment under the back-stack name "Favorite".
     */
    public void favoriteList(View v) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_main, new ArticleListFragment());
        transaction.addToBackStack("Favorite");
        transaction.commit();
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    public void instagram(View view) {
        drawerLayout.closeDrawer(GravityCompat.START);
        String url = "https://www.instagram.com/sample_app";
        // Starts from the web profile address and switches to the alternate profile address only
        // when the Instagram package lookup succeeds. The empty catch keeps the web address when
        // the app is not installed.
        try {
            getPackageManager().getPackageInfo("com.instagram.android", 0);
            url = "https://instagram.com/_u/sample_app";
        } catch (PackageManager.NameNotFoundException e) {
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            HitBuilders.EventBuilder event = new HitBuilders.EventBuilder();
            event.setCategory(getResources().getString(R.string.action));
            event.setAction(getResources().getString(R.string.instagram_pg));
            tracker.send(event.build());
        }
    }

    /**
     * Gets the MessageDialog's builder through setMessage and attaches both buttons to it before
     * dialog.show(). Confirming goes to LogoutConfirmListener and cancelling to
     * LogoutCancelListener; this method does no logout itself.
     */
    public void logout(View view) {
        drawerLayout.closeDrawer(GravityCompat.START);
        MessageDialog dialog = new MessageDialog(this);
        android.support.v7.app.AlertDialog.Builder builder;
        builder = dialog.setMessage(getString(R.string.confirm_logout));
        builder.setPositiveButton(R.string.exit, new LogoutConfirmListener(this));
        builder.setNegativeButton(R.string.cancel, new LogoutCancelListener(this));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer takes the Back press by itself. Otherwise, if this instance was started
        // with "[SOURCE]" set to NOTIFICATION, a new EffectivenessMain is launched with a "[SET]"
        // value that matches none of onCreate's cases, so it shows the article list, and this
        // instance finishes. super.onBackPressed still runs afterwards on both paths.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            try {
                String source = getIntent().getStringExtra("[SOURCE]");
                if (source != null && source.equals("NOTIFICATION")) {
                    Intent i = new Intent(getApplicationContext(), EffectivenessMain.class);
                    i.putExtra("[SET]", "");
                    startActivity(i);
                    finish();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            super.onBackPressed();
        }
    }

    public void privacy_policy(View view) {
        drawerLayout.closeDrawer(GravityCompat.START);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacy"));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }


    /**
     * Shows the leaderboard under the back-stack name "EditDonor", the same name accountDonor
     * uses.
     */
    public void LeaderDonor(View v){
        GalletorDbHelper dbHelper = new GalletorDbHelper(getApplicationContext());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_main, new LeaderBoardFragment());
        transaction.addToBackStack("EditDonor");
        transaction.commit();
        drawerLayout.closeDrawer(GravityCompat.START);
    }
    public void searchDonors(View v) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        ChooseListFragment libAboutDisponder = ChooseListFragment.newInstance("CITIES");
        // setCustomAnimations has to come before replace to apply to it. The four animations cover
        // enter and exit, plus the reverse pair played when Back pops this entry.
        transaction.setCustomAnimations(R.anim.slideanimright, R.anim.toleft, R.anim.slide_animleft, R.anim.toright);
        transaction.replace(R.id.frame_main, libAboutDisponder);
        transaction.addToBackStack("searchGiver");
        transaction.commit();

        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Builds a plain-text share message with the app's full name and its store listing and shows
     * it through a system chooser. The resolve check is made on the inner SEND intent. The
     * analytics event is sent even when no share target exists, and any exception is printed
     * instead of being passed on.
     */
    public void shareApp(View v) {
        drawerLayout.closeDrawer(GravityCompat.START);
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, (getResources().getString(R.string.app_full_name)
                    + "\nhttps://play.google.com/store/apps/details?id=com.galletor.galletor"));
            Intent chooser = Intent.createChooser(sendIntent, getResources().getString(R.string.share_app));
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (sendIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(chooser);
            }
            HitBuilders.EventBuilder event = new HitBuilders.EventBuilder();
            event.setCategory(getResources().getString(R.string.action));
            event.setAction(getResources().getString(R.string.share_app));
            tracker.send(event.build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void twitter(View view) {
        drawerLayout.closeDrawer(GravityCompat.START);
        try {
            getPackageManager().getPackageInfo("com.twitter.android", 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Always opens the same web profile address; the event is sent only when an activity
        // resolves.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/sample_app"));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            HitBuilders.EventBuilder event = new HitBuilders.EventBuilder();
            event.setCategory(getResources().getString(R.string.action));
            event.setAction(getResources().getString(R.string.twitter_pg));
            tracker.send(event.build());
        }
    }
}
