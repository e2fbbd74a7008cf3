/*
 * Opens a popup menu under EmergencyFragment's city field that lists the cities array without the
 * entry at index 21. Each entry is styled like the blood type menu, and the chosen title is
 * written back into the field by CityItemClickListener.
 */
package com.galletor.galletor.donor;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import com.galletor.galletor.CommonUtils;
import com.galletor.galletor.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import android.support.v7.widget.PopupMenu;

class CityClickListener implements View.OnClickListener {

    final EmergencyFragment host;
    CityClickListener(EmergencyFragment host)
    { this.host = host; }
    @Override
    public void onClick(View v) {
        //Creating the instance of PopupMenu
        PopupMenu popup = new PopupMenu(host.currentFragment.b(), host.cityEdit);
        //Show the menu items in the razzmatazz color from colors.xml
        String[] cities = host.s().getStringArray(R.array.cities);
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before an entry
        // is removed.
        List<String> list = new ArrayList<String>(Arrays.asList(cities));
        int positionToRemove = 21;
        // positionToRemove is an int, so remove(int) drops the entry by index. Later entries shift
        // down by one, so array index 22 becomes menu id 21.
        list.remove(positionToRemove);

        for (int i = 0; i<list.size();i++) {
            // The item id is the position in the trimmed list, not in the original array.
            popup.getMenu().add(0, i, 0, (CharSequence) list.get(i));
            MenuItem menuItem = popup.getMenu().getItem(i);
            SpannableString spanString = new SpannableString(CommonUtils.createFontSpannable(host.currentFragment.b(), list.get(i)));
            spanString.setSpan(new ForegroundColorSpan(host.s().getColor(R.color.razzmatazz)), 0, spanString.length(), 0);
            menuItem.setTitle(spanString);
        }
        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new CityItemClickListener(this));
        popup.show();
    }
}
