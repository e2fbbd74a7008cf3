package com.galletor.galletor.donor;

import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hospital update form: HospitalRegisterRequest's fields plus the stored hospital's bearer token.
 */
class DonorRegisterRequest extends b.a.a.a.m {
    final HospitalAccountFragment owner;
    DonorRegisterRequest(HospitalAccountFragment owner, int method, String url, b.a.a.q.b_2<String> listener, b.a.a.q.a_2 errorListener)
    { super(method, url, listener, errorListener);
        this.owner=owner;
    }

    @Override
    public Map<String, String> e() {
        Map<String, String> headers = new HashMap<>();
        // Read on each call, like the other bearer requests.
        headers.put("Authorization", "Bearer " + new GalletorDbHelper(owner.selfRef.b()).getHospitalAccount().getToken());
        return headers;
    }

    @Override
    protected Map<String, String> g() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", owner.nameEdit.getText().toString());
        params.put("mobile", owner.mobileEdit.getText().toString());
        params.put("password", owner.passwordEdit.getText().toString());

        String[] cities = owner.s().getStringArray(R.array.cities);
        List<String> cityList = new ArrayList<>(Arrays.asList(cities));
        // Same numbering as HospitalRegisterRequest: the 1-based position after index 21 is dropped.
        cityList.remove(21);
        String cityId="";
        for (int i=0; i<cityList.size(); i++) {
            if (owner.cityEdit.getText().toString().equals(cityList.get(i))){
                cityId=cityId+(i+1);
                break;
            }
        }
        params.put("city", cityId);

        params.put("district", owner.districtEdit.getText().toString());
        params.put("address", owner.addressEdit.getText().toString());
        params.put("email", owner.emailEdit.getText().toString());
        params.put("phone", owner.phoneEdit.getText().toString());

        return params;
    }
}
