/*
 * Menu callback that writes the chosen city's title into the fragment's city field.
 */
package com.galletor.galletor.donor;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

class CityMenuItemListener implements PopupMenu.OnMenuItemClickListener {
   final CitiesClickListener owner;

   CityMenuItemListener(CitiesClickListener owner) {
      this.owner = owner;
   }

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      // toString drops the spans; the text must match R.array.cities for HospitalRegisterRequest.
      owner.fragment.cityEdit.setText(item.getTitle().toString());
      // Returning true marks the click as handled, so it goes to no other handler.
      return true;
   }
}
