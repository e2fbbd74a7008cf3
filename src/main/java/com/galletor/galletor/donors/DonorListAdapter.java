/*
 * Binds the donor list: each row shows one Donor's name, mobile, address, last-donation text and
 * availability, and gets four click listeners that share this adapter's fields. Availability codes
 * are replaced by Arabic labels before display. The adapter also carries the state those listeners
 * write, such as the date format, day counts, share text and profile values fetched from the
 * server, plus the analytics tracker taken from the application object.
 */
package com.galletor.galletor.donors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galletor.galletor.AnalyticsApplication;
import com.galletor.galletor.R;
import com.galletor.galletor.model.Donor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import com.google.android.gms.analytics.Tracker;

public class DonorListAdapter extends ArrayAdapter {
    /**
     * address, donated, bloodGroup, name and phone are overwritten on each getView call, so they
     * hold the row bound last, not the row that was tapped.
     */
    String address;
    Context context;
    ArrayList<Donor> donors;
    String donated;
    int remainingDays;
    String bloodGroup;
    String name;
    /**
     * points, level, donationsCount and leader are filled by DonorPointsResponseListener from the
     * server reply.
     */
    String points;
    String level;
    String donationsCount;
    String leader;
    String phone;
    int daysSince;
    SimpleDateFormat dateFormat;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.galletor.galletor";
    /**
     * Declared after storeUrl so its initializer sees that value, and DonorCopyClickListener
     * appends to it for the adapter's lifetime.
     */
    String shareText = storeUrl;
    Tracker analytics;

    public DonorListAdapter(Context context, int resource, ArrayList<Donor> donors) {
        super(context, R.layout.items_typeblood_, donors);
        this.donors = donors;
        this.context = context;
        // The application object must be an AnalyticsApplication, or this cast throws
        // ClassCastException.
        AnalyticsApplication application = (AnalyticsApplication) context.getApplicationContext();
        analytics = application.getGlobalTracker();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        // A new row is inflated on each call, so the listeners attached below are always new and
        // capture this row's position.
        View row = inflater.inflate(R.layout.item_givers, parent, false);

        LinearLayout Res = (LinearLayout) row.findViewById(R.id.Res);
        TextView txtName = (TextView) row.findViewById(R.id.txt_name);
        TextView txtPhone = (TextView) row.findViewById(R.id.txt_mob_num);
        TextView txtAddress = (TextView) row.findViewById(R.id.txt_address);
        TextView txtTime = (TextView) row.findViewById(R.id.avai_time);
        ImageView imgCall = (ImageView) row.findViewById(R.id.img_call);
        ImageView imgCopy = (ImageView) row.findViewById(R.id.img_copy);
        ImageView imgSms = (ImageView) row.findViewById(R.id.img_sms);
        TextView txtDonated = (TextView) row.findViewById(R.id.Donated);
        txtName.setText(donors.get(position).getName());
        txtPhone.setText(donors.get(position).getMobile());
        txtAddress.setText(donors.get(position).getAddress());
        txtDonated.setText(donors.get(position).getDonated());
        txtTime.setText(donors.get(position).getAvailabilityTime());
        name = donors.get(position).getName();
        bloodGroup = donors.get(position).getBloodType();
        this.address = donors.get(position).getAddress();
        donated = donors.get(position).getDonated();
        phone = donors.get(position).getMobile();

        // The checks run in order, and once a label is set the later ones no longer match, while
        // any other code is shown as it is.
        if (txtTime.getText().toString().equals("null") || txtTime.getText().toString().equals("0")) {
            txtTime.setText("متوفر في اي وقت");
        }

        if (txtTime.getText().toString().equals("1")) {
            txtTime.setText("متوفر في اوقات الصباح");
        }

        if (txtTime.getText().toString().equals("2")) {
            txtTime.setText("متوفر في اوقات المساء");
        }

        // The call and SMS listeners get txtDonated so they read the last-donation text as it is
        // shown.
        imgCall.setOnClickListener(new DonorCallClickListener(this, txtDonated, position, txtName, txtPhone));
        imgCopy.setOnClickListener(new DonorCopyClickListener(this, position));
        imgSms.setOnClickListener(new DonorSmsClickListener(this, txtDonated, position));
        Res.setOnClickListener(new DonorRowClickListener(this, position));
        b.c.a.c.a(row);
        return row;
    }
}
