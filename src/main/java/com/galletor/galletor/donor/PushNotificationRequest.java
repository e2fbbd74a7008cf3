/*
 * JSON request with fixed headers: a JSON content type and a key-style authorization value. The
 * URL, body and listeners come from the caller, and no per-user token is involved.
 */
package com.galletor.galletor.donor;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;

class PushNotificationRequest extends JsonObjectRequest {
    final EmergencyFragment host;
    PushNotificationRequest(EmergencyFragment host, int method, String preGalletor1, JSONObject jsonRequest, Response.Listener<JSONObject> jsonResponseListener, Response.ErrorListener errorResponseListener)
    { super(method, preGalletor1, jsonRequest, jsonResponseListener, errorResponseListener);
        this.host =host;
    }
    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so these two are the only headers set here.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("content-type", "application/json");
        headers.put("authorization", "key=YOUR_SERVER_KEY");

        return headers;
    }
}
