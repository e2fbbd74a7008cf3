/*
 * Dialog button handler that holds the entry screen; its onClick is empty, so this listener takes
 * no action when the button is pressed.
 */
package com.galletor.galletor.Effectiveness;

import android.content.DialogInterface;

class EntryDialogListener implements DialogInterface.OnClickListener
{
    final EffectivenessEntry entry;
    
    EntryDialogListener(EffectivenessEntry activity) {
        entry = activity;
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
