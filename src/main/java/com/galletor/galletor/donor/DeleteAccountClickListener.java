package com.galletor.galletor.donor;

import android.view.View;

import com.galletor.galletor.R;
import com.galletor.galletor.dialog.MessageDialog;

/**
 * Deletion needs confirmation. Only the positive (yes) button proceeds, through
 * DeleteAccountConfirmListener.
 */
class DeleteAccountClickListener implements View.OnClickListener {
    final EditDonorFragment host;
    DeleteAccountClickListener(EditDonorFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        MessageDialog dialog = new MessageDialog(host.ownerFragment.b());
        dialog.setMessage(host.a(R.string.confirm_delete_account))
                .setPositiveButton(R.string.yes, new DeleteAccountConfirmListener(this));
        dialog.show();
    }
}
