/*
 * Handles a failed Volley request to delete the account: the owner's loading dialog is dismissed
 * and a short toast built from R.string.account_hasnot_deleted is shown, and nothing else changes.
 */
package com.galletor.galletor.donor;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.galletor.galletor.R;

class AccountDeleteErrorListener implements Response.ErrorListener {
   final EditDonorFragment owner;

   AccountDeleteErrorListener(EditDonorFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      this.owner.loadingDialog.dismiss();
      Toast.makeText(this.owner.ownerFragment.b(), this.owner.a(R.string.account_hasnot_deleted), Toast.LENGTH_SHORT).show();
   }
}
