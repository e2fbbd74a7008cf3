/*
 * Volley success callback for the add-points request. It only logs the JSON response under the tag
 * "an" and changes no state, so the user sees no success feedback.
 */
package com.galletor.galletor.Effectiveness;

import android.util.Log;

import org.json.JSONObject;
import com.android.volley.Response;

class AddPointsSuccessListener implements Response.Listener<JSONObject> {

    final ADD_POINTS addPointsActivity;

    AddPointsSuccessListener(ADD_POINTS addPointsActivity) {
        this.addPointsActivity = addPointsActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d("an", response.toString());

    }
}
