/*
 * Fetches a donor's points record when the row is tapped, and DonorPointsResponseListener opens
 * the profile if the request succeeds.
 */
package com.galletor.galletor.donors;

import android.view.View;

import org.json.JSONObject;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.android.volley.DefaultRetryPolicy;

class DonorRowClickListener implements View.OnClickListener {
    final int position;
    final DonorListAdapter adapter;

    DonorRowClickListener(DonorListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String url = "https://donors-api.example/api/v1/donors/donor_point?id=" + adapter.donors.get(position).getId();
        Request<JSONObject> jsonObjReq = new DonorPointsRequest(this,
                Request.Method.GET, url, null, new DonorPointsResponseListener(this), new DonorPointsErrorListener(this));
        // Waits 5000 ms per attempt and retries once, and the backoff multiplier of 1.0 keeps the
        // timeout unchanged.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
        // A new request queue is built on each tap.
        Volley.newRequestQueue(adapter.getContext()).add(jsonObjReq);

    }
}
