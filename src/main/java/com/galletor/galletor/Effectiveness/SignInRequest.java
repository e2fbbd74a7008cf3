/*
 * Volley string request that posts the sign-in form. The mobile and password fields of the sign-in
 * activity are sent form-urlencoded, and the reply goes to the given listeners.
 */
package com.galletor.galletor.Effectiveness;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class SignInRequest extends StringRequest {

    final EffectivenessSign_in signInActivity;

    SignInRequest(EffectivenessSign_in activity, int method, String url, Response.Listener post_mobile_and_password, Response.ErrorListener postMobileAndPasswordErrorListener) {
        super(method, url, post_mobile_and_password, postMobileAndPasswordErrorListener);
        signInActivity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Read when Volley builds the body, not at construction, so the fields' text at send time
        // is what goes out.
        params.put("mobile", signInActivity.mobileInput.getText().toString());
        params.put("password", signInActivity.passwordInput.getText().toString());
        return params;
    }

}
