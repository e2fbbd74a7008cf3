/*
 * OK handler for the notice shown at API 19 and below after the waiting period, and it only lets
 * the dialog close.
 */
package com.galletor.galletor.donors;

import android.content.DialogInterface;

class OldVersionDialogOkListener implements DialogInterface.OnClickListener {
    final DonorCallClickListener owner;

    OldVersionDialogOkListener(DonorCallClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
