package com.galletor.galletor;

import android.app.Activity;
import android.content.Intent;

import com.galletor.galletor.Effectiveness.SPLASH;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: the host's part only. Starts the server stand-in, launches SPLASH in Robolectric,
 * lets its 3 s pass and prints the screen it lands on. Run: mvn -q test -Dtest=Launch
 */
public class Launch extends AppTest {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(SPLASH.class).setup();
        // Waits in real time, a little past the splash's delay. If nothing has been started by
        // then, next is null and getComponent throws.
        Thread.sleep(3200);
        Intent next = nextStarted();
        // Loads the started class by name; asSubclass fails unless it is an Activity. The same
        // intent is passed, so the screen gets its extras.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        System.out.println("Server stand-in: " + server.url());
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : texts(screen.getWindow().getDecorView())) System.out.println("  " + text);
    }
}
