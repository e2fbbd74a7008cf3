/*
 * Reacts to a tap on a blood-type row in three steps. It first recolors the row as selected, then
 * replaces the main frame with DonorsListFragment for the tapped type and the adapter's selected
 * value. Finally it logs an analytics event through the tracker that BloodTypeAdapter's
 * constructor set.
 */
package com.galletor.galletor.donors;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import com.galletor.galletor.R;
import com.galletor.galletor.donor.DonorsListFragment;

class BloodTypeClickListener implements View.OnClickListener {
    final BloodTypeAdapter adapter;
    final LinearLayout layout;
    final TextView signView;
    final TextView typeView;
    final Activity activity;
    final String bloodType;

    BloodTypeClickListener(BloodTypeAdapter adapter, LinearLayout layout, TextView signView,
                           TextView typeView, Activity activity, String bloodType) {
        this.adapter = adapter;
        this.layout = layout;
        this.signView = signView;
        this.typeView = typeView;
        this.activity = activity;
        this.bloodType = bloodType;
    }

    @Override
    public void onClick(View v) {
        layout.setBackgroundResource(R.drawable.form_button_gr);
        // -1 as a color int has every ARGB bit set, which is opaque white.
        signView.setTextColor(-1);
        typeView.setTextColor(-1);
        Context context = activity;
        FragmentActivity manager = (FragmentActivity) context;
        FragmentTransaction transaction = manager.getSupportFragmentManager().beginTransaction();
        // The four animations cover enter and exit for this transaction, and enter and exit again
        // when it is popped off the back stack.
        transaction.setCustomAnimations(R.anim.slideanimright, R.anim.toleft,
                R.anim.slide_animleft, R.anim.toright);

        transaction.replace(R.id.frame_main, DonorsListFragment.newInstance(bloodType,
                adapter.selected));

        // Under this back-stack name, Back undoes the replacement.
        transaction.addToBackStack("bloodType");
        transaction.commit();

        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        // The category comes from a string resource and the action is the raw blood-type text,
        // such as "O-", so events are grouped per type.
        builder.setCategory(context.getString(R.string.choose_blood_type));
        builder.setAction(bloodType);
        adapter.tracker.send(builder.build());
    }
}
