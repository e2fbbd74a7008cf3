package com.galletor.galletor.donor;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.galletor.galletor.GalletorDbHelper;

class MyPointsRequest extends JsonObjectRequest {

   final ProfileFragment fragment;

    MyPointsRequest(ProfileFragment fragment, int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The stored user's token is read when Volley builds the headers. Because it goes through
        // activeFragment, onCreate() must have run before the request is sent.
        headers.put("Authorization", "Bearer " + new GalletorDbHelper(fragment.activeFragment.b()).getDonorAccount().getToken());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return new HashMap<>();
    }
}
