/*
 * Click handler that builds a popup menu under the blood type field, with one item for each entry
 * of R.array.blood_types, each in the app font and the razzmatazz colour. A chosen item goes to a
 * BloodTypeMenuItemListener.
 */
package com.galletor.galletor.donor;

import android.support.v7.widget.PopupMenu;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import com.galletor.galletor.CommonUtils;
import com.galletor.galletor.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class DonorBloodTypeClickListener implements View.OnClickListener {

   final EditDonorFragment owner;

   DonorBloodTypeClickListener(EditDonorFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      final PopupMenu popupMenu = new PopupMenu(this.owner.ownerFragment.b(),this. owner.bloodTypeField);
      final String[] bloodTypeArray = this.owner.s().getStringArray(R.array.blood_types);
      // Copied into a list only to be walked by index.
      final List<String> bloodTypes = new ArrayList<>(Arrays.asList(bloodTypeArray));
      for (int i = 0; i < bloodTypes.size(); i++) {
         // The item id is the array index. Items with equal order values keep insertion order, so
         // getItem(i) returns the one just added.
         popupMenu.getMenu().add(0, i, 0, bloodTypes.get(i));
         final MenuItem menuItem = popupMenu.getMenu().getItem(i);
         // Wrapped again in a SpannableString so the colour span is added on top of the font span
         // already on the text.
         final SpannableString bloodTypeSS = new SpannableString(CommonUtils.createFontSpannable(this.owner.ownerFragment.b(), bloodTypes.get(i)));
         // The colour span covers the whole title, from 0 to its length.
         bloodTypeSS.setSpan(new ForegroundColorSpan(this.owner.s().getColor(R.color.razzmatazz)), 0, bloodTypeSS.length(), 0);
         menuItem.setTitle(bloodTypeSS);
      }
      // The listener receives this object, which gives it the owner fragment.
      popupMenu.setOnMenuItemClickListener(new BloodTypeMenuItemListener(this));
      popupMenu.show();
   }
}
