/*
 * Asks for confirmation before the hospital account is deleted. The message dialog's positive
 * button is wired to DeleteAccountDialogListener, which queues the delete request.
 */
package com.galletor.galletor.donor;

import android.view.View;

import com.galletor.galletor.R;
import com.galletor.galletor.dialog.MessageDialog;

class DeleteButtonClickListener implements View.OnClickListener {
    final HospitalAccountFragment owner;
    DeleteButtonClickListener(HospitalAccountFragment owner)
    { this.owner=owner; }
    @Override
    public void onClick(View v) {
        MessageDialog confirmDialog = new MessageDialog(owner.selfRef.b());
        // The button label and the message come from string resources read through the fragment.
        confirmDialog.setMessage(owner.a(R.string.confirm_delete_account))
                .setPositiveButton(R.string.yes, new DeleteAccountDialogListener(this));
        confirmDialog.show();
    }
}
