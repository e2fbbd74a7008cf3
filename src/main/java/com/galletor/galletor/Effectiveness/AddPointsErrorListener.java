package com.galletor.galletor.Effectiveness;

import android.util.Log;

/**
 * Only logs the error. The user is not told.
 */
class AddPointsErrorListener implements b.a.a.q.a_2 {

    final ADD_POINTS addPointsActivity;

    AddPointsErrorListener(ADD_POINTS addPointsActivity) {
        this.addPointsActivity = addPointsActivity;
    }
    @Override
    public void a(b.a.a.v error) {
        Log.d("an", error.toString());

    }
}
