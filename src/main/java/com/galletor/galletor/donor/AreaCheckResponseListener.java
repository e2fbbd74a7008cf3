package com.galletor.galletor.donor;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

class AreaCheckResponseListener implements b.a.a.q.b_2<JSONObject> {
    final EmergencyFragment host;
    AreaCheckResponseListener(EmergencyFragment host)
    { this.host =host; }
    @Override
    public void a(JSONObject response) {
        Log.e("Requestzz", response.toString());
        Log.e("Requestzqq", response.optString("code"));
        // Only the exact text "false" stops here. Any other value, including a missing code, sends
        // the emergency.
        if(response.optString("code").equals("false")){
            Toast.makeText(host.i(), "لايوجد متبرعين في هذي المنطقة", Toast.LENGTH_LONG).show();
        }else{
            host.sendEmergency();
        }
    }
}
