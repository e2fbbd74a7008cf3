/*
 * Hosts a WebView for one of two pages, chosen by the "[TYPE]" extra: the hospital activation
 * upload page or the mobile password reset page. When the network is down, a bundled offline page
 * loads instead. A JavaScript bridge named "Android" lets the page log, open a file picker and
 * trigger its own myFun. The picked file comes back through onActivityResult. It is delivered
 * first to the chrome client's pending callback and then to the page as a path, followed by an
 * argument-less myFun call. The refresh menu item reloads the start page.
 */
package com.galletor.galletor.Effectiveness;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galletor.galletor.AnalyticsApplication;
import com.galletor.galletor.CommonUtils;
import com.galletor.galletor.FilePathResolver;
import com.galletor.galletor.R;

import org.json.JSONObject;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class WebEffectiveness extends AppCompatActivity {
    /**
     * Single-file callback. It is cleared at the end of each picker result.
     */
    private ValueCallback<Uri> filePathCallback;
    /**
     * Multi-file chooser callback shared with WebEffectivenessChromeClient. onActivityResult
     * answers it once and then nulls it.
     */
    ValueCallback<Uri[]> filePathCallbacks;
    WebView webView;
    ProgressBar progressBar;
    /**
     * Set only for the two known types. Any other type leaves it null.
     */
    String url;
    private Tracker tracker;

    /**
     * The "[TYPE]" extra must be present, because a null type throws at the first equals.
     */
    @SuppressLint({"SetJavaScriptEnabled", "WrongViewCast"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effectivenes_web);

        b.c.a.c.a(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.wbvw_toolbar);
        setSupportActionBar(toolbar);
        CommonUtils.setRightToLeft(this);

        String type = getIntent().getStringExtra("[TYPE]");

        tracker= ((AnalyticsApplication)getApplication()).getGlobalTracker();

        // An unknown type sets no screen name, but the hit below is still sent.
        if(type.equals("UPLOAD_FILE_HOS"))
            tracker.setScreenName(getString( R.string.screen )+" "+getString(R.string.file_upload));
        else if(type.equals("RESET_PASS"))
            tracker.setScreenName(getString( R.string.screen )+" "+getString(R.string.reset_password));

        tracker.send(new HitBuilders.ScreenViewBuilder().build());


        webView = (WebView) findViewById(R.id.webview);

        progressBar = (ProgressBar) findViewById(R.id.pr);

        // The activation page path ends with the "[USER_ID]" extra. For example, id 17 gives a URL
        // ending in /17.
        if (type.equals("UPLOAD_FILE_HOS"))
            url = "https://wareedapp.com/hospitals/activation/" + getIntent().getStringExtra("[USER_ID]");
        else if (type.equals("RESET_PASS"))
            url = "https://wareedapp.com/password/mobile";

        WebSettings webSettings = webView.getSettings();
        // JavaScript is required for the bridge and for the myFun calls made after a file pick.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        /*feed JS object in WebView*/
        webView.addJavascriptInterface(new JsBridge(this), "Android");//Use it in your HTML or JavaScript

        // Both callbacks hide the progress bar. An error also replaces the current page with the
        // bundled offline page.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                webView.loadUrl("file:///android_asset/no_con_internet.html");
                progressBar.setVisibility(View.GONE);
            }


        });

        webView.setWebChromeClient(new WebEffectivenessChromeClient(this));


        loadStartPage();

    }

    /**
     * The network is checked on each call, so a refresh done after reconnecting loads the real
     * page.
     */
    private void loadStartPage() {
        if (CommonUtils.isNetworkAvailable(getApplicationContext())) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl("file:///android_asset/no_con_internet.html");
        }
    }

    private Uri fileUri = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the startActivityForResult call in openFileManagerIntent.
        if (requestCode == 1) {
            // a file input of the page (WebEffectivenessChromeClient) gets the pick, or null
            if (filePathCallbacks != null) {
                filePathCallbacks.onReceiveValue(resultCode == RESULT_OK && data != null && data.getData() != null ? new Uri[]{data.getData()} : null);
                filePathCallbacks = null;
            }

            // The callback above is answered before this check, so a cancelled pick still releases
            // the page's chooser.
            if (null == data) {
                return;
            }

            Uri uri = null;
            if (data != null && resultCode ==  RESULT_OK) { // you received the data in your activity
                uri = data.getData();

                // FilePathResolver turns the picked content URI into a path string for the page.
                final String filePath = FilePathResolver.getPath(this, uri);

               // The WebView must be used on the UI thread. runOnUiThread runs the code at once
               // when already on that thread.
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       // The path is quoted so that it stays a single JavaScript string literal
                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                           // In KitKat+ you should use the evaluateJavascript method
                           webView.evaluateJavascript("javascript:myFun(" + JSONObject.quote(filePath) + ")", null);
                       } else {
                           // For pre-KitKat+ you should use loadUrl("javascript:JSFUNCTION()");
                           String js = "javascript:myFun(" + JSONObject.quote(filePath) + ")";

                           webView.loadUrl(js);
                       }
                   }
               });


            }

            // A fresh bridge then asks for a second, argument-less myFun call.
            if (uri != null) {
                //call the upload function
                JsBridge jsBridge = new JsBridge(this);
                jsBridge.uploadFile();

            } else {
                // This branch is reached when data is non-null but the result is not OK.
                Toast.makeText(this, "no file had been chosen", Toast.LENGTH_SHORT).show();
            }
            filePathCallback = null;
        }
    }


    public class JsBridge {
        Context context;
        ValueCallback<Uri> pendingCallback = filePathCallback;

        JsBridge(Context context) {
            this.context = context;

        }

        /**
         * Bridge calls arrive on a WebView background thread, not on the UI thread.
         */
        @JavascriptInterface
        public void log(final String message) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("javascript massage", message);
                }
            });
        }


        @JavascriptInterface
        public void openFileManagerIntent() {
            Intent chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
            chooseFile.setType("*/*");
            Intent intent = Intent.createChooser(chooseFile, "File");

            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, 1);
            } else {
                Toast.makeText(WebEffectiveness.this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
            }
        }


        @JavascriptInterface
        public void uploadFile() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // In KitKat+ you should use the evaluateJavascript method
                        webView.evaluateJavascript("javascript:myFun()", null);
                    } else {
                        // For pre-KitKat+ you should use loadUrl("javascript:JSFUNCTION()");
                        String js = "javascript:myFun()";

                        webView.loadUrl(js);

                    }

                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        // The inflated menu is expected to contain actionbar_icon, which gets the refresh icon
        // here.
        MenuItem menuItem = menu.findItem(R.id.actionbar_icon);
        menuItem.setIcon(R.mipmap.icone_refresh);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // Refresh clears the view, shows the progress bar again and reloads through loadStartPage,
        // which rechecks the network.
        if (id == R.id.actionbar_icon) {
            webView.clearView();
            progressBar.setVisibility(View.VISIBLE);
            loadStartPage();
        }
        // The refresh item does not return true here, so the result of super is returned.
        return super.onOptionsItemSelected(item);
    }
}
