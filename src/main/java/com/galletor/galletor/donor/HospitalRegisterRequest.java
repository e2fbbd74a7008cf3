/*
 * Form-encoded POST for hospital registration. Its parameters are read from
 * HospitalAccountFragment's fields when Volley builds the body, not when the request is created.
 * The city name is turned back into the 1-based numeric id that onCreateView decodes.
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

class HospitalRegisterRequest extends StringRequest {
    final HospitalAccountFragment owner;
    HospitalRegisterRequest(HospitalAccountFragment owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener)
    { super(method, url, listener, errorListener);
        this.owner=owner;
    }
        @Override
        protected Map<String, String> getParams() {
            Map<String, String> params = new HashMap<String, String>();
            params.put("name", owner.nameEdit.getText().toString());
            params.put("mobile", owner.mobileEdit.getText().toString());
            params.put("password", owner.passwordEdit.getText().toString());

            // Drops the entry at index 21, like the city menus do, before searching.
            String[] cities = owner.s().getStringArray(R.array.cities);
            List<String> cityList = new ArrayList<>(Arrays.asList(cities));
            cityList.remove(21);
            String cityId="";
            for (int i=0; i<cityList.size(); i++) {
                if (owner.cityEdit.getText().toString().equals(cityList.get(i))){
                    // cityId is "" plus the 1-based position, so a match at index 4 sends "5".
                    // With no match, "city" is sent as an empty string.
                    cityId=cityId+(i+1);
                    break;
                }
            }
            params.put("city", cityId);

            params.put("district", owner.districtEdit.getText().toString());
            params.put("address", owner.addressEdit.getText().toString());
            // Email and phone are sent even when empty.
            params.put("email", owner.emailEdit.getText().toString());
            params.put("phone", owner.phoneEdit.getText().toString());

            return params;
        }
}
