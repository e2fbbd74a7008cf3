/*
 * Submits the edited donor profile. getHeaders adds the same bearer token header as
 * AuthenticatedRequest. getParams reads every field of the owner fragment at send time, turns
 * radio buttons into codes and turns the city name into a numeric id. Volley sends these params as
 * a form-encoded body only for POST, PUT or PATCH.
 */
package com.galletor.galletor.donor;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import com.galletor.galletor.R;
import com.galletor.galletor.GalletorDbHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DonorFormRequest extends StringRequest {

   final EditDonorFragment owner;

   DonorFormRequest(EditDonorFragment owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
      super(method, url, listener, errorListener);
      this.owner = owner;
   }

   @Override
   public Map<String, String> getHeaders() {
      final Map<String, String> headers = new HashMap<>();
      final String token = new GalletorDbHelper(this.owner.ownerFragment.b()).getDonorAccount().getToken();
      headers.put("Authorization", "Bearer " + token);
      return headers;
   }

   @Override
   protected Map<String, String> getParams() {
      final Map<String, String> params = new HashMap<>();
      params.put("name", this.owner.nameField.getText().toString());
      params.put("mobile", this.owner.mobileField.getText().toString());
      params.put("password", this.owner.passwordField.getText().toString());
      params.put("birth_date", this.owner.birthDateField.getText().toString());
      params.put("gender", this.owner.maleRadio.isChecked() ? "m" : "f");
      params.put("blood_type", this.owner.bloodTypeField.getText().toString());
      final String[] cities = this.owner.s().getStringArray(R.array.cities);
      // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and its remove
      // would throw UnsupportedOperationException. An array with fewer than 22 entries makes
      // remove(21) throw IndexOutOfBoundsException.
      List<String> citiesList = new ArrayList<>(Arrays.asList(cities));
      citiesList.remove(21);
      // city id is the 1-based position of the selected city in the remaining list
      String cityId = "";
      // Entries after index 21 shift down by one, so the city originally at index 25 gets id "25",
      // while one at index 3 gets "4". The first equal entry wins, and if no entry matches, an
      // empty id is sent.
      for (int i = 0; i < citiesList.size(); i++) {
         if (this.owner.cityField.getText().toString().equals(citiesList.get(i))) {
            cityId = "" + (i + 1);
            break;
         }
      }
      params.put("city", cityId);
      params.put("district", this.owner.addressField.getText().toString());
      params.put("email", this.owner.emailField.getText().toString());
      params.put("phone", this.owner.phoneField.getText().toString());
      params.put("show_info", this.owner.everyoneRadio.isChecked() ? "1" : "0");
      params.put("donated",  this.owner.donatedNoRadio.isChecked() ? "" : this.owner.donatedDetailsField.getText().toString());
      params.put("blood_donating_cultured",  this.owner.culturedNoRadio.isChecked() ? "0" : "1");


      // Resulting codes: "0" when everyImeRadio is checked; otherwise "1" when amRadio is checked
      // and "2" when it is not.
      if(!this.owner.everyImeRadio.isChecked()){
         params.put("availability_time",  !this.owner.amRadio.isChecked() ? "2" : "1");
      }else if(this.owner.everyImeRadio.isChecked()){
         params.put("availability_time",   this.owner.everyImeRadio.isChecked() ? "0" : "0");
      }

      return params;
   }
}
