/*
 * Builds one button row per City, labels it with the city's name and attaches a CityClickListener
 * that carries the row position. The listener reads cities and tracker directly from this adapter,
 * so the indices here must match what the listener looks up later.
 */
package com.galletor.galletor.donors;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.google.android.gms.analytics.Tracker;
import b.c.a.c;

import com.galletor.galletor.AnalyticsApplication;
import com.galletor.galletor.R;
import com.galletor.galletor.model.City;

import java.util.ArrayList;

public class CityAdapter extends ArrayAdapter {
    ArrayList<City> cities;
    private Context context;
    Tracker tracker;

    public CityAdapter(Context context, int textViewResourceId, ArrayList<City> cities) {
        super(context, R.layout.cityitem, cities);
        this.cities = cities;
        this.context = context;
        // The application context must be an AnalyticsApplication, or this cast throws
        // ClassCastException.
        AnalyticsApplication application = (AnalyticsApplication) context.getApplicationContext();
        tracker = application.getGlobalTracker();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new row, so the hide-and-disable step below affects only the row
        // built for position 21 and never carries over to others.
        View v = inflater.inflate(R.layout.cityitem, parent, false);

        Button btn_city = v.findViewById(R.id.btn_city);
        btn_city.setText(cities.get(position).getName());

        // the entry at position 21 is hidden and disabled
        if (position == 21) {
            btn_city.setVisibility(View.GONE);
            v.setEnabled(false);
        }

        // The parent's context must be an Activity. The listener later casts it again to FragmentActivity.
        Activity activity = (Activity) parent.getContext();
        // The listener keeps the position, not the City, and reads the adapter's list again when
        // the button is tapped.
        btn_city.setOnClickListener(new CityClickListener(this, btn_city, activity, position));
        c.a(v);
        return v;
    }
}
