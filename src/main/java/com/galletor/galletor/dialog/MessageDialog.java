/*
 * Keeps the last builder made by setMessage so that show() can display it; show() needs a prior
 * setMessage.
 */
package com.galletor.galletor.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * A message box: showMessage shows a message with OK; setMessage gives the builder for callers
 * that add their own buttons, then show() shows it.
 */
public class MessageDialog {

    private final Context context;
    private AlertDialog.Builder builder;

    public MessageDialog(Context context) {
        this.context = context;
    }

    public AlertDialog.Builder setMessage(String message) {
        // A new builder is made for each message, so buttons set on an earlier one don't carry
        // over.
        builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        return builder;
    }

    public void show() {
        builder.show();
    }

    public void showMessage(String message) {
        // A null listener means OK only closes the dialog.
        setMessage(message).setPositiveButton(android.R.string.ok, null);
        show();
    }
}
