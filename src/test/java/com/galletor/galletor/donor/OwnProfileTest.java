/*
 * Checks a signed-in donor's own profile in EffectivenessMain and the ADD_POINTS screen reached
 * from it. The profile helper puts one donor on the server and in the local database, opens the
 * account entry twice, and returns the activity with the server's points on screen. The first test
 * compares the shown fields with the server account, including a rank it recomputes from all
 * accounts, and follows the profile's buttons. The second registers handler activities so the
 * share and rate intents resolve, and follows the server balance from 40 to 50, 70 and 90.
 */
package com.galletor.galletor.donor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galletor.galletor.AppTest;
import com.galletor.galletor.Effectiveness.ADD_POINTS;
import com.galletor.galletor.Effectiveness.EffectivenessMain;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.R;
import com.galletor.galletor.model.Donor;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.ServerStandIn.Account;

public class OwnProfileTest extends AppTest {

    /** A donor on the server with points, stored on the phone as signed in; "my account" opened twice (points fetched, then shown). */
    private static EffectivenessMain profile(String mobile, int points, int donations) {
        Account a = server.addDonor(mobile, "pw", "Donor " + mobile, "4", "B+");
        a.points = points;
        a.donationsNo = donations;
        a.token = "tok" + mobile;
        Donor d = new Donor();
        d.setId(a.id);
        d.setName(a.get("name"));
        d.setMobile(mobile);
        d.setToken(a.token);
        d.setDonated("2024-05-01");
        new GalletorDbHelper(app()).insertDonorAccount(d);
        EffectivenessMain main = start(EffectivenessMain.class, new Intent().putExtra("[SET]", ""));
        main.findViewById(R.id.lay_dnr_accnt).performClick();
        // The label is still blank after the first open, even once the local points table has
        // rows, so the value checked after the second open was not already shown by the first.
        await(() -> !new GalletorDbHelper(app()).isPointsEmpty());
        assertEquals("", text(main, R.id._points2));
        main.findViewById(R.id.lay_dnr_accnt).performClick();
        await(() -> text(main, R.id._points2).equals(String.valueOf(points)));
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Object frame(Activity a) {
        return a.getFragmentManager().findFragmentById(R.id.frame_main);
    }

    private static void click(View root, String label) {
        // Walks the tree depth first and clicks every TextView whose whole text equals the label,
        // not only the first; when none matches, nothing is clicked and no error is raised.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(label)) root.performClick();
        else if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), label);
    }

    private static void click(Activity a, int label) {
        click(a.getWindow().getDecorView(), a.getString(label));
    }

    private static void handles(ShadowPackageManager pm, String name, IntentFilter filter) {
        ComponentName c = new ComponentName("other." + name, "other." + name + ".Main");
        // Implicit activity starts only match filters that carry CATEGORY_DEFAULT, so without it
        // the registered component would not resolve and the app would see no handler.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addActivityIfNotPresent(c);
        pm.addIntentFilterForActivity(c, filter);
    }

    @Test
    public void showsAccountAndServerPoints() {
        EffectivenessMain main = profile("775000011", 120, 3);
        List<Account> ranked = new ArrayList<>();
        // The test computes the rank itself: only active, unblocked donors count, sorted by points
        // from high to low through the negated key; List.sort is stable, so ties keep server
        // order. With others on 150 and 90, the 120-point donor sits at index 1 and shows rank 2.
        for (Account d : server.accounts) if (d.type.equals("donor") && d.active && !d.blocked) ranked.add(d);
        ranked.sort(Comparator.comparingInt((Account d) -> -d.points));
        assertEquals("Donor 775000011", text(main, R.id.name));
        assertEquals("اخر تبرع لك في : 2024-05-01", text(main, R.id.edt_if_yes_donated));
        assertEquals("فضي", text(main, R.id._level2));
        assertEquals("3", text(main, R.id.num_don2));
        assertEquals(String.valueOf(ranked.indexOf(server.account("775000011")) + 1), text(main, R.id._leader2));
        assertEquals(View.GONE, main.findViewById(R.id.linerptofile2).getVisibility());

        main.findViewById(R.id.btn_add).performClick();
        assertEquals(ADD_POINTS.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.editeaccount).performClick();
        await(() -> frame(main) instanceof EditDonorFragment);
        // Back returns from the edit form to ProfileFragment, and the feedback button then opens
        // the same EditDonorFragment.
        main.onBackPressed();
        await(() -> frame(main) instanceof ProfileFragment);
        main.findViewById(R.id.feedback).performClick();
        await(() -> frame(main) instanceof EditDonorFragment);
    }

    @Test
    public void addPointsScreen() {
        EffectivenessMain main = profile("775000021", 40, 2);
        main.findViewById(R.id.btn_add).performClick();
        Activity add = start(ADD_POINTS.class, nextStarted());
        Account a = server.account("775000021");
        assertEquals("برونزي", text(add, R.id.id_level));
        assertEquals("40", text(add, R.id.id_number));

        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        click(add, R.string.share_app);
        // No activity handles the share yet, so the click starts no intent at all.
        assertEquals(null, nextStarted());
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        try {
            send.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // addDataType declares a checked exception, which is rethrown here as a test failure.
            throw new AssertionError(e);
        }
        handles(pm, "share", send);
        click(add, R.string.share_app);
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        // Sharing adds 10 to the server balance: 40 becomes 50.
        await(() -> a.points == 50);

        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        handles(pm, "browser", web);
        // With activity checks on, a start that no activity resolves throws. With only an http
        // handler, the rate click must settle on the web address; once a market handler exists, it
        // opens the market link instead. Each rating adds 20, taking the balance from 50 to 70,
        // then from 70 to 90.
        shadowOf(app()).checkActivities(true);
        click(add, R.string.rate_app);
        assertEquals("http://play.google.com/store/apps/details?id=com.galletor.galletor", nextStarted().getDataString());
        await(() -> a.points == 70);
        IntentFilter store = new IntentFilter(Intent.ACTION_VIEW);
        store.addDataScheme("market");
        handles(pm, "store", store);
        click(add, R.string.rate_app);
        assertEquals("market://details?id=com.galletor.galletor", nextStarted().getDataString());
        await(() -> a.points == 90);
        // Turned off again so the later starts need no registered handler.
        shadowOf(app()).checkActivities(false);

        click(add, R.string.watch_video);
        assertEquals("لايوجد اعلانات حالياً يرجى المحاولة مره اخرى", ShadowToast.getTextOfLatestToast());
        click(add, R.string.last_donation);
        Intent next = nextStarted();
        assertEquals("EDITE_USERS", next.getStringExtra("[SET]"));
        Activity form = start(EffectivenessMain.class, next);
        assertTrue(frame(form) instanceof EditDonorFragment);
        // Watching a video with no ads and opening the last-donation form add nothing, so the
        // balance is still 90 after leaving.
        shadowOf(add).clickMenuItem(R.id.back);
        assertTrue(add.isFinishing());
        assertEquals(90, a.points);
    }
}
