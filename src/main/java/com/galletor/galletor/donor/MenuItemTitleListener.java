/*
 * Copies the chosen popup item's title into cityField. DonorFormRequest later matches this exact
 * text against R.array.cities to derive the city id.
 */
package com.galletor.galletor.donor;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

class MenuItemTitleListener implements PopupMenu.OnMenuItemClickListener {
   final CityPickerClickListener owner;

   MenuItemTitleListener(CityPickerClickListener owner) {
      this.owner = owner;
   }

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      owner.owner.cityField.setText(item.getTitle().toString());
      return true;
   }
}
