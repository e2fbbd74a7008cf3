/*
 * Click handler on the sign-in screen that opens WebEffectiveness with [TYPE] set to RESET_PASS.
 */
package com.galletor.galletor.Effectiveness;

import android.content.Intent;
import android.view.View;

class ResetPasswordListener implements View.OnClickListener
{
    final EffectivenessSign_in signIn;
    
    ResetPasswordListener(EffectivenessSign_in activity) {
        signIn = activity;
    }
    
	@Override
	public void onClick(View view) 
	{	  
        Intent newActivity = new Intent(signIn, WebEffectiveness.class);
        newActivity.putExtra("[TYPE]", "RESET_PASS");
        signIn.startActivity(newActivity);
	}
	
}
