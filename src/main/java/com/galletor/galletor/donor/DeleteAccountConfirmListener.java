package com.galletor.galletor.donor;

import android.content.DialogInterface;

import com.google.android.gms.analytics.HitBuilders;

import com.galletor.galletor.R;
import com.galletor.galletor.dialog.LoadingDialog;

/**
 * Runs when the positive button of the confirmation dialog is tapped.
 */
class DeleteAccountConfirmListener implements DialogInterface.OnClickListener {
    final DeleteAccountClickListener clickListener;
    DeleteAccountConfirmListener(DeleteAccountClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditDonorFragment parent = clickListener.host;
        // Stored on the fragment so the loading dialog stays reachable after this listener
        // returns.
        parent.loadingDialog = new LoadingDialog(parent.ownerFragment.b());
        parent.loadingDialog.show(parent.a(R.string.deleting_account));
        parent.deleteAccount();
        // The tracking event is built and sent after deleteAccount() has been called.
        HitBuilders.EventBuilder event = new HitBuilders.EventBuilder();
        event.setCategory(parent.s()
                .getString(R.string.delete_account));
        event.setAction(parent.s()
                .getString(R.string.donor));
        parent.tracker.send(event.build());
    }
}
