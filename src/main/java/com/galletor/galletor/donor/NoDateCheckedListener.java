/*
 * On any check change, clears the donation date field unless the yes radio is checked, then
 * enables that field in either case; the checked flag passed in is not used.
 */
package com.galletor.galletor.donor;

import android.widget.CompoundButton;

class NoDateCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final EditDonorFragment owner;
    NoDateCheckedListener(EditDonorFragment fragment){
        owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (!owner.donatedYesRadio.isChecked()) {
            owner.donatedDetailsField.setText(""); }
        owner.donatedDetailsField.setEnabled(true);}


}
