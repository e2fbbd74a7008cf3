package com.galletor.galletor.donors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.galletor.galletor.AppTest;
import com.galletor.galletor.Effectiveness.EffectivenessEntry;
import com.galletor.galletor.Effectiveness.EffectivenessMain;
import com.galletor.galletor.R;
import com.galletor.galletor.donor.DonorsListFragment;

import org.junit.Test;

public class FindDonorsTest extends AppTest {

    static Fragment shown(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return a.getFragmentManager().findFragmentById(R.id.frame_main);
    }

    @Test
    public void findDonorsFromEntry() {
        server.addDonor("774000001", "pw", "Saada One", "22", "AB-");
        EffectivenessEntry entry = start(EffectivenessEntry.class, new Intent());
        entry.findViewById(R.id.srch_donor).performClick();
        Activity main = start(EffectivenessMain.class, nextStarted());
        GridView grid = shown(main).getView().findViewById(R.id.grdv_cities);
        System.out.println("children " + grid.getChildCount() + " count " + grid.getCount());
        View city = grid.getAdapter().getView(22, null, grid);
        city.findViewById(R.id.btn_city).performClick();
        grid = shown(main).getView().findViewById(R.id.grdv_cities);
        System.out.println("children " + grid.getChildCount() + " count " + grid.getCount());
        grid.getChildAt(5).findViewById(R.id.lay).performClick();
        Fragment list = shown(main);
        assertTrue(list instanceof DonorsListFragment);
        await(() -> !((DonorsListFragment) list).getView().findViewById(R.id.shimmer_donors).isShown());
        ListView lv = list.getView().findViewById(R.id.list_donors);
        System.out.println(main.getTitle() + " " + lv.getChildCount() + " " + texts(list.getView()));
    }
}
