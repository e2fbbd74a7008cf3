/*
 * Click handler that passes the click to a new EditDonorClickListener for the same fragment, but
 * only when the database holds a donor account.
 */
package com.galletor.galletor.donor;

import android.view.View;

import com.galletor.galletor.GalletorDbHelper;

/**
 * Opens the stored donor's account form as EditDonorClickListener does, when a donor account is
 * stored.
 */
class AccountClickListener implements View.OnClickListener {

    final ProfileFragment fragment;
    final GalletorDbHelper dbHelper;

    AccountClickListener(ProfileFragment fragment, GalletorDbHelper dbHelper) {
        this.fragment = fragment;
        this.dbHelper = dbHelper;
    }

    @Override
    public void onClick(View v) {
        // With no donor stored, the click does nothing.
        if (!dbHelper.isDonorAccountEmpty()) {
            new EditDonorClickListener(fragment).onClick(v);
        }
    }
}
