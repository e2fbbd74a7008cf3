package com.galletor.galletor.donor;

import static com.galletor.galletor.donor.DonorRegistrationTest.date;
import static com.galletor.galletor.donor.DonorRegistrationTest.loading;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.galletor.galletor.AppTest;
import com.galletor.galletor.Effectiveness.EffectivenessEntry;
import com.galletor.galletor.Effectiveness.EffectivenessMain;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.R;
import com.galletor.galletor.model.Donor;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import standin.ServerStandIn.Account;

public class DonorAccountTest extends AppTest {

    /** A donor on the server with a token, stored on the phone as signed in (city code 22, no e-mail). */
    private static Account stored(String mobile) {
        Account a = server.addDonor(mobile, "pass1", "Old name", "22", "A+");
        // The local row gets the same token. editRulesAndRefusals later changes a.token alone, and
        // that mismatch is how it makes saves and deletes fail.
        a.token = "tok" + mobile;
        Donor d = new Donor();
        d.setId(a.id);
        d.setName("Old name");
        d.setMobile(mobile);
        d.setBirthDate("1990-01-01");
        d.setGender("f");
        d.setAddress("Old street");
        d.setCity("22");
        d.setBloodType("A+");
        d.setShowInfo("0");
        d.setBloodTypeDonate("1");
        d.setToken(a.token);
        d.setPhone("0777");
        d.setAvailabilityTime("2");
        d.setDonated("2024-02-03");
        // The row has to exist before accountForm starts the activity, because the form's
        // pre-filled values are checked against these fields.
        new GalletorDbHelper(app()).insertDonorAccount(d);
        return a;
    }

    /**
     * Returns the fragment in frame_main cast to EditDonorFragment. If the "EDITE_USERS" extra led
     * to another screen, the cast throws ClassCastException.
     */
    private static EditDonorFragment accountForm() {
        EffectivenessMain main = start(EffectivenessMain.class, new Intent().putExtra("[SET]", "EDITE_USERS"));
        return (EditDonorFragment) main.getFragmentManager().findFragmentById(R.id.frame_main);
    }

    private static void confirm(EditDonorFragment f, int button) {
        f.b().findViewById(button).performClick();
        // Save and delete both wait for confirmation, so the positive button of the newest alert
        // dialog is pressed. Idling the main looper then runs the posted work before the caller
        // checks anything.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean checked(EditDonorFragment f, int id) {
        return ((RadioButton) f.b().findViewById(id)).isChecked();
    }

    @Test
    public void editsAndDeletesTheStoredDonor() {
        Account a = stored("772000101");
        EditDonorFragment f = accountForm();
        assertEquals("Old name", f.nameField.getText().toString());
        assertFalse(f.mobileField.isEnabled());
        assertEquals("1990-01-01", f.birthDateField.getText().toString());
        // The stored city code "22" is shown as entry 22 of the cities array, so a donor's code
        // indexes the array directly.
        assertEquals(f.s().getStringArray(R.array.cities)[22], f.cityField.getText().toString());
        assertEquals("", f.emailField.getText().toString());
        assertEquals("2024-02-03", f.donatedDetailsField.getText().toString());
        // Each radio reflects a stored value: gender "f", show_info "0", a non-empty donated date,
        // blood_type_donate "1" and availability time "2".
        for (int id : new int[]{R.id.female_radio, R.id.private_radio, R.id.donated_yes_radio, R.id.cultured_yes_radio, R.id.pm_radio})
            assertTrue(checked(f, id));
        // The sign-up button is hidden here because this fragment also serves registration.
        assertEquals(View.GONE, f.b().findViewById(R.id.sign_up_button).getVisibility());

        f.nameField.setText("New name");
        // Picker position 7 is saved on the server as "O-".
        pick(f.bloodTypeField, 7);
        date(f.donatedDetailsField, LocalDate.of(2024, 6, 1));
        confirm(f, R.id.save_button);
        // The save request finishes off the main thread, so the test waits for the success toast
        // before reading the server.
        await(() -> f.a(R.string.changes_has_been_saved_successfully).equals(toast()));
        assertEquals("New name", a.get("name"));
        assertEquals("O-", a.get("blood_type"));
        assertEquals("2024-06-01", a.get("donated"));
        // City and password were left alone, so the server keeps code "22" and "pass1". An empty
        // password field on edit therefore does not overwrite the password.
        assertEquals("22", a.get("city"));
        assertEquals("pass1", a.password);
        Donor d = new GalletorDbHelper(app()).getDonorAccount();
        assertEquals("New name", d.getName());
        assertEquals("2024-06-01", d.getDonated());
        // The local row is rewritten with the new values but keeps the original token, so later
        // requests still match the server.
        assertEquals(a.token, d.getToken());

        confirm(f, R.id.delete_button);
        // A one-element array lets the await lambda hand the started intent back to the test.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        assertEquals(EffectivenessEntry.class.getName(), next[0].getComponent().getClassName());
        // A confirmed delete clears both the local account table and the server account.
        assertTrue(new GalletorDbHelper(app()).isDonorAccountEmpty());
        assertNull(server.account("772000101"));
    }

    @Test
    public void editRulesAndRefusals() {
        Account a = stored("772000111");
        EditDonorFragment f = accountForm();
        // Keeping the newest dialog lets the later assertSame prove that failed field checks open
        // no confirmation dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        // A three-character password is refused even when both fields match, and an empty address
        // is refused as well.
        f.passwordField.setText("abc");
        f.confirmPasswordField.setText("abc");
        f.addressField.setText("");
        f.b().findViewById(R.id.save_button).performClick();
        assertNotNull(f.passwordField.getError());
        assertNotNull(f.addressField.getError());
        assertSame(before, ShadowDialog.getLatestDialog());
        f.addressField.setText("Street");
        f.passwordField.setText("");
        f.confirmPasswordField.setText("");
        // With both password fields empty the form passes, so the password is optional when
        // editing.
        assertTrue(f.validateEditForm());

        LocalDate today = LocalDate.now();
        // A birth date 6480 days back is refused with the years message, while 6482 days back
        // passes that check. The boundary therefore lies between those two counts.
        date(f.birthDateField, today.minusDays(6480));
        confirm(f, R.id.save_button);
        assertEquals(f.a(R.string.years), toast());
        date(f.birthDateField, today.minusDays(6482));
        // A donation date three days ahead is refused with the years2 message. No loading dialog
        // opens and no birth date reaches the server.
        date(f.donatedDetailsField, today.plusDays(3));
        confirm(f, R.id.save_button);
        assertEquals(f.a(R.string.years2), toast());
        assertFalse(loading());
        assertEquals("", a.get("birth_date"));

        f.donatedNoRadio.performClick();
        // The server refuses a blocked account, and the toast shows the two refusal messages
        // joined together.
        a.blocked = true;
        confirm(f, R.id.save_button);
        await(() -> (f.a(R.string.you_cant_update) + f.a(R.string.account_blocked_by_admin)).equals(toast()));
        a.blocked = false;
        confirm(f, R.id.save_button);
        await(() -> f.a(R.string.changes_has_been_saved_successfully).equals(toast()));
        // Saving with "no" sends an empty donated value to the server but stores "0" in the local
        // row.
        assertEquals("", a.get("donated"));
        assertEquals("0", new GalletorDbHelper(app()).getDonorAccount().getDonated());

        // Once the server token differs from the stored one, both save and delete fail, and the
        // local row and server account are left in place.
        a.token = "other";
        confirm(f, R.id.save_button);
        await(() -> f.a(R.string.changed_hasnot_saved).equals(toast()) && !loading());
        confirm(f, R.id.delete_button);
        await(() -> f.a(R.string.account_hasnot_deleted).equals(toast()) && !loading());
        assertFalse(new GalletorDbHelper(app()).isDonorAccountEmpty());
        assertNotNull(server.account("772000111"));
    }
}
