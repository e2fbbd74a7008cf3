package com.galletor.galletor.Effectiveness;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.galletor.galletor.AppTest;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ServerStandIn.Account;

public class SignInTest extends AppTest {

    /** Signs in on the real screen and waits until its loading dialog closes. */
    private static EffectivenessSign_in signIn(String user, String mobile, String password) {
        EffectivenessSign_in screen = start(EffectivenessSign_in.class, new Intent().putExtra("[USER]", user));
        screen.mobileInput.setText(mobile);
        screen.passwordInput.setText(password);
        screen.findViewById(R.id.mobile_sign_in_button).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        return screen;
    }

    private static String message() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void activeDonorIsStoredAndMainOpensWithReminder() {
        server.addDonor("771000001", "secret1", "Ali", "3", "A+");
        signIn("DONOR", "771000001", "secret1");
        assertEquals("Ali", new GalletorDbHelper(app()).getDonorAccount().getName());
        Intent main = nextStarted();
        assertEquals(EffectivenessMain.class.getName(), main.getComponent().getClassName());
        start(EffectivenessMain.class, main);
        assertEquals(app().getString(R.string.dont_forget_reset_last_donation_time), message());
    }

    @Test
    public void shortInputsShowErrorsAndSendNothing() {
        EffectivenessSign_in screen = start(EffectivenessSign_in.class, new Intent().putExtra("[USER]", "DONOR"));
        screen.mobileInput.setText("77100000");
        screen.passwordInput.setText("1234");
        screen.findViewById(R.id.mobile_sign_in_button).performClick();
        assertEquals(app().getString(R.string.number_less_than_9), String.valueOf(screen.mobileInput.getError()));
        assertEquals(app().getString(R.string.error_too_short_password), String.valueOf(screen.passwordInput.getError()));
        assertNull(screen.loadingDialog);
        screen.mobileInput.setText("771000002");
        screen.passwordInput.setText("12345");
        assertTrue(screen.validateInputs());
        assertNull(screen.mobileInput.getError());
        assertNull(screen.passwordInput.getError());
    }

    @Test
    public void notActivatedDonorGoesToActivation() {
        Account donor = server.addDonor("771000003", "secret1", "Ali", "3", "A+");
        donor.active = false;
        signIn("DONOR", "771000003", "secret1");
        Intent next = nextStarted();
        assertEquals(Activation_code.class.getName(), next.getComponent().getClassName());
        assertEquals(donor.id, next.getStringExtra("[USER_ID]"));
        assertTrue(new GalletorDbHelper(app()).isDonorAccountEmpty());
    }

    @Test
    public void activeHospitalIsStoredAndMainOpens() {
        server.addHospital("771000004", "secret1", "City Hospital", "5");
        signIn("HOSPITAL", "771000004", "secret1");
        assertEquals("City Hospital", new GalletorDbHelper(app()).getHospitalAccount().getName());
        Intent main = nextStarted();
        assertEquals(EffectivenessMain.class.getName(), main.getComponent().getClassName());
        assertEquals("", main.getStringExtra("[SET]"));
    }

    @Test
    public void notActivatedHospitalGetsCodeAndActivation() {
        Account hospital = server.addHospital("771000005", "secret1", "H", "5");
        hospital.active = false;
        signIn("HOSPITAL", "771000005", "secret1");
        Intent next = nextStarted();
        assertEquals(Activation_code.class.getName(), next.getComponent().getClassName());
        assertEquals(hospital.id, next.getStringExtra("[USER_ID]"));
        await(() -> hospital.code != null);
    }

    @Test
    public void hospitalWithoutFileGoesToUpload() {
        Account hospital = server.addHospital("771000006", "secret1", "H", "5");
        hospital.fileUploaded = false;
        signIn("HOSPITAL", "771000006", "secret1");
        Intent next = nextStarted();
        assertEquals(receptacleMain.class.getName(), next.getComponent().getClassName());
        assertEquals("UPLOAD_FILE_HOS", next.getStringExtra("TYPE"));
        assertEquals(hospital.id, next.getStringExtra("USER_ID"));
        assertTrue(new GalletorDbHelper(app()).isHospitalAccountEmpty());
    }

    /** Wrong password, blocked, the other kind of account, unknown number and no server: a message, nothing stored. */
    private void refusals(String user, String mobile, int otherKindMessage) {
        String wrong = app().getString(R.string.password_user_wrong);
        signIn(user, mobile + "1", "wrong!");
        assertEquals(wrong, ShadowToast.getTextOfLatestToast());
        signIn(user, mobile + "2", "secret1");
        assertEquals(app().getString(R.string.account_blocked_by_admin), message());
        signIn(user, mobile + "3", "secret1");
        assertEquals(app().getString(otherKindMessage), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        signIn(user, mobile + "9", "secret1");
        assertEquals(wrong, ShadowToast.getTextOfLatestToast());
        System.setProperty("volley.base.url", "http://127.0.0.1:1");
        try {
            signIn(user, mobile + "1", "secret1");
        } finally {
            System.setProperty("volley.base.url", server.url());
        }
        assertEquals(app().getString(R.string.problem_conn), ShadowToast.getTextOfLatestToast());
        GalletorDbHelper db = new GalletorDbHelper(app());
        assertTrue(db.isDonorAccountEmpty() && db.isHospitalAccountEmpty());
        assertNull(nextStarted());
    }

    @Test
    public void donorRefusals() {
        server.addDonor("771000101", "secret1", "D", "3", "A+");
        server.addDonor("771000102", "secret1", "D", "3", "A+").blocked = true;
        server.addHospital("771000103", "secret1", "H", "3");
        refusals("DONOR", "77100010", R.string.no_donor_account);
    }

    @Test
    public void hospitalRefusals() {
        server.addHospital("771000201", "secret1", "H", "3");
        server.addHospital("771000202", "secret1", "H", "3").blocked = true;
        server.addDonor("771000203", "secret1", "D", "3", "A+");
        refusals("HOSPITAL", "77100020", R.string.no_hospital_account);
    }
}
