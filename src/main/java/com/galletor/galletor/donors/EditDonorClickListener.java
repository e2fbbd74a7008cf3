package com.galletor.galletor.donors;

import a.b.d.a.D;

import android.view.View;

import com.galletor.galletor.R;
import com.galletor.galletor.donor.ProfileFragment;
import com.galletor.galletor.models.Leader;

/**
 * Opens the profile of a leader from LeadersAdapter. It uses the values already in the Leader, so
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

        // The context must be an a.b.d.a.n, or the cast throws ClassCastException.
        D trans = ((a.b.d.a.n) owner.context).d().a();
        // Every element of leaders must be a Leader, or this cast fails. The argument order must
        // match ProfileFragment.newInstance, the same order DonorPointsResponseListener uses.
        trans.a(R.id.frame_main, ProfileFragment.newInstance("2", ((Leader) owner.leaders.get(position)).getName(), ((Leader) owner.leaders.get(position)).getBloodGroup(), ((Leader) owner.leaders.get(position)).getAddress(), ((Leader) owner.leaders.get(position)).getDonated(), ((Leader) owner.leaders.get(position)).getPoints(), ((Leader) owner.leaders.get(position)).getLevel(), ((Leader) owner.leaders.get(position)).getDonationsCount(), ((Leader) owner.leaders.get(position)).getLeader(), ((Leader) owner.leaders.get(position)).getPhone(), ((Leader) owner.leaders.get(position)).getId()));
        trans.a("EditDonor");
        trans.a();
    }
}
