/*
 * Dialog button handler that logs out. It clears the stored accounts and hidden donors through
 * GalletorDbHelper, finishes EffectivenessMain, starts EffectivenessEntry as a fresh task and
 * sends a logout analytics event.
 */
package com.galletor.galletor.Effectiveness;

import android.content.DialogInterface;
import android.content.Intent;

import com.galletor.galletor.R;
import com.galletor.galletor.GalletorDbHelper;
import com.google.android.gms.analytics.HitBuilders;

class LogoutConfirmListener implements DialogInterface.OnClickListener
{
    final EffectivenessMain main;
    
    LogoutConfirmListener(EffectivenessMain _main) {
        main = _main;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        GalletorDbHelper dbManager = new GalletorDbHelper(main.getApplicationContext());
        dbManager.clearAccountsAndHiddenDonors();
        
        main.finish();
        
        Intent entry = new Intent(main, EffectivenessEntry.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so Back from the
        // entry screen cannot reach a signed-in screen.
        entry.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        main.startActivity(entry);

        // Sent after finish(), which only schedules the close, so the activity's tracker and
        // resources are still usable within this call.
        main.tracker.send(new HitBuilders.EventBuilder()
        .setCategory(main.getResources().getString(R.string.action))
        .setAction(main.getResources().getString(R.string.logout))
        .build());
    }
}
