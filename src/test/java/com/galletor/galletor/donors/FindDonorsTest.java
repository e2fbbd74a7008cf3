/*
 * Checks the donor search: a city grid, then a blood type grid, then a donors list with a count, a
 * no-donors image and pull to refresh. Its public helpers drive that path for other tests too:
 * shown settles the main looper and returns the fragment in frame_main, openList clicks through
 * both grids and waits for the loading shimmer to hide, and row scrolls a donor's row into view.
 * The tests cover donors hidden by show_info, which a signed-in hospital still sees, the list kept
 * on the phone while the server is unreachable, the call, SMS and copy buttons, and the wait
 * imposed after a recent donation.
 */
package com.galletor.galletor.donors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galletor.galletor.AppTest;
import com.galletor.galletor.Effectiveness.EffectivenessEntry;
import com.galletor.galletor.Effectiveness.EffectivenessMain;
import com.galletor.galletor.Effectiveness.EffectivenessdonerDate;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.R;
import com.galletor.galletor.donor.ProfileFragment;
import com.galletor.galletor.model.Donor;
import com.galletor.galletor.model.HospitalAccount;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import standin.ServerStandIn.Account;

public class FindDonorsTest extends AppTest {

    public static Fragment shown(Activity a) {
        // Idles 100 ms of looper time so pending fragment transactions and posted work run before
        // the frame is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a.getFragmentManager().findFragmentById(R.id.frame_main);
    }

    /** Opens the drawer by the toolbar's navigation button and clicks its entry. */
    public static void drawer(Activity main, int entry) {
        ViewGroup toolbar = main.findViewById(R.id.toolbar);
        // The drawer toggle is an ImageButton child of the toolbar; every ImageButton found is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        // A missing entry makes find return null, and this click then throws.
        find(main.findViewById(R.id.nav_view), main.getString(entry)).performClick();
    }

    /** The shown view under root whose texts hold text. */
    public static View find(View root, String text) {
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        // Children are searched first, so the deepest matching view is returned, and a parent only
        // when none of its children matches.
        return texts(root).contains(text) ? root : null;
    }

    /** City grid → blood type grid → the donors list, once loaded. */
    public static View openList(Activity main, int city, String blood) {
        GridView grid = shown(main).getView().findViewById(R.id.grdv_cities);
        // getChildAt counts only laid-out cells, so the position is offset by the first visible
        // one: city 22 with position 18 on top is child 4. setSelection and the idle after it
        // bring the city into the laid-out range.
        grid.setSelection(city);
        shown(main);
        grid.getChildAt(city - grid.getFirstVisiblePosition()).findViewById(R.id.btn_city).performClick();
        grid = shown(main).getView().findViewById(R.id.grdv_cities);
        // The blood grid's child index is the type's position in blood_types, used without an
        // offset, so all types must be on screen at once.
        grid.getChildAt(Arrays.asList(main.getResources().getStringArray(R.array.blood_types)).indexOf(blood)).performClick();
        View list = shown(main).getView();
        // Loading is taken as done once the shimmer is hidden.
        await(() -> !list.findViewById(R.id.shimmer_donors).isShown());
        return list;
    }

    static String count(View list) {
        return ((TextView) list.findViewById(R.id.txt_donors_count)).getText().toString();
    }

    static void pull(View list) {
        View v = list.findViewById(R.id.swipe_refresh_donors);
        long t = SystemClock.uptimeMillis();
        // Down at y 10, then move and up at y 300: a 290-pixel downward drag over the refresh
        // layout, after which the helper waits for the shimmer again.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}})
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        await(() -> !list.findViewById(R.id.shimmer_donors).isShown());
    }

    @Test
    public void findDonorsFromEntry() {
        server.addDonor("774000001", "pw", "Saada Shown", "22", "AB-");
        server.addDonor("774000002", "pw", "Saada Hidden", "22", "AB-").info.put("show_info", "0");
        EffectivenessEntry entry = start(EffectivenessEntry.class, new Intent());
        entry.findViewById(R.id.srch_donor).performClick();
        Activity main = start(EffectivenessMain.class, nextStarted());
        GridView cities = shown(main).getView().findViewById(R.id.grdv_cities);
        cities.setSelection(22);
        shown(main);
        assertTrue(texts(cities).contains("صعدة"));
        // No dash placeholder appears among the city names.
        assertFalse(texts(cities).contains("—"));
        View list = openList(main, 22, "AB-");
        assertEquals("صعدة", main.getTitle().toString());
        assertTrue(texts(list).contains("Saada Shown"));
        assertFalse(texts(list).contains("Saada Hidden"));
        // show_info "0" leaves the second donor out for a user who is not a hospital, so the count
        // is 1.
        assertEquals("1", count(list));
        assertEquals(View.GONE, list.findViewById(R.id.img_no_donors).getVisibility());
    }

    @Test
    public void noDonorsShowsImageAndPullReloads() {
        View list = openList(main("CHOOSE_CITY"), 22, "O-");
        assertEquals("0", count(list));
        assertEquals(View.VISIBLE, list.findViewById(R.id.img_no_donors).getVisibility());
        server.addDonor("774000003", "pw", "Saada Late", "22", "O-");
        pull(list);
        assertTrue(texts(list).contains("Saada Late"));
        assertEquals("1", count(list));
        assertEquals(View.GONE, list.findViewById(R.id.img_no_donors).getVisibility());
    }

    @Test
    public void hospitalSeesAllAndKeptDonorsShowOffline() {
        server.addDonor("774000004", "pw", "Saada Open", "22", "B-");
        server.addDonor("774000005", "pw", "Saada Private", "22", "B-").info.put("show_info", "0");
        Account hospital = server.addHospital("774000006", "pw", "Saada Hospital", "22");
        hospital.token = "tok-774000006";
        HospitalAccount stored = new HospitalAccount();
        stored.setMobile(hospital.mobile);
        stored.setToken(hospital.token);
        GalletorDbHelper db = new GalletorDbHelper(app());
        db.insertHospitalAccount(stored);
        Activity main = main("");
        drawer(main, R.string.search_donor);
        View list = openList(main, 22, "B-");
        assertTrue(texts(list).contains("Saada Private"));
        // Signed in as a hospital, the user also sees the hidden donor, so the count is 2.
        assertEquals("2", count(list));
        try {
            // Set inside the try so that the finally restores the server address even if a check
            // fails.
            System.setProperty("volley.base.url", "http://127.0.0.1:1");
            pull(list);
            // With the server unreachable, the count stays 2, so the list comes from donors kept
            // on the phone.
            assertEquals("2", count(list));
            db.clearHospitalAccount();
            pull(list);
            assertTrue(texts(list).contains("Saada Open"));
            assertFalse(texts(list).contains("Saada Private"));
            // Still offline, dropping the hospital account hides the private donor from the kept
            // list, leaving 1.
            assertEquals("1", count(list));
        } finally {
            System.setProperty("volley.base.url", server.url());
        }
    }

    /** A dialer on the device: the call only opens one that resolves. */
    public static void dialer() throws Exception {
        ComponentName dialer = new ComponentName("test.dialer", "test.dialer.Dial");
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // An implicit dial intent resolves only against a filter with ACTION_DIAL, the tel scheme
        // and CATEGORY_DEFAULT.
        filter.addDataScheme("tel");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(dialer, filter);
    }

    /** The donor's row, scrolled into view. */
    static View row(View list, String name) {
        ListView rows = list.findViewById(R.id.list_donors);
        // Linear scan by name with no bound; a name not in the list never matches, so the loop
        // runs past the last position.
        int i = 0;
        while (!((Donor) rows.getItemAtPosition(i)).getName().equals(name)) i++;
        rows.setSelection(i);
        shown((Activity) rows.getContext());
        // Same offset as in openList, because getChildAt counts laid-out rows only.
        return rows.getChildAt(i - rows.getFirstVisiblePosition());
    }

    static Intent click(View list, String name, int id) {
        row(list, name).findViewById(id).performClick();
        return nextStarted();
    }

    static void donor(String mobile, String name, int daysAgo) {
        // A negative daysAgo stores "0" as the donation date; any other value stores the date
        // daysAgo days before today.
        server.addDonor(mobile, "pw", name, "22", "A-").info.put("donated",
                daysAgo < 0 ? "0" : LocalDate.now().minusDays(daysAgo).toString());
    }

    @Test
    public void callSmsCopyAndOpenProfile() throws Exception {
        dialer();
        donor("774000011", "Row First", -1);
        donor("774000012", "Row Second", -1);
        server.account("774000011").points = 120;
        // An empty date and the literal "null" both still allow a direct call and SMS below, as
        // "0" does.
        server.account("774000011").info.put("donated", "");
        server.account("774000012").info.put("donated", "null");
        Activity main = main("CHOOSE_CITY");
        View list = openList(main, 22, "A-");
        Intent call = click(list, "Row First", R.id.img_call);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:774000011", call.getDataString());
        Intent sms = click(list, "Row First", R.id.img_sms);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("sms:774000011", sms.getDataString());
        assertEquals("tel:774000012", click(list, "Row Second", R.id.img_call).getDataString());
        assertEquals("sms:774000012", click(list, "Row Second", R.id.img_sms).getDataString());
        click(list, "Row First", R.id.img_copy);
        click(list, "Row Second", R.id.img_copy);
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Each copy appends to the clipboard: the store link once, then a name, a mobile and a
        // dashed line for each donor, in click order.
        assertEquals("https://play.google.com/store/apps/details?id=com.galletor.galletor\nRow First\n774000011\n -------------"
                + "\nRow Second\n774000012\n -------------", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.copied), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        row(list, "Row First").performClick();
        await(() -> shown(main) instanceof ProfileFragment);
        View profile = shown(main).getView();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.calls).getVisibility());
        // 120 points show as "فضي", as on the own profile.
        assertTrue(texts(profile).containsAll(List.of("Row First", "A-", "120", "فضي")));
    }

    @Test
    public void callAndSmsWaitAfterADonation() throws Exception {
        dialer();
        donor("774000013", "Row Recent", 100);
        donor("774000014", "Row Due", 180);
        donor("774000015", "Row Past", 181);
        Activity main = main("CHOOSE_CITY");
        View list = openList(main, 22, "A-");
        Intent wait = click(list, "Row Recent", R.id.img_call);
        assertEquals(EffectivenessdonerDate.class.getName(), wait.getComponent().getClassName());
        // A donation 100 days ago leaves 180 − 100 = 80 days, which is passed as nn1 to the wait
        // screen instead of a dial intent.
        assertEquals("80", wait.getStringExtra("nn1"));
        assertEquals(main.getColor(R.color.gray),
                ((TextView) row(list, "Row Recent").findViewById(R.id.txt_name)).getCurrentTextColor());
        // SMS to a recent donor starts nothing at all, not even the wait screen.
        assertNull(click(list, "Row Recent", R.id.img_sms));
        assertEquals("tel:774000014", click(list, "Row Due", R.id.img_call).getDataString());
        // At exactly 180 days a call goes through but SMS still starts nothing; only at 181 days
        // does the SMS app open.
        assertNull(click(list, "Row Due", R.id.img_sms));
        assertEquals("sms:774000015", click(list, "Row Past", R.id.img_sms).getDataString());
    }
}
