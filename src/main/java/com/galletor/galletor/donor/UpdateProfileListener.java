/*
 * Handles the server's reply to a donor profile update. The body is parsed as JSON, and its
 * response code picks the outcome. "1" replaces the stored donor account with the returned donor
 * and reports success, and "5" reports a block by the admin. Any other code, or an unparsable
 * body, reports that nothing was saved.
 */
package com.galletor.galletor.donor;

import android.widget.Toast;

import com.galletor.galletor.R;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.model.Donor;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class UpdateProfileListener implements Response.Listener<String> {

    final EditDonorFragment fragment;

    UpdateProfileListener(EditDonorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String responseString) {
        // Dismissed before parsing so the dialog closes on every outcome, including a parse
        // failure.
        fragment.loadingDialog.dismiss();
        try {
            JSONObject response = new JSONObject(responseString);
            // optString gives an empty string when the key is missing, which falls through to the
            // not-saved branch.
            String status = response.optString("response");
            Toast toast;

            if (status.equals("1")) {
                // Read only on success. A code-1 reply without "data" throws and shows the
                // not-saved message.
                JSONObject data = response.getJSONObject("data");
                Donor donor = new Donor();
                // Missing fields become empty strings through optString.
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
                final String donatedValue = data.optString("donated");
                // An empty or missing donated value is stored as "0", while "2" stays "2".
                donor.setDonated(donatedValue.length() == 0 ? "0" : donatedValue);

                // Insert donor object into local storage
                GalletorDbHelper session = new GalletorDbHelper(fragment.b().getApplicationContext());
                session.clearDonorAccount();
                session.insertDonorAccount(donor);

                toast = Toast.makeText(fragment.ownerFragment.b(), fragment.a(R.string.changes_has_been_saved_successfully), Toast.LENGTH_SHORT);
            } else if (status.equals("5")) {
                // The two strings are joined with no separator between them.
                toast = Toast.makeText(fragment.ownerFragment.b(), fragment.a(R.string.you_cant_update) + fragment.a(R.string.account_blocked_by_admin), Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(fragment.ownerFragment.b(), fragment.a(R.string.changed_hasnot_saved), Toast.LENGTH_SHORT);
            }
            toast.show();
        } catch (JSONException e) {
            // Reached when the body is not valid JSON; the dialog is already closed by this point.
            e.printStackTrace();
            Toast.makeText(fragment.ownerFragment.b(), fragment.a(R.string.changed_hasnot_saved), Toast.LENGTH_SHORT).show();
        }
    }
}
