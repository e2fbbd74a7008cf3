package com.galletor.galletor.donor;

import android.view.View;
import android.widget.ListView;

import com.galletor.galletor.R;
import com.galletor.galletor.donors.LeadersAdapter;
import com.galletor.galletor.model.Donor2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Refills owner.donors from the "donors" array and shows it in listView.
 */
class LeadersResponseListener implements Response.Listener<JSONObject> {
    final LeaderBoardFragment owner;
    final ListView listView;

    LeadersResponseListener(LeaderBoardFragment fragment,ListView listV){
    owner =fragment;
 listView =  listV;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray jsonArray = response.getJSONArray("donors");
            owner.donors.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonO = jsonArray.getJSONObject(i);
                Donor2 donor2 = new Donor2();
                // optString gives "" for missing keys, so absent fields become empty strings
                // instead of failing.
                donor2.setId((jsonO.optString("id")) );
                donor2.setName(jsonO.optString("name"));
                donor2.setBloodType(jsonO.optString("blood_type"));
                donor2.setCity(jsonO.optString("city"));
                donor2.setLastDonation(jsonO.optString("last_donation"));
                donor2.setDonationsNo(jsonO.optString("donations_no"));
                donor2.setLevel(jsonO.optString("level"));
                donor2.setLeader(jsonO.optString("leader"));
                donor2.setPhone(jsonO.optString("phone"));
                donor2.setPoints(jsonO.optString("points"));
                owner.donors.add(donor2);
            }

            // Reached only if the whole array parses. On a JSONException the shimmer stays visible
            // and no adapter is set, but donors added before the failure remain.
            owner.shimmer.setVisibility(View.GONE);
            LeadersAdapter adapter = new LeadersAdapter(owner.i(), R.layout.items_leaders, owner.donors);
            listView.setAdapter(adapter);


        } catch (JSONException e) {
        }
    }
}
