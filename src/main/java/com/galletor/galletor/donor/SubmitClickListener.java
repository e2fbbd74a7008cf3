/*
 * Starts the donor search from EmergencyFragment's form when validateForm() returns true;
 * otherwise the click does nothing here.
 */
package com.galletor.galletor.donor;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final EmergencyFragment host;
    SubmitClickListener(EmergencyFragment host)
    { this.host = host; }
    @Override
    public void onClick(View v) {
        if (host.validateForm())
            host.searchDonors();
    }
}
