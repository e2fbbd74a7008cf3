package com.galletor.galletor.donors;

import android.content.DialogInterface;

/**
 * Handler for the OK button of the below-API-23 dialog shown when the waiting period is over.
 */
class OldVersionAltDialogOkListener implements DialogInterface.OnClickListener {
    final DonorCallClickListener owner;

    OldVersionAltDialogOkListener(DonorCallClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
