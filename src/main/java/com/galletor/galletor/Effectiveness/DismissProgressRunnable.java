/*
 * Runs when a resend-code step finishes. It dismisses the activity's progress dialog and starts
 * the countdown tick 100 ms later through the shared handler.
 */
package com.galletor.galletor.Effectiveness;

class DismissProgressRunnable implements Runnable {

    final ResendCodeListener state;

    DismissProgressRunnable(ResendCodeListener state) {
        this.state = state;
    }

    @Override
    public void run() {
        state.activity.progressDialog.dismiss();
        final Runnable countdownRunnable = state.activity.countdownRunnable;
        state.activity.handler.postDelayed(countdownRunnable, 100L);
    }
}
