/*
 * Writes the picked date into owner.birthCalendar one field at a time and then calls
 * showBirthDate.
 */
package com.galletor.galletor.donor;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener{

   final EditDonorFragment owner;

   DateSetListener(EditDonorFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onDateSet(DatePicker view, int year, int month, int day) {
      this.owner.birthCalendar.set(Calendar.YEAR, year);
      // The picker's month is zero-based like Calendar.MONTH, so March arrives as 2 and is stored
      // unchanged.
      this.owner.birthCalendar.set(Calendar.MONTH, month);
      this.owner.birthCalendar.set(Calendar.DAY_OF_MONTH, day);
      this.owner.showBirthDate();
   }
}
