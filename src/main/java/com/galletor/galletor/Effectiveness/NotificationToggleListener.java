/*
 * Click handler for the notification switch on EffectivenessMain. It copies the switch's checked
 * state into notificationEnabled and stores it under allow_notification in notificationPrefs. It
 * then shows a toast for the new state and logs it as an analytics event.
 */
package com.galletor.galletor.Effectiveness;

import android.view.View;
import android.widget.Toast;

import com.galletor.galletor.R;
import com.google.android.gms.analytics.HitBuilders;

class NotificationToggleListener implements View.OnClickListener
{
    final EffectivenessMain main;
    
    NotificationToggleListener(EffectivenessMain _main) {
        main = _main;
    }
    
    @Override
    public void onClick(View v) 
    {
        // Read inside the click callback, after the switch has toggled, so the value is the state
        // the user just chose.
        main.notificationEnabled = main.notificationSwitch.isChecked();
        
        if(main.notificationEnabled) 
        {
            // commit writes synchronously, and its returned success flag is ignored.
            main.notificationPrefs.edit().putBoolean("allow_notification", true).commit();
            
            Toast.makeText(main.getApplicationContext(), main.getResources().getString(R.string.on_notify), Toast.LENGTH_SHORT).show();
            
            main.tracker.send(new HitBuilders.EventBuilder().setCategory(main.getResources().getString(R.string.notifications)).setAction(main.getResources().getString(R.string.on_notify)).build());
        } 
        else if(!main.notificationEnabled)
        {
            main.notificationPrefs.edit().putBoolean("allow_notification", false).commit();
            
            Toast.makeText(main.getApplicationContext(), main.getResources().getString(R.string.off_notify), Toast.LENGTH_SHORT).show();
            
            // The notifications string is the event category, and the off_notify text serves as
            // both the toast text and the event action.
            main.tracker.send(new HitBuilders.EventBuilder().setCategory(main.getResources().getString(R.string.notifications)).setAction(main.getResources().getString(R.string.off_notify)).build());
        }
    }
}
