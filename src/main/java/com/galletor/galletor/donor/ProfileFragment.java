/*
 * Shows a donor profile in one of three modes chosen by the "param2" argument. Mode "1" shows the
 * linerptofile1 layout and fills its level and point views from the local database; modes "2" and
 * "3" show linerptofile2 instead, and "3" also shows the calls row. Arguments go in through
 * newInstance and are copied into fields in onCreate, which must run before onCreateView,
 * onCreateOptionsMenu and loadDonorPoints use them. Listeners in this package receive the fragment
 * and read or write its package-private fields, such as mobile, dateFormat and donationDays.
 */
package com.galletor.galletor.donor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.galletor.galletor.AnalyticsApplication;
import com.galletor.galletor.CommonUtils;
import com.galletor.galletor.Effectiveness.EffectivenessMain;
import com.galletor.galletor.R;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.model.DonorInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import com.google.android.gms.analytics.Tracker;

public class ProfileFragment extends Fragment {

    /**
     * Display mode from the "param2" argument. Any value other than "1", "2" or "3" leaves the
     * layouts as inflated and adds no menu.
     */
    private String param2;
    /**
     * Set in onAttach only when the context implements ProfileHost and cleared in onDetach, so it
     * is null at all other times.
     */
    private ProfileHost host;



    /**
     * Argument values copied in onCreate and shown as text in onCreateView; level also selects the
     * trophy drawable.
     */
    private String type_bloodd, date_donon, points, level, num_donon, leaders;
    /**
     * Package-private so listeners can read them; DateCheckClickListener puts mobile into its sms:
     * URI.
     */
    String name, city, mobile, idd;
   Tracker tracker;
   /**
    * Written by DateCheckClickListener on each tap: the yyyy-MM-dd parser and the whole days since
    * the entered date.
    */
   SimpleDateFormat dateFormat;
    int donationDays;
    int donationID;
    /**
     * Set to this in onCreate; loadDonorPoints and MyPointsRequest call b() through it.
     */
    ProfileFragment activeFragment;

    public ProfileFragment() {

    }

    /**
     * Every value is stored under a fixed key that onCreate() reads back, so renaming a key here means
     * renaming it there too. The blood type key is spelled "typeboold" in both places.
     */
    public static ProfileFragment newInstance(String param2, String name, String type_bloodd, String city, String date_donon, String points, String level, String num_donon, String leaders, String mobile, String idd) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();

        args.putString("param2", param2);
        args.putString("name" , name);
        args.putString("typeboold", type_bloodd);
        args.putString("city", city);
        args.putString("date", date_donon);
        args.putString("points", points);
        args.putString("level", level);
        args.putString("num_donon", num_donon);
        args.putString("leaders", leaders);
        args.putString("mobile", mobile);
        args.putString("idd", idd);

        fragment.m(args);
        return fragment;
    }

    /**
     * Drops the host taken in onAttach so a detached fragment keeps no reference to it.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    /**
     * Builds the view in a fixed order: pick the layout for the mode, fill mode "1" views from the
     * database, fill the argument-based views, then attach the click listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_profile_, container, false);
        f(true);
        // Only an EffectivenessMain host gets its action bar title set, and the title is empty.
        if (b() instanceof EffectivenessMain) {
            CommonUtils.setActionBarTitle(b(), "");
        }
LinearLayout lineprofile  = view.findViewById(R.id.linerptofile1);
LinearLayout linprofile2 = view.findViewById(R.id.linerptofile2);
LinearLayout linercalls = (LinearLayout)view.findViewById(R.id.calls);

        RatingBar ratingBar = view.findViewById(R.id.ratingBar);

        Button btnFeedback = view.findViewById(R.id.feedback);
        Button btneditaccount = view.findViewById(R.id.editeaccount);

        TextView tvDrops = view.findViewById(R.id.drops);
        TextView tvDrops2 = view.findViewById(R.id.drops2);
        TextView tvCupLevel = view.findViewById(R.id.cup_level);
        TextView tvCupLevel2 = view.findViewById(R.id.cup_level2);
        TextView tvPoints = view.findViewById(R.id._points);
        TextView tvPoints2 = view.findViewById(R.id._points2);
        TextView tvDonorLevel = view.findViewById(R.id._level);
        TextView tvDonorLevel2 = view.findViewById(R.id._level2);
        TextView tvNumDon = view.findViewById(R.id.num_don);
        TextView tvNumDon2 = view.findViewById(R.id.num_don2);
        TextView tveadership = (TextView)view.findViewById(R.id._leader);
        TextView tveadership2 = (TextView)view.findViewById(R.id._leader2);
        ImageView imgcall = view.findViewById(R.id.img_call);

        // param2.equals throws if no "param2" argument was supplied, so the fragment must be
        // created through newInstance or with the same argument keys.
        if(param2.equals("1")){
            lineprofile.setVisibility(View.VISIBLE);
            linprofile2.setVisibility(View.GONE);
            // The request is queued and answered later, so the reads below see the points stored
            // before this request, not its result.
            loadDonorPoints();
            DonorInfo donorInfo = new DonorInfo();
            GalletorDbHelper galletorDbHelper = new GalletorDbHelper(i());
            // With an empty points table, the mode "1" level, points, donation and leader views
            // keep their layout text.
            if(!galletorDbHelper.isPointsEmpty()) {
                donorInfo = galletorDbHelper.getPoints();
                String donorLevel = donorInfo.getLevel();
                // The level string is first mapped to an index. Any value other than "0" to "3"
                // keeps -1 and falls to the default case, which shows the same label and dimoned
                // drawable as level "3", so "5" gives -1 and that look.
                int levelIndex = -1;
                switch (donorLevel) {
                    case "0":
                        levelIndex = 0;
                        break;
                    case "1":
                        levelIndex = 1;
                        break;
                    case "2":
                        levelIndex = 2;
                        break;
                    case "3":
                        levelIndex = 3;
                        break;
                }
                switch (levelIndex) {
                    case 0:
                        tvDonorLevel.setText("برونزي");
                        tvDonorLevel2.setText("برونزي");
                        Drawable drawableBronze = s().getDrawable(R.mipmap.bronz);
                        // The drawable goes on the right side of both cup views at its intrinsic
                        // size.
                        tvCupLevel2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableBronze, null);
                        tvCupLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableBronze, null);
                        break;
                    case 1:
                        tvDonorLevel.setText("فضي");
                        tvDonorLevel2.setText("فضي");
                        Drawable drawableSilver = s().getDrawable(R.mipmap.seliver);
                        tvCupLevel2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableSilver, null);
                        tvCupLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableSilver, null);
                        break;
                    case 2:
                        tvDonorLevel.setText("ذهبي");
                        tvDonorLevel2.setText("ذهبي");
                        Drawable drawableGold = s().getDrawable(R.mipmap.gold);
                        tvCupLevel2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableGold, null);
                        tvCupLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableGold, null);
                        break;
                    case 3:
                        tvDonorLevel.setText("الماسي");
                        tvDonorLevel2.setText("الماسي");
                        Drawable drawableDiamond = s().getDrawable(R.mipmap.dimoned);
                        tvCupLevel2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDiamond, null);
                        tvCupLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDiamond, null);
                        break;
                    default:
                        tvDonorLevel.setText("الماسي");
                        tvDonorLevel2.setText("الماسي");
                        Drawable drawableDefault = s().getDrawable(R.mipmap.dimoned);
                        tvCupLevel2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDefault, null);
                        tvCupLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDefault, null);
                        break;
                }

                // These are the mode "1" copies; tvPoints, tvNumDon and tveadership get the
                // argument values further down.
                tvPoints2.setText(galletorDbHelper.getPoints().getPoints());

                tvNumDon2.setText(galletorDbHelper.getPoints().getNumDonation());
               tveadership2.setText(galletorDbHelper.getPoints().getLeader());


            }

        }else if (param2.equals("2")){
            // Mode "2" swaps layouts and leaves the calls row as inflated.
            lineprofile.setVisibility(View.GONE);
            linprofile2.setVisibility(View.VISIBLE);


        }else if (param2.equals("3")){
            // Mode "3" swaps layouts like mode "2" and also shows the calls row.
            lineprofile.setVisibility(View.GONE);
            linprofile2.setVisibility(View.VISIBLE);
            linercalls.setVisibility(View.VISIBLE);
        }



        Button btnAdd = view.findViewById(R.id.btn_add);
        Button btnComment = view.findViewById(R.id.btn_comment);

        EditText edtifyesdon = view.findViewById(R.id.edt_if_yes_donated);
        EditText edtComment = view.findViewById(R.id.edt_comment);
        TextView tvName = view.findViewById(R.id.name);

        // Name and last donation date come from the stored donor account in every mode, not from
        // the arguments.
        GalletorDbHelper galletorDbHelper = new GalletorDbHelper(i());
        String name = galletorDbHelper.getDonorAccount().getName();
        String lastDate = galletorDbHelper.getDonorAccount().getDonated();

        tvName.setText(name);
        // A fixed prefix is shown before the stored date string.
        edtifyesdon.setText("اخر تبرع لك في : "+lastDate);

        TextView aTvName = view.findViewById(R.id.name2);

        TextView tvTypeBoold = view.findViewById(R.id.type_boold);
        TextView tvCity = view.findViewById(R.id._citys);
        EditText aEdtLatest = view.findViewById(R.id.edt_if_yes_donated2);

        ImageView imgSMS = view.findViewById(R.id.img_sms);
        mobile.toString();

        // this.name is the argument value, because the local name declared above, read from the
        // donor account, shadows the field.
        aTvName.setText(this.name);
        tvTypeBoold.setText(type_bloodd);

        // A literal "null" string from the arguments is shown as empty text.
        if(city.equals("null") ) {
            tvCity.setText("");
        } else
            tvCity.setText(city);

        // A numeric city is taken as a 1-based position in R.array.cities after removing index 21,
        // the same list CitiesClickListener offers, so city "3" shows citiesList.get(2). A
        // non-number throws NumberFormatException, which is ignored; it and an out-of-range number
        // both leave the text set above.
        try{
            String[] cities = s().getStringArray(R.array.cities);
            List<String> citiesList = new ArrayList<>(Arrays.asList(cities));
            citiesList.remove(21);
            for (int i = 0; i < citiesList.size(); i++) {
                if(Integer.valueOf(city) -1 == i) {
                    tvCity.setText(citiesList.get(i));
                    break;
                }
            }
        } catch (Exception ignored) {

        }


        // These argument values are shown as given, with no null or "null" check.
        aEdtLatest.setText(date_donon);
        tvPoints.setText(points);
        tvNumDon.setText(num_donon);
        tveadership.setText(leaders);



        // This runs after the mode "1" block, so a non-null level argument overwrites the level
        // label and drawables set there from the database. Values "3" through "6" all show the
        // level "3" label and the dimoned drawable; any other string leaves the views unchanged,
        // and any exception here is swallowed.
        if(level != null){

            try{

            switch(level){
                case "0":
                    tvDonorLevel.setText("برونزي");
                    tvDonorLevel2.setText("برونزي");
                    Drawable dra1= s().getDrawable(R.mipmap.bronz);
                    tvCupLevel2.setCompoundDrawablesWithIntrinsicBounds(null, null, dra1, null);
                    tvCupLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, dra1, null);
                    break;

                case "1":
                    tvDonorLevel.setText("فضي");
                    tvDonorLevel2.setText("فضي");
                    Drawable dra2= s().getDrawable(R.mipmap.seliver);
                    tvCupLevel2.setCompoundDrawablesWithIntrinsicBounds(null, null, dra2, null);
                    tvCupLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, dra2, null);
                    break;

                case "2":
                    tvDonorLevel.setText("ذهبي");
                    tvDonorLevel2.setText("ذهبي");
                    Drawable dra3= s().getDrawable(R.mipmap.gold);
                    tvCupLevel2.setCompoundDrawablesWithIntrinsicBounds(null, null, dra3, null);
                    tvCupLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, dra3, null);
                    break;

                case "3":
                    tvDonorLevel.setText("الماسي");
                    tvDonorLevel2.setText("الماسي");
                    Drawable dra4= s().getDrawable(R.mipmap.dimoned);
                    tvCupLevel2.setCompoundDrawablesWithIntrinsicBounds(null, null, dra4, null);
                    tvCupLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, dra4, null);
                    break;

                case "4":
                    tvDonorLevel.setText("الماسي");
                    tvDonorLevel2.setText("الماسي");
                    Drawable dra5= s().getDrawable(R.mipmap.dimoned);
                    tvCupLevel2.setCompoundDrawablesWithIntrinsicBounds(null, null, dra5, null);
                    tvCupLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, dra5, null);
                    break;

                case "5":
                    tvDonorLevel.setText("الماسي");
                    tvDonorLevel2.setText("الماسي");
                    Drawable dra7= s().getDrawable(R.mipmap.dimoned);
                    tvCupLevel2.setCompoundDrawablesWithIntrinsicBounds(null, null, dra7, null);
                    tvCupLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, dra7, null);
                    break;

                case "6":
                    tvDonorLevel.setText("الماسي");
                    tvDonorLevel2.setText("الماسي");
                    Drawable dra8= s().getDrawable(R.mipmap.dimoned);
                    tvCupLevel2.setCompoundDrawablesWithIntrinsicBounds(null, null, dra8, null);
                    tvCupLevel.setCompoundDrawablesWithIntrinsicBounds(null, null, dra8, null);
                    break;
            }

            }catch (Exception e){
            }
        }

        btnAdd.setOnClickListener(new AddPointsClickListener(this));

        btnComment.setOnClickListener(new RatingClickListener(this, edtComment, ratingBar));

        // AccountClickListener gets the same GalletorDbHelper instance that supplied the name and
        // date above.
        btnFeedback.setOnClickListener(new AccountClickListener(this, galletorDbHelper));

        // CallDonorClickListener gets the argument-filled date and name views.
        imgcall.setOnClickListener(new CallDonorClickListener(this, aEdtLatest, aTvName));

        // aEdtLatest holds the date_donon argument, so that text is what DateCheckClickListener
        // parses or compares with "0".
        imgSMS.setOnClickListener(new DateCheckClickListener(this, aEdtLatest));

        btneditaccount.setOnClickListener(new EditDonorClickListener(this));

        b.c.a.c.a(view);
        return view;
    }

    /**
     * If the context does not implement ProfileHost, host stays null and no error is raised.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ProfileFragment.ProfileHost) {
            host = (ProfileFragment.ProfileHost) context;
        }
    }

    /**
     * Modes "2" and "3" add the same menu_back items; mode "1" and any other value add nothing.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {

        if(param2.equals("2")){
            inflater.inflate(R.menu.menu_back,menu);

        }else if(param2.equals("3")){
            inflater.inflate(R.menu.menu_back, menu);

        }

    }

    /**
     * Has no methods; onAttach checks for it, but the fragment never calls anything on host.
     */
    public interface ProfileHost {
    }
    /**
     * Fetches the signed-in donor's points; MyPointsRequest adds the token header. This uses
     * activeFragment, which onCreate() sets, so it must not run before onCreate().
     */
    public void loadDonorPoints(){

        String url = "https://blood-donors.example/api/v1/donor/mypoints";

        Request<JSONObject> request = new MyPointsRequest(this,Request.Method.GET , url, null,new MyPointsResponseListener(this), new MyPointsErrorListener(this));

        // Timeout of 5000 ms with one retry. Volley grows the timeout by timeout × multiplier, so
        // the retry waits 5000 + 5000 × 1.0 = 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000,1, 1.0f ));
        ((AnalyticsApplication) activeFragment.b().getApplication()).getRequestQueue().add(request);
    }

    /**
     * Returning true marks the item as handled. The account item in mode "1" is consumed with no
     * action, and any id other than account or back returns false. The account item in any other
     * mode falls through to the back handling below.
     */
    @Override
        public boolean onOptionsItemSelected(MenuItem item){

            int itemId = item.getItemId();
            if (itemId == R.id.account) {
                if(param2.equals("1")){
                    return true;
                }
            } else if (itemId != R.id.back) {
                return false;
            }

            // In mode "2", back puts a new LeaderBoardFragment in frame_main under the back-stack
            // name "EditDonor".
            if(param2.equals("2")){

                LeaderBoardFragment leaderBoardFragment = new LeaderBoardFragment();
                FragmentTransaction fragmentTransaction = n().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.frame_main, leaderBoardFragment);
                fragmentTransaction.addToBackStack("EditDonor");
                fragmentTransaction.commit();
                return true;

            }else if(param2.equals("3")){

                FragmentTransaction fragmentTransaction = n().beginTransaction();
                ChooseListFragment signupFragment = ChooseListFragment.newInstance("CITIES");

                fragmentTransaction.setCustomAnimations(R.anim.slideanimright, R.anim.toleft, R.anim.slide_animleft, R.anim.toright);
                fragmentTransaction.replace(R.id.frame_main, signupFragment);
                fragmentTransaction.addToBackStack("searchGiver");
                fragmentTransaction.commit();
                return true;

            }

            // Back in mode "1" or an unknown mode is left unhandled.
            return false;
        }


        /**
         * Copies the newInstance arguments into fields before any view or menu code reads them;
         * without arguments all of them stay null.
         */
        @Override
        public void onCreate(Bundle savedInstanceState){
            super.onCreate(savedInstanceState);

            if (g() != null) {
                param2 = g().getString("param2");
                name = g().getString("name");
                type_bloodd = g().getString("typeboold");
                city = g().getString("city");

                date_donon = g().getString("date");
                points = g().getString("points");
                level = g().getString("level");
                num_donon = g().getString("num_donon");
                leaders = g().getString("leaders");
                mobile = g().getString("mobile");
                idd = g().getString("idd");

            }

            // Must be set here because onCreateView calls loadDonorPoints in mode "1", and that
            // method reads activeFragment.
            activeFragment = this;

            // The cast expects the application to be an AnalyticsApplication, which
            // loadDonorPoints also relies on for its request queue.
            AnalyticsApplication application = (AnalyticsApplication) b().getApplication();
             tracker = application.getGlobalTracker();
            Activity activity = b();

             if(activity instanceof EffectivenessMain){

            }
        }



    }
