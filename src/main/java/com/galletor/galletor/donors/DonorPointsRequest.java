package com.galletor.galletor.donors;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request for one donor's points, built by DonorRowClickListener.
 */
class DonorPointsRequest extends b.a.a.a.j {
   final DonorRowClickListener owner;

   DonorPointsRequest(DonorRowClickListener owner, int method, String url, JSONObject body, b.a.a.q.b_2 listener, b.a.a.q.a_2 errorListener) {
      super(method, url, body, listener, errorListener);
      this.owner = owner;
   }

   @Override
   protected Map<String, String> g() {
      Map headers = new HashMap();
      return headers;
   }
}
