/*
 * Runs when the save confirmation is accepted: it shows a loading dialog, parses the birth and
 * last-donation dates as yyyy-MM-dd, and turns them into whole-day counts on the edit form. The
 * donor is updated only if the age is over 6480 days and the donation count is not negative;
 * otherwise an error is set on the offending field, a toast is shown, and the dialog is dismissed.
 * A parse failure also dismisses the dialog and shows a toast. An analytics event is sent after
 * all of this, whatever the outcome.
 */
package com.galletor.galletor.donor;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.icu.text.SimpleDateFormat;
import android.widget.Toast;

import com.galletor.galletor.R;
import com.galletor.galletor.dialog.LoadingDialog;

import java.text.ParseException;
import java.util.Date;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

class SaveConfirmOkListener implements DialogInterface.OnClickListener {
    final DonorSaveClickListener owner;

    SaveConfirmOkListener(DonorSaveClickListener saveClickListener){
        owner = saveClickListener;}

    @Override
    public void onClick(DialogInterface d, int i) {
        // The dialog is left open on the update path; each rejection and parse-failure path below
        // dismisses it itself.
        owner.owner.loadingDialog = new LoadingDialog(owner.owner.ownerFragment.b());
        owner.owner.loadingDialog.show(owner.owner.a(R.string.saving_changes));

        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd");


        try {
            Date myDate = new Date();
            // A birth date that does not match yyyy-MM-dd, including an empty field, throws
            // ParseException and skips straight to the catch.
            Date myBirthDate = format.parse(owner.owner.birthDateField.getText().toString());
            // With no donation date, selectedIndex is set to 5, which passes the non-negative
            // check below.
            if (owner.owner.donatedDetailsField.getText().toString().equals("")) {
                owner.owner.selectedIndex = 5;
            } else {

                Date myDonatedDate = format.parse(owner.owner.donatedDetailsField.getText().toString());
                long diff = myDate.getTime() - myDonatedDate.getTime();
                // Whole days since the donation, truncated: a date 10 days back at midnight gives
                // 10 days plus part of today, so 10; 86,400,000 ms per day still fits in an int.
                owner.owner.selectedIndex = (int) (diff / (1000 * 60 * 60 * 24));
            }
            long diff2 = myDate.getTime() - myBirthDate.getTime();
            owner.owner.dayCount = (int) (diff2 / (1000 * 60 * 60 * 24));

            owner.owner.remainingDays = 180 - owner.owner.dayCount;
            String dayRem = Long.toString(owner.owner.remainingDays);

            // 6480 days is roughly 18 years
            if (owner.owner.dayCount > 6480) {

                // Dates at least a full day in the future give a negative count and are rejected
                // with the years2 message.
                if (owner.owner.selectedIndex > -1) {

                    owner.owner.updateDonor();
                } else {
                    owner.owner.donatedDetailsField.setError(owner.owner.a(R.string.years2));
                    owner.owner.donatedDetailsField.findFocus();
                    Toast.makeText(owner.owner.b(),
                            owner.owner.a(R.string.years2), Toast.LENGTH_SHORT).show();

                    owner.owner.loadingDialog.dismiss();
                }
            } else {
                owner.owner.birthDateField.setError(owner.owner.a(R.string.years));
                Toast.makeText(owner.owner.b(), owner.owner.a(R.string.years),
                        Toast.LENGTH_SHORT).show();
                owner.owner.birthDateField.findFocus();
                owner.owner.loadingDialog.dismiss();
            }
        } catch (ParseException pe) {
            pe.printStackTrace();
            owner.owner.loadingDialog.dismiss();
            Toast.makeText(owner.owner.b(), owner.owner.a(R.string.changed_hasnot_saved), Toast.LENGTH_SHORT).show();
        }

        // Sent on every confirmation, whether the save went ahead, was rejected, or failed to
        // parse.
        HitBuilders.EventBuilder eventTracker = new HitBuilders.EventBuilder();
        eventTracker.setCategory(owner.owner.s().getString(R.string.update_info));
        eventTracker.setAction(owner.owner.s().getString(R.string.donor));
        owner.owner.tracker.send(eventTracker.build());
    }
}
