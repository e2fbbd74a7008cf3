/*
 * Covers the app's first screens: the splash delay, the entry screen's one-time notice and its
 * buttons, skipping the entry screen when an account is stored, the terms screen opened from
 * sign-in, and the password reset web page. The web tests read the shadow WebView's last loaded
 * URL, switch connectivity off through the shadow ConnectivityManager, and exercise the JavaScript
 * bridge and file-chooser callbacks by feeding activity results back into the screen. Helpers
 * start the sign-in screen, click one of its links and return the intent that link started.
 */
package com.galletor.galletor.Effectiveness;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.galletor.galletor.AppTest;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.R;
import com.galletor.galletor.donor.ChooseListFragment;
import com.galletor.galletor.donor.EditDonorFragment;
import com.galletor.galletor.donor.HospitalAccountFragment;
import com.galletor.galletor.model.Donor;
import com.galletor.galletor.model.HospitalAccount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Launch, the entry screen, the terms and the password reset page. */
public class LaunchTest extends AppTest {
    /**
     * The local asset page the web screen loads in place of the remote page when there is no
     * network.
     */
    private static final String OFFLINE = "file:///android_asset/no_con_internet.html";
    /**
     * Reads the URL from the shadow, so it returns the last load request whether or not a page
     * actually rendered.
     */
    private static String loaded(WebEffectiveness web) {
        return shadowOf(web.webView).getLastLoadedUrl();
    }

    private static Intent fromSignIn(String user, int link) {
        // The "[USER]" extra selects the donor or hospital variant of the sign-in screen whose
        // link is clicked.
        start(EffectivenessSign_in.class, new Intent().putExtra("[USER]", user)).findViewById(link).performClick();
        return nextStarted();
    }

    @Test
    public void splashOpensEntryAfterThreeSeconds() throws Exception {
        SPLASH splash = Robolectric.buildActivity(SPLASH.class).setup().get();
        // After 2.5 seconds nothing may have started yet, which shows the splash does not move on
        // early; the await then waits for the rest of its delay.
        Thread.sleep(2500);
        assertNull(nextStarted());
        await(splash::isFinishing);
        started(EffectivenessEntry.class);
    }

    @Test
    public void entryShowsNoticeOnceAndOpensItsScreens() {
        EffectivenessEntry entry = start(EffectivenessEntry.class, new Intent());
        // The notice appears on the first launch; the second launch at the end of this test must
        // not show it again.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        entry.findViewById(R.id.srch_donor).performClick();
        // The intent the button started is used to build the real main screen, so the check is on
        // what that intent produces.
        EffectivenessMain main = start(EffectivenessMain.class, started(EffectivenessMain.class));
        assertTrue(main.getFragmentManager().findFragmentById(R.id.frame_main) instanceof ChooseListFragment);
        entry.findViewById(R.id.login_donor).performClick();
        assertEquals("DONOR", started(EffectivenessSign_in.class).getStringExtra("[USER]"));
        entry.findViewById(R.id.login_hospital).performClick();
        assertEquals("HOSPITAL", started(EffectivenessSign_in.class).getStringExtra("[USER]"));

        // Clearing the shadow's record makes a null latest dialog mean the second launch showed
        // nothing.
        ShadowAlertDialog.reset();
        start(EffectivenessEntry.class, new Intent());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void storedAccountGoesOnToMain() {
        GalletorDbHelper db = new GalletorDbHelper(app());
        // An empty Donor is enough: a stored donor row alone makes the entry screen finish and
        // open the main screen with an empty "[SET]".
        db.insertDonorAccount(new Donor());
        assertTrue(start(EffectivenessEntry.class, new Intent()).isFinishing());
        assertEquals("", started(EffectivenessMain.class).getStringExtra("[SET]"));
        // The donor row is cleared first, so the second check proves a hospital account alone has
        // the same effect.
        db.clearDonorAccount();
        db.insertHospitalAccount(new HospitalAccount());
        assertTrue(start(EffectivenessEntry.class, new Intent()).isFinishing());
        assertEquals("", started(EffectivenessMain.class).getStringExtra("[SET]"));
    }

    private static void terms(String user, int title, int text, Class<?> form) {
        Intent intent = fromSignIn(user, R.id.txt_create_account);
        EffectivenessPolicy policy = start(EffectivenessPolicy.class, intent);
        assertEquals(app().getString(title), policy.titleText.getText().toString());
        assertEquals(app().getString(text), policy.contentText.getText().toString());
        policy.agreeButton.performClick();
        assertTrue(policy.isFinishing());
        // Agreeing starts receptacleMain, and its current fragment must be the registration form
        // matching the user kind.
        assertTrue(form.isInstance(start(receptacleMain.class, nextStarted()).currentFragment));
        // The same intent is reused to build a fresh terms screen, and declining it must finish
        // the screen without starting anything.
        policy = start(EffectivenessPolicy.class, intent);
        policy.disagreeButton.performClick();
        assertTrue(policy.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void termsOpenTheMatchingForm() {
        terms("DONOR", R.string.donor_policy_terms, R.string.donor_register_policy_terms, EditDonorFragment.class);
        terms("HOSPITAL", R.string.hospital_policy_terms, R.string.hospital_register_policy_terms, HospitalAccountFragment.class);
    }

    @Test
    public void resetPageLoadsOnlineOrOfflineAndOnRefresh() {
        Intent intent = fromSignIn("DONOR", R.id.txt_forgot_password);
        assertEquals("RESET_PASS", intent.getStringExtra("[TYPE]"));
        WebEffectiveness web = start(WebEffectiveness.class, intent);
        assertEquals("https://wareedapp.com/password/mobile", loaded(web));

        // A null active network makes the app see itself as offline; the refresh menu item then
        // loads the offline page and shows the progress bar.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(web).clickMenuItem(R.id.actionbar_icon);
        assertEquals(OFFLINE, loaded(web));
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        // A screen created while still offline goes straight to the offline page.
        assertEquals(OFFLINE, loaded(start(WebEffectiveness.class, intent)));
    }

    @Test
    public void bridgePicksFileAndHandsPathToPage() {
        WebEffectiveness web = start(WebEffectiveness.class, new Intent().putExtra("[TYPE]", "RESET_PASS"));
        // The screen registers its bridge under the name "Android"; the test calls its methods
        // directly, as page script would.
        WebEffectiveness.JsBridge bridge = (WebEffectiveness.JsBridge) shadowOf(web.webView).getJavascriptInterface("Android");
        bridge.openFileManagerIntent();
        // With nothing able to answer a chooser, opening the file manager only shows a toast and
        // starts nothing.
        assertEquals("Please install a File Manager.", ShadowToast.getTextOfLatestToast());

        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = picker.activityInfo.name = "files";
        // Registering one resolver for ACTION_CHOOSER is enough for the bridge to start the
        // chooser for a result.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), picker);
        bridge.openFileManagerIntent();
        IntentForResult chooser = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT + " */*", pick.getAction() + " " + pick.getType());

        List<Uri[]> input = new ArrayList<>();
        // The list collects what the file-chooser callback receives; the result delivered next
        // goes to that callback.
        shadowOf(web.webView).getWebChromeClient().onShowFileChooser(web.webView, input::add, null);
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.pdf")));
        assertEquals("file:///sdcard/a.pdf", input.get(0)[0].toString());

        List<String> js = new ArrayList<>();
        // Swapping in a WebView that records evaluateJavascript captures the scripts sent to the
        // page without running them.
        web.webView = new WebView(web) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                js.add(script);
            }
        };
        shadowOf(web).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/licence.pdf")));
        // A picked file yields two scripts: one passing the path with its slashes escaped as \/,
        // then a bare myFun() call.
        assertEquals(List.of("javascript:myFun(\"\\/sdcard\\/licence.pdf\")", "javascript:myFun()"), js);
        // A cancelled pick only shows a toast; the script count staying at 2 shows nothing was
        // sent to the page.
        shadowOf(web).receiveResult(chooser.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals("no file had been chosen", ShadowToast.getTextOfLatestToast());
        assertEquals(2, js.size());
    }
}
