/*
 * Handles a city button tap. It marks the button as chosen and replaces the main frame with
 * ChooseListFragment, opened with "BLOOD_TYPES" and the city's id. It then pushes that onto the
 * back stack and sends an analytics event named after the city. Every value is read from the
 * adapter's cities list at click time, using the stored position.
 */
package com.galletor.galletor.donors;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import com.galletor.galletor.R;
import com.galletor.galletor.donor.ChooseListFragment;

class CityClickListener implements View.OnClickListener {
    final CityAdapter adapter;
    final Button button;
    final Activity activity;
    final int position;

    CityClickListener(CityAdapter adapter, Button button, Activity activity, int position) {
        this.adapter = adapter;
        this.button = button;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        button.setBackgroundResource(R.drawable.form_button_gr);
        // As a color int, -1 is opaque white.
        button.setTextColor(-1);
        Context context = activity;
        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        FragmentActivity manager = (FragmentActivity) context;
        FragmentTransaction transaction = manager.getSupportFragmentManager().beginTransaction();
        // These are the enter and exit animations, then the pop-enter and pop-exit animations used
        // when Back reverses this step.
        transaction.setCustomAnimations(R.anim.slideanimright, R.anim.toleft,
                R.anim.slide_animleft, R.anim.toright);

        // position 22 passes "22" instead of the city's id
        transaction.replace(R.id.frame_main, ChooseListFragment.newInstanceWithCity("BLOOD_TYPES",
                position == 22 ? "22" : adapter.cities.get(position).getId()));
        transaction.addToBackStack("city");
        transaction.commit();

        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory(context.getString(R.string.choose_city));
        // This lookup also runs for position 22, so the list still needs an entry there even
        // though that entry's id is not passed on.
        builder.setAction(adapter.cities.get(position).getName());
        adapter.tracker.send(builder.build());
    }
}
