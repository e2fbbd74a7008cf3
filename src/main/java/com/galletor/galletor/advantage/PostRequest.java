package com.galletor.galletor.advantage;

import b.a.a.a.m;
import b.a.a.q;

import com.galletor.galletor.GalletorDbHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends no extra headers and no body parameters, because both maps are returned empty.
 */
class PostRequest extends m {
    final NotificationFireBaseMessagingService service;
    PostRequest(NotificationFireBaseMessagingService
                        service, int method,
                String url,
                q.b_2<java.lang.String> listener,
                q.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.service = service;
    }
    @Override
    public Map<String, String> e()
    {
        Map<String, String>  headers = new HashMap<>();
        GalletorDbHelper galletorDbHelper=new GalletorDbHelper(service.getApplicationContext());

        return headers;
    }
    @Override
    protected Map<String, String> g() {
        HashMap<String, String> params = new HashMap();
        return params;
    }
}
