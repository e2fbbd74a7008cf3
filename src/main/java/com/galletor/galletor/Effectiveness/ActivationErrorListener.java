/*
 * Handles a failed activation request on the Activation_code screen. It closes the progress dialog
 * and then shows a short toast whose text depends on the HTTP status of the failure.
 */
package com.galletor.galletor.Effectiveness;

import android.widget.Toast;

import com.galletor.galletor.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class ActivationErrorListener implements Response.ErrorListener
{
    final Activation_code activity;
    
    ActivationErrorListener(Activation_code activity) {
        this.activity = activity;
    }
    
	@Override
	public void onErrorResponse(VolleyError error) 
	{
	    // Runs before the try block, so the dialog closes even if building the message later
	    // fails.
	    activity.progressDialog.dismiss();
	    
	    try{
            Toast msg;
            // A 404 answer selects the wrong-code message. With no network response the generic
            // message shows.
            if (error.networkResponse != null && error.networkResponse.statusCode == 404)
               msg = Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wrong_activation_code), Toast.LENGTH_SHORT);
            else
               msg = Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.account_hasnot_been_activated), Toast.LENGTH_SHORT);
            msg.show();
	    }
	    catch (NullPointerException e)
	    {
	        // A NullPointerException while building or showing the toast is only printed, so it
	        // does not propagate out of the error callback.
	        e.printStackTrace();
	    }
	}
}
