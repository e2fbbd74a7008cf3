package com.galletor.galletor.donor;

import b.a.a.q.a_2;
import b.a.a.v;

class MessageErrorListener implements a_2 {
   final QuestionFragment fragment;

   MessageErrorListener(QuestionFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Errors are ignored, so the questions stay stored and the activity stays open.
    */
   @Override
   public void a(v error) {
   }
}
