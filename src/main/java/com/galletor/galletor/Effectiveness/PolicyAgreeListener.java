/*
 * Agree-button handler on the policy screen. For policyType DONOR or HOSPITAL it opens
 * receptacleMain with that type and closes the policy screen, then logs an agree event.
 */
package com.galletor.galletor.Effectiveness;

import android.content.Intent;
import android.view.View;

import com.galletor.galletor.R;
import com.google.android.gms.analytics.HitBuilders;

class PolicyAgreeListener implements View.OnClickListener
{
    final EffectivenessPolicy policy;
    
    PolicyAgreeListener(EffectivenessPolicy activity) {
        policy = activity;
    }

    @Override
    public void onClick(View v) 
    {
        Intent newActivity;

        // policyType must not be null here. Any value other than DONOR or HOSPITAL starts nothing
        // and keeps the screen open, though the event below is still sent.
        if (policy.policyType.equals("DONOR"))
        {
            newActivity = new Intent(policy.getApplicationContext(), receptacleMain.class);
            // receptacleMain maps DONOR to EditDonorFragment and HOSPITAL to
            // HospitalAccountFragment.
            newActivity.putExtra("TYPE", policy.policyType);
            policy.startActivity(newActivity);
            
            policy.finish();
        }
        else if (policy.policyType.equals("HOSPITAL"))
        {
            newActivity = new Intent(policy.getApplicationContext(), receptacleMain.class);

            newActivity.putExtra("TYPE", policy.policyType);
            policy.startActivity(newActivity);
            
            policy.finish();
        }
        
        // The category joins the action string, a space and the policy title text, so events from
        // different policy screens can be told apart.
        policy.tracker.send(new HitBuilders.EventBuilder().setCategory(policy.getResources().getString(R.string.action) + " " + policy.titleText.getText().toString()).setAction(policy.getResources().getString(R.string.agree)).build());
    }
}
