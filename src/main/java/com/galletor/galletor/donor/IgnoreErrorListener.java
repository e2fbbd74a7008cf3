/*
 * Error listener for EmergencyFragment requests that does nothing, so a failed request shows
 * nothing to the user and is not logged.
 */
package com.galletor.galletor.donor;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class IgnoreErrorListener implements Response.ErrorListener {
            final EmergencyFragment host;
            IgnoreErrorListener(EmergencyFragment host)
            { this.host = host; }
            @Override
        public void onErrorResponse(VolleyError error){
        }
    }
