/*
 * Click handler on the entry screen that opens EffectivenessSign_in with [USER] set to DONOR.
 * HospitalSignInListener differs only in sending HOSPITAL through the same extra.
 */
package com.galletor.galletor.Effectiveness;

import android.content.Intent;
import android.view.View;

class DonorSignInListener implements View.OnClickListener 
{
    final EffectivenessEntry entry;
    
    DonorSignInListener(EffectivenessEntry activity) {
        entry = activity;
    }
    
    @Override
    public void onClick(View v) 
    {
        Intent newActivity = new Intent(entry.getApplicationContext(), EffectivenessSign_in.class);
        newActivity.putExtra("[USER]", "DONOR");
        entry.startActivity(newActivity);
    }
}
