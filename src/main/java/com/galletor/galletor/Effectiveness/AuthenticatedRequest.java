package com.galletor.galletor.Effectiveness;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.galletor.galletor.GalletorDbHelper;

/**
 * A JSON request for ADD_POINTS that adds an Authorization header.
 */
class AuthenticatedRequest extends b.a.a.a.j {

    final ADD_POINTS addPointsActivity;

    AuthenticatedRequest(ADD_POINTS addPointsActivity, int post, String urlAddPoints, JSONObject jsonObject, b.a.a.q.b_2 listener, b.a.a.q.a_2 anError) {
        super(post, urlAddPoints, jsonObject, listener, anError);
        this.addPointsActivity = addPointsActivity;
    }

    @Override

    public Map<String, String> e() {
        // Builds "Bearer <token>" from the stored donor account. A fresh GalletorDbHelper reads the
        // token again on every call.
        Map<String, String> map = new HashMap<String, String>();
        GalletorDbHelper galletorDbHelper = new GalletorDbHelper(addPointsActivity.getApplicationContext());
        String token = galletorDbHelper.getDonorAccount().getToken();
        map.put("Authorization", "Bearer " + token);
        return map;
    }
}
