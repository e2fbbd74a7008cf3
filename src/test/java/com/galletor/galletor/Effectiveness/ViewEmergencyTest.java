/*
 * Drives an emergency push end to end. A donor whose blood type matches is stored, the emergency
 * is pushed, and the posted notification's content intent opens ViewEmergency. The test then
 * checks that every pushed field is shown and that the call, message and close buttons start the
 * expected intents.
 */
package com.galletor.galletor.Effectiveness;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galletor.galletor.AppTest;
import com.galletor.galletor.R;
import com.galletor.galletor.advantage.PushTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class ViewEmergencyTest extends AppTest {

    @Test
    public void notificationShowsContactAndCallsTextsCloses() {
        // The donor's blood type O- matches the emergency, so a notification is posted and get(0)
        // below exists.
        PushTest.storeDonor("8", "Me", "8", "O-", "0");
        PushTest.emergency("777200001", "تعز", "O-", "ward 3");
        Intent intent = shadowOf(shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0).contentIntent).getSavedIntent();
        ViewEmergency screen = start(ViewEmergency.class, intent);
        View root = screen.findViewById(android.R.id.content);
        assertTrue(texts(root).containsAll(Arrays.asList("Caller", "777200001", "O-", "تعز", "Street 5", "ward 3")));
        while (nextStarted() != null) ;
        for (int text : new int[]{R.string.call, R.string.message, R.string.close}) {
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, screen.getString(text), View.FIND_VIEWS_WITH_TEXT);
            // Takes the first view whose text matches each button label.
            found.get(0).performClick();
        }
        // The clicks ran call, message, close, and the asserts expect the intents back in reverse
        // order: close's EffectivenessEntry first, then the SMS intent, then the dial intent.
        assertEquals(EffectivenessEntry.class.getName(), nextStarted().getComponent().getClassName());
        Intent sms = nextStarted(), dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL + " tel:777200001", dial.getAction() + " " + dial.getData());
        assertEquals(Intent.ACTION_SENDTO + " sms:777200001", sms.getAction() + " " + sms.getData());
    }
}
