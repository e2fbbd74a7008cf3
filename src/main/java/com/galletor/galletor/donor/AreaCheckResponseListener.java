/*
 * Handles the reply to an area check for EmergencyFragment. When the reply's "code" is the text
 * "false" it shows a fixed long toast; otherwise it asks the fragment to send the emergency.
 */
package com.galletor.galletor.donor;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;
import com.android.volley.Response;

class AreaCheckResponseListener implements Response.Listener<JSONObject> {
    final EmergencyFragment host;
    AreaCheckResponseListener(EmergencyFragment host)
    { this.host =host; }
    @Override
    public void onResponse(JSONObject response) {
        Log.e("Requestzz", response.toString());
        Log.e("Requestzqq", response.optString("code"));
        // A missing "code" gives an empty string, which is not "false", so the emergency is still
        // sent.
        if(response.optString("code").equals("false")){
            Toast.makeText(host.i(), "لايوجد متبرعين في هذي المنطقة", Toast.LENGTH_LONG).show();
        }else{
            host.sendEmergency();
        }
    }
}
