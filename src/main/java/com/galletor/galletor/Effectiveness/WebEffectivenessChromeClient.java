/*
 * Connects a WebView page to its WebEffectiveness activity by writing into the activity's fields:
 * load progress goes to its bar, and the page's file-upload callback is stored so the activity can
 * complete it later.
 */
package com.galletor.galletor.Effectiveness;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's load progress and answers its file inputs with the activity's file picker
 * (request code 1, handled in onActivityResult).
 */
class WebEffectivenessChromeClient extends WebChromeClient {
    final WebEffectiveness activity;

    WebEffectivenessChromeClient(WebEffectiveness activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        activity.filePathCallbacks = filePathCallback;
        activity.new JsBridge(activity).openFileManagerIntent();
        // Returning true tells WebView this callback will be invoked, so the activity must answer
        // it when the picker returns.
        return true;
    }
}
