/*
 * Runs on any successful reply to the message request, whatever its body. It clears the stored
 * question totals, queues the topic push through sendPushNotification and then calls finish() on
 * fragment.b().
 */
package com.galletor.galletor.donor;

import com.android.volley.Response;

import com.galletor.galletor.GalletorDbHelper;

import org.json.JSONException;
import org.json.JSONObject;

class MessageResponseListener implements Response.Listener<String> {
   final QuestionFragment fragment;

   MessageResponseListener(QuestionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onResponse(String response) {
      GalletorDbHelper galletorDbHelper= new GalletorDbHelper(this.fragment.i());
      galletorDbHelper.clearQuestions();

      this.fragment.sendPushNotification();

      this.fragment.b().finish();

      try {
         new JSONObject(response);
      } catch (JSONException ignored) {
      }

   }
}
