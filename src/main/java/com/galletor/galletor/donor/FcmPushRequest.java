/*
 * JSON request whose body is the JSONObject given to the constructor, and whose responses reach
 * the listener as a JSONObject. getHeaders sends a JSON content type and an authorization value
 * made of "key=" followed by the fixed string below; sendPushNotification uses it to post the
 * topic push.
 */
package com.galletor.galletor.donor;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class FcmPushRequest extends JsonObjectRequest {

   final QuestionFragment fragment;

   FcmPushRequest(QuestionFragment fragment, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
      super(method, url, jsonRequest, listener, errorListener);
      this.fragment = fragment;
   }

   @Override
   public Map<String, String> getHeaders() {
      final Map<String, String> headers = new HashMap<>();
      headers.put("content-type", "application/json");
      headers.put("authorization", "key=" +
              "YOUR_FCM_SERVER_KEY");
      return headers;
   }
}
