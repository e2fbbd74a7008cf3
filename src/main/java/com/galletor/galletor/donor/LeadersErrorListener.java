/*
 * Handles a failed leaderboard request by doing nothing, so the list stays empty and the shimmer
 * keeps running.
 */
package com.galletor.galletor.donor;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class  LeadersErrorListener implements Response.ErrorListener {
    final LeaderBoardFragment owner;

    LeadersErrorListener(LeaderBoardFragment fragment){
        owner =fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
