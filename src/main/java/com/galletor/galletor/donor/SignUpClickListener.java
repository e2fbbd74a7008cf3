package com.galletor.galletor.donor;

import android.view.View;

import com.galletor.galletor.R;
import com.galletor.galletor.dialog.LoadingDialog;

class SignUpClickListener implements View.OnClickListener {

    final HospitalAccountFragment fragment;

    SignUpClickListener(HospitalAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Failed validation does nothing visible here. The loading dialog is shown before
        // registerAccount starts. The tracker call runs whenever validation passes, whatever
        // registerAccount's outcome.
        if (fragment.validateRegistration()) {
            fragment.loadingDialog = new LoadingDialog(fragment.selfRef.b());
            fragment.loadingDialog.show(fragment.a(R.string.signing_up));
            fragment.registerAccount();
            b.b.b.a.a.l tracker = fragment.tracker;
            b.b.b.a.a.f hitBuilder = new b.b.b.a.a.f();
            hitBuilder.b(fragment.s().getString(R.string.sign_up));
            hitBuilder.a(fragment.s().getString(R.string.hospital));
            tracker.a(hitBuilder.a());
        }
    }

}
