/*
 * Handles a failed hospital registration by closing the loading dialog and showing a short toast.
 */
package com.galletor.galletor.donor;

import android.widget.Toast;

import com.galletor.galletor.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterErrorListener implements Response.ErrorListener {
    final HospitalAccountFragment owner;
    RegisterErrorListener(HospitalAccountFragment owner)
    { this.owner=owner; }
    @Override
    public void onErrorResponse(VolleyError error){
        owner.loadingDialog.dismiss();
        // A NoConnectionError's toString starts with its class name, so this match selects the
        // connection problem message. Timeouts and server errors get the register failed message
        // instead.
        if(error.toString().contains("com.android.volley.NoConnectionError"))
            Toast.makeText(owner.selfRef.b(), owner.a(R.string.problem_conn), Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(owner.selfRef.b(), owner.a(R.string.register_failed), Toast.LENGTH_SHORT).show();
    }
}
