package com.galletor.galletor.Effectiveness;

import java.util.HashMap;
import java.util.Map;

class SignInRequest2 extends b.a.a.a.m
{	
    final EffectivenessSign_in signIn;
    
	SignInRequest2(EffectivenessSign_in _signIn, int method, String requestUrl, b.a.a.q.b_2<String> responseListener, b.a.a.q.a_2 errorListener) {
		super(method, requestUrl, responseListener, errorListener);
		signIn = _signIn;
	}
		
	@Override
	public Map<String, String> e() {
        Map<String, String> headers = new HashMap<String, String>();
        // Declares form encoding for the mobile and password fields that g() returns.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    protected Map<String, String> g() {  
        Map<String, String> params = new HashMap<String, String>();

        // The fields are read on each call rather than captured in the constructor, so edits made
        // after construction are sent.
        params.put("mobile", signIn.mobileInput.getText().toString());
        params.put("password", signIn.passwordInput.getText().toString());

        return params;
    }
}
