/*
 * Dialog button handler that holds EffectivenessMain; its onClick is empty, so the button triggers
 * nothing in this listener.
 */
package com.galletor.galletor.Effectiveness;

import android.content.DialogInterface;

class MainDialogListener implements DialogInterface.OnClickListener
{
    final EffectivenessMain main;
    
    MainDialogListener(EffectivenessMain _main) {
        main = _main;
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
