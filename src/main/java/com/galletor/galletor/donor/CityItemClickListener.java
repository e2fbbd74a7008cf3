/*
 * Writes the plain text of the chosen city item into EmergencyFragment's city field. It returns
 * true so the click counts as handled.
 */
package com.galletor.galletor.donor;

import android.view.MenuItem;
import android.support.v7.widget.PopupMenu;

class CityItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final CityClickListener picker;
    CityItemClickListener(CityClickListener picker)
    { this.picker = picker; }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        picker.host.cityEdit.setText(item.getTitle().toString());
        return true;
    }
}
