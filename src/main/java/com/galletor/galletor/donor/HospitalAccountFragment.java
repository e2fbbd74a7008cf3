/*
 * Form fragment that registers a new hospital account or, when one is stored locally, shows that
 * account for editing and deletion. onCreate records selfRef and the analytics tracker.
 * onCreateView binds the fields, fills them from GalletorDbHelper in edit mode and attaches the
 * click listeners. The validate methods check the form, and registerAccount, updateAccount and
 * deleteAccount each queue a POST with Volley. The request and listener classes read the form
 * fields, loadingDialog, selfRef and tracker back from this fragment, and write responseCode and
 * userId into it.
 */
package com.galletor.galletor.donor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galletor.galletor.AnalyticsApplication;
import com.galletor.galletor.CommonUtils;
import com.galletor.galletor.Effectiveness.EffectivenessMain;
import com.galletor.galletor.R;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.dialog.LoadingDialog;
import com.galletor.galletor.model.HospitalAccount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class HospitalAccountFragment extends a.b.d.a.l {
    /**
     * Set only in onCreate(). The request methods and listeners read it, so they rely on onCreate() having run.
     */
    HospitalAccountFragment selfRef;
    /**
     * Shared with the response listeners, which call dismiss() on it. It must be set before a
     * register or update reply arrives, or that call throws NullPointerException.
     */
    LoadingDialog loadingDialog;
    EditText nameEdit, mobileEdit, cityEdit, districtEdit, addressEdit, emailEdit, phoneEdit, passwordEdit, confirmPasswordEdit;
    Button registerButton, modifyButton, deleteButton;
    /**
     * Written by RegisterSuccessListener from the registration reply: the "response" code and the
     * returned user id.
     */
    String responseCode, userId;
    TextView requiredView, titleView;
    LinearLayout editLayout;
    private FragmentCallbacks listener;
    /**
     * Set in onCreate; DeleteAccountDialogListener also sends its event through it.
     */
    Tracker tracker;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_acco_hospital, container, false);
        // When b() is an EffectivenessMain, the action bar title is set to an empty string.
        final boolean isMainEffectiveness = b()
                instanceof EffectivenessMain;
        if(isMainEffectiveness) CommonUtils.setActionBarTitle(b(), "");

        nameEdit = view.findViewById(R.id.edt_h_name);
        mobileEdit = view.findViewById(R.id.edt_mobile);
        passwordEdit = view.findViewById(R.id.edt_password);
        confirmPasswordEdit = view.findViewById(R.id.edt_pass_confirm);
        districtEdit = view.findViewById(R.id.edt_district);
        cityEdit = view.findViewById(R.id.edt_city);
        addressEdit = view.findViewById(R.id.edt_address);
        emailEdit = view.findViewById(R.id.edt_email);
        phoneEdit = view.findViewById(R.id.edt_phone);
        registerButton = view.findViewById(R.id.btn_register);
        modifyButton = view.findViewById(R.id.btn_modify);
        deleteButton = view.findViewById(R.id.btn_delete_account);
        editLayout = view.findViewById(R.id.lay_edit_info);
        titleView=view.findViewById(R.id.txt_form_title);
        requiredView = view.findViewById(R.id.txt_required);

        GalletorDbHelper galletorDb = new GalletorDbHelper(b().getApplicationContext());
        // A stored hospital account switches the form to edit mode. The register button and
        // required note are hidden, editLayout is shown, and the fields are filled from the stored
        // account.
        if(!galletorDb.isHospitalAccountEmpty()){
            registerButton.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            requiredView.setVisibility(View.GONE);
            titleView.setText(a(R.string.hospital_account));
            HospitalAccount hospitalAccount = galletorDb.getHospitalAccount();
            nameEdit.setText(hospitalAccount.getName());
            mobileEdit.setText(hospitalAccount.getMobile());
            mobileEdit.setTextColor(s().getColor(R.color.gray));
            // The mobile field is greyed and disabled here; validateUpdate does not check it.
            mobileEdit.setEnabled(false);
            String[] cities = s().getStringArray(R.array.cities);
            List<String> cityList = new ArrayList<>(Arrays.asList(cities));
            // The same index 21 entry is removed as in HospitalRegisterRequest, so stored city ids
            // line up with this list.
            cityList.remove(21);
            for (int i=0; i<cityList.size(); i++) {
                // The stored city is a 1-based index into the trimmed list: city "3" selects
                // cityList.get(2). A value of "0" or one past the end leaves the field empty. A
                // non-numeric value makes Integer.valueOf throw NumberFormatException.
                if (Integer.valueOf(hospitalAccount.getCity())-1==i){
                    cityEdit.setText(cityList.get(i));
                    break;
                }
            }
            districtEdit.setText(hospitalAccount.getDistrict());
            addressEdit.setText(hospitalAccount.getAddress());
            // A stored email or phone holding the text "null" is shown as an empty field.
            emailEdit.setText(hospitalAccount.getEmail().equals("null")?"":hospitalAccount.getEmail());
            phoneEdit.setText(hospitalAccount.getPhone().equals("null")?"":hospitalAccount.getPhone());

        }

        // Listeners are attached in both modes, so buttons hidden in the current mode still hold
        // theirs.
        cityEdit.setOnClickListener(new CitiesClickListener(this));
        registerButton.setOnClickListener(new SignUpClickListener(this));
        modifyButton.setOnClickListener(new SaveClickListener(this));
        deleteButton.setOnClickListener(new DeleteButtonClickListener(this));

        b.c.a.c.a(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The callback is kept only when the host implements FragmentCallbacks. onDetach() clears it
        // again.
        if (context instanceof FragmentCallbacks) {
            listener = (FragmentCallbacks) context;
        }
    }

    public interface FragmentCallbacks {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Runs every rule without stopping at the first failure, setting or clearing each field's
     * error so all problems show together. Returns true only when no rule failed.
     */
    public boolean validateRegistration(){
        boolean valid = true;
            EditText[] editTextFields = {nameEdit, cityEdit, districtEdit, addressEdit};
            for (int i=0; i<editTextFields.length; i++){
                if (TextUtils.isEmpty(editTextFields[i].getText().toString())){
                    editTextFields[i].setError(a(R.string.error_field_required));
                    valid = false;
                }else{
                    editTextFields[i].setError(null);
                }
            }

            // The check is on length alone, counting any characters: "12345678" fails and
            // "123456789" passes.
            if (mobileEdit.getText().toString().length() < 9){
                mobileEdit.setError(a(R.string.number_less_than_9));
                valid = false;
            }else mobileEdit.setError(null);

            if (passwordEdit.getText().toString().length() < 5) {
                passwordEdit.setError(a(R.string.error_too_short_password));
                valid = false;
            }else passwordEdit.setError(null);

            // Compared as exact strings after the length check, so a short password can flag both
            // password fields at once.
            if (!confirmPasswordEdit.getText().toString().equals(passwordEdit.getText().toString())) {
                confirmPasswordEdit.setError(a(R.string.error_unequal_passwords));
                valid = false;
            }else confirmPasswordEdit.setError(null);



            // Email is optional; an empty field clears its error and passes.
            if (emailEdit.getText().toString().length() > 0) {
                String emailPattern = emailEdit.getText().toString();
                try {
                    // The domain dot is searched after the "@"
                    int dotIndex = emailPattern.indexOf(".", emailPattern.indexOf("@"));
                    if (emailPattern.startsWith("@") || !emailPattern.contains("@") || !emailPattern.contains(".") ||
                            emailPattern.substring(emailPattern.indexOf("@") + 1, dotIndex).length() <= 0 ||
                            emailPattern.substring(dotIndex + 1, emailPattern.length()).length() <= 0) {
                        emailEdit.setError(a(R.string.invalid_email_pattern));
                        valid = false;
                    } else
                        emailEdit.setError(null);
                }catch (StringIndexOutOfBoundsException e){e.printStackTrace();
                    emailEdit.setError(a(R.string.invalid_email_pattern));
                    valid = false;
                }
            }else
                emailEdit.setError(null);


        return valid;
    }

    /**
     * Same rules as validateRegistration, except that the mobile number is not checked and an
     * empty password is accepted.
     */
    public boolean validateUpdate(){
        boolean valid = true;
        EditText[] editTextFields = {nameEdit, cityEdit, districtEdit, addressEdit};
        for (int i=0; i<editTextFields.length; i++){
            if (TextUtils.isEmpty(editTextFields[i].getText().toString())){
                editTextFields[i].setError(a(R.string.error_field_required));
                valid = false;
            }else{
                editTextFields[i].setError(null);
            }
        }

        // A length of 0 passes and 1 to 4 fails: "" is accepted, "abcd" is not.
        if (passwordEdit.getText().toString().length() > 0 && passwordEdit.getText().toString().length() < 5) {
            passwordEdit.setError(a(R.string.error_too_short_password));
            valid = false;
        }else passwordEdit.setError(null);

        // With an empty password, the confirmation must be empty too.
        if (!confirmPasswordEdit.getText().toString().equals(passwordEdit.getText().toString())) {
            confirmPasswordEdit.setError(a(R.string.error_unequal_passwords));
            valid = false;
        }else confirmPasswordEdit.setError(null);


        if (emailEdit.getText().toString().length() > 0) {
            String emailPattern = emailEdit.getText().toString();
            try {
                // The domain dot is searched after the "@"
                int dotIndex = emailPattern.indexOf(".", emailPattern.indexOf("@"));
                if (emailPattern.startsWith("@") || !emailPattern.contains("@") || !emailPattern.contains(".") ||
                        emailPattern.substring(emailPattern.indexOf("@") + 1, dotIndex).length() <= 0 ||
                        emailPattern.substring(dotIndex + 1, emailPattern.length()).length() <= 0) {
                    emailEdit.setError(a(R.string.invalid_email_pattern));
                    valid = false;
                } else
                    emailEdit.setError(null);
            }catch (StringIndexOutOfBoundsException e){e.printStackTrace();
                emailEdit.setError(a(R.string.invalid_email_pattern));
                valid = false;
            }
        }else
            emailEdit.setError(null);


        return valid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtain the analytics tracker.
        g();
        selfRef = this;
        AnalyticsApplication application = (AnalyticsApplication) b().getApplication();
        tracker = application.getGlobalTracker();
        // Uses the hospital account screen name when b() is an EffectivenessMain, and the new
        // hospital registration form name otherwise.
        if(b() instanceof EffectivenessMain){
            tracker.setScreenName(a(R.string.screen)+" "+a(R.string.hospital_account));
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }else {
            tracker.setScreenName(a(R.string.screen)+" "+a(R.string.new_hospital_form_registration));
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * Queues an authorized POST that deletes the account. Its reply goes to
     * DeleteAccountResponseListener or DeleteAccountErrorListener.
     */
    public void deleteAccount(){
        Request<String> request = new AuthorizedRequest(this, Request.Method.POST, "https://app.example/api/v1/user/delete"
                , new DeleteAccountResponseListener(this), new DeleteAccountErrorListener(this));

        // 5000 ms timeout with one retry and backoff 1.0. The retry gets 5000 + 5000 × 1.0 = 10000
        // ms, and the request fails after two attempts.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5000, 1, 1.0F);
        request.setRetryPolicy(retryPolicy);
        // Volley.newRequestQueue builds and starts a new queue on every call.
        Volley.newRequestQueue(selfRef.b()).add(request);
    }

    /**
     * Posts the form through HospitalRegisterRequest, which reads the fields when Volley builds
     * the body. Replies go to RegisterSuccessListener or RegisterErrorListener, with the same
     * timeout and retry as deleteAccount.
     */
    public void registerAccount(){
        Request<String> request = new HospitalRegisterRequest(this, Request.Method.POST, "https://app.example/api/v1/hospital/register",
                new RegisterSuccessListener(this) , new RegisterErrorListener(this));

        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5000, 1, 1.0F);
        request.setRetryPolicy(retryPolicy);
        Volley.newRequestQueue(selfRef.b()).add(request);
    }

    /**
     * Sends the update through DonorRegisterRequest, with the same timeout and retry. Replies go
     * to UpdateSuccessListener or UpdateErrorListener.
     */
    public void updateAccount(){
        Request<String> request = new DonorRegisterRequest(this, Request.Method.POST, "https://app.example/api/v1/user/update",
                new UpdateSuccessListener(this) , new UpdateErrorListener(this));

        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5000, 1, 1.0F);
        request.setRetryPolicy(retryPolicy);
        Volley.newRequestQueue(selfRef.b()).add(request);
    }
}
