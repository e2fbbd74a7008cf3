package com.galletor.galletor.Effectiveness;

import android.widget.Toast;

import com.galletor.galletor.R;

class ActivationErrorListener implements b.a.a.q.a_2
{
    final Activation_code activity;
    
    ActivationErrorListener(Activation_code activity) {
        this.activity = activity;
    }
    
	@Override
	public void a(b.a.a.v error) 
	{
	    // The dialog is dismissed first, so it closes even if building the toast throws.
	    activity.progressDialog.dismiss();
	    
	    try{
            Toast msg;
            // 404 in error.a.a selects the wrong-code message. With no network response (error.a
            // null) the generic message shows.
            if (error.a != null && error.a.a == 404)
               msg = Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.wrong_activation_code), Toast.LENGTH_SHORT);
            else
               msg = Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.account_hasnot_been_activated), Toast.LENGTH_SHORT);
            msg.show();
	    }
	    catch (NullPointerException e)
	    {
	        e.printStackTrace();
	    }
	}
}
