package com.galletor.galletor.donor;

import b.a.a.a.j;
import b.a.a.q.a_2;
import b.a.a.q.b_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class FcmPushRequest extends j {

   final QuestionFragment fragment;

   FcmPushRequest(QuestionFragment fragment, int method, String url, JSONObject jsonRequest, b_2<JSONObject> listener, a_2 errorListener) {
      super(method, url, jsonRequest, listener, errorListener);
      this.fragment = fragment;
   }

   /**
    * The body is the JSON built by sendPushNotification. HTTP header names are case-insensitive,
    * so lowercase names work.
    */
   @Override
   public Map<String, String> e() {
      final Map<String, String> headers = new HashMap<>();
      headers.put("content-type", "application/json");
      headers.put("authorization", "key=" +
              "YOUR_FCM_SERVER_KEY");
      return headers;
   }
}
