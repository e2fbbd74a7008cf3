package com.galletor.galletor.donors;

import android.view.View;

import org.json.JSONObject;

/**
 * Row tap: fetches the donor's points by id. The profile opens only when the response arrives, and
 * nothing happens on error.
 */
class DonorRowClickListener implements View.OnClickListener {
    final int position;
    final DonorListAdapter adapter;

    DonorRowClickListener(DonorListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The id is appended as is, with no URL encoding.
        String url = "https://donors-api.example/api/v1/donors/donor_point?id=" + adapter.donors.get(position).getId();
        b.a.a.o<JSONObject> jsonObjReq = new DonorPointsRequest(this,
                0, url, null, new DonorPointsResponseListener(this), new DonorPointsErrorListener(this));
        jsonObjReq.a(new b.a.a.e(5000, 1, 1.0F));
        b.a.a.a.n.a(adapter.getContext()).a(jsonObjReq);

    }
}
