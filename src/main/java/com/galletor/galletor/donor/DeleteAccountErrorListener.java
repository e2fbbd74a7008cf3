/*
 * When the delete request fails, closes the fragment's loading dialog and shows a short toast with
 * the account_hasnot_deleted string.
 */
package com.galletor.galletor.donor;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galletor.galletor.R;

class DeleteAccountErrorListener implements Response.ErrorListener {

   final HospitalAccountFragment fragment;

    DeleteAccountErrorListener(HospitalAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // fragment.loadingDialog must be assigned before the delete request is sent, because this
        // dismiss call reads it.
        fragment.loadingDialog.dismiss();
        Toast.makeText(fragment.selfRef.b(), fragment.a(R.string.account_hasnot_deleted), Toast.LENGTH_SHORT).show();
    }

}
