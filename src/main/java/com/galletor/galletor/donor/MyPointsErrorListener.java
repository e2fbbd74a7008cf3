/*
 * Errors from the points request are ignored, so the profile keeps showing whatever points the
 * local database already holds.
 */
package com.galletor.galletor.donor;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MyPointsErrorListener implements Response.ErrorListener {

    final ProfileFragment fragment;

    MyPointsErrorListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

}
