/*
 * Volley error listener for sign-in. It dismisses the loading dialog and shows a short toast
 * chosen by the kind of error.
 */
package com.galletor.galletor.Effectiveness;

import android.widget.Toast;

import com.galletor.galletor.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class SignInErrorListener implements Response.ErrorListener {

    final EffectivenessSign_in signInActivity;


    SignInErrorListener(EffectivenessSign_in signInActivity) {
        this.signInActivity = signInActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast toast;
        signInActivity.loadingDialog.dismiss();

        // Matches the class name inside the error's toString text. No connection gives the
        // connection message, an auth failure gives the wrong-credentials message, and any other
        // error, such as a timeout, gives the generic failure message.
        if (error.toString().contains("com.android.volley.NoConnectionError")) {
            toast = Toast.makeText(signInActivity.getApplicationContext(), signInActivity.getString(R.string.problem_conn), Toast.LENGTH_SHORT);

        } else if (error.toString().contains("com.android.volley.AuthFailureError")) {
            toast = Toast.makeText(signInActivity.getApplicationContext(), signInActivity.getString(R.string.password_user_wrong), Toast.LENGTH_SHORT);

        } else {
            toast = Toast.makeText(signInActivity.getApplicationContext(), signInActivity.getString(R.string.sign_in_failed), Toast.LENGTH_SHORT);

        }

        toast.show();

    }
}
