/*
 * Applies the reply to an account update. On code "1" it replaces the locally stored hospital
 * account with the one in "data" and confirms. Other codes and unreadable replies show a failure
 * toast. The dialog is closed before parsing, so it closes on every path.
 */
package com.galletor.galletor.donor;

import android.widget.Toast;

import com.galletor.galletor.R;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.model.HospitalAccount;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class UpdateSuccessListener implements Response.Listener<String> {
    final HospitalAccountFragment owner;
    UpdateSuccessListener(HospitalAccountFragment owner)
    { this.owner=owner; }
    @Override
    public void onResponse(String response){
        owner.loadingDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String responseCode = jsonObject.optString("response");
            if(responseCode.equals("1")){
                // getJSONObject throws when "data" is missing. That lands in the catch and shows
                // the not-saved toast, and the local account is left untouched.
                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                HospitalAccount hospitalAccount = new HospitalAccount();
                // optString gives an empty string for a missing key, so absent fields are stored
                // as empty text.
                hospitalAccount.setName(jsonObject2.optString("name"));
                hospitalAccount.setAddress(jsonObject2.optString("address"));
                hospitalAccount.setCity(jsonObject2.optString("city"));
                hospitalAccount.setDistrict(jsonObject2.optString("district"));
                hospitalAccount.setPhone(jsonObject2.optString("phone"));
                // The token from the reply is stored with the account.
                hospitalAccount.setToken(jsonObject2.optString("token"));
                hospitalAccount.setEmail(jsonObject2.optString("email"));
                hospitalAccount.setMobile(jsonObject2.optString("mobile"));

                GalletorDbHelper galletorDb = new GalletorDbHelper(owner.b().getApplicationContext());
                // Clear, then insert: the old stored account is dropped before the new one is
                // written.
                galletorDb.clearHospitalAccount();
                galletorDb.insertHospitalAccount(hospitalAccount);

                Toast.makeText(owner.selfRef.b(),owner.a(R.string.changes_has_been_saved_successfully), Toast.LENGTH_SHORT).show();

            }else if(responseCode.equals("5")){
                // Code "5" shows the cannot-update text followed directly by the blocked-by-admin
                // text.
                Toast.makeText(owner.selfRef.b(),owner.a(R.string.you_cant_update)+owner.a(R.string.account_blocked_by_admin), Toast.LENGTH_SHORT).show();

            }else{
                Toast.makeText(owner.selfRef.b(),owner.a(R.string.changed_hasnot_saved), Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(owner.selfRef.b(),owner.a(R.string.changed_hasnot_saved), Toast.LENGTH_SHORT).show();
        }
    }
}
