/*
 * Handles the sign-in reply as text. A body containing Unauthorised gives a wrong-credentials
 * toast; otherwise it is parsed as JSON, and the top-level type and response code, stored on the
 * activity, choose the outcome. An active donor is stored locally and the app restarts at
 * EffectivenessMain, while an inactive donor goes to Activation_code with its id. Other codes give
 * a toast or a blocked-account dialog, and the loading dialog is dismissed at the end.
 */
package com.galletor.galletor.Effectiveness;

import android.content.Intent;
import android.widget.Toast;

import com.galletor.galletor.R;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.DonorListController;
import com.galletor.galletor.dialog.MessageDialog;
import com.galletor.galletor.model.Donor;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class SignInResponseListener implements Response.Listener<String> {

    final EffectivenessSign_in signInActivity;

    SignInResponseListener(EffectivenessSign_in activity) {
        signInActivity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            Toast toast;
            // Checked before parsing because this reply need not be JSON. The substring test
            // matches anywhere in the body.
            if (response.contains("Unauthorised")) {
                toast = Toast.makeText(signInActivity.getApplicationContext(), signInActivity.getString(R.string.password_user_wrong), Toast.LENGTH_SHORT);
                toast.show();

            } else {
                JSONObject jresponse = new JSONObject(response);
                // getJSONObject throws when data is missing or is not an object, so even
                // hospital-type replies and codes 4 and 5 need a data object. Otherwise the catch
                // shows the generic failure toast.
                JSONObject data = jresponse.getJSONObject("data");
                signInActivity.accountType = jresponse.optString("type");
                signInActivity.responseCode = jresponse.optString("response");
                if (signInActivity.accountType.equals("donor")) {
                    // Code 1 means active, 2 needs activation, 4 means wrong credentials and 5
                    // means blocked. Any other donor code shows nothing beyond closing the dialog.
                    if (signInActivity.responseCode.equals("1")) {
//                    active
                        Donor donor = new Donor();

                        // optString returns an empty string for missing keys, so absent fields are
                        // stored empty instead of failing the sign-in.
                        donor.setId(data.optString("id"));
                        donor.setName(data.optString("name"));
                        donor.setMobile(data.optString("mobile"));
                        donor.setBirthDate(data.optString("birth_date"));
                        donor.setGender(data.optString("gender"));
                        donor.setAddress(data.optString("district"));
                        donor.setCity(data.optString("city"));
                        donor.setBloodType(data.optString("blood_type"));
                        donor.setEmail(data.optString("email"));
                        donor.setPhone(data.optString("phone"));
                        donor.setToken(data.optString("token"));
                        donor.setShowInfo(data.optString("show_info"));
                        donor.setAvailabilityTime(data.optString("availability_time"));
                        donor.setBloodTypeDonate(data.optString("blood_donating_cultured"));
                        String donated = data.optString("donated");
                        // An empty or missing donated value is stored as "0"; for example, a reply
                        // without donated records a count of 0.
                        if (donated.length() == 0) {
                            donated = "0";
                        }
                        donor.setDonated(donated);
                        GalletorDbHelper dbHelper = new GalletorDbHelper(signInActivity.getApplicationContext());
                        dbHelper.insertDonorAccount(donor);

                        Intent signInIntent = new Intent(signInActivity, EffectivenessMain.class);
                        // NEW_TASK with CLEAR_TASK removes the sign-in screens from the back
                        // stack, so Back from the main screen does not return here.
                        signInIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        signInIntent.putExtra("[SET]", "");
                        signInIntent.putExtra("[ALERT_USER_LOGIN]", "ALERT");

                        signInActivity.startActivity(signInIntent);

                        toast = Toast.makeText(signInActivity.getBaseContext(), signInActivity.getString(R.string.signed_in_successfully), Toast.LENGTH_SHORT);
                        toast.show();

                    } else if (signInActivity.responseCode.equals("2")) {
//                         non active need to active account
                        signInActivity.userId = data.optString("id");
                        DonorListController dbMapper = new DonorListController(signInActivity.getApplicationContext());

                        dbMapper.saveUserId(signInActivity.userId);


                        Intent activationIntent = new Intent(signInActivity, Activation_code.class);
                        activationIntent.putExtra("[USER_ID]", signInActivity.userId);

                        signInActivity.startActivity(activationIntent);

                    } else if (signInActivity.responseCode.equals("4")) {
                        toast = Toast.makeText(signInActivity.getApplicationContext(), signInActivity.getString(R.string.password_user_wrong), Toast.LENGTH_SHORT);
                        toast.show();
                    } else if (signInActivity.responseCode.equals("5")) {
//                        blocked
                        MessageDialog msgDialog = new MessageDialog(signInActivity);
                        msgDialog.showMessage(signInActivity.getString(R.string.account_blocked_by_admin));
                    }

                } else {
                    // A hospital type means the credentials belong to a hospital rather than a
                    // donor, so this donor flow refuses them. Any other type counts as a generic
                    // failure.
                    if (signInActivity.accountType.equals("hospital")) {
                        // not a donor account
                        toast = Toast.makeText(signInActivity.getApplicationContext(), signInActivity.getString(R.string.no_donor_account), Toast.LENGTH_SHORT);
                        toast.show();

                    } else {
                        toast = Toast.makeText(signInActivity.getApplicationContext(), signInActivity.getString(R.string.sign_in_failed), Toast.LENGTH_SHORT);
                        toast.show();
                    }


                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(signInActivity.getApplicationContext(), signInActivity.getString(R.string.sign_in_failed), Toast.LENGTH_SHORT).show();
        }

        // Runs after the try-catch, so the dialog closes for handled replies and for JSON errors
        // alike.
        signInActivity.loadingDialog.dismiss();
    }
}
