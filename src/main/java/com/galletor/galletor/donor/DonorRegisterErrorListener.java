/*
 * Error callback for donor registration: it closes the fragment's loading dialog, then shows
 * either a no-connection toast or a registration-failure toast.
 */
package com.galletor.galletor.donor;

import android.widget.Toast;

import com.galletor.galletor.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class DonorRegisterErrorListener implements Response.ErrorListener {

    /**
     * Provides the loadingDialog and the strings; the dialog must exist before the request is
     * sent.
     */
    final EditDonorFragment fragment;

    DonorRegisterErrorListener(EditDonorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Dismissed first, so the dialog closes whatever the error.
        fragment.loadingDialog.dismiss();
        // Matched on the error's text. Any error whose text lacks this class name shows the
        // registration-failure message instead.
        if (volleyError.toString().contains("com.android.volley.NoConnectionError")) {
            Toast.makeText(fragment.ownerFragment.b(), fragment.a(R.string.problem_conn), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.ownerFragment.b(), fragment.a(R.string.register_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
