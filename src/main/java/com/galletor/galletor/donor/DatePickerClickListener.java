/*
 * Opens a Holo light date picker in spinner mode with the calendar view hidden. The picker starts
 * at the year, month and day of owner.today and reports the choice to owner.dateSetListener.
 */
package com.galletor.galletor.donor;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class DatePickerClickListener implements View.OnClickListener {

   final EditDonorFragment owner;

   DatePickerClickListener(EditDonorFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      final DatePickerDialog datePickerDialog = new DatePickerDialog(this.owner.ownerFragment.b(), android.R.style.Theme_Holo_Light_Dialog,this. owner.dateSetListener,this.owner. today.get(Calendar.YEAR),this. owner.today.get(Calendar.MONTH), this.owner.today.get(Calendar.DAY_OF_MONTH));
      // Set before show() because DateSetListener writes the picked date into birthCalendar.
      this.owner.birthCalendar = this.owner.today;
      this.owner.nameBirthDateField = this.owner.birthDateField;
      datePickerDialog.getDatePicker().setSpinnersShown(true);
      datePickerDialog.getDatePicker().setCalendarViewShown(false);
      datePickerDialog.show();
   }
}
