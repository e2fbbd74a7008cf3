/*
 * Click handler that closes the Activation_code screen with finish(), so the previous activity in
 * the back stack shows again.
 */
package com.galletor.galletor.Effectiveness;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final Activation_code activation;

    BackClickListener(Activation_code activation) {
        this.activation = activation;
    }

    @Override
    public void onClick(View v) {
        activation.finish();
    }
}
