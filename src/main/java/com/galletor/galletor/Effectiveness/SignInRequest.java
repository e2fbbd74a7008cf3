package com.galletor.galletor.Effectiveness;

import java.util.HashMap;
import java.util.Map;

class SignInRequest extends b.a.a.a.m {

    final EffectivenessSign_in signInActivity;

    SignInRequest(EffectivenessSign_in activity, int method, String url, b.a.a.q.b_2 post_mobile_and_password, b.a.a.q.a_2 postMobileAndPasswordErrorListener) {
        super(method, url, post_mobile_and_password, postMobileAndPasswordErrorListener);
        signInActivity = activity;
    }

    @Override
    public Map<String, String> e() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    protected Map<String, String> g() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", signInActivity.mobileInput.getText().toString());
        params.put("password", signInActivity.passwordInput.getText().toString());
        return params;
    }

}
