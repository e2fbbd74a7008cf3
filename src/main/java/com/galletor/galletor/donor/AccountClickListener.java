package com.galletor.galletor.donor;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.R;

/**
 * Opens the stored donor's account form (EditDonorFragment) over frame_main, when a donor account
 * is stored.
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
        if (dbHelper.isDonorAccountEmpty()) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragment.n().a();
        fragmentTransaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.fade_out);
        fragmentTransaction.a(R.id.frame_main, new EditDonorFragment());
        fragmentTransaction.addToBackStack("EditDonor");
        fragmentTransaction.a();
    }
}
