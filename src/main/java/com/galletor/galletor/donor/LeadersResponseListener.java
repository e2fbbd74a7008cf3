/*
 * Turns the leaderboard JSON into Leader objects in the fragment's donors list, then hides the
 * shimmer and sets a LeadersAdapter on the list view.
 */
package com.galletor.galletor.donor;

import android.view.View;
import android.widget.ListView;

import com.galletor.galletor.R;
import com.galletor.galletor.donors.LeadersAdapter;
import com.galletor.galletor.model.Leader;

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
            // A missing "donors" key throws JSONException before the clear below, so the old list
            // and the shimmer stay as they were.
            JSONArray jsonArray = response.getJSONArray("donors");
            // The list outlives the view, so it is emptied first; otherwise a second response
            // would append duplicates.
            owner.donors.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonO = jsonArray.getJSONObject(i);
                Leader leader = new Leader();
                // optString returns an empty string for absent keys, so a donor with missing
                // fields is still added with blanks rather than failing the whole list.
                leader.setId((jsonO.optString("id")) );
                leader.setName(jsonO.optString("name"));
                leader.setBloodType(jsonO.optString("blood_type"));
                leader.setCity(jsonO.optString("city"));
                leader.setLastDonation(jsonO.optString("last_donation"));
                leader.setDonationsNo(jsonO.optString("donations_no"));
                leader.setLevel(jsonO.optString("level"));
                leader.setLeader(jsonO.optString("leader"));
                leader.setPhone(jsonO.optString("phone"));
                leader.setPoints(jsonO.optString("points"));
                owner.donors.add(leader);
            }

            // Hidden only after the loop completes; a malformed entry throws out of the loop, and
            // the shimmer stays visible.
            owner.shimmer.setVisibility(View.GONE);
            LeadersAdapter adapter = new LeadersAdapter(owner.i(), R.layout.items_leaders, owner.donors);
            listView.setAdapter(adapter);


        } catch (JSONException e) {
        }
    }
}
