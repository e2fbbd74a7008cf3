/*
 * Shows the donors of one city and blood type. newInstance packs both values into arguments, and
 * onCreate reads them back and sends an analytics screen view. onCreateView binds the views,
 * builds the public and private list URLs and has DonorListController load one of them, chosen by
 * whether a hospital account is stored. The package fields are shared with DonorsRefreshListener,
 * which rebuilds the controller and reloads on a pull, and with DonorsScrollListener, which allows
 * pulling only at the list's top. onCreateOptionsMenu shows the drop icon of the chosen blood
 * type.
 */
package com.galletor.galletor.donor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galletor.galletor.AnalyticsApplication;
import com.galletor.galletor.CommonUtils;
import com.galletor.galletor.DonorListController;
import com.galletor.galletor.R;
import com.galletor.galletor.GalletorDbHelper;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class DonorsListFragment extends a.b.d.a.l {

    private Tracker tracker;
    /**
     * Set only when the host implements DonorsListListener; otherwise it stays null.
     */
    private DonorsListListener listener;

    public interface DonorsListListener {

    }

    /**
     * Null until onCreate(Bundle) reads the arguments; cityId stays a string and is parsed in
     * onCreateView.
     */
    String cityId;
    String bloodType;
    DonorsListFragment currentFragment;
    /**
     * Built once in onCreateView and reused by DonorsRefreshListener on each pull.
     */
    String privateDonorsUrl;
    String publicDonorsUrl;

    SwipeRefreshLayout refreshLayout;
    ListView donorsList;
    ImageView noDonorsImage;
    ShimmerLayout loadingView;
    TextView donorsCount;

    GalletorDbHelper session;
    /**
     * Replaced by DonorsRefreshListener on every refresh.
     */
    DonorListController loader;

    /**
     * Arguments are stored under "CITY" and "BLOOD" and read back in onCreate(Bundle). City must be the
     * numeric id as a string.
     */
    public static DonorsListFragment newInstance(String bloodType, String city) {
        DonorsListFragment donorsListFragment = new DonorsListFragment();
        Bundle args = new Bundle();
        args.putString("CITY", city);
        args.putString("BLOOD", bloodType);

        donorsListFragment.m(args);
        return donorsListFragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_giver_list, container, false);
        String[] resources = s().getStringArray(R.array.cities);
        List<String> resourcesArray = new ArrayList<>(Arrays.asList(resources));
        // Dropping the entry at index 21 lines the rest up with the ids, so position i holds id i
        // + 1: cityId "3" reads index 2. A null or non-numeric cityId throws
        // NumberFormatException, and "0" reads index -1 and throws IndexOutOfBoundsException.
        resourcesArray.remove(21);
        String city = resourcesArray.get(Integer.valueOf(cityId) - 1);
        // currentFragment must already be set in onCreate(Bundle); it is this fragment.
        CommonUtils.setActionBarTitle(currentFragment.b(), city);

        donorsCount = (TextView) view.findViewById(R.id.txt_donors_count);
        noDonorsImage = (ImageView) view.findViewById(R.id.img_no_donors);
        donorsList = (ListView) view.findViewById(R.id.list_donors);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_donors);
        loadingView = (ShimmerLayout) view.findViewById(R.id.shimmer_donors);
        loadingView.startShimmerAnimation();
        donorsList.setOnScrollListener(new DonorsScrollListener(this));

        publicDonorsUrl = "https://bloodbank.example/api/v1/list/public/donors/" + cityId + "/" + bloodType;
        privateDonorsUrl = "https://bloodbank.example/api/v1/list/private/donors/" + cityId + "/" + bloodType;


        session = new GalletorDbHelper(i());
        loader = new DonorListController(i(), donorsList, refreshLayout, loadingView, noDonorsImage);

        // A stored hospital account gets the private list and anyone else the public one;
        // DonorsRefreshListener makes the same choice.
        if (!session.isHospitalAccountEmpty()) {
            loader.loadPrivateDonors(privateDonorsUrl, cityId, bloodType, donorsCount, false);
        } else {
            loader.loadPublicDonors(publicDonorsUrl, cityId, bloodType, donorsCount, false);
        }

        refreshLayout.setOnRefreshListener(new DonorsRefreshListener(this));

        b.c.a.c.a(view);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DonorsListListener) {
            listener = (DonorsListListener) context;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        String[] bloodTypes = s().getStringArray(R.array.blood_types);
        TypedArray bloodDrops = s().obtainTypedArray(R.array.ic_blood);
        Drawable drawable = null;
        // blood_types and ic_blood are paired by index, so both arrays must list the types in the
        // same order; with no match the icon is set to null.
        for (int i = 0; i < bloodTypes.length; i++) {
            if (bloodTypes[i].equals(bloodType)) {
                drawable = bloodDrops.getDrawable(i);
                break;
            }
        }
        bloodDrops.recycle();
        // The menu must already hold actionbar_icon, since this method inflates nothing and
        // findItem returns null for a missing item.
        menu.findItem(R.id.actionbar_icon).setIcon(drawable);
    }

    @Override
    public void onCreate(Bundle saved) {
        super.onCreate(saved);

        if (g() != null) {
            cityId = g().getString("CITY");
            bloodType = g().getString("BLOOD");
        }

        f(true);
        currentFragment = this;
        AnalyticsApplication application = (AnalyticsApplication) DonorsListFragment.this.b().getApplication();
        tracker = application.getGlobalTracker();
        // The screen name joins two string resources with a space; a hit is sent on every
        // onCreate, so a recreated fragment counts again.
        tracker.setScreenName(a(R.string.screen) + " " + a(R.string.donors_list));
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
