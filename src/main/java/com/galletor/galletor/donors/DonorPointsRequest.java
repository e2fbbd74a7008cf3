/*
 * GET request for a donor's points record, with the donor id carried in the URL.
 */
package com.galletor.galletor.donors;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;

class DonorPointsRequest extends JsonObjectRequest {
   final DonorRowClickListener owner;

   DonorPointsRequest(DonorRowClickListener owner, int method, String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener) {
      super(method, url, body, listener, errorListener);
      this.owner = owner;
   }

   /**
    * Returns an empty map, so the request adds no form parameters of its own.
    */
   @Override
   protected Map<String, String> getParams() {
      Map headers = new HashMap();
      return headers;
   }
}
