/*
 * Volley string request that sends a user id and activation code as form fields, keeping the
 * Activation_code screen alongside. The caller chooses the HTTP method and URL and supplies the
 * success and error listeners that receive the result.
 */
package com.galletor.galletor.Effectiveness;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class ActivationCodeRequest extends StringRequest
{
    final String userId;
    final String code;
    final Activation_code activity;
    
    ActivationCodeRequest(Activation_code _activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String _userId, String _code) {
        super(method, url, listener, errorListener);

        activity = _activity;
        
        userId = _userId;
        code   = _code;
    }

    
    @Override
    protected Map<String, String> getParams() 
    {
        // Volley asks for these parameters when it builds a POST or PUT body, so the two values go
        // out as the form fields user_id and code.
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("code"   , code); 
       
        return params;
    }
}
