package com.galletor.galletor.donor;

import android.content.Intent;
import android.view.View;

import com.galletor.galletor.Effectiveness.ADD_POINTS;

/**
 * Opens the ADD_POINTS activity through the host fragment.
 */
class AddPointsClickListener implements View.OnClickListener {
    final ProfileFragment host;

    AddPointsClickListener(ProfileFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent autoPointsIntent = new Intent(host.i(), ADD_POINTS.class);
        host.a(autoPointsIntent);
    }
}
