/*
 * Builds the donor form and picks its mode from the local database. With no stored donor it is a
 * blank sign-up form. Otherwise the fields are filled from the stored Donor, and the edit layout
 * with save and delete replaces the sign-up button. Click and check listeners in this package hold
 * the fragment and share its view fields, loadingDialog and day-count fields; they call back into
 * validateRegisterForm, validateEditForm and the three request methods. All requests get one retry
 * policy and go on the application's request queue, each with reply listeners built for that call.
 */
package com.galletor.galletor.donor;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galletor.galletor.AnalyticsApplication;
import com.galletor.galletor.CommonUtils;
import com.galletor.galletor.Effectiveness.EffectivenessMain;
import com.galletor.galletor.R;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.dialog.LoadingDialog;
import com.galletor.galletor.model.Donor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * The donor's form: registers a new donor, or edits / deletes the stored donor account.
 */
public class EditDonorFragment extends a.b.d.a.l {
    /**
     * Set in onCreate(); the listeners reach the activity through it.
     */
    EditDonorFragment ownerFragment;
    /**
     * Created by whichever listener starts a request and dismissed by the reply listeners; this
     * class never sets it.
     */
    LoadingDialog loadingDialog;
    EditText nameField, mobileField, passwordField, confirmPasswordField, birthDateField, bloodTypeField, cityField,
            addressField, emailField, phoneField, donatedDetailsField;
    RadioButton maleRadio, everyoneRadio, donatedYesRadio, donatedNoRadio, culturedNoRadio, everyImeRadio, amRadio;
    // Set by the sign-up and save checks: days since the last donation, age in days.
    int selectedIndex, dayCount, remainingDays;
    // The register reply's code and the new user id.
    String phoneNumber, donorSetting;
    Tracker tracker;
    DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);
    // The date pickers open at today (birth date) and calendar (donation date); birthCalendar and
    // nameBirthDateField are the picked date and its field.
    Calendar calendar = Calendar.getInstance();
    Calendar today = Calendar.getInstance();
    /**
     * Null until a date is picked, and showBirthDate reads it, so showBirthDate must run only
     * after it is set.
     */
    Calendar birthCalendar;
    EditText nameBirthDateField;

    /**
     * param1 and param2 go into the arguments bundle under those keys; nothing in this class reads
     * them back.
     */
    public static EditDonorFragment newInstance(String param1, String param2) {
        EditDonorFragment fragment = new EditDonorFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.m(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the returned view is added to the container by the
        // fragment machinery.
        View view = inflater.inflate(R.layout.fragment_edit_donor, container, false);
        if (b() instanceof EffectivenessMain) CommonUtils.setActionBarTitle(b(), "");

        TextView titleView = view.findViewById(R.id.title_view);
        nameField = view.findViewById(R.id.name_field);
        mobileField = view.findViewById(R.id.mobile_field);
        passwordField = view.findViewById(R.id.password_field);
        confirmPasswordField = view.findViewById(R.id.confirm_password_field);
        birthDateField = view.findViewById(R.id.birth_date_field);
        maleRadio = view.findViewById(R.id.male_radio);
        bloodTypeField = view.findViewById(R.id.blood_type_field);
        cityField = view.findViewById(R.id.city_field);
        addressField = view.findViewById(R.id.address_field);
        emailField = view.findViewById(R.id.email_field);
        phoneField = view.findViewById(R.id.phone_field);
        everyoneRadio = view.findViewById(R.id.everyone_radio);
        donatedYesRadio = view.findViewById(R.id.donated_yes_radio);
        donatedNoRadio = view.findViewById(R.id.donated_no_radio);
        donatedDetailsField = view.findViewById(R.id.donated_details_field);
        culturedNoRadio = view.findViewById(R.id.cultured_no_radio);
        everyImeRadio = view.findViewById(R.id.every_time_radio);
        amRadio = view.findViewById(R.id.am_radio);
        Button signUpButton = view.findViewById(R.id.sign_up_button);
        LinearLayout editLayout = view.findViewById(R.id.edit_layout);

        GalletorDbHelper galletorDb = new GalletorDbHelper(b().getApplicationContext());
        // A stored account switches the form to edit mode, filled from the store.
        if (!galletorDb.isDonorAccountEmpty()) {
            signUpButton.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            titleView.setText(a(R.string.my_account));
            Donor donor = galletorDb.getDonorAccount();
            nameField.setText(donor.getName());
            mobileField.setText(donor.getMobile());
            mobileField.setTextColor(s().getColor(R.color.gray));
            // Mobile can't change in edit mode, which is why validateEditForm doesn't check it.
            mobileField.setEnabled(false);
            birthDateField.setText(donor.getBirthDate());
            ((RadioButton) view.findViewById(donor.getGender().equals("m") ? R.id.male_radio : R.id.female_radio)).setChecked(true);
            bloodTypeField.setText(donor.getBloodType());
            // Same numbering as RegisterRequest: the 1-based position after index 21 is dropped.
            List<String> cityList = new ArrayList<>(Arrays.asList(s().getStringArray(R.array.cities)));
            cityList.remove(21);
            // With a stored city of "22", i = 21 matches, which is the entry that followed the
            // removed one in the full array; with no match, the city field stays empty.
            for (int i = 0; i < cityList.size(); i++) {
                if (String.valueOf(i + 1).equals(donor.getCity())) {
                    cityField.setText(cityList.get(i));
                    break;
                }
            }
            addressField.setText(donor.getAddress());
            // The literal text "null" is shown as an empty field, and the phone below is handled
            // the same way.
            emailField.setText(donor.getEmail().equals("null") ? "" : donor.getEmail());
            phoneField.setText(donor.getPhone().equals("null") ? "" : donor.getPhone());
            ((RadioButton) view.findViewById(donor.getShowInfo().equals("1") ? R.id.everyone_radio : R.id.private_radio)).setChecked(true);
            // "0" is the value sent for No; anything else is the last donation date.
            if (donor.getDonated().equals("0")) {
                donatedNoRadio.setChecked(true);
            } else {
                donatedYesRadio.setChecked(true);
                donatedDetailsField.setText(donor.getDonated());
            }
            ((RadioButton) view.findViewById(donor.getBloodTypeDonate().equals("0") ? R.id.cultured_no_radio : R.id.cultured_yes_radio)).setChecked(true);
            // "1" checks the AM button, "2" the PM button, and any other value, empty included,
            // the every-time button.
            String availabilityTime = donor.getAvailabilityTime();
            ((RadioButton) view.findViewById(availabilityTime.equals("1") ? R.id.am_radio
                    : availabilityTime.equals("2") ? R.id.pm_radio : R.id.every_time_radio)).setChecked(true);
        }

        // Listeners are attached in both modes, and each is given this fragment to work on its
        // fields.
        birthDateField.setOnClickListener(new DatePickerClickListener(this));
        donatedDetailsField.setOnClickListener(new DonationDatePickerClickListener(this));
        donatedYesRadio.setOnCheckedChangeListener(new NoDateCheckedListener(this));
        bloodTypeField.setOnClickListener(new DonorBloodTypeClickListener(this));
        cityField.setOnClickListener(new CityPickerClickListener(this));
        signUpButton.setOnClickListener(new DonorSignUpClickListener(this));
        view.findViewById(R.id.save_button).setOnClickListener(new DonorSaveClickListener(this));
        view.findViewById(R.id.delete_button).setOnClickListener(new DeleteAccountClickListener(this));

        b.c.a.c.a(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView builds the listeners, so they never see this null.
        ownerFragment = this;
        // The application must be an AnalyticsApplication, or the cast throws.
        AnalyticsApplication application = (AnalyticsApplication) b().getApplication();
        tracker = application.getGlobalTracker();
        // The account screen under EffectivenessMain, the registration form otherwise.
        if (b() instanceof EffectivenessMain) {
            tracker.setScreenName(a(R.string.screen) + " " + a(R.string.my_account));
        } else {
            tracker.setScreenName(a(R.string.screen) + " " + a(R.string.new_donor_form_registration));
        }
        // One screen-view hit each time the fragment is created, sent after the screen name above
        // is set.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Writes the picked date into the field whose picker was opened.
     */
    void showBirthDate() {
        // Always writes the yyyy-MM-dd pattern with Locale.US digits, the same pattern
        // DonorSignUpClickListener parses.
        nameBirthDateField.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birthCalendar.getTime()));
    }

    /**
     * Every field is checked, so all errors show together.
     */
    public boolean validateRegisterForm() {
        boolean valid = checkRequiredFields();
        // Only the length is checked: "12345678" fails with 8 characters, while any 9 characters,
        // digits or not, pass.
        if (mobileField.getText().toString().length() < 9) {
            mobileField.setError(a(R.string.number_less_than_9));
            valid = false;
        } else mobileField.setError(null);

        // Fewer than 5 characters fails, so "abcd" is rejected and "abcde" passes.
        if (passwordField.getText().toString().length() < 5) {
            passwordField.setError(a(R.string.error_too_short_password));
            valid = false;
        } else passwordField.setError(null);

        // checkPasswordConfirmation is written first in the &&, so it always runs and sets its
        // error; with valid first, a false valid would skip it.
        return checkPasswordConfirmation() && valid;
    }

    /**
     * Same as validateRegisterForm, except mobile isn't checked and an empty password passes.
     */
    public boolean validateEditForm() {
        boolean valid = checkRequiredFields();
        // Lengths 1 to 4 fail, while 0 and 5 or more pass.
        if (passwordField.getText().toString().length() > 0 && passwordField.getText().toString().length() < 5) {
            passwordField.setError(a(R.string.error_too_short_password));
            valid = false;
        } else passwordField.setError(null);

        return checkPasswordConfirmation() && valid;
    }

    private boolean checkRequiredFields() {
        boolean valid = true;
        // Email and phone are left out, so they may stay empty.
        EditText[] editTextFields = {nameField, birthDateField, bloodTypeField, cityField, addressField};
        for (EditText editTextField : editTextFields) {
            // isEmpty catches only zero length, so a field holding just spaces passes.
            if (TextUtils.isEmpty(editTextField.getText().toString())) {
                editTextField.setError(a(R.string.error_field_required));
                valid = false;
            } else {
                editTextField.setError(null);
            }
        }
        return valid;
    }

    private boolean checkPasswordConfirmation() {
        // Compared exactly, so two empty fields match and leaving both blank in edit mode passes.
        if (!confirmPasswordField.getText().toString().equals(passwordField.getText().toString())) {
            confirmPasswordField.setError(a(R.string.error_unequal_passwords));
            return false;
        }
        confirmPasswordField.setError(null);
        return true;
    }

    public void registerDonor() {
        // The reply goes to DonorRegisterSuccessListener, which dismisses the fragment's
        // loadingDialog, so that dialog must exist before this is called.
        Request<String> request = new RegisterRequest(this, Request.Method.POST, "https://app.example/api/v1/user/register",
                new DonorRegisterSuccessListener(this), new DonorRegisterErrorListener(this));
        sendRequest(request);
    }

    public void updateDonor() {
        // DonorUpdateErrorListener dismisses loadingDialog on failure, so the dialog must be set
        // before this runs.
        Request<String> request = new DonorFormRequest(this, Request.Method.POST, "https://app.example/api/v1/user/update",
                new UpdateProfileListener(this), new DonorUpdateErrorListener(this));
        sendRequest(request);
    }

    /**
     * DeleteAccountConfirmListener shows the loading dialog before calling this.
     */
    public void deleteAccount() {
        Request<String> request = new AuthenticatedRequest(this, Request.Method.POST, "https://app.example/api/v1/user/delete",
                new AccountDeleteResponseListener(this), new AccountDeleteErrorListener(this));
        sendRequest(request);
    }

    private void sendRequest(Request<String> request) {
        // Allows up to two attempts: the first times out after 5000 ms, and the single retry's
        // timeout grows by 5000 × 1.0 to 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
        ((AnalyticsApplication) b().getApplication()).getRequestQueue().add(request);
    }
}
