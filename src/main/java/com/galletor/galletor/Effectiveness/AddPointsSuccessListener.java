package com.galletor.galletor.Effectiveness;

import android.util.Log;

import org.json.JSONObject;

/**
 * Only logs the JSON reply. The ADD_POINTS screen is kept but never updated.
 */
class AddPointsSuccessListener implements b.a.a.q.b_2<JSONObject> {

    final ADD_POINTS addPointsActivity;

    AddPointsSuccessListener(ADD_POINTS addPointsActivity) {
        this.addPointsActivity = addPointsActivity;
    }

    @Override
    public void a(JSONObject response) {
        Log.d("an", response.toString());

    }
}
