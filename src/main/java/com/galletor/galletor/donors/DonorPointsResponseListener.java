/*
 * Handles the server reply for a tapped donor row. It copies points, donation count, leader and a
 * level label from the "donor" object onto the adapter, then replaces the main frame with
 * ProfileFragment in mode "3" and puts it on the back stack. A reply without a "donor" object
 * throws JSONException, which ends the handler with no screen change.
 */
package com.galletor.galletor.donors;

import android.support.v4.app.FragmentTransaction;

import com.galletor.galletor.R;
import com.galletor.galletor.donor.ProfileFragment;
import com.galletor.galletor.model.DonorInfo;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;
import android.support.v4.app.FragmentActivity;

class DonorPointsResponseListener implements Response.Listener<JSONObject> {
   final DonorRowClickListener owner;

   DonorPointsResponseListener(DonorRowClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void onResponse(JSONObject response) {
      try {

         JSONObject jsonObject = response.getJSONObject("donor");
         new DonorInfo();
         owner.adapter.points = jsonObject.optString("points");
         owner.adapter.donationsCount = jsonObject.optString("donations_no");
         String level = jsonObject.optString("level");
         owner.adapter.leader = jsonObject.optString("leader");

         try {
            byte levelIndex = -1;
            // Maps level "0" to "3" onto indexes 0 to 3 by hash and then equals, so "2" has
            // hashCode 50 and becomes 2, and any other text stays -1.
            switch(level.hashCode()) {
            case 48:
               if (level.equals("0")) {
                  levelIndex = 0;
               }
               break;
            case 49:
               if (level.equals("1")) {
                  levelIndex = 1;
               }
               break;
            case 50:
               if (level.equals("2")) {
                  levelIndex = 2;
               }
               break;
            case 51:
               if (level.equals("3")) {
                  levelIndex = 3;
               }
            }

            switch(levelIndex) {
            case 0:
               owner.adapter.level = "برونزي";
               break;
            case 1:
               owner.adapter.level = "فضي";
               break;
            case 2:
               owner.adapter.level = "ذهبي";
               break;
            case 3:
            // Index 3 and every unmatched value get the same last label.
            default:
               owner.adapter.level = "الماسي";
            }
         } catch (Exception e) {
            // If the mapping throws, the first label is used.
            owner.adapter.level = "برونزي";
         }

         // The adapter's context must be a FragmentActivity for this cast.
         FragmentTransaction trans = ((FragmentActivity) owner.adapter.context).getSupportFragmentManager().beginTransaction();
         // The raw level string from the reply is passed, not the Arabic label kept on the
         // adapter, and the donor fields come from the list at the owner's position.
         trans.replace(R.id.frame_main, ProfileFragment.newInstance("3", owner.adapter.donors.get(owner.position).getName(), owner.adapter.donors.get(owner.position).getBloodType(), owner.adapter.donors.get(owner.position).getAddress(), owner.adapter.donors.get(owner.position).getDonated(), owner.adapter.points, jsonObject.optString("level"), owner.adapter.donationsCount, owner.adapter.leader, owner.adapter.donors.get(owner.position).getMobile(), owner.adapter.donors.get(owner.position).getId()));
         trans.addToBackStack("EditDonor");
         trans.commit();
      } catch (JSONException e) {
      }

   }
}
