package com.galletor.galletor.Effectiveness;

import android.util.Log;
import android.widget.Toast;

import com.galletor.galletor.R;

/**
 * Logs the error and tells the user of the connection problem.
 */
class AddPointsErrorListener implements b.a.a.q.a_2 {

    final ADD_POINTS addPointsActivity;

    AddPointsErrorListener(ADD_POINTS addPointsActivity) {
        this.addPointsActivity = addPointsActivity;
    }
    @Override
    public void a(b.a.a.v error) {
        Log.d("an", error.toString());
        Toast.makeText(addPointsActivity, R.string.problem_conn, Toast.LENGTH_SHORT).show();

    }
}
