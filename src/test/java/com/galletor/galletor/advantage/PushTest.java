package com.galletor.galletor.advantage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.galletor.galletor.AppTest;
import com.galletor.galletor.Effectiveness.ViewEmergency;
import com.galletor.galletor.Effectiveness.receptacleMain;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.R;
import com.galletor.galletor.donor.EmergencyFragment;
import com.galletor.galletor.model.Donor;
import com.galletor.galletor.model.EmergencyContact;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.ServerStandIn.Account;

public class PushTest extends AppTest {

    /** Stores the signed-in donor account (id, name, city code, blood type, last donation). */
    public static void storeDonor(String id, String name, String city, String blood, String donated) {
        Donor d = new Donor();
        d.setId(id);
        d.setName(name);
        d.setCity(city);
        d.setBloodType(blood);
        d.setDonated(donated);
        new GalletorDbHelper(app()).insertDonorAccount(d);
    }

    /** Hands a message from /topics/{topic} with the given key/value pairs to the push service. */
    public static void push(String topic, String... kv) {
        Map<String, String> data = new HashMap<>();
        // Pairs are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException, and
        // a repeated key keeps its last value.
        for (int i = 0; i < kv.length; i += 2) data.put(kv[i], kv[i + 1]);
        Robolectric.setupService(NotificationFireBaseMessagingService.class)
                .onMessageReceived(new RemoteMessage("/topics/" + topic, data));
    }

    /** An emergency as EmergencyFragment sends it: mobile as title, city name as body, blood type as tag. */
    public static void emergency(String title, String city, String blood, String note) {
        // The link value becomes the contact's name, the icon value its district, and the color
        // value its note.
        push("Emergencie", "title", title, "body", city, "tag", blood, "link", "Caller", "icon", "Street 5", "color", note);
    }

    private static List<Notification> posted() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static List<String> texts() {
        List<String> out = new ArrayList<>();
        for (Notification n : posted()) out.add(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        return out;
    }

    private static void notificationsOff() {
        // Uses commit, not apply, so the switch is written before the next push is handled.
        app().getSharedPreferences("allow_notification", 0).edit().putBoolean("allow_notification", false).commit();
    }

    @Test
    public void emergencyForOwnCityAndBloodStoresContactNotifiesAndOpensForm() {
        storeDonor("5", "Me", "1", "A+", "0");
        // Drains the started intents, so the next one taken is the intent the push itself starts.
        start(ViewEmergency.class, null);
        while (nextStarted() != null) ;
        emergency("777100001", "عدن", "A+", "");
        EmergencyContact c = new GalletorDbHelper(app()).getEmergencyContact();
        // With an empty pushed note, the stored note is generated text ending in the blood type.
        assertEquals("Caller|777100001|A+|عدن|Street 5|محتاج الى دم :A+", String.join("|", c.getName(), c.getPhone(),
                c.getDonor(), c.getCity(), c.getDistrict(), c.getNote()));
        assertEquals(1, posted().size());
        assertEquals(ViewEmergency.class.getName(),
                shadowOf(posted().get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        // Besides posting, the push starts an activity with TYPE "Emergincy", which receptacleMain
        // turns into EmergencyFragment.
        Intent open = nextStarted();
        assertEquals("Emergincy", open.getStringExtra("TYPE"));
        assertTrue(start(receptacleMain.class, open).getFragmentManager()
                .findFragmentById(R.id.frame_main) instanceof EmergencyFragment);
    }

    @Test
    public void otherEmergenciesAreDroppedAndSwitchOffSilencesAll() {
        // This emergency arrives before any donor is stored and is dropped.
        emergency("777100005", "عدن", "A+", "x");
        storeDonor("5", "Me", "1", "A+", "0");
        // The remaining three are also dropped: one has a title equal to the donor's name, one
        // comes from another city, and one needs another blood type.
        emergency("Me", "عدن", "A+", "x");
        emergency("777100002", "تعز", "A+", "x");
        emergency("777100003", "عدن", "O-", "x");
        assertEquals(0, posted().size());
        // The getter still returns an object, but its name is null when no contact was stored.
        assertNull(new GalletorDbHelper(app()).getEmergencyContact().getName());
        notificationsOff();
        emergency("777100004", "عدن", "A+", "x");
        // After the switch-off, even a matching emergency and a USER message with the donor's own
        // id post nothing.
        push("USER", "id", "5", "name", "Me", "city", "عدن");
        assertEquals(0, posted().size());
        assertNull(new GalletorDbHelper(app()).getEmergencyContact().getName());
    }

    @Test
    public void userMessageThanksPersonallyOrPublicly() {
        storeDonor("5", "Me", "1", "A+", "0");
        // An id equal to the stored donor's id gets the personal Arabic thanks text.
        push("USER", "id", "5", "name", "Me", "city", "عدن");
        assertEquals(List.of("شكراً لك وأمنياتنا لمريضك بالشفاء العاجل"), texts());
        push("USER", "id", "6", "name", "Salem", "city", "تعز");
        // Any other id gets the public text naming the donor and the city. contains is used
        // because the earlier notification is still listed.
        assertTrue(texts().contains(" أسرة وريد تشكر Salem من محافظة تعز (لإنقاذ حياة) "));
    }

    @Test
    public void notesPostWhenLastDonationIsADateUnlessSwitchedOff() {
        storeDonor("5", "Me", "1", "A+", "0");
        // The last donation "0" is not a date, so the note is not posted.
        push("Notes", "message", "not a date");
        assertEquals(0, posted().size());
        // Cleared first so that the dated account is the one the service reads.
        new GalletorDbHelper(app()).clearDonorAccount();
        storeDonor("5", "Me", "1", "A+", "2024-01-01");
        start(ViewEmergency.class, null);
        while (nextStarted() != null) ;
        push("Notes", "message", "time to donate");
        assertEquals(List.of("time to donate"), texts());
        // A posted note also starts the same "Emergincy" screen as an emergency.
        assertEquals("Emergincy", nextStarted().getStringExtra("TYPE"));
        notificationsOff();
        push("Notes", "message", "switched off");
        assertEquals(List.of("time to donate"), texts());
        // After the switch-off, no notification is added and nothing is started.
        assertNull(nextStarted());
    }

    @Test
    public void refreshedTokenReachesTheServerForTheSignedInDonor() {
        Account me = server.addDonor("777100009", "pw", "Me", "1", "A+");
        me.token = "bearer-777100009";
        Donor d = new Donor();
        d.setId(me.id);
        d.setToken(me.token);
        new GalletorDbHelper(app()).insertDonorAccount(d);
        Robolectric.setupService(NotificationFireBaseIDService.class).onTokenRefresh();
        await(() -> FirebaseInstanceId.getInstance().getToken().equals(me.fcmToken));
    }
}
