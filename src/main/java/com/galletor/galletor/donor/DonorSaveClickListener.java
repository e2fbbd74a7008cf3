/*
 * Gates the edit-mode save button by building a new confirmation dialog on each click. Its yes
 * handler, SaveConfirmOkListener, is given this listener rather than the fragment.
 */
package com.galletor.galletor.donor;

import android.view.View;

import com.galletor.galletor.R;
import com.galletor.galletor.dialog.MessageDialog;

/**
 * Shows a confirmation only after validateEditForm passes. Saving happens in
 * SaveConfirmOkListener. There is only a positive button, so dismissing does nothing.
 */
class DonorSaveClickListener implements View.OnClickListener {
    final EditDonorFragment owner;

    DonorSaveClickListener(EditDonorFragment fragment){
        owner = fragment ;
    }

    @Override
    public void onClick(View v) {
        // A failed check opens no dialog and leaves the field errors set by validateEditForm on
        // screen.
        if (owner.validateEditForm()) {
            MessageDialog messageDialogBuilder = new MessageDialog(owner.ownerFragment.b());
            messageDialogBuilder.setMessage(owner.a(R.string.confirm_save_changes))
                    .setPositiveButton(R.string.yes, new SaveConfirmOkListener(this));
            messageDialogBuilder.show();

        }
    }

}
