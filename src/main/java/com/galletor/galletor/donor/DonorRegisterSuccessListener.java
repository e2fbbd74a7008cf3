/*
 * Parses the register reply as JSON and turns its "response" code into feedback for the user: a
 * message dialog, a toast, or a move to the activation screen. It closes the loading dialog that
 * DonorSignUpClickListener opened before calling registerDonor. On code 2 it keeps the returned
 * user id on the fragment, saves it through DonorListController, then starts the activation
 * activity with it.
 */
package com.galletor.galletor.donor;

import android.content.Intent;
import android.widget.Toast;

import com.galletor.galletor.DonorListController;
import com.galletor.galletor.Effectiveness.Activation_code;
import com.galletor.galletor.R;
import com.galletor.galletor.dialog.MessageDialog;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Handles the register reply. The "response" code is kept in fragment.phoneNumber and decides
 * which message or screen follows.
 */
class DonorRegisterSuccessListener implements Response.Listener<String> {

    /**
     * The form whose loading dialog and context are used; its phoneNumber and donorSetting fields
     * are written here.
     */
    final EditDonorFragment fragment;

    DonorRegisterSuccessListener(EditDonorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String responseString) {
        // Dismissed first so the dialog closes even when parsing fails below.
        fragment.loadingDialog.dismiss();
        try {
            JSONObject response = new JSONObject(responseString);
            // Read before the code is checked. A reply without "data" throws here and shows no
            // message, even for codes that never use it.
            JSONObject data = response.getJSONObject("data");
            // optString rather than getString, so a missing code does not throw; it comes back
            // empty and matches no branch below.
            fragment.phoneNumber = response.optString("response");

            if (fragment.phoneNumber.equals("9")) {
                new MessageDialog(fragment.ownerFragment.b()).showMessage(fragment.a(R.string.already_registered_and_activated));
            } else if (fragment.phoneNumber.equals("2")) {
                // Code 2 saves user_id locally and passes it to the activation screen under
                // "[USER_ID]". Codes other than 9, 2, 4 and 10 show nothing.
                fragment.donorSetting = data.optString("user_id");
                // user_id is read with optString, so a missing id is saved and passed on as an
                // empty string.
                new DonorListController(fragment.i()).saveUserId(fragment.donorSetting);
                Intent activationCode = new Intent(fragment.ownerFragment.b(), Activation_code.class);
                activationCode.putExtra("[USER_ID]", fragment.donorSetting);
                fragment.a(activationCode);
            } else if (fragment.phoneNumber.equals("4")) {
                Toast.makeText(fragment.ownerFragment.b(), fragment.a(R.string.sign_in_failed), Toast.LENGTH_SHORT).show();
            } else if (fragment.phoneNumber.equals("10")) {
                Toast.makeText(fragment.ownerFragment.b(), R.string.code_sent_failed_invalid_mobile, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A JSON failure is only logged, and the dialog is already closed, so the user sees no
            // message.
            e.printStackTrace();
        }
    }
}
