/*
 * Volley JSON request that adds an Authorization header to every send. The header is built from
 * the donor account token held in the local database helper, and the add-points activity supplies
 * the application context for that lookup.
 */
package com.galletor.galletor.Effectiveness;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.galletor.galletor.GalletorDbHelper;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;

class AuthenticatedRequest extends JsonObjectRequest {

    final ADD_POINTS addPointsActivity;

    /**
     * post is the Volley method code and is passed through unchanged. The listeners are passed
     * raw, so the success listener must accept a JSONObject.
     */
    AuthenticatedRequest(ADD_POINTS addPointsActivity, int post, String urlAddPoints, JSONObject jsonObject, Response.Listener listener, Response.ErrorListener anError) {
        super(post, urlAddPoints, jsonObject, listener, anError);
        this.addPointsActivity = addPointsActivity;
    }

    @Override

    public Map<String, String> getHeaders() {
        // Builds "Bearer <token>" from the stored donor account. A fresh GalletorDbHelper reads the
        // token again on every call.
        Map<String, String> map = new HashMap<String, String>();
        GalletorDbHelper galletorDbHelper = new GalletorDbHelper(addPointsActivity.getApplicationContext());
        String token = galletorDbHelper.getDonorAccount().getToken();
        // If getToken returns null, string concatenation turns it into "Bearer null".
        map.put("Authorization", "Bearer " + token);
        return map;
    }
}
