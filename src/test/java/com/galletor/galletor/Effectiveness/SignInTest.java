/*
 * Drives the donor and hospital sign-in screen and the activation code screen against the server,
 * whose accounts the tests create and then change directly (active, blocked, fileUploaded, code)
 * to pick which response the app receives. submit clicks a button and waits for the loading dialog
 * that click opened to close, so each check runs after the request has completed. Outcomes are
 * read from the stored accounts in GalletorDbHelper, the started intents, toasts and dialog
 * messages. Timed behaviour on the activation screen is stepped with idleFor on the main looper
 * instead of real waiting.
 */
package com.galletor.galletor.Effectiveness;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import com.galletor.galletor.AppTest;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.ServerStandIn.Account;

/** Donor and hospital sign-in, and the activation code screen. */
public class SignInTest extends AppTest {

    /** Clicks; waits until the loading dialog it opened closes. */
    private static void submit(View button) {
        button.performClick();
        // The dialog is read right after the click, so it is the loading dialog that click opened;
        // if none opened, a dialog from an earlier step would be awaited instead.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
    }

    private static void signIn(String user, String mobile, String password) {
        EffectivenessSign_in screen = start(EffectivenessSign_in.class, new Intent().putExtra("[USER]", user));
        screen.mobileInput.setText(mobile);
        screen.passwordInput.setText(password);
        submit(screen.findViewById(R.id.mobile_sign_in_button));
    }

    private static Activation_code activate(String userId, String code) {
        Activation_code screen = start(Activation_code.class, new Intent().putExtra("[USER_ID]", userId));
        screen.activationCodeInput.setText(code);
        // An empty code is typed but not submitted, so the caller gets a fresh screen to drive
        // itself.
        if (!code.isEmpty()) submit(screen.activateButton);
        return screen;
    }

    private static void idle(long millis) {
        // Advances the looper's clock by the given time, firing any timers and delayed posts due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(int id) {
        return app().getString(id);
    }

    private static void assertToast(int id) {
        assertEquals(text(id), ShadowToast.getTextOfLatestToast());
    }

    private static Account account(boolean donor, String mobile) {
        // Every account gets the password "secret1"; donors are "Huda" in city "3" with O-,
        // hospitals are "Nile" in city "5".
        return donor ? server.addDonor(mobile, "secret1", "Huda", "3", "O-") : server.addHospital(mobile, "secret1", "Nile", "5");
    }

    private static void assertUpload(Account hospital) {
        Intent upload = started(receptacleMain.class);
        // A hospital without an uploaded file is sent to receptacleMain with type
        // "UPLOAD_FILE_HOS" and its server id.
        assertEquals("UPLOAD_FILE_HOS", upload.getStringExtra("TYPE"));
        assertEquals(hospital.id, upload.getStringExtra("USER_ID"));
    }

    private static Account inactive(Account account) {
        account.active = false;
        // The code "4821" is the one the activation tests type to succeed.
        account.code = "4821";
        return account;
    }

    @Test
    public void activeDonorIsStoredAndMainOpensWithReminder() {
        account(true, "771000001");
        signIn("DONOR", "771000001", "secret1");
        assertEquals("Huda", new GalletorDbHelper(app()).getDonorAccount().getName());
        start(EffectivenessMain.class, started(EffectivenessMain.class));
        assertEquals(text(R.string.dont_forget_reset_last_donation_time),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void versionOneDatabaseIsUpgradedBeforeTheDonorIsStored() {
        // Rebuilds the database by hand at version 1 with old, narrower tables, so opening
        // GalletorDbHelper must upgrade it before the donor row can be written.
        app().deleteDatabase("GALLETOR_DB");
        SQLiteDatabase old = app().openOrCreateDatabase("GALLETOR_DB", 0, null);
        old.execSQL("CREATE TABLE hospital_account (name TEXT, address TEXT, city TEXT, district TEXT, phone TEXT, token TEXT, email TEXT, mobile TEXT UNIQUE)");
        old.execSQL("CREATE TABLE donors (id TEXT UNIQUE, name TEXT)");
        old.execSQL("CREATE TABLE donor_account (id TEXT, name TEXT)");
        old.execSQL("CREATE TABLE articles (id TEXT UNIQUE, title TEXT, content TEXT, image TEXT, created_at TEXT)");
        old.setVersion(1);
        old.close();
        account(true, "771000091");
        signIn("DONOR", "771000091", "secret1");
        assertEquals("Huda", new GalletorDbHelper(app()).getDonorAccount().getName());
    }

    @Test
    public void shortInputsShowErrorsAndSendNothing() {
        EffectivenessSign_in screen = start(EffectivenessSign_in.class, new Intent().putExtra("[USER]", "DONOR"));
        // Eight digits and a four-character password are both too short, so each field shows its
        // error.
        screen.mobileInput.setText("77100000");
        screen.passwordInput.setText("1234");
        screen.findViewById(R.id.mobile_sign_in_button).performClick();
        assertEquals(text(R.string.number_less_than_9), screen.mobileInput.getError().toString());
        assertEquals(text(R.string.error_too_short_password), screen.passwordInput.getError().toString());
        // No loading dialog shows that validation stopped the request before it was sent.
        assertNull(screen.loadingDialog);
    }

    @Test
    public void notActivatedDonorGoesToActivation() {
        Account donor = inactive(account(true, "771000003"));
        signIn("DONOR", "771000003", "secret1");
        assertEquals(donor.id, started(Activation_code.class).getStringExtra("[USER_ID]"));
    }

    @Test
    public void hospitalSignInByState() {
        account(false, "771000004");
        signIn("HOSPITAL", "771000004", "secret1");
        assertEquals("Nile", new GalletorDbHelper(app()).getHospitalAccount().getName());
        assertEquals("", started(EffectivenessMain.class).getStringExtra("[SET]"));

        Account pending = account(false, "771000005");
        pending.active = false;
        signIn("HOSPITAL", "771000005", "secret1");
        assertEquals(pending.id, started(Activation_code.class).getStringExtra("[USER_ID]"));
        // The hospital's code becoming non-null shows that reaching the activation screen also
        // asked the server to send a code.
        await(() -> pending.code != null);

        Account noFile = account(false, "771000006");
        // An active hospital with no uploaded file goes to the upload screen instead of the main
        // screen.
        noFile.fileUploaded = false;
        signIn("HOSPITAL", "771000006", "secret1");
        assertUpload(noFile);
    }

    /** Wrong password, blocked, other kind of account, unknown, no server. */
    private void refusals(boolean donor, String mobile, int otherKind) {
        String user = donor ? "DONOR" : "HOSPITAL";
        // Accounts are created under the prefix plus "1" (normal), "2" (blocked), "3" (the other
        // kind); "9" is never created, and signing in with it gets the same toast as a wrong
        // password.
        account(donor, mobile + "1");
        account(donor, mobile + "2").blocked = true;
        account(!donor, mobile + "3");
        signIn(user, mobile + "1", "wrong!");
        assertToast(R.string.password_user_wrong);
        signIn(user, mobile + "2", "secret1");
        assertEquals(text(R.string.account_blocked_by_admin),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        signIn(user, mobile + "3", "secret1");
        assertToast(otherKind);
        signIn(user, mobile + "9", "secret1");
        assertToast(R.string.password_user_wrong);
        // Port 1 on the loopback address is used as a target that cannot connect; the finally
        // block restores the base URL even if the sign-in throws.
        System.setProperty("volley.base.url", "http://127.0.0.1:1");
        try {
            signIn(user, mobile + "1", "secret1");
        } finally {
            System.setProperty("volley.base.url", server.url());
        }
        assertToast(R.string.problem_conn);
        GalletorDbHelper db = new GalletorDbHelper(app());
        // After every refusal no account is stored and no screen is started.
        assertTrue(db.isDonorAccountEmpty() && db.isHospitalAccountEmpty());
        assertNull(nextStarted());
    }

    @Test
    public void donorRefusals() {
        refusals(true, "77100010", R.string.no_donor_account);
    }

    @Test
    public void hospitalRefusals() {
        refusals(false, "77100020", R.string.no_hospital_account);
    }

    @Test
    public void countdownLocksResendAndResendSendsNewCode() {
        Account donor = account(true, "771000401");
        Activation_code screen = activate(donor.id, "");
        // After 600 ms the counter shows "60"; at 58.6 s the resend link is still disabled, and at
        // 63.6 s it is enabled and the counter is blank.
        idle(600);
        assertEquals("60", screen.counterView.getText().toString());
        idle(58000);
        assertFalse(screen.resendCodeView.isEnabled());
        idle(5000);
        assertTrue(screen.resendCodeView.isEnabled());
        assertEquals("", screen.counterView.getText().toString());

        screen.resendCodeView.performClick();
        Dialog sending = ShadowDialog.getLatestDialog();
        // Once the server has a new code the sending dialog is still up; it closes only after
        // another 1.5 s of looper time, and the counter restarts at "60".
        await(() -> donor.code != null);
        assertTrue(sending.isShowing());
        idle(1500);
        assertFalse(sending.isShowing());
        assertEquals("60", screen.counterView.getText().toString());
    }

    @Test
    public void rightCodeActivatesDonorOrHospital() {
        Account donor = inactive(account(true, "771000402"));
        // The right code activates the account, stores the donor, finishes the screen and opens
        // the main screen with an empty "[SET]".
        assertTrue(activate(donor.id, "4821").isFinishing());
        assertTrue(donor.active);
        assertEquals("Huda", new GalletorDbHelper(app()).getDonorAccount().getName());
        assertEquals("", started(EffectivenessMain.class).getStringExtra("[SET]"));
        assertToast(R.string.account_has_been_activated_successfully);

        Account hospital = inactive(account(false, "771000403"));
        hospital.fileUploaded = false;
        activate(hospital.id, "4821");
        assertUpload(hospital);
    }

    @Test
    public void emptyOrWrongCodeIsRefusedAndCancelCloses() {
        Account donor = inactive(account(true, "771000404"));
        Activation_code screen = activate(donor.id, "");
        screen.activateButton.performClick();
        // Clicking with an empty field sets the required-field error and opens no progress dialog,
        // so no request was sent.
        assertEquals(text(R.string.error_field_required), screen.activationCodeInput.getError().toString());
        assertNull(screen.progressDialog);
        activate(donor.id, "1111");
        assertToast(R.string.wrong_activation_code);
        ShadowToast.reset();
        // An unknown user id gets the same wrong-code toast as a wrong code for a real account.
        activate("unknown-771", "4821");
        assertToast(R.string.wrong_activation_code);
        assertFalse(donor.active);
        assertTrue(new GalletorDbHelper(app()).isDonorAccountEmpty());
        assertNull(nextStarted());

        screen.cancelButton.performClick();
        assertTrue(screen.isFinishing());
        screen = activate(donor.id, "");
        screen.cancelButton2.performClick();
        assertTrue(screen.isFinishing());

        screen = activate(donor.id, "");
        screen.activationCodeInput.setText("1111");
        screen.activateButton.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        ShadowToast.reset();
        // Feeding a non-JSON body straight to the listener must close the loading dialog and show
        // the not-activated toast.
        new ActivationSuccessListener(screen, donor.id).onResponse("<html>Bad Gateway</html>");
        assertFalse(loading.isShowing());
        assertToast(R.string.account_hasnot_been_activated);
        // The request from the click still answers afterwards with a second toast; waiting for it
        // keeps that toast from landing in a later test.
        await(() -> ShadowToast.shownToastCount() == 2);
    }
}
