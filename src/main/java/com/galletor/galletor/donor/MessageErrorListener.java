/*
 * Error callback for the message request that does nothing, so a failed request clears no stored
 * questions, sends no push and calls no finish().
 */
package com.galletor.galletor.donor;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MessageErrorListener implements Response.ErrorListener {
   final QuestionFragment fragment;

   MessageErrorListener(QuestionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
   }
}
