/*
 * Renders one row per blood-type string, splitting each string into a group and a sign shown in
 * two text views. It also wires each row's container to a BloodTypeClickListener. That listener
 * reads the adapter's selected value and its analytics tracker, which the constructor sets from
 * its arguments and from the application object.
 */
package com.galletor.galletor.donors;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import b.c.a.c;

import com.galletor.galletor.AnalyticsApplication;
import com.galletor.galletor.R;

import java.util.ArrayList;

public class BloodTypeAdapter extends ArrayAdapter {
    private ArrayList<String> bloodTypes;
    private Context context;
    String selected;
    Tracker tracker;

    public BloodTypeAdapter(Context context, int textViewResourceId,
                            ArrayList<String> bloodTypes, String selectedBloodType) {
        super(context, R.layout.items_typeblood_, bloodTypes);
        this.bloodTypes = bloodTypes;
        this.context = context;
        selected = selectedBloodType;
        // The application context must be an AnalyticsApplication, or this cast throws
        // ClassCastException.
        AnalyticsApplication application = (AnalyticsApplication) context.getApplicationContext();
        tracker = application.getGlobalTracker();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call, so any highlight a click applied is gone once the
        // row is drawn again.
        View v = inflater.inflate(R.layout.items_typeblood_, parent, false);
        LinearLayout layout = v.findViewById(R.id.lay);
        TextView typeView = v.findViewById(R.id.btn_blood_type);
        TextView signView = v.findViewById(R.id.btn_bld_sign);

        String bloodType = bloodTypes.get(position);

        String type;
        String sign;

        // the last character is the rhesus sign, the rest is the group
        type = bloodType.substring(0, bloodType.length() - 1);
        // For "AB+" this gives type "AB" and sign "+". An empty string makes the end index -1, and
        // substring throws.
        sign = bloodType.substring(bloodType.length() - 1);

        typeView.setText(type);
        signView.setText(sign);

        // The parent's context must be an Activity for this cast, and the listener later treats it
        // as a FragmentActivity.
        Activity activity = (Activity) parent.getContext();
        layout.setOnClickListener(new BloodTypeClickListener(this, layout, signView,
                typeView, activity, bloodType));
        c.a(v);
        return v;
    }
}
