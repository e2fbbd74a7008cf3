/*
 * Handles the server's reply to the account deletion request, whose body must be a JSON object
 * with a boolean "success". Only "success": true counts as deleted: it clears stored accounts and
 * hidden donors, calls finish() on owner.b(), passes an intent for EffectivenessEntry to owner.a
 * and shows the success toast. A missing key or false gives the not-deleted toast, and a
 * non-boolean value or unparsable text reaches the same toast through the JSONException branch.
 */
package com.galletor.galletor.donor;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import com.galletor.galletor.Effectiveness.EffectivenessEntry;
import com.galletor.galletor.R;
import com.galletor.galletor.GalletorDbHelper;

import org.json.JSONException;
import org.json.JSONObject;

class AccountDeleteResponseListener implements Response.Listener<String> {
   final EditDonorFragment owner;

   AccountDeleteResponseListener(EditDonorFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onResponse(String response) {
      try {
         // Dismissed before parsing so the dialog closes on every outcome, including a parse
         // failure.
         this.owner.loadingDialog.dismiss();
         JSONObject jsonObject = new JSONObject(response);
         Toast toast;
         if (jsonObject.has("success")) {
            if (jsonObject.getBoolean("success")) {
               GalletorDbHelper galletorDbHelper = new GalletorDbHelper(this.owner.ownerFragment.b());
               galletorDbHelper.clearAccountsAndHiddenDonors();
               this.owner.b().finish();
               final Intent intent = new Intent(this.owner.ownerFragment.b(), EffectivenessEntry.class);
               // NEW_TASK combined with CLEAR_TASK drops the existing back stack, so the
               // EffectivenessEntry activity starts as the only activity in its task.
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
               this.owner.a(intent);
               toast = Toast.makeText(this.owner.ownerFragment.b(), this.owner.a(R.string.account_has_been_deleted_successfully), Toast.LENGTH_SHORT);
            } else {
               toast = Toast.makeText(this.owner.ownerFragment.b(), this.owner.a(R.string.account_hasnot_deleted), Toast.LENGTH_SHORT);
            }
         } else {
            toast = Toast.makeText(this.owner.ownerFragment.b(), this.owner.a(R.string.account_hasnot_deleted), Toast.LENGTH_SHORT);
         }
         toast.show();
      } catch (JSONException error) {
         error.printStackTrace();
         Toast.makeText(this.owner.ownerFragment.b(), this.owner.a(R.string.account_hasnot_deleted), Toast.LENGTH_SHORT).show();
      }
   }
}
