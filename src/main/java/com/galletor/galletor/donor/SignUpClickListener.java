/*
 * Starts registration when validateRegistration passes: it shows a signing_up loading dialog,
 * calls the fragment's registerAccount, and sends an analytics event with category sign_up and
 * action hospital. Failed validation shows nothing and sends nothing.
 */
package com.galletor.galletor.donor;

import android.view.View;

import com.galletor.galletor.R;
import com.galletor.galletor.dialog.LoadingDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

class SignUpClickListener implements View.OnClickListener {

    final HospitalAccountFragment fragment;

    SignUpClickListener(HospitalAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.validateRegistration()) {
            // The dialog is stored on the fragment before registerAccount runs, so it is already
            // set when that call starts.
            fragment.loadingDialog = new LoadingDialog(fragment.selfRef.b());
            fragment.loadingDialog.show(fragment.a(R.string.signing_up));
            fragment.registerAccount();
            HitBuilders.EventBuilder hitBuilder = new HitBuilders.EventBuilder();
            hitBuilder.setCategory(fragment.s().getString(R.string.sign_up));
            hitBuilder.setAction(fragment.s().getString(R.string.hospital));
            fragment.tracker.send(hitBuilder.build());
        }
    }

}
