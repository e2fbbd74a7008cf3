/*
 * Click handler that cancels the Activation_code screen by finishing it. It has the same effect as
 * the back handler.
 */
package com.galletor.galletor.Effectiveness;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final Activation_code activation;

    CancelClickListener(Activation_code activation) {
        this.activation = activation;
    }

    @Override
    public void onClick(View v) {
        activation.finish();
    }
}
