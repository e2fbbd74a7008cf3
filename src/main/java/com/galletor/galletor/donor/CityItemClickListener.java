package com.galletor.galletor.donor;

import android.view.MenuItem;

class CityItemClickListener implements android.support.v7.widget.Ga.b_2 {
    final CityClickListener picker;
    CityItemClickListener(CityClickListener picker)
    { this.picker = picker; }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The field gets the formatted menu title, which is not necessarily the raw array entry.
        picker.host.cityEdit.setText(item.getTitle().toString());
        return true;
    }
}
