/*
 * Handles the activate button on the Activation_code screen. When validateInput passes, it shows a
 * loading dialog, sends the typed code with the activity's userId, and records an analytics event.
 * When validation fails, the click does nothing here.
 */
package com.galletor.galletor.Effectiveness;

import android.view.View;

import com.galletor.galletor.R;
import com.galletor.galletor.dialog.LoadingDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

class ActivateClickListener implements View.OnClickListener{

    final Activation_code activation;

    ActivateClickListener(Activation_code activation) {
        this.activation = activation;
    }

    @Override
    public void onClick(View v) {
        if (activation.validateInput()) {
            // The dialog goes into the activity's shared progressDialog field, where other
            // activity code can reach it later to dismiss it.
            activation.progressDialog = new LoadingDialog(activation);
            activation.progressDialog.show(activation.getString(R.string.activating));
            String code = activation.activationCodeInput.getText().toString();
            activation.sendActivationRequest(activation.userId, code);
            // One analytics event is sent for each click that passes validation.
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
            eventBuilder.setCategory(activation.getResources().getString(R.string.action));
            eventBuilder.setAction(activation.getResources().getString(R.string.activation));
            activation.tracker.send(eventBuilder.build());
        }
    }
}
