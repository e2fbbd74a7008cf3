/*
 * Countdown that advances EmergencyFragment's progress bar on each tick. When it finishes, it sets
 * the bar to full and passes an intent for EffectivenessEntry to host.a.
 */
package com.galletor.galletor.donor;

import android.content.Intent;
import android.os.CountDownTimer;

import com.galletor.galletor.Effectiveness.EffectivenessEntry;

class ProgressCountdownTimer extends CountDownTimer {
        final EmergencyFragment host;
        ProgressCountdownTimer(EmergencyFragment host, long millisInFuture, long countDownInterval)
        { super(millisInFuture, countDownInterval);
        this.host = host;
        }
    @Override
    public void onTick(long millisUntilFinished){
        host.progressCount++;
        // Each tick adds 20 with integer math: counts 1 to 5 give 20, 40, 60, 80 and 100.
        host.progressBar.setProgress(host.progressCount*100/(5));
    }
    @Override
    public void onFinish(){
        host.progressCount++;
        // Set to 100 directly, whatever count the ticks reached.
        host.progressBar.setProgress(100);
        Intent intent = new Intent(host.b(), EffectivenessEntry.class);
        host.a(intent);
    }
}
