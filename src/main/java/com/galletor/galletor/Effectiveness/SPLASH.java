/*
 * Splash screen that shows its layout for three seconds on a background thread, then starts
 * EffectivenessEntry and finishes itself so that back cannot return to it.
 */
package com.galletor.galletor.Effectiveness;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galletor.galletor.R;

public class SPLASH extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Thread welcomeThread = new Thread() {

            @Override
            public void run() {
                try {
                    // If the thread is interrupted during the sleep, the catch only prints the
                    // trace, and no navigation happens.
                    sleep(3000L);  //Delay of 3 seconds

                    Intent i = new Intent(SPLASH.this,
                            EffectivenessEntry.class);
                    startActivity(i);
                    // finish() removes the splash screen from the back stack.
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        welcomeThread.start();
    }
}
