package com.galletor.galletor.donor;

import android.support.v7.widget.Ga;
import android.view.MenuItem;

class BloodTypeMenuItemListener implements Ga.b_2 {
   final BloodTypeClickListener2 owner;

   BloodTypeMenuItemListener(BloodTypeClickListener2 owner) {
      this.owner = owner;
   }

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      // toString keeps only the text and drops the colour and font spans added to the menu.
      this.owner.owner.bloodTypeField.setText(item.getTitle().toString());
      return true;
   }
}
