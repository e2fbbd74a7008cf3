/*
 * Wraps a ProgressDialog that back can't cancel, so it stays until dismiss is called.
 */
package com.galletor.galletor.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinner with a message, shown while a request runs.
 */
public class LoadingDialog {

    private final ProgressDialog progressDialog;

    public LoadingDialog(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
    }

    public void show(String message) {
        // The message is set on each show, so one instance can be reused with different texts.
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismiss() {
        progressDialog.dismiss();
    }
}
