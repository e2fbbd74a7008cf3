/*
 * OK handler for the notice shown at API 19 and below for rows without a donation date, and it
 * only lets the dialog close.
 */
package com.galletor.galletor.donors;

import android.content.DialogInterface;

class LowApiDialogOkListener implements DialogInterface.OnClickListener {
    final DonorCallClickListener owner;

    LowApiDialogOkListener(DonorCallClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
