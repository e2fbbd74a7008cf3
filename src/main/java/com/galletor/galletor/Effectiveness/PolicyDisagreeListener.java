/*
 * Disagree-button handler that closes the policy screen without opening anything. It then logs a
 * dis_agree event whose category is the action string plus the policy title, in the same format
 * PolicyAgreeListener uses.
 */
package com.galletor.galletor.Effectiveness;

import android.view.View;

import com.galletor.galletor.R;
import com.google.android.gms.analytics.HitBuilders;

class PolicyDisagreeListener implements View.OnClickListener
{
    final EffectivenessPolicy policy;
    
    PolicyDisagreeListener(EffectivenessPolicy activity) {
        policy = activity;
    }

    @Override
    public void onClick(View v) 
    {
        policy.finish();

        policy.tracker.send(new HitBuilders.EventBuilder().setCategory(policy.getResources().getString(R.string.action) + " " + policy.titleText.getText().toString()).setAction(policy.getResources().getString(R.string.dis_agree)).build());
    }
}
