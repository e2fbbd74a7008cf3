/*
 * Shows a grid of choices whose content depends on the "FRAGMRNT" argument: "CITIES" gives a
 * three-column grid of City objects built from the cities array, and "BLOOD_TYPES" gives a
 * two-column grid of blood types whose adapter also receives the chosen cityId. onCreate must read
 * the arguments first, because onCreateView and onCreateOptionsMenu both branch on type. Any other
 * type leaves the grid without an adapter, sends no screen hit and leaves the menu icon as it is.
 * The action-bar icon is a back arrow only on the blood type step, and selecting it pops the back
 * stack.
 */
package com.galletor.galletor.donor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.galletor.galletor.AnalyticsApplication;
import com.galletor.galletor.CommonUtils;
import com.galletor.galletor.R;
import com.galletor.galletor.donors.BloodTypeAdapter;
import com.galletor.galletor.donors.CityAdapter;
import com.galletor.galletor.model.City;

import java.util.ArrayList;
import java.util.Arrays;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class ChooseListFragment extends a.b.d.a.l {
    /**
     * type selects the grid's content; cityId is only filled when the fragment is built with
     * newInstanceWithCity, and stays null otherwise.
     */
    private String type , cityId;
    
    private Tracker tracker;
    private ChooseListHost listener;

    public ChooseListFragment() {
    }

    /**
     * Stores both the type and the city id, so the blood type adapter below can be given the city
     * picked on the previous step.
     */
    public static ChooseListFragment newInstanceWithCity(String type,String cityId) {
        ChooseListFragment fragment = new ChooseListFragment();
        Bundle args = new Bundle();
        args.putString("FRAGMRNT", type);
        args.putString("CITYID", cityId);
        fragment.m(args);
        return fragment;
    }


    /**
     * Leaves "CITYID" out of the arguments, so Bundle.getString returns null for it in onCreate.
     */
    public static ChooseListFragment newInstance(String param1) {
        ChooseListFragment fragment = new ChooseListFragment();
        Bundle args = new Bundle();
        args.putString("FRAGMRNT", param1);
        fragment.m(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener =null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.frag_towns_choose, container, false);
        GridView gs;

        CommonUtils.setActionBarTitle(b(),"");
            gs = (GridView) rootView.findViewById(R.id.grdv_cities);
                TextView txt_hint = (TextView) rootView.findViewById(R.id.txt_hint);
        // Comparisons use the exact strings "CITIES" and "BLOOD_TYPES"; type must be non-null
        // here, or equals throws.
        if (type.equals("CITIES")){
             txt_hint.setText(a(R.string.choose_city));
             String[] cities = s().getStringArray(R.array.cities)  ;
                    ArrayList<City> cty = new ArrayList<>();
                    for(int i=0;i<cities.length;i++ ) {
                        City town = new City();
                        // Ids are 1-based positions in the array as strings: cities[0] gets "1"
                        // and cities[4] gets "5", so reordering the array changes every city's id.
                        town.setId(String.valueOf(i+1));
                        town.setName(cities[i]);
                        cty.add(town);
                    }
                    // Three columns for city names; the blood type branch uses two.
                    gs.setNumColumns(3);

                CityAdapter adapter = new CityAdapter(b(), R.layout.cityitem, cty);
                    gs.setAdapter(adapter);
                } else if (type.equals("BLOOD_TYPES")) {
                    txt_hint.setText(a(R.string.choose_blood_type));

                    String[] blood_types = s().getStringArray(R.array.blood_types) ;
                    // Arrays.asList is fixed-size, so it is copied into an ArrayList before being
                    // passed to the adapter.
                    ArrayList<String> blodT = new ArrayList<String>(Arrays.asList(blood_types));
                    gs.setNumColumns(2);
                    // cityId is passed through to the blood type adapter and may be null when this
                    // fragment came from newInstance.
                    BloodTypeAdapter adapter =  new BloodTypeAdapter(b(), R.layout.items_typeblood_, blodT,cityId);
                    gs.setAdapter(adapter);

                    }


        b.c.a.c.a(rootView);
        return  rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ChooseListHost)
            listener = (ChooseListHost) context;


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // The icon depends on the step, not on the back stack: blood types show the back arrow,
        // and cities show no icon.
        if (type.equals("BLOOD_TYPES"))
            menu.findItem(R.id.actionbar_icon).setIcon(R.mipmap.icon_backs);
        else if (type.equals("CITIES"))
            menu.findItem(R.id.actionbar_icon).setIcon(null);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==R.id.actionbar_icon) {
                b().getSupportFragmentManager().popBackStack();
                return true;
            }
        return  false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys must match the factory methods exactly, including the "FRAGMRNT" spelling, or
        // type stays null.
        if (g() != null) {
            type = g().getString("FRAGMRNT");
            cityId=g().getString("CITYID");
        }


        f(true);
       
        tracker = ((AnalyticsApplication) b().getApplication()).getGlobalTracker();
        // A null type throws here, so the fragment must be created through one of the two factory
        // methods.
        if (type.equals("CITIES")) {
            tracker.setScreenName(a(R.string.screen) + " " + a(R.string.choose_city));
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        } else if (type.equals("BLOOD_TYPES")) {
            tracker.setScreenName(a(R.string.screen) + " " + a(R.string.choose_blood_type));
            tracker.send(new HitBuilders.ScreenViewBuilder().build());        }

    }

    public interface ChooseListHost {

    }
}
