/*
 * Opens a leader's profile when a row of LeadersAdapter is tapped, replacing the main frame with
 * ProfileFragment and keeping the list on the back stack.
 */
package com.galletor.galletor.donors;

import android.support.v4.app.FragmentTransaction;

import android.view.View;

import com.galletor.galletor.R;
import com.galletor.galletor.donor.ProfileFragment;
import com.galletor.galletor.model.Leader;
import android.support.v4.app.FragmentActivity;

class EditDonorClickListener implements View.OnClickListener {

    final int position;
    /**
     * The owner supplies both the context and the leaders list, and each list element is cast to
     * Leader.
     */
    final LeadersAdapter owner;

    EditDonorClickListener(LeadersAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The context must be a FragmentActivity, or the cast throws ClassCastException.
        FragmentTransaction trans = ((FragmentActivity) owner.context).getSupportFragmentManager().beginTransaction();
        // Mode "2" marks this caller, and the Leader's city and last-donation date go where the
        // donor list passes address and donated text.
        trans.replace(R.id.frame_main, ProfileFragment.newInstance("2", ((Leader) owner.leaders.get(position)).getName(), ((Leader) owner.leaders.get(position)).getBloodType(), ((Leader) owner.leaders.get(position)).getCity(), ((Leader) owner.leaders.get(position)).getLastDonation(), ((Leader) owner.leaders.get(position)).getPoints(), ((Leader) owner.leaders.get(position)).getLevel(), ((Leader) owner.leaders.get(position)).getDonationsNo(), ((Leader) owner.leaders.get(position)).getLeader(), ((Leader) owner.leaders.get(position)).getPhone(), ((Leader) owner.leaders.get(position)).getId()));
        // Pressing back pops this transaction and returns to the leaders list.
        trans.addToBackStack("EditDonor");
        trans.commit();
    }
}
