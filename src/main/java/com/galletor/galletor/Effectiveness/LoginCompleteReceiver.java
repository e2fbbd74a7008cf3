/*
 * Broadcast receiver tied to the sign-in screen. On a broadcast it shows a reminder to reset the
 * last donation time. It then unregisters the receiver stored in the activity's receiver field, so
 * the reminder is not shown again through that registration.
 */
package com.galletor.galletor.Effectiveness;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galletor.galletor.R;
import com.galletor.galletor.dialog.MessageDialog;

class LoginCompleteReceiver extends BroadcastReceiver {

    final EffectivenessSign_in signInActivity;

    LoginCompleteReceiver(EffectivenessSign_in activity) {
        signInActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MessageDialog msgDialog = new MessageDialog(context);
        msgDialog.showMessage(signInActivity.getString(R.string.dont_forget_reset_last_donation_time));
        Log.e("onCompleteLogin", "onCompleteLogin");
        signInActivity.unregisterReceiver(signInActivity.receiver);
    }
}
