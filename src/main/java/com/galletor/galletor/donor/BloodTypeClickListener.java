/*
 * Opens a popup menu under EmergencyFragment's blood type field that lists the blood_types array.
 * Each entry is passed through CommonUtils.createFontSpannable and coloured razzmatazz. A chosen
 * item goes to BloodTypeItemClickListener, which writes its text back into the field.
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

class BloodTypeClickListener implements View.OnClickListener {
    final EmergencyFragment host;
    BloodTypeClickListener(EmergencyFragment host)
    { this.host = host; }
    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(host.currentFragment.b(), host.bloodTypeEdit);
        //Show the menu items in the razzmatazz color from colors.xml
        String[] bloodTypes = host.s().getStringArray(R.array.blood_types);
        List<String> list = new ArrayList<String>(Arrays.asList(bloodTypes));

        for (int i = 0; i<list.size();i++) {
            // Each item's id is its list index. All items share order 0, so they keep insertion
            // order and getItem(i) is the item just added.
            popup.getMenu().add(0, i, 0, (CharSequence) list.get(i));
            MenuItem menuItem = popup.getMenu().getItem(i);
            SpannableString spanString = new SpannableString(CommonUtils.createFontSpannable(host.currentFragment.b(), list.get(i)));
            // The colour span runs from 0 to the title's full length, with span flags 0.
            spanString.setSpan(new ForegroundColorSpan(host.s().getColor(R.color.razzmatazz)), 0, spanString.length(), 0);
            menuItem.setTitle(spanString);
        }
        popup.setOnMenuItemClickListener(new BloodTypeItemClickListener(this));
        popup.show();
    }
}
