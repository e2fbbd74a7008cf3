/*
 * Dialog button handler that holds EffectivenessMain; its onClick is empty, so choosing it changes
 * no stored account or screen state.
 */
package com.galletor.galletor.Effectiveness;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener
{
    final EffectivenessMain main;
    
    LogoutCancelListener(EffectivenessMain _main) {
        main = _main;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
