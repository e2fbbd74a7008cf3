package com.galletor.galletor.Effectiveness;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;

import com.galletor.galletor.AppTest;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.R;
import com.galletor.galletor.donor.ChooseListFragment;
import com.galletor.galletor.model.Donor;
import com.galletor.galletor.model.HospitalAccount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LaunchTest extends AppTest {

    private static Intent started(Class<?> screen) {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void splashOpensEntryAfterThreeSeconds() throws Exception {
        SPLASH splash = Robolectric.buildActivity(SPLASH.class).setup().get();
        Thread.sleep(2500);
        assertNull(nextStarted());
        await(splash::isFinishing);
        started(EffectivenessEntry.class);
    }

    @Test
    public void entryShowsNoticeOnceAndOpensItsScreens() {
        EffectivenessEntry entry = start(EffectivenessEntry.class, new Intent());
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(entry.isFinishing());

        entry.findViewById(R.id.srch_donor).performClick();
        Intent main = started(EffectivenessMain.class);
        assertEquals("CHOOSE_CITY", main.getStringExtra("[SET]"));
        EffectivenessMain mainScreen = start(EffectivenessMain.class, main);
        assertTrue(mainScreen.getFragmentManager().findFragmentById(R.id.frame_main) instanceof ChooseListFragment);
        entry.findViewById(R.id.login_donor).performClick();
        assertEquals("DONOR", started(EffectivenessSign_in.class).getStringExtra("[USER]"));
        entry.findViewById(R.id.login_hospital).performClick();
        assertEquals("HOSPITAL", started(EffectivenessSign_in.class).getStringExtra("[USER]"));

        ShadowAlertDialog.reset();
        start(EffectivenessEntry.class, new Intent());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void storedAccountGoesOnToMain() {
        GalletorDbHelper db = new GalletorDbHelper(app());
        Donor donor = new Donor();
        donor.setMobile("771000301");
        db.insertDonorAccount(donor);
        assertTrue(start(EffectivenessEntry.class, new Intent()).isFinishing());
        assertEquals("", started(EffectivenessMain.class).getStringExtra("[SET]"));

        db.clearDonorAccount();
        HospitalAccount hospital = new HospitalAccount();
        hospital.setMobile("771000302");
        db.insertHospitalAccount(hospital);
        assertTrue(start(EffectivenessEntry.class, new Intent()).isFinishing());
        assertEquals("", started(EffectivenessMain.class).getStringExtra("[SET]"));
    }
}
