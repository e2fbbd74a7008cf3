/*
 * Click handler on the entry screen that opens EffectivenessMain with [SET] set to CHOOSE_CITY. It
 * then reports a search-donor action event through the entry screen's analytics tracker.
 */
package com.galletor.galletor.Effectiveness;

import android.content.Intent;
import android.view.View;

import com.galletor.galletor.R;
import com.google.android.gms.analytics.HitBuilders;

class ChooseCityListener implements View.OnClickListener 
{
    final EffectivenessEntry entry;
    
    ChooseCityListener(EffectivenessEntry activity) {
        entry = activity;
    }
    
    @Override
    public void onClick(View v) 
    {
        Intent newActivity = new Intent(entry.getApplicationContext(), EffectivenessMain.class);
        newActivity.putExtra("[SET]", "CHOOSE_CITY");
        entry.startActivity(newActivity);
        
        // Sent after startActivity returns, using the localized action and search_donor strings as
        // the event's category and action.
        entry.tracker.send(new HitBuilders.EventBuilder()
        .setCategory(entry.getResources().getString(R.string.action))
        .setAction(entry.getResources().getString(R.string.search_donor))
        .build());
    }
}
