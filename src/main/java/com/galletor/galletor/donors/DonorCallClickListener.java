/*
 * Handles a tap on a donor row's call icon by reading the row's last-donation text and deciding
 * whether the donor may be contacted. With no recorded date, or once the waiting period is over,
 * it shows an old-Android notice below API 23 or opens the dialer with the donor's number from API
 * 23 on, then sends an analytics event. Inside the waiting period it greys the row's name and
 * phone and opens EffectivenessdonerDate with the days still to wait. The date format, day count
 * and remaining days are kept in fields of the shared DonorListAdapter, which
 * DonorSmsClickListener also overwrites.
 */
package com.galletor.galletor.donors;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.galletor.galletor.Effectiveness.EffectivenessdonerDate;
import com.galletor.galletor.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * One instance is made per bound row, and position indexes adapter.donors, so that list must still
 * hold the position when the icon is tapped or get(position) throws.
 */
class DonorCallClickListener implements View.OnClickListener {
    /**
     * Row view with the last donation, read as "0", "null" or a yyyy-MM-dd date.
     */
    final TextView dateView;
    final int position;
    /**
     * The name and phone views are only touched to grey them out while the donor is still waiting.
     */
    final TextView nameView;
    final TextView phoneView;
    final DonorListAdapter adapter;

    DonorCallClickListener(DonorListAdapter adapter, TextView dateView, int position, TextView nameView, TextView phoneView) {
        this.adapter = adapter;
        this.dateView = dateView;
        this.position = position;
        this.nameView = nameView;
        this.phoneView = phoneView;
    }

    @Override
    public void onClick(View v) {
        // Both values live on the adapter and are reset on every tap, so a count left by an
        // earlier call or SMS tap is never reused.
        adapter.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        adapter.daysSince = 0;

        // "0" or "null" means no recorded donation, so there is no waiting period to check.
        if (dateView.getText().toString().equals("0") || dateView.getText().toString().equals("null")) {
            // At API 19 and below this notice appears, and its OK handler only lets it close.
            if (Build.VERSION.SDK_INT <= 19) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(adapter.getContext(), R.style.AlertDialogCustom);
                dialogBuilder.setTitle(" تنبية");

                dialogBuilder.setIcon(R.drawable.white_logo).setMessage("انته مستخدم نسخة قديمة من الاندرويد لايمكنك الاتصال مباشره\n" +
                        " عليك بنسخ الاسم بالنقر مطولا على الرقم  ").setCancelable(false).setPositiveButton("حسناً",
                        new LowApiDialogOkListener(this));
                AlertDialog alert = dialogBuilder.create();
                alert.show();
            }

            // Below API 23 only a notice is shown, so the dialer opens only from API 23 on.
            if (Build.VERSION.SDK_INT < 23) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(adapter.getContext(), R.style.AlertDialogCustom);
                dialogBuilder.setTitle(" تنبية");

                dialogBuilder.setIcon(R.drawable.white_logo).setMessage("انته مستخدم نسخة قديمة من الاندرويد لايمكنك الاتصال مباشره\n" +
                        " عليك بنسخ الاسم بالنقر مطولا على الرقم  ").setCancelable(false).setPositiveButton("حسناً",
                        new LowApi23DialogOkListener(this));
                AlertDialog alert = dialogBuilder.create();
                alert.show();
            } else {
                // ACTION_DIAL puts the number into the phone app without placing the call, so no
                // call permission is needed.
                Intent intent = new Intent("android.intent.action.DIAL");
                // The number comes from the Donor object at this position, not from the phone text
                // view.
                String telUri = "tel:" + adapter.donors.get(position).getMobile();
                intent.setData(Uri.parse(telUri));
                intent.addFlags(268435456);

                // resolveActivity returns null when no app can dial, and then nothing opens and no
                // exception is raised.
                if (intent.resolveActivity(adapter.context.getPackageManager()) != null) {
                   adapter.context.startActivity(intent);
                }
            }

            // The event is sent on every allowed tap, whether the dialer or a notice was shown,
            // and its action is the donor's mobile number.
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
            eventBuilder.setCategory(adapter.context.getString(R.string.call_donor));
            eventBuilder.setAction(adapter.donors.get(position).getMobile());
            adapter.analytics.send(eventBuilder.build());

        } else {
            Date c = null;
            Date currentDateandTime = null;
            try {

                c = new Date();

                // "null" is taken by the branch above, so this never runs.
                if (dateView.getText().toString().equals("null")) {
                    dateView.setText("0");
                }

                // SimpleDateFormat gives local midnight of that day, and text it cannot read
                // throws java.text.ParseException, handled at the end.
                currentDateandTime = adapter.dateFormat.parse(dateView.getText().toString());

                long timeResult = c.getTime() - currentDateandTime.getTime();
                Log.e("DATEs", c.getTime() + " - " + currentDateandTime.getTime() + " - " + timeResult);
                // The millisecond gap is divided by 86,400,000 and truncated toward zero: a date
                // 200 days and a few hours back gives 200, while a future date gives a negative
                // count.
                adapter.daysSince = (int) (timeResult / (1000 * 60 * 60 * 24));
                // a donor may call again once 180 days have passed since the last donation
                adapter.remainingDays = (6 * 30) - adapter.daysSince;
                // Text form of the remaining days, used only as the extra for the waiting screen.
                String nn = Long.toString(adapter.remainingDays);

                // Allowed from exactly 180 days on, since 180 - 180 = 0 passes this test, and 200
                // days gives -20.
                if (adapter.remainingDays <= 0) {

                    // As for "0": the dialer only opens on API 23 and above; older versions only
                    // get the dialog.
                    if (Build.VERSION.SDK_INT <= 19) {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(adapter.getContext(), R.style.AlertDialogCustom);
                        dialogBuilder.setTitle(" تنبية");

                        dialogBuilder.setIcon(R.drawable.white_logo).setMessage("انته مستخدم نسخة قديمة من الاندرويد لايمكنك الاتصال مباشره\n" +
                                " عليك بنسخ الاسم بالنقر مطولا على الرقم  ").setCancelable(false).setPositiveButton("حسناً",
                                new OldVersionDialogOkListener(this));
                        AlertDialog alert = dialogBuilder.create();
                        alert.show();
                    }

                    if (Build.VERSION.SDK_INT < 23) {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(adapter.getContext(), R.style.AlertDialogCustom);
                        dialogBuilder.setTitle(" تنبية");

                        dialogBuilder.setIcon(R.drawable.white_logo).setMessage("انته مستخدم نسخة قديمة من الاندرويد لايمكنك الاتصال مباشره\n" +
                                " عليك بنسخ الاسم بالنقر مطولا على الرقم  ").setCancelable(false).setPositiveButton("حسناً",
                                new OldVersionAltDialogOkListener(this));
                        AlertDialog alert = dialogBuilder.create();
                        alert.show();
                    } else {
                        Intent intent = new Intent("android.intent.action.DIAL");
                        String telUri = "tel:" + adapter.donors.get(position).getMobile();
                        intent.setData(Uri.parse(telUri));
                        intent.addFlags(268435456);

                        if (intent.resolveActivity(adapter.context.getPackageManager()) != null) {
                            adapter.context.startActivity(intent);
                        }
                    }

                    // The same event as in the no-date branch, sent only once the waiting period
                    // is over.
                    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
                    eventBuilder.setCategory(adapter.context.getString(R.string.call_donor));
                    eventBuilder.setAction(adapter.donors.get(position).getMobile());
                    adapter.analytics.send(eventBuilder.build());

                } else {

                    try {
                        // Context.getColor exists only from API 23, so older runtimes throw
                        // NoSuchMethodError here and take the Resources colour instead.
                        nameView.setTextColor(adapter.getContext().getColor(R.color.gray));
                        phoneView.setTextColor(adapter.getContext().getColor(R.color.gray));
                    } catch (NoSuchMethodError error) {
                        if (Build.VERSION.SDK_INT != 23) {
                            this.nameView.setTextColor(this.nameView.getResources().getColor(R.color.gray));
                            this.phoneView.setTextColor(this.phoneView.getResources().getColor(R.color.gray));
                        }
                    }

                    // Passes the remaining days as the string extra "nn1", for example "80" for a
                    // donation 100 days ago.
                    Intent intent = new Intent(adapter.context, EffectivenessdonerDate.class);
                    intent.putExtra("nn1", nn.toString());
                    adapter.context.startActivity(intent);
                }

            } catch (ParseException e) {
                // The android.net ParseException is unchecked here and is only logged under the
                // DATEs tag.
                Log.e("DATEs", "Exception", e);
            } catch (java.text.ParseException parseException) {
                // A date that cannot be parsed ends here with a printed stack trace, and no
                // dialog, dialer or screen opens.
                parseException.printStackTrace();
            }

        }

    }
}
