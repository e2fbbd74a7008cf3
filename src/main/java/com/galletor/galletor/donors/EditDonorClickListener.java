package com.galletor.galletor.donors;

import android.support.v4.app.FragmentTransaction;

import android.view.View;

import com.galletor.galletor.R;
import com.galletor.galletor.donor.ProfileFragment;
import com.galletor.galletor.model.Donor2;
import android.support.v4.app.FragmentActivity;

/**
 * Opens the profile of a leader from LeadersAdapter. It uses the values already in the Donor2, so
 * no request is made.
 */
class EditDonorClickListener implements View.OnClickListener {

    final int position;
    final LeadersAdapter owner;

    EditDonorClickListener(LeadersAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The context must be a FragmentActivity, or the cast throws ClassCastException.
        FragmentTransaction trans = ((FragmentActivity) owner.context).getSupportFragmentManager().beginTransaction();
        // Every element of leaders must be a Donor2, or this cast fails. The argument order must
        // match ProfileFragment.newInstance, the same order DonorPointsResponseListener uses.
        trans.replace(R.id.frame_main, ProfileFragment.newInstance("2", ((Donor2) owner.leaders.get(position)).getName(), ((Donor2) owner.leaders.get(position)).getBloodType(), ((Donor2) owner.leaders.get(position)).getCity(), ((Donor2) owner.leaders.get(position)).getLastDonation(), ((Donor2) owner.leaders.get(position)).getPoints(), ((Donor2) owner.leaders.get(position)).getLevel(), ((Donor2) owner.leaders.get(position)).getDonationsNo(), ((Donor2) owner.leaders.get(position)).getLeader(), ((Donor2) owner.leaders.get(position)).getPhone(), ((Donor2) owner.leaders.get(position)).getId()));
        trans.addToBackStack("EditDonor");
        trans.commit();
    }
}
