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
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.galletor.galletor.AppTest;
import com.galletor.galletor.R;
import com.galletor.galletor.donor.EditDonorFragment;
import com.galletor.galletor.donor.HospitalAccountFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WebAndTermsTest extends AppTest {
    private static final String OFFLINE = "file:///android_asset/no_con_internet.html";
    private static final String RESET = "https://wareedapp.com/password/mobile";

    private static Intent fromSignIn(String user, int link) {
        start(EffectivenessSign_in.class, new Intent().putExtra("[USER]", user)).findViewById(link).performClick();
        return nextStarted();
    }

    private static void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(up ? cm.getActiveNetworkInfo() : null);
    }

    private static String loaded(WebEffectiveness web) {
        return shadowOf(web.webView).getLastLoadedUrl();
    }

    @Test
    public void resetPageLoadsOnlineOfflineAndOnRefresh() {
        Intent intent = fromSignIn("DONOR", R.id.txt_forgot_password);
        assertEquals("RESET_PASS", intent.getStringExtra("[TYPE]"));
        WebEffectiveness web = start(WebEffectiveness.class, intent);
        assertEquals(RESET, loaded(web));

        network(false);
        shadowOf(web).clickMenuItem(R.id.actionbar_icon);
        assertEquals(OFFLINE, loaded(web));
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        assertEquals(OFFLINE, loaded(start(WebEffectiveness.class, intent)));
    }

    @Test
    public void failedPageShowsOfflinePage() {
        WebEffectiveness web = start(WebEffectiveness.class, new Intent().putExtra("[TYPE]", "RESET_PASS"));
        shadowOf(web.webView).getWebViewClient().onReceivedError(web.webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(RESET); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }, null);
        assertEquals(OFFLINE, loaded(web));
        assertEquals(View.GONE, web.progressBar.getVisibility());
    }

    @Test
    public void bridgePicksFileAndHandsPathToPage() {
        WebEffectiveness web = start(WebEffectiveness.class, new Intent().putExtra("[TYPE]", "RESET_PASS"));
        WebEffectiveness.JsBridge bridge = (WebEffectiveness.JsBridge) shadowOf(web.webView).getJavascriptInterface("Android");
        bridge.openFileManagerIntent();
        assertEquals("Please install a File Manager.", ShadowToast.getTextOfLatestToast());

        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "files";
        picker.activityInfo.name = "files.Picker";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), picker);
        bridge.openFileManagerIntent();
        ShadowActivity.IntentForResult chooser = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("*/*", pick.getType());

        List<String> js = new ArrayList<>();
        web.webView = new WebView(web) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                js.add(script);
            }
        };
        shadowOf(web).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/licence.pdf")));
        assertEquals(List.of("javascript:myFun(\"\\/sdcard\\/licence.pdf\")", "javascript:myFun()"), js);
        shadowOf(web).receiveResult(chooser.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals("no file had been chosen", ShadowToast.getTextOfLatestToast());
        assertEquals(2, js.size());
    }

    private static void terms(String user, int title, int text, Class<?> form) {
        Intent intent = fromSignIn(user, R.id.txt_create_account);
        EffectivenessPolicy policy = start(EffectivenessPolicy.class, intent);
        assertEquals(app().getString(title), policy.titleText.getText().toString());
        assertEquals(app().getString(text), policy.contentText.getText().toString());
        policy.agreeButton.performClick();
        assertTrue(policy.isFinishing());
        Intent next = nextStarted();
        assertTrue(form.isInstance(start(receptacleMain.class, next).currentFragment));

        policy = start(EffectivenessPolicy.class, intent);
        policy.disagreeButton.performClick();
        assertTrue(policy.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void donorTerms() {
        terms("DONOR", R.string.donor_policy_terms, R.string.donor_register_policy_terms, EditDonorFragment.class);
    }

    @Test
    public void hospitalTerms() {
        terms("HOSPITAL", R.string.hospital_policy_terms, R.string.hospital_register_policy_terms, HospitalAccountFragment.class);
    }
}
