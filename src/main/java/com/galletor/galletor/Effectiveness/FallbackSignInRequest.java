/*
 * Sign-in request that posts the activity's mobile and password inputs as form fields, with an
 * explicit form Content-Type header.
 */
package com.galletor.galletor.Effectiveness;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class FallbackSignInRequest extends StringRequest
{	
    /**
     * Its two input fields are read on every getParams call.
     */
    final EffectivenessSign_in signIn;
    
	/**
	 * The caller supplies the method and url; getParams only reaches the body when the method
	 * carries one, such as POST.
	 */
	FallbackSignInRequest(EffectivenessSign_in _signIn, int method, String requestUrl, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
		super(method, requestUrl, responseListener, errorListener);
		signIn = _signIn;
	}
		
	@Override
	public Map<String, String> getHeaders() {
        // No Authorization header is added; sign-in rests on the credentials in the body alone.
        Map<String, String> headers = new HashMap<String, String>();
        // Declares form encoding for the mobile and password fields that getParams() returns.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {  
        Map<String, String> params = new HashMap<String, String>();

        // The fields are read on each call rather than captured in the constructor, so edits made
        // after construction are sent.
        params.put("mobile", signIn.mobileInput.getText().toString());
        params.put("password", signIn.passwordInput.getText().toString());

        return params;
    }
}
