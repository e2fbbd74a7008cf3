/*
 * OK handler for the notice shown below API 23 for rows without a donation date, and it only lets
 * the dialog close.
 */
package com.galletor.galletor.donors;

import android.content.DialogInterface;

class LowApi23DialogOkListener implements DialogInterface.OnClickListener {
    final DonorCallClickListener owner;

    LowApi23DialogOkListener(DonorCallClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
