/*
 * Handles the raw sign-in response string for the hospital sign-in screen. A body containing
 * "Unauthorised" is treated as wrong credentials without being parsed. Otherwise the JSON's "type"
 * and "response" fields pick the outcome. Only the "hospital" type acts on the response code, and
 * a "donor" type gets its own refusal toast. The results written to the sign-in activity's
 * accountType, responseCode and userId fields stay there for that activity to use. The loading
 * dialog is dismissed after the response has been handled or a JSON error has been caught.
 */
package com.galletor.galletor.Effectiveness;

import android.content.Intent;
import android.widget.Toast;

import com.galletor.galletor.DonorListController;
import com.galletor.galletor.R;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.dialog.MessageDialog;
import com.galletor.galletor.model.HospitalAccount;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Volley String listener, so the body is parsed here instead of by Volley.
 */
class SignInSuccessListener implements Response.Listener<String> {

    final EffectivenessSign_in signInActivity;

    SignInSuccessListener(EffectivenessSign_in signInActivity) {
        this.signInActivity = signInActivity;
    }

    @Override
    public void onResponse(String response) {

        try {
            Toast toast;
            // This is a substring check on the whole body, so "Unauthorised" appearing anywhere in
            // it counts as wrong credentials.
            if (!response.contains("Unauthorised")) {

                JSONObject object = new JSONObject(response);
                // getJSONObject throws if "data" is missing. The catch then shows the sign-in
                // failed message, and the dialog is still dismissed at the end.
                JSONObject userData = object.getJSONObject("data");

                // optString gives "" for a missing key, so the equals checks below never see null.
                // A missing type falls through to the sign-in failed toast.
                signInActivity.accountType = object.optString("type");
                signInActivity.responseCode = object.optString("response");


                if (signInActivity.accountType.equals("hospital")) {
                    // Codes run 1 to 5. Any other code under a hospital type shows nothing, and
                    // only the dialog is dismissed.
                    if (signInActivity.responseCode.equals("1")) {

                        // Each field is copied with optString, so missing fields are stored as
                        // empty strings.
                        HospitalAccount userAccount = new HospitalAccount();
                        userAccount.setName(userData.optString("name"));
                        userAccount.setAddress(userData.optString("address"));
                        userAccount.setCity(userData.optString("city"));
                        userAccount.setDistrict(userData.optString("district"));
                        userAccount.setPhone(userData.optString("phone"));
                        userAccount.setToken(userData.optString("token"));
                        userAccount.setEmail(userData.optString("email"));
                        userAccount.setMobile(userData.optString("mobile"));


                        GalletorDbHelper galletorDbHelper = new GalletorDbHelper(signInActivity.getApplicationContext());
                        // The hospital account is saved before navigating, so the main screen can
                        // read it from the database.
                        galletorDbHelper.insertHospitalAccount(userAccount);

                        Intent intent = new Intent(signInActivity, EffectivenessMain.class);
                        // NEW_TASK together with CLEAR_TASK empties the back stack, so back from
                        // the main screen cannot return to sign-in.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("[SET]", "");
                        signInActivity.startActivity(intent);
                        signInActivity.finish();

                        // The application context is used here because the activity has just been
                        // finished.
                        toast = Toast.makeText(signInActivity.getApplicationContext(),
                                signInActivity.getString(R.string.signed_in_successfully), Toast.LENGTH_SHORT);
                        toast.show();

                    } else if (signInActivity.responseCode.equals("2")) {
                        // Worked example: with response "2" and data {"id":"17"}, userId becomes
                        // "17". A verification code is sent for 17, and Activation_code opens with
                        // "[USER_ID]" = "17". The sign-in screen stays on the back stack.
                        signInActivity.userId = userData.optString("id");
                        DonorListController connectHttp = new DonorListController(signInActivity.getApplicationContext());
                        connectHttp.sendVerificationCode(signInActivity.userId);
                        Intent intent = new Intent(signInActivity, Activation_code.class);
                        intent.putExtra("[USER_ID]", signInActivity.userId);
                        signInActivity.startActivity(intent);
                    } else if (signInActivity.responseCode.equals("3")) {
                        // Code 3 opens receptacleMain in upload-file mode for this user. Its extra
                        // keys have no brackets, unlike the "[USER_ID]" key used for code 2.
                        signInActivity.userId = userData.optString("id");
                        Intent intent = new Intent(signInActivity, receptacleMain.class);
                        intent.putExtra("TYPE", "UPLOAD_FILE_HOS");
                        intent.putExtra("USER_ID", signInActivity.userId);
                        signInActivity.startActivity(intent);
                    } else if (signInActivity.responseCode.equals("4")) {
                        toast = Toast.makeText(signInActivity.getApplicationContext(),
                                signInActivity.getString(R.string.password_user_wrong), Toast.LENGTH_SHORT);
                        toast.show();
                    } else if (signInActivity.responseCode.equals("5")) {
                        MessageDialog messageDialog = new MessageDialog(signInActivity);
                        messageDialog.showMessage(signInActivity.getString(R.string.account_blocked_by_admin));
                    }
                } else {
                    // A valid response for a donor account is refused on this hospital sign-in.
                    if (signInActivity.accountType.equals("donor")) {
                        toast = Toast.makeText(signInActivity.getApplicationContext(),
                                signInActivity.getString(R.string.no_hospital_account), Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        toast = Toast.makeText(signInActivity.getApplicationContext(),
                                signInActivity.getString(R.string.sign_in_failed), Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }

            } else {
                toast = Toast.makeText(signInActivity.getApplicationContext(),
                        signInActivity.getString(R.string.password_user_wrong), Toast.LENGTH_SHORT);
                toast.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(signInActivity.getApplicationContext(), signInActivity.getString(R.string.sign_in_failed), Toast.LENGTH_SHORT).show();
        }
        signInActivity.loadingDialog.dismiss();
    }

}
