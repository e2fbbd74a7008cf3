/*
 * One tick of the resend-code countdown, run through the activity's handler. It shows the
 * remaining seconds and keeps the resend view disabled and gray while any seconds remain, then
 * re-enables it.
 */
package com.galletor.galletor.Effectiveness;

import com.galletor.galletor.R;

class CountdownRunnable implements Runnable {

    final Activation_code activation;

    CountdownRunnable(Activation_code activation) {
        this.activation = activation;
    }

    @Override
    public void run() {
        // Worked example with countdownSeconds 3: the view shows "3", "2" and "1" one second
        // apart. At 0 it re-enables, clears the counter and resets to 60 for the next resend.
        if (activation.countdownSeconds == 0) {
            activation.resendCodeView.setEnabled(true);
            activation.resendCodeView.setTextColor(activation.getResources().getColor(R.color.purple));
            activation.counterView.setText("");
            activation.countdownSeconds = 60;

            activation.handler.removeCallbacks(activation.countdownRunnable);
            // Passing null removes every pending callback and message on this handler, including
            // other runnables posted to it.
            activation.handler.removeCallbacksAndMessages(null);
        } else {
            activation.resendCodeView.setEnabled(false);
            activation.resendCodeView.setTextColor(activation.getResources().getColor(R.color.gray));
            activation.counterView.setText("" + activation.countdownSeconds);
            activation.countdownSeconds--;
            // The runnable re-posts itself every second until the count reaches zero.
            activation.handler.postDelayed(this, 1000);
        }
    }
}
