/*
 * Runs when the user confirms saving: it shows a saving_changes loading dialog, starts the account
 * update, then sends an analytics event with category update_info and action hospital.
 */
package com.galletor.galletor.donor;

import android.content.DialogInterface;

import com.galletor.galletor.R;
import com.galletor.galletor.dialog.LoadingDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

class SaveChangesConfirmListener implements DialogInterface.OnClickListener {

   final SaveClickListener listener;

    SaveChangesConfirmListener(SaveClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The dialog is stored on the fragment before updateAccount() is called, so it is already
        // set when code reads fragment.loadingDialog, as DeleteAccountErrorListener does.
        listener.fragment.loadingDialog = new LoadingDialog(listener.fragment.selfRef.b());
        listener.fragment.loadingDialog.show(listener.fragment.a(R.string.saving_changes));
        listener.fragment.updateAccount();
        HitBuilders.EventBuilder hitBuilder = new HitBuilders.EventBuilder();
        hitBuilder.setCategory(listener.fragment.s().getString(R.string.update_info));
        hitBuilder.setAction(listener.fragment.s().getString(R.string.hospital));
        listener.fragment.tracker.send(hitBuilder.build());
    }

}
