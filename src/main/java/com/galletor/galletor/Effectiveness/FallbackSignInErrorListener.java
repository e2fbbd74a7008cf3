/*
 * Error callback for the sign-in request. It closes the activity's loading dialog, then shows one
 * of three toasts chosen by the error's class name: no connection, wrong credentials, or a general
 * sign-in failure.
 */
package com.galletor.galletor.Effectiveness;

import android.widget.Toast;

import com.galletor.galletor.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Turns request errors for EffectivenessSign_in into a toast.
 */
class FallbackSignInErrorListener implements Response.ErrorListener {

    /**
     * The activity's loadingDialog must exist before any request using this listener is sent.
     */
    final EffectivenessSign_in signInActivity;

    FallbackSignInErrorListener(EffectivenessSign_in signInActivity) {
        this.signInActivity = signInActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog is dismissed first, so it closes on every error path.
        signInActivity.loadingDialog.dismiss();
        Toast toast;
        // Errors are matched by the Volley class name in toString(). A renamed error class falls
        // through to the generic failure message.
        if (error.toString().contains("com.android.volley.NoConnectionError")) {
            toast = Toast.makeText(signInActivity.getApplicationContext(), signInActivity.getString(R.string.problem_conn), Toast.LENGTH_SHORT);
            toast.show();
        } else if (error.toString().contains("com.android.volley.AuthFailureError")) {

            // Volley raises AuthFailureError for 401 and 403 replies, and both are shown as a
            // wrong mobile or password.
            toast = Toast.makeText(signInActivity.getApplicationContext(), signInActivity.getString(R.string.password_user_wrong), Toast.LENGTH_SHORT);
            toast.show();
        }else {
            toast = Toast.makeText(signInActivity.getApplicationContext(), signInActivity.getString(R.string.sign_in_failed), Toast.LENGTH_SHORT);
            toast.show();
        }


    }

}
