/*
 * Builds an authenticated request that inherits construction and everything else from
 * HospitalRegisterRequest. It adds only an Authorization header, taken from the token of the
 * hospital account in the local database.
 */
package com.galletor.galletor.donor;

import com.galletor.galletor.GalletorDbHelper;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;

/**
 * Hospital update form: HospitalRegisterRequest's fields plus the stored hospital's bearer token.
 */
class DonorRegisterRequest extends HospitalRegisterRequest {
    DonorRegisterRequest(HospitalAccountFragment owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener)
    { super(owner, method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map, so only the Authorization header is returned from here; any headers the
        // superclass would supply are not merged in.
        Map<String, String> headers = new HashMap<>();
        // Read on each call, like the other bearer requests.
        headers.put("Authorization", "Bearer " + new GalletorDbHelper(owner.selfRef.b()).getHospitalAccount().getToken());
        return headers;
    }
}
