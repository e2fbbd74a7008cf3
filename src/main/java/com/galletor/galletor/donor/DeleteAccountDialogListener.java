/*
 * Runs when the delete confirmation's positive button is pressed. It shows a loading dialog on
 * HospitalAccountFragment, queues the account delete request, and sends an analytics event with
 * the delete_account category and the hospital action.
 */
package com.galletor.galletor.donor;

import android.content.DialogInterface;

import com.galletor.galletor.R;
import com.galletor.galletor.dialog.LoadingDialog;
import com.google.android.gms.analytics.HitBuilders;

class DeleteAccountDialogListener implements DialogInterface.OnClickListener {
    final DeleteButtonClickListener owner;
    DeleteAccountDialogListener(DeleteButtonClickListener owner)
    {this.owner=owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //Display progressDialog
        owner.owner.loadingDialog = new LoadingDialog(owner.owner.selfRef.b());
        owner.owner.loadingDialog.show(owner.owner.a(R.string.deleting_account));

        owner.owner.deleteAccount();

        owner.owner.tracker.send(new HitBuilders.EventBuilder()
                .setCategory(owner.owner.s().getString(R.string.delete_account))
                .setAction(owner.owner.s().getString(R.string.hospital))
                .build());
    }
}
