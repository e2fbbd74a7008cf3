/*
 * Builds a string request whose only header is an Authorization bearer token, read from the stored
 * hospital account each time Volley asks this request for its headers.
 */
package com.galletor.galletor.donor;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.galletor.galletor.GalletorDbHelper;

class AuthorizedRequest extends StringRequest {

    final HospitalAccountFragment fragment;

    AuthorizedRequest(HospitalAccountFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on every call, so a token saved after the request was created is
        // still the one sent.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + new GalletorDbHelper(fragment.selfRef.b()).getHospitalAccount().getToken());
        return headers;
    }
}
