package com.galletor.galletor.advantage;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Errors are ignored: a failed fetch stores nothing and posts no notification.
 */
class PostErrorListener implements Response.ErrorListener {
    final NotificationFireBaseMessagingService service;
    PostErrorListener(NotificationFireBaseMessagingService service) {
        this.service = service;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
