/*
 * Reads the donor's points, donation count, level and leader from a points response and stores
 * them in the local database in place of the stored points.
 */
package com.galletor.galletor.donor;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.model.DonorInfo;

class MyPointsResponseListener implements Response.Listener<JSONObject> {

    final ProfileFragment fragment;

    MyPointsResponseListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {

        // Logs the full response body under the tag "Request".
        Log.e("Request",response.toString());

        try {
            // A response without a "donor" object throws here, and the exception is swallowed
            // before clearPoints runs, so the stored points stay as they were.
            JSONObject donor= response.getJSONObject("donor");

            DonorInfo donorInfo=new DonorInfo();
            // optString returns an empty string for a missing key, so a partial donor object is
            // still saved.
            donorInfo.setPoints(donor.optString("points"));
            donorInfo.setNumDonation(donor.optString("donations_no"));
            donorInfo.setLevel(donor.optString("level"));
            donorInfo.setLeader(donor.optString("leader"));

            GalletorDbHelper galletorDbHelper= new GalletorDbHelper(fragment.i());
            // clearPoints runs before insertPoints so the new values are written after the old
            // points are cleared.
            galletorDbHelper.clearPoints();
            galletorDbHelper.insertPoints(donorInfo);

        } catch (JSONException e) {
        }

    }

}
