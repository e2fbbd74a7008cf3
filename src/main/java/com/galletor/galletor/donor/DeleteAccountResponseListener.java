/*
 * Response callback for a hospital account deletion; it closes the fragment's loading dialog
 * before reading the reply.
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

/**
 * Hospital delete reply: {"success":true} clears the stored accounts and returns to the entry
 * screen; anything else shows the not-deleted message.
 */
class DeleteAccountResponseListener implements Response.Listener<String> {

   final HospitalAccountFragment fragment;

   DeleteAccountResponseListener(HospitalAccountFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onResponse(String response) {
      fragment.loadingDialog.dismiss();
      try {
         JSONObject jsonObject = new JSONObject(response);
         if (jsonObject.optBoolean("success")) {
            // Accounts and hidden donors are cleared before the screen changes, so the entry
            // screen starts with no stored account.
            new GalletorDbHelper(fragment.selfRef.b()).clearAccountsAndHiddenDonors();
            fragment.b().finish();
            Intent intent = new Intent(fragment.selfRef.b(), EffectivenessEntry.class);
            // NEW_TASK with CLEAR_TASK drops the whole back stack, so back can't return to the
            // deleted account's screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            fragment.a(intent);
            Toast.makeText(fragment.selfRef.b(), fragment.a(R.string.account_has_been_deleted_successfully), Toast.LENGTH_SHORT).show();
         } else {
            Toast.makeText(fragment.selfRef.b(), fragment.a(R.string.account_hasnot_deleted), Toast.LENGTH_SHORT).show();
         }
      } catch (JSONException e) {
         // A reply that isn't JSON is only printed; neither toast shows, and the dialog is already
         // closed.
         e.printStackTrace();
      }
   }
}
