/*
 * Click handler on a donor profile that reads the last-donation text field and then either dials
 * the fragment's mobile or grays the name.
 */
package com.galletor.galletor.donor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galletor.galletor.R;

import java.util.Date;

/**
 * Opens the dialer to the shown donor's mobile, under DateCheckClickListener's rule: the last
 * donation field is "0", or a yyyy-MM-dd date more than 180 days ago. Otherwise the name turns gray.
 */
class CallDonorClickListener implements View.OnClickListener {

    final ProfileFragment fragment;
    final EditText edtDate;
    final TextView nameView;

    CallDonorClickListener(ProfileFragment fragment, EditText edtDate, TextView nameView) {
        this.fragment = fragment;
        this.edtDate = edtDate;
        this.nameView = nameView;
    }

    @Override
    public void onClick(View v) {
        // "0" means the donor never gave blood, so the date check is skipped and the dialer opens.
        if (!edtDate.getText().toString().equals("0")) {
            int donationDays;
            try {
                Date selectedDate = new SimpleDateFormat("yyyy-MM-dd").parse(edtDate.getText().toString());
                // Whole days, truncated: a date 180 days and 23 hours back gives 180 and is still
                // too recent.
                donationDays = (int) ((new Date().getTime() - selectedDate.getTime()) / (24 * 60 * 60 * 1000));
            } catch (java.text.ParseException e) {
                Log.e("DATEs", "Exception", e);
                // Text that isn't a yyyy-MM-dd date is logged, and the click neither dials nor
                // grays the name.
                return;
            }
            // 181 days or more passes; a future date gives a negative count and is blocked as
            // well.
            if (donationDays <= 180) {
                nameView.setTextColor(fragment.i().getColor(R.color.gray));
                return;
            }
        }

        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + fragment.mobile));
            fragment.i().startActivity(intent);
        } catch (ActivityNotFoundException e1) {
            e1.printStackTrace();
        }
    }
}
