/*
 * Volley string request that adds only an Authorization header of the form "Bearer <token>". The
 * token comes from the stored donor account through GalletorDbHelper when Volley asks for headers,
 * so a token saved after the request was built is still used.
 */
package com.galletor.galletor.donor;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import com.galletor.galletor.GalletorDbHelper;

import java.util.HashMap;
import java.util.Map;

class AuthenticatedRequest extends StringRequest {

   final EditDonorFragment owner;

   AuthenticatedRequest(EditDonorFragment owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
      super(method, url, listener, errorListener);
      this.owner = owner;
   }

   @Override
   public Map<String, String> getHeaders() {
      final Map<String, String> headers = new HashMap<>();
      final String token = new GalletorDbHelper(this.owner.ownerFragment.b()).getDonorAccount().getToken();
      headers.put("Authorization", "Bearer " + token);
      return headers;
   }
}
