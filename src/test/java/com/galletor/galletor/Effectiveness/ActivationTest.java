package com.galletor.galletor.Effectiveness;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.galletor.galletor.AppTest;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.ServerStandIn.Account;

public class ActivationTest extends AppTest {

    private static Activation_code open(String userId) {
        return start(Activation_code.class, new Intent().putExtra("[USER_ID]", userId));
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void assertLocked(Activation_code screen, String counter) {
        assertEquals(counter.isEmpty(), screen.resendCodeView.isEnabled());
        assertEquals(counter, screen.counterView.getText().toString());
    }

    /** Enters the code, activates, and waits for the answer. */
    private static void activate(Activation_code screen, String code) {
        screen.activationCodeInput.setText(code);
        screen.activateButton.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
    }

    private static Account inactive(Account account) {
        account.active = false;
        account.code = "4821";
        return account;
    }

    @Test
    public void countdownLocksResendAndResendSendsNewCode() {
        Account donor = server.addDonor("771000401", "secret1", "D", "3", "A+");
        Activation_code screen = open(donor.id);
        idle(600);
        assertLocked(screen, "60");
        idle(58000);
        assertFalse(screen.resendCodeView.isEnabled());
        idle(5000);
        assertLocked(screen, "");

        screen.resendCodeView.performClick();
        Dialog sending = ShadowDialog.getLatestDialog();
        assertTrue(sending.isShowing());
        await(() -> donor.code != null);
        idle(1500);
        assertFalse(sending.isShowing());
        assertLocked(screen, "60");
    }

    @Test
    public void rightCodeStoresDonorAndOpensMain() {
        Account donor = inactive(server.addDonor("771000402", "secret1", "Huda", "3", "O-"));
        Activation_code screen = open(donor.id);
        activate(screen, "4821");
        assertTrue(donor.active);
        assertTrue(screen.isFinishing());
        assertEquals("Huda", new GalletorDbHelper(app()).getDonorAccount().getName());
        Intent main = nextStarted();
        assertEquals(EffectivenessMain.class.getName(), main.getComponent().getClassName());
        assertEquals("", main.getStringExtra("[SET]"));
        assertEquals(app().getString(R.string.account_has_been_activated_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rightCodeTakesHospitalToUpload() {
        Account hospital = inactive(server.addHospital("771000403", "secret1", "H", "5"));
        hospital.fileUploaded = false;
        activate(open(hospital.id), "4821");
        Intent next = nextStarted();
        assertEquals(receptacleMain.class.getName(), next.getComponent().getClassName());
        assertEquals("UPLOAD_FILE_HOS", next.getStringExtra("TYPE"));
        assertEquals(hospital.id, next.getStringExtra("USER_ID"));
    }

    @Test
    public void emptyOrWrongCodeIsRefused() {
        Account donor = inactive(server.addDonor("771000404", "secret1", "D", "3", "A+"));
        Activation_code screen = open(donor.id);
        screen.activateButton.performClick();
        assertEquals(app().getString(R.string.error_field_required), String.valueOf(screen.activationCodeInput.getError()));
        assertNull(screen.progressDialog);

        String wrong = app().getString(R.string.wrong_activation_code);
        activate(screen, "1111");
        assertEquals(wrong, ShadowToast.getTextOfLatestToast());
        assertNull(screen.activationCodeInput.getError());
        ShadowToast.reset();
        activate(open("unknown-771"), "4821");
        assertEquals(wrong, ShadowToast.getTextOfLatestToast());
        assertFalse(donor.active);
        assertTrue(new GalletorDbHelper(app()).isDonorAccountEmpty());
        assertNull(nextStarted());
    }

    @Test
    public void cancelAndBackClose() {
        Activation_code screen = open("1");
        screen.cancelButton.performClick();
        assertTrue(screen.isFinishing());
        screen = open("1");
        screen.cancelButton2.performClick();
        assertTrue(screen.isFinishing());
    }
}
