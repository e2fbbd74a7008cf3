/*
 * GET request used by QuestionFragment.sendMessage, whose getParams returns an empty map. Volley
 * sends params as a body only for POST, PUT or PATCH, so every value travels in the query string
 * of the URL.
 */
package com.galletor.galletor.donor;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

class MessageRequest extends StringRequest {

   final QuestionFragment fragment;

   MessageRequest(QuestionFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
      super(method, url, listener, errorListener);
      this.fragment = fragment;
   }

   @Override
   protected Map<String, String> getParams() {
      final Map<String, String> params = new HashMap<>();
      return params;
   }
}
