/*
 * Replaces the content of frame_main with a new EditDonorFragment, using slide-in-left and
 * fade-out animations.
 */
package com.galletor.galletor.donor;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.galletor.galletor.R;

class EditDonorClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    EditDonorClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditDonorFragment editDonorFragment = new EditDonorFragment();
        FragmentTransaction fragmentTransaction = fragment.n().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.fade_out);
        fragmentTransaction.replace(R.id.frame_main, editDonorFragment);
        // The "EditDonor" back-stack entry lets the back button restore what frame_main showed
        // before.
        fragmentTransaction.addToBackStack("EditDonor");
        fragmentTransaction.commit();
    }
}
