/*
 * Click handler that opens a Holo spinner date picker set to the fragment's calendar date; the
 * fragment's dateSetListener receives the chosen date.
 */
package com.galletor.galletor.donor;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class DonationDatePickerClickListener implements View.OnClickListener{
    final EditDonorFragment owner;

    DonationDatePickerClickListener(EditDonorFragment fragment){
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // Choosing a donation date first marks the "donated" radio as yes.
        owner.donatedYesRadio.setChecked(true);
        // Calendar.MONTH is zero-based, which is what DatePickerDialog takes, so the month is
        // passed unchanged.
        DatePickerDialog dd = new DatePickerDialog(owner.ownerFragment.b(), android.R.style.Theme_Holo_Light_Dialog, owner.dateSetListener,
                owner.calendar.get(Calendar.YEAR),owner.calendar.get(Calendar.MONTH),owner.calendar.get(Calendar.DAY_OF_MONTH));
        // Both assignments share the same Calendar and field objects rather than copies, so a
        // change through either name is seen through the other.
        owner.birthCalendar = owner.calendar;
        owner.nameBirthDateField = owner.donatedDetailsField ;
        // Forces spinner-only date input with the calendar view hidden.
        dd.getDatePicker().setSpinnersShown(true);
        dd.getDatePicker().setCalendarViewShown(false);
        // The aliasing above happens before show, so the listener sees the shared calendar and
        // field when a date is picked.
        dd.show();
    }
}
