/*
 * Opens a popup menu anchored to the fragment's cityEdit that lists R.array.cities without its
 * entry at index 21. Each title is styled by CommonUtils.createFontSpannable and colored
 * razzmatazz, and CityMenuItemListener handles the chosen item.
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

class CitiesClickListener implements View.OnClickListener {

    final HospitalAccountFragment fragment;

    CitiesClickListener(HospitalAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(fragment.selfRef.b(), fragment.cityEdit);
        String[] cities = fragment.s().getStringArray(R.array.cities);
        List<String> citiesList = new ArrayList<>(Arrays.asList(cities));
        // Removing index 21 shifts every later city down by one, so menu id i is position i in
        // this shortened list: the array entry at index 23 gets id 22.
        citiesList.remove(21);
        // Adding menu items to the popup menu
        for (int i = 0; i < citiesList.size(); i++) {

            popup.getMenu().add(0, i, 0, citiesList.get(i));
            // Item i is fetched right after it is added so its plain title can be replaced with
            // the styled span.
            MenuItem menuItem = popup.getMenu().getItem(i);
            SpannableString spanString = new SpannableString(CommonUtils.createFontSpannable(fragment.selfRef.b(), citiesList.get(i)));
            // The color span runs from 0 to the span's full length, so the whole title is colored.
            spanString.setSpan(new ForegroundColorSpan(fragment.s().getColor(R.color.razzmatazz)), 0, spanString.length(), 0);
            menuItem.setTitle(spanString);


        }

        // registering popup with the item click listener
        popup.setOnMenuItemClickListener(new CityMenuItemListener(this));

        popup.show();
    }

}
