/*
 * Click handler for the sign-in button. When the activity's inputs validate, it hides the
 * keyboard, starts the login request that matches the activity's userType and logs an analytics
 * event. It then shows a loading dialog that the response and error listeners dismiss.
 */
package com.galletor.galletor.Effectiveness;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galletor.galletor.R;
import com.galletor.galletor.dialog.LoadingDialog;
import com.google.android.gms.analytics.HitBuilders;

class SignInClickListener implements View.OnClickListener {

    final  EffectivenessSign_in signInActivity;

    SignInClickListener(EffectivenessSign_in activity){
        signInActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (signInActivity.validateInputs()) {

            InputMethodManager imm = (InputMethodManager) signInActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            // DONOR uses requestLogin and HOSPITAL uses requestLoginFallback. Each sends an action
            // event whose label comes from a different string resource.
            if (signInActivity.userType.equals("DONOR")) {
                signInActivity.requestLogin();
                signInActivity.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory(signInActivity.getResources().getString(R.string.action)).setAction(signInActivity.getResources().getString(R.string.login_donor))
                        .build());
            } else if (signInActivity.userType.equals("HOSPITAL")) {
                signInActivity.requestLoginFallback();
                signInActivity.tracker.send(new HitBuilders.EventBuilder()
                        .setCategory(signInActivity.getResources().getString(R.string.action)).setAction(signInActivity.getResources().getString(R.string.login_hospital2))
                        .build());
            }

            // Assigned after the request is queued. Volley delivers callbacks on the main thread,
            // which is busy running this method, so the listeners find this dialog set when they
            // dismiss it.
            signInActivity.loadingDialog = new LoadingDialog(signInActivity);
            signInActivity.loadingDialog.show(signInActivity.getString(R.string.signing_in));

        }
    }
}
