package com.galletor.galletor.donors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.galletor.galletor.AppTest;
import com.galletor.galletor.Effectiveness.EffectivenessEntry;
import com.galletor.galletor.Effectiveness.EffectivenessMain;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.R;
import com.galletor.galletor.donor.DonorsListFragment;
import com.galletor.galletor.model.HospitalAccount;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

import standin.ServerStandIn.Account;

public class FindDonorsTest extends AppTest {

    public static Fragment shown(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a.getFragmentManager().findFragmentById(R.id.frame_main);
    }

    public static Activity main(String set) {
        return start(EffectivenessMain.class, new Intent(app(), EffectivenessMain.class).putExtra("[SET]", set));
    }

    /** Opens the drawer by the toolbar's navigation button and clicks its entry. */
    public static void drawer(Activity main, int entry) {
        ViewGroup toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        find(main.findViewById(R.id.nav_view), main.getString(entry)).performClick();
    }

    /** The shown view under root whose texts hold text (a row, a drawer entry). */
    public static View find(View root, String text) {
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return texts(root).contains(text) ? root : null;
    }

    /** City grid → blood type grid → the donors list, once loaded. */
    public static View openList(Activity main, int city, String blood) {
        GridView grid = shown(main).getView().findViewById(R.id.grdv_cities);
        grid.setSelection(city);
        shown(main);
        grid.getChildAt(city - grid.getFirstVisiblePosition()).findViewById(R.id.btn_city).performClick();
        grid = shown(main).getView().findViewById(R.id.grdv_cities);
        grid.getChildAt(Arrays.asList(main.getResources().getStringArray(R.array.blood_types)).indexOf(blood)).performClick();
        View list = shown(main).getView();
        await(() -> !list.findViewById(R.id.shimmer_donors).isShown());
        return list;
    }

    static String count(View list) {
        return ((TextView) list.findViewById(R.id.txt_donors_count)).getText().toString();
    }

    static void pull(View list) {
        View v = list.findViewById(R.id.swipe_refresh_donors);
        long t = SystemClock.uptimeMillis();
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
        assertFalse(texts(cities).contains("—"));
        View list = openList(main, 22, "AB-");
        assertTrue(shown(main) instanceof DonorsListFragment);
        assertEquals("صعدة", main.getTitle().toString());
        assertNotNull(find(list, "Saada Shown"));
        assertNull(find(list, "Saada Hidden"));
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
        assertNotNull(find(list, "Saada Late"));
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
        assertNotNull(find(list, "Saada Private"));
        assertEquals("2", count(list));
        try {
            System.setProperty("volley.base.url", "http://127.0.0.1:1");
            pull(list);
            assertEquals("2", count(list));
            db.clearHospitalAccount();
            pull(list);
            assertNotNull(find(list, "Saada Open"));
            assertNull(find(list, "Saada Private"));
            assertEquals("1", count(list));
        } finally {
            System.setProperty("volley.base.url", server.url());
        }
    }
}
