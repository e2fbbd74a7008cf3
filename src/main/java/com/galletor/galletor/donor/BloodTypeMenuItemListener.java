/*
 * Copies the title of the chosen popup menu item into bloodTypeField of the fragment reached
 * through owner.owner, and returns true to tell PopupMenu the click was handled.
 */
package com.galletor.galletor.donor;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

class BloodTypeMenuItemListener implements PopupMenu.OnMenuItemClickListener {
   final DonorBloodTypeClickListener owner;

   BloodTypeMenuItemListener(DonorBloodTypeClickListener owner) {
      this.owner = owner;
   }

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      this.owner.owner.bloodTypeField.setText(item.getTitle().toString());
      return true;
   }
}
