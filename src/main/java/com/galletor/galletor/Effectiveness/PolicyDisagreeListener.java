package com.galletor.galletor.Effectiveness;

import android.view.View;

import com.galletor.galletor.R;

class PolicyDisagreeListener implements View.OnClickListener
{
    final EffectivenessPolicy policy;
    
    PolicyDisagreeListener(EffectivenessPolicy activity) {
        policy = activity;
    }

    @Override
    public void onClick(View v) 
    {
        // finish() only schedules closing, so the tracker call below still runs and can read
        // titleText.
        policy.finish();

        policy.tracker.a(new b.b.b.a.a.f().b(policy.getResources().getString(R.string.action) + " " + policy.titleText.getText().toString()).a(policy.getResources().getString(R.string.dis_agree)).a());
    }
}
