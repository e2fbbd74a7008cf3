/*
 * Checks the form with validateUpdate and, only when it passes, asks for confirmation. The yes
 * button hands over to SaveChangesConfirmListener, which performs the save.
 */
package com.galletor.galletor.donor;

import android.view.View;

import com.galletor.galletor.R;
import com.galletor.galletor.dialog.MessageDialog;

class SaveClickListener implements View.OnClickListener {

    final HospitalAccountFragment fragment;

    SaveClickListener(HospitalAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When validation fails, nothing happens here.
        if (fragment.validateUpdate()) {
            MessageDialog dialog = new MessageDialog(fragment.selfRef.b());
            dialog.setMessage(fragment.a(R.string.confirm_save_changes)).setPositiveButton(R.string.yes, new SaveChangesConfirmListener(SaveClickListener.this));
            dialog.show();
        }
    }

}
