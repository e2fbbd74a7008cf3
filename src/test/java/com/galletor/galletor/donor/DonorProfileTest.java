/*
 * Checks the donor profile screen, which can be reached from the city and blood-type donor list or
 * from the leader board in the drawer. profileFromList opens the list for city 22, clicks its
 * first row, waits for ProfileFragment and checks the shown name. click taps a view and returns
 * the next started intent, or null if nothing started. The tests cover the shown details, the
 * call, SMS and rating intents, the rule that recently active donors cannot be reached, and that
 * going back returns to the list the profile came from.
 */
package com.galletor.galletor.donor;

import static com.galletor.galletor.donors.FindDonorsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galletor.galletor.AppTest;
import com.galletor.galletor.Effectiveness.Effec_Questionnaire;
import com.galletor.galletor.R;
import com.galletor.galletor.model.Leader;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import standin.ServerStandIn.Account;

public class DonorProfileTest extends AppTest {

    /** The list's profile "3" of the named donor (the list's first row). */
    static View profileFromList(Activity main, String blood, String name) {
        // The list is asked for city code 22 and the given blood type. The name check below fails
        // if any other donor sorts to the first row.
        View list = openList(main, 22, blood);
        ((ListView) list.findViewById(R.id.list_donors)).getChildAt(0).performClick();
        await(() -> shown(main) instanceof ProfileFragment);
        View profile = shown(main).getView();
        assertEquals(name, ((TextView) profile.findViewById(R.id.name2)).getText().toString());
        return profile;
    }

    static Intent click(View profile, int id) {
        profile.findViewById(id).performClick();
        // Returns null when the click started nothing, which is how the second test proves a call
        // or SMS was blocked.
        return nextStarted();
    }

    @Test
    public void anotherDonorsProfileFromTheList() throws Exception {
        dialer();
        Account shown = server.addDonor("774000021", "pw", "Prof Shown", "22", "AB+");
        // The district comes from the account's info map. It is shown on the profile and also
        // handed to the rating screen.
        shown.info.put("district", "Old Town");
        shown.points = 5000000;
        shown.donationsNo = 4;
        server.addDonor("774000022", "pw", "Prof Other", "22", "AB+");
        Activity main = main("CHOOSE_CITY");
        View profile = profileFromList(main, "AB+", "Prof Shown");
        assertEquals(View.VISIBLE, profile.findViewById(R.id.calls).getVisibility());
        // Besides blood type, district, points and donation count, the profile shows the rank text
        // that goes with 5000000 points.
        assertTrue(texts(profile).containsAll(List.of("AB+", "Old Town", "0", "5000000", "الماسي", "4", "1")));
        assertEquals("tel:774000021", click(profile, R.id.img_call).getDataString());
        assertEquals("sms:774000021", click(profile, R.id.img_sms).getDataString());
        // Rating opens Effec_Questionnaire with the donor's id, name and district in the "[SET]",
        // "[SET2]" and "[SET3]" extras.
        Intent rate = click(profile, R.id.btn_comment);
        assertEquals(Effec_Questionnaire.class.getName(), rate.getComponent().getClassName());
        assertEquals(shown.id, rate.getStringExtra("[SET]"));
        assertEquals("Prof Shown", rate.getStringExtra("[SET2]"));
        assertEquals("Old Town", rate.getStringExtra("[SET3]"));
        // The back menu item returns to ChooseListFragment rather than leaving the activity.
        shadowOf(main).clickMenuItem(R.id.back);
        assertTrue(shown(main) instanceof ChooseListFragment);
    }

    @Test
    public void profileCallAndSmsWaitAfterADonation() throws Exception {
        dialer();
        // One donor last gave 100 days ago and another 181 days ago. The first cannot be called or
        // texted and its name turns gray, while the second can be reached, so the waiting period
        // ends between those counts.
        server.addDonor("774000023", "pw", "Prof Recent", "22", "B+").info.put("donated", LocalDate.now().minusDays(100).toString());
        server.addDonor("774000024", "pw", "Prof Past", "22", "O+").info.put("donated", LocalDate.now().minusDays(181).toString());
        Activity main = main("CHOOSE_CITY");
        View profile = profileFromList(main, "B+", "Prof Recent");
        assertNull(click(profile, R.id.img_call));
        assertNull(click(profile, R.id.img_sms));
        assertEquals(main.getColor(R.color.gray), ((TextView) profile.findViewById(R.id.name2)).getCurrentTextColor());
        // A fresh main activity is started so the second donor's list is opened from the start.
        main = main("CHOOSE_CITY");
        profile = profileFromList(main, "O+", "Prof Past");
        assertEquals("tel:774000024", click(profile, R.id.img_call).getDataString());
        assertEquals("sms:774000024", click(profile, R.id.img_sms).getDataString());
    }

    @Test
    public void leaderBoardOpensTheDonorsProfile() {
        Account top = server.addDonor("774000025", "pw", "Lead Top", "20", "AB-");
        top.points = 4000000;
        top.donationsNo = 7;
        top.info.put("donated", "2024-01-02");
        Activity main = main("");
        drawer(main, R.string.leaders);
        assertTrue(shown(main) instanceof LeaderBoardFragment);
        ListView list = shown(main).getView().findViewById(R.id.list_do);
        await(() -> list.getChildCount() > 0);
        // Row order depends on every donor on the server, so the row is found by name. The rank
        // column is expected to equal the row position plus one.
        int at = 0;
        while (!((Leader) list.getItemAtPosition(at)).getName().equals("Lead Top")) at++;
        View row = list.getChildAt(at);
        assertEquals(List.of("Lead Top", "الماسي", "4000000", String.valueOf(at + 1)), texts(row));
        row.performClick();
        assertTrue(shown(main) instanceof ProfileFragment);
        View profile = shown(main).getView();
        // Profiles opened from the leader board hide the call section entirely, whatever the
        // donation date.
        assertEquals(View.GONE, profile.findViewById(R.id.calls).getVisibility());
        assertTrue(texts(profile).containsAll(List.of("Lead Top", "AB-", "ريمة", "2024-01-02", "4000000", "الماسي", "7", String.valueOf(at + 1))));
        shadowOf(main).clickMenuItem(R.id.back);
        assertTrue(shown(main) instanceof LeaderBoardFragment);
        ListView back = shown(main).getView().findViewById(R.id.list_do);
        // Waiting for the adapter makes sure the reloaded board has finished loading before the
        // back presses.
        await(() -> back.getAdapter() != null);
        main.onBackPressed();
        main.onBackPressed();
        // Two back presses still leave the leader board on screen.
        assertTrue(shown(main) instanceof LeaderBoardFragment);
        ListView again = shown(main).getView().findViewById(R.id.list_do);
        await(() -> again.getAdapter() != null);
        // The board lists exactly the active, unblocked donor accounts on the server; hospitals
        // and inactive or blocked accounts are left out.
        assertEquals(server.accounts.stream().filter(a -> a.type.equals("donor") && a.active && !a.blocked).count(), again.getAdapter().getCount());
    }
}
