/*
 * JSON request for EmergencyFragment that adds a bearer token header taken from the stored donor
 * account. The token is read through a new GalletorDbHelper each time the headers are built, not
 * when the request is constructed.
 */
package com.galletor.galletor.donor;

import com.galletor.galletor.GalletorDbHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;

class AuthorizedJsonRequest extends JsonObjectRequest {

        final EmergencyFragment host;
        AuthorizedJsonRequest(EmergencyFragment host, int method, String preGalletor1, JSONObject jsonRequest, Response.Listener<JSONObject> jsonResponseListener, Response.ErrorListener errorResponseListener)
        { super(method, preGalletor1, jsonRequest, jsonResponseListener, errorResponseListener);
        this.host =host;
        }
            @Override
            public Map<String, String> getHeaders() {
                // A fresh map on each call replaces any default headers, so Authorization is the
                // only header set here. The content type comes from the JSON request itself.
                Map<String, String> headers = new HashMap<String, String>();
                //Authorization:Bearer {TOKEN}
                headers.put("Authorization", "Bearer "+new GalletorDbHelper(host.currentFragment.b())
                        .getDonorAccount().getToken());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                // A JsonObjectRequest sends the JSON object given to the constructor as its body,
                // so this empty map adds no form fields.
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        }
