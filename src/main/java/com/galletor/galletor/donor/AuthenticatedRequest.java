package com.galletor.galletor.donor;

import b.a.a.a.m;
import b.a.a.q.a_2;
import b.a.a.q.b_2;

import com.galletor.galletor.GalletorDbHelper;

import java.util.HashMap;
import java.util.Map;

class AuthenticatedRequest extends m {

   final EditDonorFragment owner;

   AuthenticatedRequest(EditDonorFragment owner, int method, String url, b_2<String> listener, a_2 errorListener) {
      super(method, url, listener, errorListener);
      this.owner = owner;
   }

   /**
    * Same bearer header as DonorFormRequest, read from the database on each call, but with no form
    * fields.
    */
   @Override
   public Map<String, String> e() {
      final Map<String, String> headers = new HashMap<>();
      final String token = new GalletorDbHelper(this.owner.ownerFragment.b()).getDonorAccount().getToken();
      headers.put("Authorization", "Bearer " + token);
      return headers;
   }
}
