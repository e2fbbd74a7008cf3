package com.galletor.galletor.donor;

import b.a.a.q.b_2;

import com.galletor.galletor.GalletorDbHelper;

import org.json.JSONException;
import org.json.JSONObject;

class MessageResponseListener implements b_2<String> {
   final QuestionFragment fragment;

   MessageResponseListener(QuestionFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Any response counts as success. The stored questions are cleared, the push is sent and the
    * activity closes.
    */
   @Override
   public void a(String response) {
      GalletorDbHelper galletorDbHelper= new GalletorDbHelper(this.fragment.i());
      galletorDbHelper.clearQuestions();

      this.fragment.sendPushNotification();

      this.fragment.b().finish();

      try {
         // The parsed result is unused, so a non-JSON body changes nothing.
         new JSONObject(response);
      } catch (JSONException ignored) {
      }

   }
}
