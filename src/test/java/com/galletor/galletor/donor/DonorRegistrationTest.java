/*
 * Tests donor sign-up from accepting the terms to the activation step, and provides the date and
 * loading helpers that the account tests also import. registerForm starts EffectivenessPolicy with
 * TYPE "DONOR", presses agree, and replays the resulting intent in receptacleMain to get
 * EditDonorFragment in registration mode. fill then enters a valid set of fields, and submitted
 * presses sign-up and waits for the next activity. The tests cover the exact values sent to the
 * server, the field and date refusals, and the replies for an existing account, an invalid mobile,
 * an unknown response code, an unreachable host and a missing endpoint.
 */
package com.galletor.galletor.donor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galletor.galletor.AppTest;
import com.galletor.galletor.Effectiveness.Activation_code;
import com.galletor.galletor.Effectiveness.EffectivenessPolicy;
import com.galletor.galletor.Effectiveness.receptacleMain;
import com.galletor.galletor.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import standin.ServerStandIn.Account;

public class DonorRegistrationTest extends AppTest {

    /** Opens the field's date picker and sets the date through its OK button. */
    static void date(EditText field, LocalDate d) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so for example March is passed as 2.
        dialog.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the chosen date be written into the field before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Is a loading (progress) dialog showing? */
    static boolean loading() {
        // The isShowing check leaves out progress dialogs that were already dismissed.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    private static EditDonorFragment registerForm() {
        Activity policy = start(EffectivenessPolicy.class, new Intent().putExtra("TYPE", "DONOR"));
        policy.findViewById(R.id.btn_agree).performClick();
        // Agreeing starts the next screen with TYPE carried along, and that intent is then started
        // by hand in receptacleMain.
        Intent next = nextStarted();
        assertEquals("DONOR", next.getStringExtra("TYPE"));
        Activity screen = start(receptacleMain.class, next);
        return (EditDonorFragment) screen.getFragmentManager().findFragmentById(R.id.frame_main);
    }

    private static void fill(EditDonorFragment f, String mobile, LocalDate birth) {
        f.nameField.setText("Donor " + mobile);
        f.mobileField.setText(mobile);
        f.passwordField.setText("secret");
        f.confirmPasswordField.setText("secret");
        date(f.birthDateField, birth);
        // Blood-type picker position 2 reads "B+", as registersFromTheTerms checks.
        pick(f.bloodTypeField, 2);
        pick(f.cityField, 2);
        f.addressField.setText("Street");
    }

    private static Intent submitted(EditDonorFragment f) {
        f.b().findViewById(R.id.sign_up_button).performClick();
        // A one-element array lets the await lambda pass the started intent out.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    @Test
    public void registersFromTheTerms() {
        EditDonorFragment f = registerForm();
        fill(f, "772000001", LocalDate.of(1990, 3, 4));
        assertEquals("1990-03-04", f.birthDateField.getText().toString());
        assertEquals("B+", f.bloodTypeField.getText().toString());
        // Picking city position 21 shows entry 22 of the cities array and sends code "22".
        pick(f.cityField, 21);
        String[] cities = f.s().getStringArray(R.array.cities);
        assertEquals(cities[22], f.cityField.getText().toString());
        f.b().findViewById(R.id.female_radio).performClick();
        f.b().findViewById(R.id.private_radio).performClick();
        // Setting a donation date checks the "yes" radio on its own.
        date(f.donatedDetailsField, LocalDate.of(2024, 1, 15));
        assertTrue(f.donatedYesRadio.isChecked());
        f.b().findViewById(R.id.cultured_yes_radio).performClick();
        f.amRadio.performClick();
        f.emailField.setText("d@x.org");

        Intent next = submitted(f);
        Account a = server.account("772000001");
        // A new account waits for activation: it is inactive, and the activation screen gets the
        // new account's id in "[USER_ID]".
        assertEquals(Activation_code.class.getName(), next.getComponent().getClassName());
        assertEquals(a.id, next.getStringExtra("[USER_ID]"));
        assertEquals("donor", a.type);
        assertFalse(a.active);
        assertEquals("secret", a.password);
        // Expected server values: the radios become "f", "0", "1" and "1", and the address text is
        // sent as "district".
        String[][] sent = {{"name", "Donor 772000001"}, {"birth_date", "1990-03-04"}, {"gender", "f"}, {"blood_type", "B+"},
                {"city", "22"}, {"district", "Street"}, {"email", "d@x.org"}, {"show_info", "0"}, {"donated", "2024-01-15"},
                {"blood_donating_cultured", "1"}, {"availability_time", "1"}};
        for (String[] kv : sent) assertEquals(kv[0], kv[1], a.get(kv[0]));
        assertFalse(loading());
    }

    @Test
    public void formRulesAndDateRefusals() {
        EditDonorFragment f = registerForm();
        // An eight-digit mobile and two different passwords, with every other field empty, put an
        // error on each field. Because of that, no loading dialog is ever created.
        f.mobileField.setText("77200000");
        f.passwordField.setText("abcd");
        f.confirmPasswordField.setText("abce");
        f.b().findViewById(R.id.sign_up_button).performClick();
        for (EditText e : new EditText[]{f.nameField, f.birthDateField, f.bloodTypeField, f.cityField, f.addressField,
                f.mobileField, f.passwordField, f.confirmPasswordField})
            assertNotNull(e.getError());
        assertNull(f.loadingDialog);

        LocalDate today = LocalDate.now();
        // The same 6480-day birth date refused when editing is refused here too, with both a toast
        // and an error on the field.
        fill(f, "772000021", today.minusDays(6480));
        f.b().findViewById(R.id.sign_up_button).performClick();
        assertEquals(f.a(R.string.years), toast());
        assertEquals(f.a(R.string.years), String.valueOf(f.birthDateField.getError()));
        assertFalse(loading());

        date(f.birthDateField, today.minusDays(6482));
        date(f.donatedDetailsField, today.plusDays(3));
        f.b().findViewById(R.id.sign_up_button).performClick();
        assertEquals(f.a(R.string.years2), toast());
        assertFalse(loading());
        assertNull(server.account("772000021"));

        // Choosing "no" empties the date field, and registration then sends "0" for donated,
        // whereas editing sends an empty value.
        f.donatedNoRadio.performClick();
        assertEquals("", f.donatedDetailsField.getText().toString());
        submitted(f);
        assertEquals("0", server.account("772000021").get("donated"));
    }

    @Test
    public void registrationAnswersAndErrors() {
        EditDonorFragment f = registerForm();
        // A number already registered and active gets an alert dialog with the already-registered
        // message instead of a toast.
        server.addDonor("772000031", "pass1", "D", "1", "A+");
        fill(f, "772000031", LocalDate.of(1985, 1, 1));
        f.b().findViewById(R.id.sign_up_button).performClick();
        await(() -> f.a(R.string.already_registered_and_activated)
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));

        // A mobile containing a letter passes the local check, and the server's reply becomes the
        // invalid-mobile toast.
        f.mobileField.setText("77200003x");
        f.b().findViewById(R.id.sign_up_button).performClick();
        await(() -> f.a(R.string.code_sent_failed_invalid_mobile).equals(toast()));
        // Response code "4" passed straight to the listener gives the sign-in-failed toast.
        new DonorRegisterSuccessListener(f).onResponse("{\"response\":\"4\",\"data\":{}}");
        assertEquals(f.a(R.string.sign_in_failed), toast());

        String[] urls = {"http://127.0.0.1:1", server.url() + "/none"};
        int[] messages = {R.string.problem_conn, R.string.register_failed};
        try {
            for (int i = 0; i < 2; i++) {
                System.setProperty("volley.base.url", urls[i]);
                f.b().findViewById(R.id.sign_up_button).performClick();
                // The message is copied into a local variable because the lambda cannot capture
                // the changing loop index.
                String msg = f.a(messages[i]);
                await(() -> msg.equals(toast()) && !loading());
            }
        } finally {
            System.setProperty("volley.base.url", server.url());
        }
    }
}
