/*
 * Paired with UpdateProfileListener by updateDonor, so it runs only for failures of the update
 * request. The VolleyError is never inspected, so every kind of failure gets the same message.
 */
package com.galletor.galletor.donor;

import android.widget.Toast;

import com.galletor.galletor.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Any request error closes the loading dialog and shows the same not-saved message as a failed
 * update code.
 */
class DonorUpdateErrorListener implements Response.ErrorListener {

    final EditDonorFragment fragment;

    DonorUpdateErrorListener(EditDonorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Needs fragment.loadingDialog to have been set before the update request was sent.
        fragment.loadingDialog.dismiss();
        Toast.makeText(fragment.ownerFragment.b(), fragment.a(R.string.changed_hasnot_saved), Toast.LENGTH_SHORT).show();
    }
}
