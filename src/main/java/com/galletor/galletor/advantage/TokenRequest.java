/*
 * POST request that carries a push token for a NotificationFireBaseIDService; its header and body
 * are built when Volley sends it, not when it is constructed.
 */
package com.galletor.galletor.advantage;

import com.android.volley.toolbox.StringRequest;

import com.galletor.galletor.GalletorDbHelper;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Request;

/**
 * Sends a refreshed push token as fcm_token, authorised with the signed-in donor's stored token,
 * or the hospital's when no donor is stored. The answer needs no handling.
 */
class TokenRequest extends StringRequest {
    final NotificationFireBaseIDService service;
    final String token;
    TokenRequest(NotificationFireBaseIDService service, String token) {
        // Both listeners are empty, so success and failure alike go unnoticed.
        super(Request.Method.POST, "https://app.example/api/v1/user/fcm_token", response -> { }, error -> { });
        this.service = service;
        this.token = token;
    }
    @Override
    public Map<String, String> getHeaders()
    {
        Map<String, String> headers = new HashMap<>();
        // The accounts are reread from the database on each getHeaders call, so the token sent is
        // the one stored at send time.
        GalletorDbHelper galletorDbHelper = new GalletorDbHelper(service.getApplicationContext());
        headers.put("Authorization", "Bearer " + (galletorDbHelper.isDonorAccountEmpty()
                ? galletorDbHelper.getHospitalAccount().getToken() : galletorDbHelper.getDonorAccount().getToken()));
        return headers;
    }
    @Override
    protected Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // The token given to the constructor, sent unchanged as a form field.
        params.put("fcm_token", token);
        return params;
    }
}
