package com.galletor.galletor.advantage;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import com.galletor.galletor.GalletorDbHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends no extra headers and no body parameters, because both maps are returned empty.
 */
class PostRequest extends StringRequest {
    final NotificationFireBaseMessagingService service;
    PostRequest(NotificationFireBaseMessagingService
                        service, int method,
                String url,
                Response.Listener<java.lang.String> listener,
                Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.service = service;
    }
    @Override
    public Map<String, String> getHeaders()
    {
        Map<String, String>  headers = new HashMap<>();
        GalletorDbHelper galletorDbHelper=new GalletorDbHelper(service.getApplicationContext());

        return headers;
    }
    @Override
    protected Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap();
        return params;
    }
}
