package com.galletor.galletor.donor;

import b.a.a.a.m;
import b.a.a.q.a_2;
import b.a.a.q.b_2;

import java.util.HashMap;
import java.util.Map;

class MessageRequest extends m {

   final QuestionFragment fragment;

   MessageRequest(QuestionFragment fragment, int method, String url, b_2<String> listener, a_2 errorListener) {
      super(method, url, listener, errorListener);
      this.fragment = fragment;
   }

   /**
    * No body fields are sent. sendMessage puts all the data in the URL query string.
    */
   @Override
   protected Map<String, String> g() {
      final Map<String, String> params = new HashMap<>();
      return params;
   }
}
