package com.galletor.galletor.Effectiveness;

import android.view.View;

import com.galletor.galletor.R;
import com.galletor.galletor.dialog.LoadingDialog;

/**
 * Sends the entered code for userId only when validateInput() passes. Invalid input does nothing
 * here.
 */
class ActivateClickListener implements View.OnClickListener{

    final Activation_code activation;

    ActivateClickListener(Activation_code activation) {
        this.activation = activation;
    }

    @Override
    public void onClick(View v) {
        if (activation.validateInput()) {
            // Each click builds a new dialog and stores it on the activity, replacing any earlier
            // one.
            activation.progressDialog = new LoadingDialog(activation);
            activation.progressDialog.show(activation.getString(R.string.activating));
            String code = activation.activationCodeInput.getText().toString();
            activation.sendActivationRequest(activation.userId, code);
            // The event is logged right after sending, whatever the request's outcome.
            b.b.b.a.a.l tracker = activation.tracker;
            b.b.b.a.a.f eventBuilder = new b.b.b.a.a.f();
            eventBuilder.b(activation.getResources().getString(R.string.action));
            eventBuilder.a(activation.getResources().getString(R.string.activation));
            tracker.a(eventBuilder.a());
        }
    }
}
