/*
 * A failed points request ends here with no effect, so the profile screen does not open.
 */
package com.galletor.galletor.donors;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DonorPointsErrorListener implements Response.ErrorListener {
   final DonorRowClickListener owner;

   DonorPointsErrorListener(DonorRowClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
   }
}
