/*
 * Runs when the sign-up button is tapped. Once the register form checks pass, it opens a loading
 * dialog, parses the birth and last-donation dates and stores the derived day counts on the
 * fragment. It calls registerDonor only when the age check and the future-date check both pass.
 * Every rejecting path closes the dialog itself, because otherwise only the register reply handler
 * would close it. An analytics event follows every validated tap.
 */
package com.galletor.galletor.donor;

import android.view.View;
import android.widget.Toast;

import com.galletor.galletor.R;
import com.galletor.galletor.dialog.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Checks the form, derives age and days since last donation, then registers the donor.
 */
class DonorSignUpClickListener implements View.OnClickListener {

    final EditDonorFragment owner;

    DonorSignUpClickListener(EditDonorFragment fragment){
        owner =fragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.validateRegisterForm()) {
            // A new dialog on each tap, kept on the fragment so the register reply handler can
            // dismiss it.
            owner.loadingDialog = new LoadingDialog(owner.ownerFragment.b());
            owner.loadingDialog.show(owner.a(R.string.signing_up));
            try {

                // Both date fields must be in yyyy-MM-dd form. Any other text throws
                // ParseException, skipping every branch below to the failure message.
                SimpleDateFormat format = new SimpleDateFormat(
                        "yyyy-MM-dd");

                // Taken once, so both day counts are measured from the same instant.
                Date myDate = new Date();
                // SimpleDateFormat is lenient by default, so a well-shaped value with a month of
                // 13 rolls into the next year instead of throwing.
                Date myBirthDate = format.parse(owner.birthDateField.getText().toString());
                if (owner.donatedDetailsField.getText().toString().equals("")) {
                    // An empty donation date sets 5, which passes the > -1 check below.
                    owner.selectedIndex = 5;
                } else {

                    Date myDonatedDate = format.parse(owner.donatedDetailsField.getText().toString());
                    long diff = myDate.getTime() - myDonatedDate.getTime();
                    // Whole days since the donation, truncated toward zero. A date 36 hours ago
                    // gives 1, and one 12 hours ahead gives 0. Only a date at least a full day
                    // ahead is negative.
                    owner.selectedIndex = (int) (diff / (1000 * 60 * 60 * 24));
                }
                long diff2 = myDate.getTime() - myBirthDate.getTime();
                // Age in whole days, compared with 6480 below.
                owner.dayCount = (int) (diff2 / (1000 * 60 * 60 * 24));

                // Derived from dayCount, the age in days: an age of 7000 days gives 180 - 7000 =
                // -6820.
                owner.remainingDays = 180 - owner.dayCount;
                String dayRem = Long.toString(owner.remainingDays);

                // 6480 days is roughly 18 years
                if (owner.dayCount > 6480) {

                    // A negative count means the donation date lies in the future, which is
                    // rejected.
                    if (owner.selectedIndex > -1) {

                        // The only path that leaves the loading dialog open; the request's
                        // listeners take over from here.
                        owner.registerDonor();
                    } else {
                        owner.donatedDetailsField.setError(owner.a(R.string.years2));
                        owner.donatedDetailsField.findFocus();
                        Toast.makeText(owner.b(),
                                owner.a(R.string.years2), Toast.LENGTH_SHORT).show();

                        // Closed here because this path sends no request.
                        owner.loadingDialog.dismiss();
                    }
                } else {
                    // Reached for an age of 6480 days or fewer; a birth date 6000 days back lands
                    // here, and no request is sent.
                    owner.birthDateField.setError(owner.a(R.string.years));
                    Toast.makeText(owner.b(), owner.a(R.string.years),
                            Toast.LENGTH_SHORT).show();
                    owner.birthDateField.findFocus();
                    owner.loadingDialog.dismiss();
                }
            } catch (ParseException pe) {
                // A parse failure on either date ends here with only a toast; no field is marked
                // with an error.
                pe.printStackTrace();
                owner.loadingDialog.dismiss();
                Toast.makeText(owner.b(), owner.a(R.string.register_failed), Toast.LENGTH_SHORT).show();
            }

            // The sign-up event is tracked whenever the form validates, whether or not
            // registration goes ahead.
            HitBuilders.EventBuilder eventTracker = new HitBuilders.EventBuilder();
            eventTracker.setCategory(owner.s().getString(R.string.sign_up));
            eventTracker.setAction(owner.s().getString(R.string.donor));
            owner.tracker.send(eventTracker.build());
        }
    }
}
