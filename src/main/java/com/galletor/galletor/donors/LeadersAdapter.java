/*
 * Renders the leaders list. Each row shows a leader's name, points and leader value, and turns the
 * leader's level code into a labeled badge with a matching drawable to the right of the level
 * text. Tapping a row's card hands the adapter and the position to EditDonorClickListener. A new
 * row is inflated on every getView call.
 */
package com.galletor.galletor.donors;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import b.c.a.c;

import com.galletor.galletor.AnalyticsApplication;
import com.galletor.galletor.R;
import com.galletor.galletor.model.Leader;

import java.util.ArrayList;

public class LeadersAdapter extends ArrayAdapter {
    ArrayList<Leader> leaders;
    Context context;
    private Tracker tracker;

    public LeadersAdapter(Context context, int textViewResourceId, ArrayList<Leader> leaders) {
        super(context, R.layout.items_leaders, leaders);
        this.leaders = leaders;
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
        View v = inflater.inflate(R.layout.items_leaders, parent, false);


        TextView namedonors = v.findViewById(R.id.namedoners);
        TextView wsw = v.findViewById(R.id.wsw);
        TextView leaderid = v.findViewById(R.id.leaderid);
        TextView point = v.findViewById(R.id.point);
        CardView cards = v.findViewById(R.id.cards);


        namedonors.setText(leaders.get(position).getName());
        // This text is always replaced by a badge label in the second switch below, because that
        // switch has a default branch.
        wsw.setText(leaders.get(position).getLevel());
        point.setText(leaders.get(position).getPoints());
        leaderid.setText(leaders.get(position).getLeader());
        leaders.get(position).getPhone();
        leaders.get(position).getCity();
        leaders.get(position).getBloodType();
        leaders.get(position).getLevel();
        // -1 stays as the value for any level outside "0" to "3", and the second switch sends it
        // to its default branch.
        int wswInt = -1;
        // A null level makes the string switch throw NullPointerException, so getLevel must return
        // a value.
        String level = leaders.get(position).getLevel();

        // map the level code to a badge index; unknown codes fall through to the highest badge
        switch (level) {
            case "0":
                wswInt = 0;
                break;
            case "1":
                wswInt = 1;
                break;
            case "2":
                wswInt = 2;
                break;
            case "3":
                wswInt = 3;
                break;

        }
        // For example, level "2" sets wswInt to 2 and shows the gold drawable, while level "3"
        // sets 3, which has no case here and falls into default along with unknown codes.
        switch (wswInt) {
            case 0:
                wsw.setText("برونزي");
                // Only the right-hand drawable slot is filled; the other three slots are passed
                // null.
                wsw.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.bronz), null);
                break;

            case 1:
                wsw.setText("فضي");
                wsw.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.seliver), null);
                break;
            case 2:
                wsw.setText("ذهبي");
                wsw.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.gold), null);
                break;
            default:
                wsw.setText("الماسي");
                wsw.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.dimoned), null);
                break;

        }
        // The listener receives this adapter and the row position rather than the Leader object
        // itself.
        cards.setOnClickListener(new EditDonorClickListener(this, position));
        c.a(v);
        return v;
    }
}
