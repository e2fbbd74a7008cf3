/*
 * Click handler on the sign-in screen that opens EffectivenessPolicy, passing the sign-in screen's
 * userType as the TYPE extra.
 */
package com.galletor.galletor.Effectiveness;

import android.content.Intent;
import android.view.View;

class OpenPolicyListener implements View.OnClickListener
{
	final EffectivenessSign_in signIn;
	
	OpenPolicyListener(EffectivenessSign_in activity) {
		signIn = activity;
	}
	
    @Override
    public void onClick(View v) 
    {
        Intent newActivity = new Intent(signIn.getApplicationContext(), EffectivenessPolicy.class);
        newActivity.putExtra("TYPE", signIn.userType);
        signIn.startActivity(newActivity);
    }
}
