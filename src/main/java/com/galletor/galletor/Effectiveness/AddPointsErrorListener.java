/*
 * Volley error callback for the add-points request. It logs the error under the tag "an" and shows
 * a short connection-problem toast, and it never retries.
 */
package com.galletor.galletor.Effectiveness;

import android.util.Log;
import android.widget.Toast;

import com.galletor.galletor.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs the error and tells the user of the connection problem.
 */
class AddPointsErrorListener implements Response.ErrorListener {

    final ADD_POINTS addPointsActivity;

    AddPointsErrorListener(ADD_POINTS addPointsActivity) {
        this.addPointsActivity = addPointsActivity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("an", error.toString());
        // The add-points activity is the toast's context, so that activity has to be alive when
        // the error is delivered.
        Toast.makeText(addPointsActivity, R.string.problem_conn, Toast.LENGTH_SHORT).show();

    }
}
