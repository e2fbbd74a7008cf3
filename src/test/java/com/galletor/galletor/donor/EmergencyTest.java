/*
 * Tests the emergency request form, which broadcasts a blood request as a push on the "Emergencie"
 * topic. The form is reached either from the main activity's drawer item or from receptacleMain
 * with TYPE "Emergincy", and the form field holds it for each test. A successful send pushes the
 * form data, clears every field, shows a progress bar and, after a timer, opens
 * EffectivenessEntry. A failed send restores the form, and leaving the screen stops the timer.
 * Validation errors or a city with no matching donors stop the send without any push.
 */
package com.galletor.galletor.donor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galletor.galletor.AppTest;
import com.galletor.galletor.Effectiveness.EffectivenessEntry;
import com.galletor.galletor.Effectiveness.EffectivenessMain;
import com.galletor.galletor.Effectiveness.receptacleMain;
import com.galletor.galletor.R;
import com.galletor.galletor.advantage.PushTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class EmergencyTest extends AppTest {

    private EmergencyFragment form;

    @Test
    public void drawerEmergencySendsToTopicThenOpensEntry() throws Exception {
        // Stores a signed-in donor locally, using the id of a matching server account.
        PushTest.storeDonor(server.addDonor("777000001", "pw", "Me", "1", "B-").id, "Me", "1", "B-", "0");
        EffectivenessMain main = start(EffectivenessMain.class, new Intent().putExtra("[SET]", ""));
        main.findViewById(R.id.lay_dn_emergency).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form = (EmergencyFragment) main.getFragmentManager().findFragmentById(R.id.frame_main);
        // Counting pushes first lets the test pick out its own push even when earlier tests left
        // pushes behind.
        int before = server.pushes("Emergencie").size();
        pick(form.bloodTypeEdit, 3);
        pick(form.cityEdit, 0);
        form.nameEdit.setText("Ali");
        form.mobileEdit.setText("777000009");
        form.addressEdit.setText("street 1");
        form.noteEdit.setText("urgent");
        assertEquals("B-", form.bloodTypeEdit.getText().toString());
        // Position 3 of the blood-type picker reads "B-", and position 0 of the city picker shows
        // the first city entry.
        assertEquals("عدن", form.cityEdit.getText().toString());
        form.sendButton.performClick();
        await(() -> server.pushes("Emergencie").size() > before);
        JSONObject data = server.pushes("Emergencie").get(before).getJSONObject("data");
        // The push data carries mobile, city name, blood type, name, address and note under the
        // keys title, body, tag, link, icon and color, in that order.
        assertEquals("777000009|عدن|B-|Ali|street 1|urgent", String.join("|", data.getString("title"),
                data.getString("body"), data.getString("tag"), data.getString("link"), data.getString("icon"),
                data.getString("color")));
        assertEquals("", form.nameEdit.getText().toString() + form.mobileEdit.getText() + form.cityEdit.getText()
                + form.bloodTypeEdit.getText() + form.addressEdit.getText() + form.noteEdit.getText());
        assertEquals(View.VISIBLE, form.progressBar.getVisibility());
        assertEquals(View.GONE, form.sendButton.getVisibility());
        while (nextStarted() != null) ;
        // After 4.5 s nothing has started, and one second later the bar is at 100 and the entry
        // screen opens, so the timer ends between 4.5 and 5.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(100, form.progressBar.getProgress());
        assertEquals(EffectivenessEntry.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void shortMobileOrEmptyFieldsStopSendNoDonorsToast() throws Exception {
        form = (EmergencyFragment) start(receptacleMain.class, new Intent().putExtra("TYPE", "Emergincy"))
                .getFragmentManager().findFragmentById(R.id.frame_main);
        pick(form.cityEdit, 21);
        assertEquals("صعدة", form.cityEdit.getText().toString());
        // Clearing the picked city text makes the city count as empty again.
        form.cityEdit.setText("");
        int before = server.pushes("Emergencie").size();
        // Eight digits give the too-short error, and every empty field gets its own error in the
        // same pass.
        form.mobileEdit.setText("77700001");
        form.sendButton.performClick();
        assertEquals(form.a(R.string.number_less_than_9), form.mobileEdit.getError().toString());
        assertEquals(form.a(R.string.nameEmpty), form.nameEdit.getError().toString());
        assertEquals(form.a(R.string.booldEmpty), form.bloodTypeEdit.getError().toString());
        assertEquals(form.a(R.string.cityEmpty), form.cityEdit.getError().toString());
        assertEquals(form.a(R.string.addressEmpty), form.addressEdit.getError().toString());
        // Nine digits clear the mobile error, but the remaining empty fields still stop the send
        // before any toast appears.
        form.mobileEdit.setText("777000019");
        form.sendButton.performClick();
        assertNull(form.mobileEdit.getError());
        // The sleep plus idle gives any background reply time to post a toast before the toasts
        // are counted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        // For this blood type and city no donors are found, so exactly one no-donors toast
        // appears, no push is sent and the form keeps its mobile text.
        pick(form.bloodTypeEdit, 7);
        pick(form.cityEdit, 0);
        form.nameEdit.setText("Ali");
        form.addressEdit.setText("street 1");
        form.sendButton.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("لايوجد متبرعين في هذي المنطقة", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.pushes("Emergencie").size());
        assertEquals("777000019", form.mobileEdit.getText().toString());
        assertEquals(View.GONE, form.progressBar.getVisibility());
    }

    @Test
    public void failedSendGivesTheFormBackAndLeavingStopsTheTimer() {
        // A server donor with blood type O+ in city code "1" gives the later retry someone to
        // reach.
        server.addDonor("777000021", "pw", "Near", "1", "O+");
        EffectivenessMain main = start(EffectivenessMain.class, new Intent().putExtra("[SET]", ""));
        main.findViewById(R.id.lay_dn_emergency).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form = (EmergencyFragment) main.getFragmentManager().findFragmentById(R.id.frame_main);
        pick(form.bloodTypeEdit, 6);
        pick(form.cityEdit, 0);
        form.nameEdit.setText("Ali");
        form.mobileEdit.setText("777000029");
        form.addressEdit.setText("street 2");
        System.setProperty("volley.base.url", "http://127.0.0.1:1");
        try {
            form.sendEmergency();
            await(() -> form.sendButton.getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty("volley.base.url", server.url());
        }
        assertEquals(form.a(R.string.problem_conn), ShadowToast.getTextOfLatestToast());
        // After the failure every field keeps its value, the send button is shown again and the
        // progress bar is hidden.
        assertEquals("Ali|777000029|O+|عدن|street 2", String.join("|", form.nameEdit.getText(), form.mobileEdit.getText(),
                form.bloodTypeEdit.getText(), form.cityEdit.getText(), form.addressEdit.getText()));
        assertEquals(View.GONE, form.progressBar.getVisibility());
        int before = server.pushes("Emergencie").size();
        form.sendButton.performClick();
        await(() -> server.pushes("Emergencie").size() > before);
        // Leaving right after a successful send means six seconds, longer than the timer, pass
        // without the entry screen starting.
        main.onBackPressed();
        while (nextStarted() != null) ;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertNull(nextStarted());
    }
}
