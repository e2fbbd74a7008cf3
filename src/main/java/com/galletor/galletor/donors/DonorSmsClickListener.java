/*
 * Handles a tap on a donor row's SMS icon by opening a messaging app addressed to the donor's
 * number, when allowed. A row with no recorded donation may always be messaged, and a row with a
 * date only after more than 180 whole days. Otherwise nothing happens. Like the call listener, it
 * writes the date format and day count onto the shared adapter.
 */
package com.galletor.galletor.donors;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

class DonorSmsClickListener implements View.OnClickListener {
    final TextView dateView;
    final int position;
    final DonorListAdapter adapter;

    DonorSmsClickListener(DonorListAdapter adapter, TextView dateView, int position) {
        this.adapter = adapter;
        this.dateView = dateView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reset on every tap so that a count from an earlier tap is not reused.
        adapter.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        adapter.daysSince = 0;

        // "0" or "null" means no recorded donation, so messaging is allowed at once.
        if (dateView.getText().toString().equals("0") || dateView.getText().toString().equals("null")) {
            try {
                Intent intent;
                Context context;

                // Both branches build the same SENDTO intent with an sms: URI, so the result does
                // not depend on the API level.
                if (Build.VERSION.SDK_INT < 26) {
                    intent = new Intent("android.intent.action.SENDTO");
                    context = adapter.context;
                    String smsUri = "sms:" + adapter.donors.get(position).getMobile();
                    intent.setData(Uri.parse(smsUri));
                    // No app check is made first, so if nothing handles sms: startActivity throws
                    // ActivityNotFoundException, which is caught and printed.
                    context.startActivity(intent);
                } else {
                    intent = new Intent("android.intent.action.SENDTO");
                    context = adapter.context;
                    String smsUri = "sms:" + adapter.donors.get(position).getMobile();
                    intent.setData(Uri.parse(smsUri));
                    context.startActivity(intent);
                }
            } catch (ActivityNotFoundException anfe) {
                anfe.printStackTrace();
            }
        } else {
            try {
                java.util.Date c = new Date();
                // Text that is not a yyyy-MM-dd date throws, the handler below catches it, and
                // nothing opens.
                java.util.Date currentDateandTime = adapter.dateFormat.parse(dateView.getText().toString());
                long timeResult = c.getTime() - currentDateandTime.getTime();
                Log.e("DATEs", c.getTime() + " - " + currentDateandTime.getTime() + " - " + timeResult);
                // Whole days, truncated toward zero: a donation 181 days and a few hours ago gives
                // 181.
                adapter.daysSince = (int)(timeResult / (long)86400000);
                String nn = Long.toString(adapter.daysSince);

                // Strictly greater, so 181 days opens messaging but exactly 180 does nothing,
                // while the call listener already allows 180.
                if (adapter.daysSince > 180) {
                    try {

                        Intent intent;
                        Context context;

                        if (Build.VERSION.SDK_INT < 26) {
                            intent = new Intent("android.intent.action.SENDTO");
                            context = adapter.context;
                            String smsUri = "sms:" + adapter.donors.get(position).getMobile();
                            intent.setData(Uri.parse(smsUri));
                            context.startActivity(intent);
                        } else {
                            intent = new Intent("android.intent.action.SENDTO");
                            context = adapter.context;
                            String smsUri = "sms:" + adapter.donors.get(position).getMobile();
                            intent.setData(Uri.parse(smsUri));
                            context.startActivity(intent);
                        }
                    } catch (ActivityNotFoundException anfe) {
                        anfe.printStackTrace();
                    }

                }
            } catch (ParseException e) {
                // Only logged, and no messaging screen opens.
                Log.e("DATEs", "Exception", e);
            } catch (java.text.ParseException parseException) {
                parseException.printStackTrace();
            }
        }

    }
}
