/*
 * Resend-code click handler on the activation screen. It shows a new loading dialog and asks
 * DonorListController to send a verification code for the screen's userId. It then schedules a
 * DismissProgressRunnable one second later and logs a send-again event.
 */
package com.galletor.galletor.Effectiveness;

import android.os.Handler;
import android.view.View;

import com.galletor.galletor.DonorListController;
import com.galletor.galletor.R;
import com.galletor.galletor.dialog.LoadingDialog;
import com.google.android.gms.analytics.HitBuilders;

class ResendCodeListener implements View.OnClickListener
{
    final Activation_code activity;

    ResendCodeListener(Activation_code activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Replaces the activity's progressDialog, which the activation success and error listeners
        // also dismiss.
        activity.progressDialog = new LoadingDialog(activity);
        activity.progressDialog.show(activity.getString(R.string.sending_code));
        new DonorListController(activity.getApplicationContext()).sendVerificationCode(activity.userId);
        // Posted regardless of whether the send has finished; the fixed 1000 ms delay is the only
        // wait.
        new Handler().postDelayed(new DismissProgressRunnable(this), 1000);

        activity.tracker.send(new HitBuilders.EventBuilder().setCategory(activity.getResources().getString(R.string.action)).setAction(activity.getResources().getString(R.string.send_code_again)).build());
    }
    
}
