package com.galletor.galletor.donor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.galletor.galletor.AppTest;
import com.galletor.galletor.Effectiveness.Activation_code;
import com.galletor.galletor.Effectiveness.EffectivenessEntry;
import com.galletor.galletor.Effectiveness.EffectivenessMain;
import com.galletor.galletor.Effectiveness.EffectivenessPolicy;
import com.galletor.galletor.Effectiveness.receptacleMain;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.R;
import com.galletor.galletor.model.HospitalAccount;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.ServerStandIn.Account;

public class HospitalAccountTest extends AppTest {

    private static HospitalAccountFragment form(Activity activity) {
        // A null fragment passes the cast, which lets accountScreen wait on instanceof until the
        // fragment appears. A fragment of another type throws ClassCastException instead.
        return (HospitalAccountFragment) activity.getFragmentManager().findFragmentById(R.id.frame_main);
    }

    private static String city(int code) {
        // For example, code 3 reads entry 2. Code 0 would throw ArrayIndexOutOfBoundsException.
        return app().getResources().getStringArray(R.array.cities)[code - 1];
    }

    private static void fill(HospitalAccountFragment f, String mobile, String password, String confirm, String email) {
        f.nameEdit.setText("Hospital " + mobile);
        f.mobileEdit.setText(mobile);
        f.passwordEdit.setText(password);
        f.confirmPasswordEdit.setText(confirm);
        // The city is typed as text instead of picked, and later steps show the app turns the name
        // back into its code.
        f.cityEdit.setText(city(5));
        f.districtEdit.setText("District");
        f.addressEdit.setText("Street 1");
        f.emailEdit.setText(email);
    }

    private static Intent submitted(HospitalAccountFragment f) {
        f.registerButton.performClick();
        return started();
    }

    private static Intent started() {
        // A one-element array lets the await lambda pass the started intent out.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    private static void confirm() {
        // Unlike the donor helper, this presses the positive button without idling the main
        // looper, so callers wait on toasts or intents afterwards.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static HospitalAccountFragment registerForm() {
        Activity policy = start(EffectivenessPolicy.class, new Intent().putExtra("TYPE", "HOSPITAL"));
        policy.findViewById(R.id.btn_agree).performClick();
        Intent next = nextStarted();
        assertEquals(receptacleMain.class.getName(), next.getComponent().getClassName());
        return form(start(receptacleMain.class, next));
    }

    /** A hospital on the server with a token, stored on the phone as signed in (city code 3, no e-mail). */
    private static Account stored(String mobile) {
        // The server account and the local row share the token. editRulesAndRefusals changes it on
        // the server alone to make requests fail.
        Account a = server.addHospital(mobile, "pass1", "Old name", "3");
        a.token = "tok" + mobile;
        HospitalAccount h = new HospitalAccount();
        h.setName("Old name");
        h.setMobile(mobile);
        h.setCity("3");
        h.setDistrict("D");
        h.setAddress("A");
        h.setToken(a.token);
        new GalletorDbHelper(app()).insertHospitalAccount(h);
        return a;
    }

    private static HospitalAccountFragment accountScreen() {
        EffectivenessMain main = start(EffectivenessMain.class, new Intent().putExtra("[SET]", ""));
        // Opened through the hospital account drawer item. The fragment appears only after the
        // click is handled, hence the wait.
        main.findViewById(R.id.lay_hosptl_accnt).performClick();
        await(() -> form(main) instanceof HospitalAccountFragment);
        return form(main);
    }

    @Test
    public void registersFromTheTerms() {
        HospitalAccountFragment f = registerForm();
        fill(f, "773000001", "secret", "secret", "h@x.org");
        // Picker position 2 shows the name for code 3, and the server receives "3".
        pick(f.cityEdit, 2);
        assertEquals(city(3), f.cityEdit.getText().toString());

        Intent next = submitted(f);
        Account a = server.account("773000001");
        assertEquals(Activation_code.class.getName(), next.getComponent().getClassName());
        assertEquals(a.id, next.getStringExtra("[USER_ID]"));
        assertEquals("hospital", a.type);
        assertEquals("3", a.get("city"));
        assertEquals("h@x.org", a.get("email"));
        // The loading dialog has been dismissed by the time the activation screen starts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void registrationChecksEveryRuleTogether() {
        HospitalAccountFragment f = registerForm();
        // An eight-digit mobile, two different passwords, an e-mail with no dot after the @, and
        // empty other fields give every field an error, and no loading dialog is created.
        f.mobileEdit.setText("77300000");
        f.passwordEdit.setText("abcd");
        f.confirmPasswordEdit.setText("abce");
        f.emailEdit.setText("a.b@c");
        f.registerButton.performClick();
        for (EditText e : new EditText[]{f.nameEdit, f.cityEdit, f.districtEdit, f.addressEdit, f.mobileEdit,
                f.passwordEdit, f.confirmPasswordEdit, f.emailEdit})
            assertNotNull(e.getError());
        assertNull(f.loadingDialog);

        // A nine-character mobile containing a letter and an empty e-mail both pass the local
        // checks. A non-empty e-mail must have text before the @, a dot after it, and text on both
        // sides of that dot.
        fill(f, "77300000x", "abcde", "abcde", "");
        assertTrue(f.validateRegistration());
        for (String bad : new String[]{"@b.c", "ab.c", "a@.c", "a@b.", "a.b@c"}) {
            f.emailEdit.setText(bad);
            assertFalse(bad, f.validateRegistration());
        }
        f.emailEdit.setText("a@b.c");
        assertTrue(f.validateRegistration());
    }

    @Test
    public void registrationAnswersAndErrors() {
        HospitalAccountFragment f = registerForm();
        // A hospital that is already registered and active gets an alert dialog with the
        // already-registered message.
        server.addHospital("773000011", "pass1", "H", "1");
        fill(f, "773000011", "abcde", "abcde", "");
        f.registerButton.performClick();
        String registered = f.a(R.string.already_registered_and_activated);
        await(() -> registered.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));

        // A registered hospital with no uploaded file is sent to the upload step with TYPE
        // "UPLOAD_FILE_HOS" and the id under "USER_ID", without the brackets the activation screen
        // uses.
        server.addHospital("773000012", "pass1", "H", "1").fileUploaded = false;
        f.mobileEdit.setText("773000012");
        Intent next = submitted(f);
        assertEquals("UPLOAD_FILE_HOS", next.getStringExtra("TYPE"));
        assertEquals(server.account("773000012").id, next.getStringExtra("USER_ID"));

        f.mobileEdit.setText("77300001x");
        f.registerButton.performClick();
        await(() -> f.a(R.string.code_sent_failed_invalid_mobile).equals(toast()));

        // Response code "4" passed straight to the listener gives the sign-in-failed toast.
        new RegisterSuccessListener(f).onResponse("{\"response\":\"4\",\"data\":{}}");
        assertEquals(f.a(R.string.sign_in_failed), toast());

        // An unreachable port gives the connection-problem toast, and a missing endpoint gives
        // register_failed. In both cases the loading dialog is closed again.
        String[][] failures = {{"http://127.0.0.1:1", f.a(R.string.problem_conn)},
                {server.url() + "/none", f.a(R.string.register_failed)}};
        for (String[] failure : failures) {
            System.setProperty("volley.base.url", failure[0]);
            try {
                f.registerButton.performClick();
                await(() -> failure[1].equals(toast()));
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            } finally {
                System.setProperty("volley.base.url", server.url());
            }
        }
    }

    @Test
    public void editsAndDeletesTheStoredHospital() {
        Account a = stored("773000101");
        HospitalAccountFragment f = accountScreen();
        assertEquals("Old name", f.nameEdit.getText().toString());
        assertEquals(city(3), f.cityEdit.getText().toString());
        assertEquals("", f.emailEdit.getText().toString());
        assertFalse(f.mobileEdit.isEnabled());

        f.nameEdit.setText("New name");
        // A city typed by name is saved as its code, so city(7) is stored as "7" on the server and
        // in the local row.
        f.cityEdit.setText(city(7));
        f.modifyButton.performClick();
        confirm();
        await(() -> f.a(R.string.changes_has_been_saved_successfully).equals(toast()));
        assertEquals("New name", a.get("name"));
        assertEquals("7", a.get("city"));
        HospitalAccount h = new GalletorDbHelper(app()).getHospitalAccount();
        assertEquals("New name", h.getName());
        assertEquals("7", h.getCity());
        // The local row is rewritten with the new values but keeps the original token.
        assertEquals(a.token, h.getToken());

        f.deleteButton.performClick();
        confirm();
        // A confirmed delete opens the entry screen and removes the local row and the server
        // account.
        assertEquals(EffectivenessEntry.class.getName(), started().getComponent().getClassName());
        assertTrue(new GalletorDbHelper(app()).isHospitalAccountEmpty());
        assertNull(server.account("773000101"));
    }

    @Test
    public void editRulesAndRefusals() {
        Account a = stored("773000111");
        HospitalAccountFragment f = accountScreen();
        // Keeping the newest dialog lets assertSame prove that failed field checks open no
        // confirmation dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        f.passwordEdit.setText("abc");
        f.confirmPasswordEdit.setText("abc");
        f.districtEdit.setText("");
        f.modifyButton.performClick();
        assertNotNull(f.passwordEdit.getError());
        assertNotNull(f.districtEdit.getError());
        assertSame(before, ShadowDialog.getLatestDialog());
        f.districtEdit.setText("D");
        f.passwordEdit.setText("");
        f.confirmPasswordEdit.setText("");
        // With both password fields empty the update passes, so the password is optional when
        // editing.
        assertTrue(f.validateUpdate());

        a.blocked = true;
        f.modifyButton.performClick();
        confirm();
        // The server refuses a blocked account, and the toast joins the two refusal messages.
        await(() -> (f.a(R.string.you_cant_update) + f.a(R.string.account_blocked_by_admin)).equals(toast()));

        // A token that no longer matches makes both modify and delete fail, and the local row and
        // server account stay in place.
        a.token = "other";
        f.modifyButton.performClick();
        confirm();
        await(() -> f.a(R.string.changed_hasnot_saved).equals(toast()));
        f.deleteButton.performClick();
        confirm();
        await(() -> f.a(R.string.account_hasnot_deleted).equals(toast()));
        assertFalse(new GalletorDbHelper(app()).isHospitalAccountEmpty());
        assertNotNull(server.account("773000111"));
    }
}
