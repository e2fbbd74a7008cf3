package com.galletor.galletor.advantage;

import com.galletor.galletor.AnalyticsApplication;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.android.volley.DefaultRetryPolicy;

/**
 * Receives Firebase token refresh callbacks and passes the new token to sendTokenToServer.
 */
public class NotificationFireBaseIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String recent_token= FirebaseInstanceId.getInstance().getToken();
        sendTokenToServer(recent_token);
    }
    private void sendTokenToServer(String token) {
        TokenRequest request = new TokenRequest(this, token);
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        ((AnalyticsApplication) getApplication()).getRequestQueue().add(request);
    }
}
