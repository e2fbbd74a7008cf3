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

/**
 * Opens a popup of city names anchored to owner.cityField.
 */
class CityPickerClickListener  implements View.OnClickListener {
    final EditDonorFragment owner;

    CityPickerClickListener(EditDonorFragment fragment){
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        //display cities list
        PopupMenu popupMenu = new PopupMenu(owner.ownerFragment.b(), owner.cityField);
        String[] myResources = owner.s().getStringArray(R.array.cities);
        List<String> myResArrayList = new ArrayList<String>(Arrays.asList(myResources));

        // Removes the entry at index 21. The array must have at least 22 names, or this throws
        // IndexOutOfBoundsException. From position 21 on, an item's position is one less than its
        // index in R.array.cities.
        myResArrayList.remove(21);

        //adding values
        for(int i=0;i<myResArrayList.size();i++) {
            // The item id is the position in the trimmed list, not in the full array.
            popupMenu.getMenu().add(0, i, 0, myResArrayList.get(i));
            //initializing MenuItem variable for getting a reference of an added item
            MenuItem item = popupMenu.getMenu().getItem(i);
            //initializing SpannableString variable for holding a character sequence with spans
            //as we cant modify a character sequence has to use SpannableString
            SpannableString color = new SpannableString(CommonUtils.createFontSpannable(owner.ownerFragment.b(),myResArrayList.get(i)));
            //changing the color of the text
            color.setSpan(new ForegroundColorSpan(owner.s().getColor(R.color.razzmatazz)),0,color.length(),0);
            //setting the title of the item
            item.setTitle(color);
        }

        // The choice is handled by MenuItemTitleListener, which receives this listener.
        popupMenu.setOnMenuItemClickListener(new MenuItemTitleListener(this));
        popupMenu.show();
    }
}
