/*
 * Handles a failed account update by closing the loading dialog and showing the changes-not-saved
 * toast. Connection errors and server errors get the same message.
 */
package com.galletor.galletor.donor;

import android.widget.Toast;

import com.galletor.galletor.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateErrorListener implements Response.ErrorListener {
    final HospitalAccountFragment owner;
    UpdateErrorListener(HospitalAccountFragment owner)
    { this.owner=owner; }
    @Override
    public void onErrorResponse(VolleyError error){
        owner.loadingDialog.dismiss();
        Toast.makeText(owner.selfRef.b(),owner.a(R.string.changed_hasnot_saved), Toast.LENGTH_SHORT).show();
    }
}
