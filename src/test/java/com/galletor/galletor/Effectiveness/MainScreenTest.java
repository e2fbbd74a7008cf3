/*
 * Exercises the main screen: which fragment the "[SET]" extra selects, the first-run and reminder
 * notices, the navigation drawer's entries for each stored account kind, pages opened in outside
 * apps, logout, the notification switch and back handling. Helpers open the drawer through the
 * toolbar's toggle button, click a drawer entry found either by view id or by its visible text,
 * and idle the main looper so that fragment transactions and dialog clicks take effect before
 * anything is checked. Accounts are created on the server first and then written into
 * GalletorDbHelper, so the screen sees the same state as after a real sign-in.
 */
package com.galletor.galletor.Effectiveness;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galletor.galletor.AppTest;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.R;
import com.galletor.galletor.donor.*;
import com.galletor.galletor.model.Article;
import com.galletor.galletor.model.Donor;
import com.galletor.galletor.model.HospitalAccount;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class MainScreenTest extends AppTest {

    private static Fragment shown(EffectivenessMain m) {
        // Fragment transactions commit on the main looper, so idling first makes findFragmentById
        // see the newly shown fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return m.getFragmentManager().findFragmentById(R.id.frame_main);
    }

    /**
     * Clicks every ImageButton in the toolbar; the drawer toggle is expected to be the only one,
     * since a second button would be clicked as well.
     */
    private static void toggleDrawer(EffectivenessMain m) {
        ViewGroup toolbar = m.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
    }

    private static boolean open(EffectivenessMain m) {
        return m.drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    /** Opens the drawer, clicks the entry (a view id or its text), checks the drawer closed. */
    private static void pick(EffectivenessMain m, int entry) {
        if (!open(m)) toggleDrawer(m);
        assertTrue(open(m));
        // Drawer rows with their own layouts are addressed by view id, while menu items are string
        // ids found by their displayed text in nav_view.
        boolean id = "id".equals(m.getResources().getResourceTypeName(entry));
        (id ? m.findViewById(entry) : find(m.findViewById(R.id.nav_view), m.getString(entry))).performClick();
        // Clicking any entry must close the drawer; a still-open drawer fails here.
        assertFalse(open(m));
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The button's listener may post work, such as a screen change, that only runs once the
        // looper idles.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search returning the first view whose text matches exactly, or null; pick then
     * throws on null, so a missing entry fails loudly.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    private static void storeDonor(String mobile) {
        Donor d = new Donor();
        // The donor is created on the server and stored locally with its server id, mobile and
        // token, so later server calls by the screen can find it.
        d.setId(server.addDonor(mobile, "pw", "Donor " + mobile, "1", "A+").id);
        d.setMobile(mobile);
        d.setToken(server.account(mobile).token);
        new GalletorDbHelper(app()).insertDonorAccount(d);
    }

    private static void storeHospital(String mobile) {
        HospitalAccount h = new HospitalAccount();
        h.setMobile(mobile);
        h.setCity("1");
        h.setToken(server.addHospital(mobile, "pw", "Hospital", "1").token);
        new GalletorDbHelper(app()).insertHospitalAccount(h);
    }

    @Test
    public void startFragmentFollowsSetAndNoticesShow() {
        EffectivenessMain m = main("");
        // An empty "[SET]" shows the article list.
        assertTrue(shown(m) instanceof ArticleListFragment);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("التطبيق يستخدم الاتصال والرسائل", shadowOf(notice).getMessage().toString());
        press(notice, DialogInterface.BUTTON_POSITIVE);
        // Resetting the dialog record after the first notice lets the check below see whether a
        // later launch shows it again.
        ShadowAlertDialog.reset();

        assertTrue(shown(main("CHOOSE_CITY")) instanceof ChooseListFragment);
        assertTrue(shown(main("EDITE_USERS")) instanceof EditDonorFragment);
        assertNull("first-run notice shows once", ShadowAlertDialog.getLatestAlertDialog());

        // The "[ALERT_USER_LOGIN]" extra set to "ALERT" makes the screen show the reminder about
        // the last donation time.
        start(EffectivenessMain.class, new Intent(app(), EffectivenessMain.class)
                .putExtra("[SET]", "").putExtra("[ALERT_USER_LOGIN]", "ALERT"));
        assertEquals(app().getString(R.string.dont_forget_reset_last_donation_time),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void drawerShowsEntriesOfStoredAccount() {
        EffectivenessMain m = main("");
        toggleDrawer(m);
        // With no stored account the logout and emergency rows are hidden and the donor row
        // invites sign-in.
        assertEquals(View.GONE, m.logoutLayout.getVisibility());
        assertEquals(View.GONE, m.emergencyLayout.getVisibility());
        assertEquals(app().getString(R.string.login_donor), m.donorText.getText().toString());
        toggleDrawer(m);
        assertFalse(open(m));

        // The donor is stored while the screen stays open, and the drawer shows the donor rows on
        // its next opening, so it reads the stored accounts when opened.
        storeDonor("778000001");
        toggleDrawer(m);
        assertEquals(View.VISIBLE, m.logoutLayout.getVisibility());
        assertEquals(View.VISIBLE, m.emergencyLayout.getVisibility());
        assertEquals(View.GONE, m.hospitalAccountLayout.getVisibility());
        assertEquals(app().getString(R.string.my_account), m.donorText.getText().toString());

        // The donor row is removed before the hospital is stored, so the new screen sees a
        // hospital-only state.
        new GalletorDbHelper(app()).clearDonorAccount();
        storeHospital("778000002");
        m = main("");
        toggleDrawer(m);
        assertEquals(View.VISIBLE, m.logoutLayout.getVisibility());
        assertEquals(View.GONE, m.emergencyLayout.getVisibility());
        assertEquals(View.GONE, m.donorAccountLayout.getVisibility());
        assertEquals(app().getString(R.string.hospital_account), m.hospitalText.getText().toString());
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        EffectivenessMain m = main("CHOOSE_CITY");
        // With no account stored, the account rows open the sign-in screen with the matching
        // "[USER]" value instead of a fragment.
        pick(m, R.id.lay_dnr_accnt);
        Intent i = nextStarted();
        assertEquals(EffectivenessSign_in.class.getName(), i.getComponent().getClassName());
        assertEquals("DONOR", i.getStringExtra("[USER]"));
        pick(m, R.id.lay_hosptl_accnt);
        assertEquals("HOSPITAL", nextStarted().getStringExtra("[USER]"));
        pick(m, R.string.about_us);
        assertEquals(round_us.class.getName(), nextStarted().getComponent().getClassName());
        // Parallel arrays: entry k must show screens[k]; favourites reuses the article list
        // fragment.
        int[] entries = {R.string.articles, R.string.leaders, R.string.favorites, R.string.search_donor};
        Class<?>[] screens = {ArticleListFragment.class, LeaderBoardFragment.class, ArticleListFragment.class,
                ChooseListFragment.class};
        for (int k = 0; k < entries.length; k++) {
            pick(m, entries[k]);
            assertEquals(screens[k], shown(m).getClass());
        }

        // Once a donor is stored, the same rows switch to in-screen fragments.
        storeDonor("778000003");
        pick(m, R.id.lay_dnr_accnt);
        assertTrue(shown(m) instanceof ProfileFragment);
        pick(m, R.id.lay_dn_emergency);
        assertTrue(shown(m) instanceof EmergencyFragment);
        new GalletorDbHelper(app()).clearDonorAccount();
        storeHospital("778000004");
        m = main("");
        pick(m, R.id.lay_hosptl_accnt);
        assertTrue(shown(m) instanceof HospitalAccountFragment);
        // A null here shows that opening the hospital account started no other screen.
        assertNull(nextStarted());
    }

    @Test
    public void externalPagesOpenOnlyWhenSomethingCanOpenThem() {
        EffectivenessMain m = main("");
        pick(m, R.string.contact_us);
        // Until some activity can handle the link, choosing the page starts nothing.
        assertNull(nextStarted());

        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        ComponentName browser = new ComponentName("org.browser", "org.browser.Open");
        // One component is registered for https VIEW and text/plain SEND, so every outside page
        // and the share action resolve to it.
        pm.addActivityIfNotPresent(browser);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, view);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            send.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        pm.addIntentFilterForActivity(browser, send);

        int[] pages = {R.string.contact_us, R.string.privacy_policy, R.string.facebook_pg, R.string.instagram_pg,
                R.string.twitter_pg};
        String[] urls = {"https://app.example/contacts", "https://app.example/privacy",
                "https://www.facebook.com/sampleapp", "https://www.instagram.com/sample_app",
                "https://twitter.com/sample_app"};
        for (int k = 0; k < pages.length; k++) {
            pick(m, pages[k]);
            Intent i = nextStarted();
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals(urls[k], i.getDataString());
        }
        pick(m, R.string.share_app);
        // Sharing goes through a chooser wrapping a SEND intent whose text starts with the app's
        // full name.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(app().getString(R.string.app_full_name)));
    }

    @Test
    public void logoutAsksThenClearsAccountsAndHiddenDonors() {
        storeDonor("778000005");
        storeHospital("778000006");
        GalletorDbHelper db = new GalletorDbHelper(app());
        ArrayList<Donor> cached = new ArrayList<>();
        // Two cached donors are built with ids "778000000" and "778000001" and showInfo "0" and
        // "1"; logout must drop only the one with showInfo "0".
        for (String show : Arrays.asList("0", "1")) {
            Donor d = new Donor();
            d.setId("77800000" + show);
            d.setCity("1");
            d.setBloodType("A+");
            d.setShowInfo(show);
            cached.add(d);
        }
        db.insertDonors(cached);
        EffectivenessMain m = main("");
        pick(m, R.id.lay_logout);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.confirm_logout), shadowOf(ask).getMessage().toString());
        // The negative button keeps the accounts and leaves the screen open.
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(db.isDonorAccountEmpty());
        assertFalse(m.isFinishing());

        pick(m, R.id.lay_logout);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(db.isDonorAccountEmpty());
        assertTrue(db.isHospitalAccountEmpty());
        ArrayList<Donor> left = db.getDonorsByCityAndBloodType("1", "A+");
        // One row remains, with showInfo "1", so logout removed only the donors whose showInfo is
        // "0".
        assertEquals(1, left.size());
        assertEquals("1", left.get(0).getShowInfo());
        assertTrue(m.isFinishing());
        Intent entry = nextStarted();
        assertEquals(EffectivenessEntry.class.getName(), entry.getComponent().getClassName());
        // The entry screen starts with FLAG_ACTIVITY_CLEAR_TASK, so Back cannot return to the
        // logged-out screen.
        assertTrue((entry.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void notificationSwitchStoresItsState() {
        EffectivenessMain m = main("");
        // The switch starts checked when nothing has been stored yet.
        assertTrue(m.notificationSwitch.isChecked());
        m.notificationSwitch.performClick();
        // The preferences file and the key are both "allow_notification"; reading with a default
        // of true makes false proof that the off state was written.
        assertFalse(app().getSharedPreferences("allow_notification", 0).getBoolean("allow_notification", true));
        assertEquals(app().getString(R.string.off_notify), ShadowToast.getTextOfLatestToast());
        // A new main screen reads the stored state, so the switch appears off there too.
        assertFalse(main("").notificationSwitch.isChecked());
        m.notificationSwitch.performClick();
        assertTrue(app().getSharedPreferences("allow_notification", 0).getBoolean("allow_notification", false));
        assertEquals(app().getString(R.string.on_notify), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationArticleThenBackClosesDrawerThenShowsArticleList() {
        Article a = new Article();
        a.setId("1");
        a.setTitle("T");
        a.setContent("C");
        EffectivenessMain m = start(EffectivenessMain.class, new Intent(app(), EffectivenessMain.class)
                .putExtra("[SET]", "SINGLE_ARTICLE").putExtra("[SINGLE]", a).putExtra("[SOURCE]", "NOTIFICATION"));
        assertTrue(shown(m) instanceof ArticleDetailFragment);
        // With the drawer open, the first Back only closes it.
        toggleDrawer(m);
        m.onBackPressed();
        assertFalse(open(m));
        assertFalse(m.isFinishing());
        // The second Back finishes this screen and starts the main screen again, which then shows
        // the article list instead of the notification's article.
        m.onBackPressed();
        assertTrue(m.isFinishing());
        Intent again = nextStarted();
        assertEquals(EffectivenessMain.class.getName(), again.getComponent().getClassName());
        assertTrue(shown(start(EffectivenessMain.class, again)) instanceof ArticleListFragment);
    }
}
