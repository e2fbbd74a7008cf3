package com.galletor.galletor.donor;

import android.view.MenuItem;
import android.support.v7.widget.PopupMenu;

class BloodTypeItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final BloodTypeClickListener picker;
    BloodTypeItemClickListener(BloodTypeClickListener picker)
    { this.picker = picker; }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Writes the title's plain text. The colour span is dropped, but any change made by
        // createFontSpannable stays.
        picker.host.bloodTypeEdit.setText(item.getTitle().toString());
        return true;
    }
}
