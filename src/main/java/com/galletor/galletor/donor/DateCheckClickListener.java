/*
 * Handles a tap on the SMS icon by opening a messaging screen to fragment.mobile, either at once
 * or only after a date check. A date field reading "0" always opens it; any other text is parsed
 * as yyyy-MM-dd, and the screen opens only when more than 180 whole days have passed. Each tap
 * first stores a new parser on the ProfileFragment and resets its donationDays to 0.
 */
package com.galletor.galletor.donor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import java.util.Date;

class DateCheckClickListener implements View.OnClickListener {

   final ProfileFragment fragment;
   final EditText edtDate;

    DateCheckClickListener(ProfileFragment fragment, EditText edtDate) {
        this.fragment = fragment;
        this.edtDate = edtDate;
    }

    @Override
    public void onClick(View v) {
        fragment.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        fragment.donationDays = 0;
        // The literal "0" skips parsing entirely, so it never reaches the 180-day check.
        if (edtDate.getText().toString().equals("0")) {


            try {

                Intent sendIntent;
                Context c;
                // Both branches build the same ACTION_SENDTO intent with an sms: URI and start it
                // through fragment.i(), so the SDK level does not change the result.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    sendIntent = new Intent(Intent.ACTION_SENDTO);
                    sendIntent.setData(Uri.parse("sms:" + fragment.mobile));
                    c = fragment.i();
                } else {
                    sendIntent = new Intent(Intent.ACTION_SENDTO);
                    sendIntent.setData(Uri.parse("sms:" + fragment.mobile));
                    c = fragment.i();
                }

                c.startActivity(sendIntent);

            } catch (ActivityNotFoundException e1) {
                e1.printStackTrace();
            }


        } else {
            try {
                Date c = new Date();

                Date selectedDate = fragment.dateFormat.parse(edtDate.getText().toString());
                long diff =  c.getTime() - selectedDate.getTime();

                Log.e("DATEs", c.getTime() + " - " + selectedDate.getTime() + " - " + diff);

                // Milliseconds are divided by 86,400,000 and truncated. An entry 200 days back
                // gives 17,280,000,000 / 86,400,000 = 200, which passes the check. An entry 180.5
                // days back gives 180, which does not, and a future date gives a negative count.
                fragment.donationDays = (int) (diff / (24 * 60 * 60 * 1000));
                Long.toString(fragment.donationDays);
                if (fragment.donationDays > 180) {

                    try {

                        Intent sendIntent;
                        Context c1;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            sendIntent = new Intent(Intent.ACTION_SENDTO);
                            sendIntent.setData(Uri.parse("sms:" + fragment.mobile));
                            c1 = fragment.i();
                        } else {
                            sendIntent = new Intent(Intent.ACTION_SENDTO);
                            sendIntent.setData(Uri.parse("sms:" + fragment.mobile));
                            c1 = fragment.i();
                        }

                        c1.startActivity(sendIntent);

                    } catch (ActivityNotFoundException e1) {
                        e1.printStackTrace();
                    }

                }

            } catch (ParseException e) {
                Log.e("DATEs", "Exception", e);
            } catch ( java.text.ParseException e) {
                // Text that does not parse as yyyy-MM-dd ends here with donationDays still 0 and
                // no message opened.
                e.printStackTrace();

            }
        }

    }
}
