/*
 * Click handler on the entry screen that opens EffectivenessSign_in with [USER] set to HOSPITAL.
 * It mirrors DonorSignInListener, which sends DONOR through the same extra.
 */
package com.galletor.galletor.Effectiveness;

import android.content.Intent;
import android.view.View;

class HospitalSignInListener implements View.OnClickListener 
{
    final EffectivenessEntry entry;
    
    HospitalSignInListener(EffectivenessEntry activity) {
        entry = activity;
    }
    
    @Override
    public void onClick(View v) 
    {
        Intent newActivity = new Intent(entry.getApplicationContext(), EffectivenessSign_in.class);
        newActivity.putExtra("[USER]", "HOSPITAL");
        entry.startActivity(newActivity);
    }
}
