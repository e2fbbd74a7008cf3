/*
 * Builds the registration form from EditDonorFragment's fields. Volley calls getParams() when it
 * writes the body of a POST or PUT request, so the values sent are those present at send time, not
 * at construction. Radio buttons become short codes, and the typed city name is turned into its
 * numeric id.
 */
package com.galletor.galletor.donor;

import com.galletor.galletor.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Register request whose parameters are read from EditDonorFragment's views when getParams() runs.
 */
class RegisterRequest extends StringRequest {

    final EditDonorFragment fragment;

    RegisterRequest(EditDonorFragment fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("name", fragment.nameField.getText().toString());
        params.put("mobile", fragment.mobileField.getText().toString());
        params.put("password", fragment.passwordField.getText().toString());
        params.put("birth_date", fragment.birthDateField.getText().toString());
        // Any state other than male checked, including neither being checked, sends "f".
        params.put("gender", fragment.maleRadio.isChecked() ? "m" : "f");
        params.put("blood_type", fragment.bloodTypeField.getText().toString());

        String[] resources = fragment.s().getStringArray(R.array.cities);
        List<String> resourcesArray = new ArrayList<>(Arrays.asList(resources));
        // This is the same index-21 removal as in DonorsListFragment, so a name at position i
        // sends id i + 1: the third remaining name gives "3". A name that matches nothing sends an
        // empty city.
        resourcesArray.remove(21);
        String cityId = "";
        for (int i = 0; i < resourcesArray.size(); i++) {
            if (fragment.cityField.getText().toString().equals(resourcesArray.get(i))) {
                cityId = "" + (i + 1);
                break;
            }
        }

        params.put("city", cityId);

        params.put("district", fragment.addressField.getText().toString());
        params.put("email", fragment.emailField.getText().toString());
        params.put("phone", fragment.phoneField.getText().toString());
        params.put("show_info", fragment.everyoneRadio.isChecked() ? "1" : "0");
        // Sends "0" when no is checked; otherwise it sends the details text, which may itself be
        // empty.
        params.put("donated", fragment.donatedNoRadio.isChecked() ? "0" : fragment.donatedDetailsField.getText().toString());
        params.put("blood_donating_cultured", fragment.culturedNoRadio.isChecked() ? "0" : "1");

        params.put("referral", "android");

        // Every-time checked sends "0"; otherwise am checked sends "1" and anything else sends
        // "2".
        if (fragment.everyImeRadio.isChecked()) {
            params.put("availability_time", fragment.everyImeRadio.isChecked() ? "0" : (!fragment.amRadio.isChecked() ? "2" : "1"));
        } else {
            params.put("availability_time", (!fragment.amRadio.isChecked() ? "2" : "1"));
        }
        return params;
    }
}
