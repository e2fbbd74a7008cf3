/*
 * Shows the donor's stored point total and level badge, and awards points for three actions:
 * opening the store page to rate the app (20), sharing a store link (10) and watching an
 * interstitial ad (40). Each handler is bound from the layout, sets the shared points field and
 * then calls sendPointsRequest. That method posts the amount through the application's Volley
 * queue, and the success and error listeners it passes hold this activity. The ad is initialized
 * and starts loading in onCreate, and videos only awards points once that load has finished.
 */
package com.galletor.galletor.Effectiveness;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.galletor.galletor.AnalyticsApplication;
import com.galletor.galletor.R;
import com.galletor.galletor.GalletorDbHelper;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import android.support.v7.app.AppCompatActivity;

public class ADD_POINTS extends AppCompatActivity implements com.google.android.gms.ads.d.b_2 {


    Button videoButton;
    ProgressBar progressBar;
    private InterstitialAd interstitialAd;
    Context context;
    /**
     * Amount for the next request. Each handler assigns it just before calling sendPointsRequest,
     * which would throw if it were still null.
     */
    String points;


    public void sendPointsRequest() {
        RequestQueue requestQueue = ((AnalyticsApplication) getApplication()).getRequestQueue();
        // The amount travels only in the query string and the request body is null; for example,
        // points "40" makes the URL end with points=40.
        String url = "https://donation.example/api/v1/donors/points?points=" + points.toString();
        AuthenticatedRequest jsonObjectRequest = new AuthenticatedRequest(this, Request.Method.POST, url, null, new AddPointsSuccessListener(this), new AddPointsErrorListener(this));

        // The first attempt times out after 5000 ms and one retry is allowed. With multiplier 1,
        // Volley adds the current timeout to itself, so the retry waits 10000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__points);
        TextView title = (TextView) findViewById(R.id.id_level);
        ImageView image = (ImageView) findViewById(R.id.levels);
        TextView numberpoints = (TextView) findViewById(R.id.id_number);
        GalletorDbHelper galletorDbHelper = new GalletorDbHelper(this);


        numberpoints.setText(galletorDbHelper.getPoints().getPoints());
        String lvl = galletorDbHelper.getPoints().getLevel();
        // Level codes 0 to 3 choose rising badges. Any other code, including higher or unknown
        // ones, gets the same text and image as 3.
        switch (lvl) {
            case "0":
                title.setText("برونزي");
                image.setBackgroundResource(R.mipmap.bronz);
                break;
            case "1":
                title.setText("فضي");
                image.setBackgroundResource(R.mipmap.seliver);
                break;
            case "2":
                title.setText("ذهبي");
                image.setBackgroundResource(R.mipmap.gold);
                break;
            case "3":
                title.setText("الماسي");
                image.setBackgroundResource(R.mipmap.dimoned);

                break;
            default:
                title.setText("الماسي");
                image.setBackgroundResource(R.mipmap.dimoned);
                break;
        }
        videoButton = (Button) findViewById(R.id.btn_video);
        progressBar = (ProgressBar) findViewById(R.id.prgr);
        // Loading starts here and runs asynchronously, so the ad may not be ready when the video
        // button is first tapped.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.back: {
                Intent mIntent = new Intent(getApplicationContext(), EffectivenessMain.class);
                mIntent.putExtra("[SET]", "EditDonor");
                finish();
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);

        }

    }

    public void rate(View view) {
        // Tries the store app's market URI first and, if no activity handles it, the web store
        // page. In both paths 20 points are requested once the page opens, without any check that
        // a rating was left.
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
            points = "20";
            sendPointsRequest();
        } catch (ActivityNotFoundException e) {
            // This call sits outside the try, so if nothing can open the web page either, the
            // exception propagates and no points are sent.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + getApplicationContext().getPackageName())));
            points = "20";
            sendPointsRequest();
        }

    }

    public void share(View view) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT,
                    getResources().getString(R.string.app_full_name) + "\n" + "https://play.google.com/store/apps/details?id=com.galletor.galletor");

            // Create the chooser and set its activity flags
            Intent intent = Intent.createChooser(share, getResources().getString(R.string.share_app));
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // The chooser is started and 10 points are requested only when some app accepts
            // plain-text shares.
            if (share.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
                points = "10";
                sendPointsRequest();
            }
        } catch (Exception e) {

        }
    }

    public void update_date(View view) {
        Intent yprogram = new Intent(getApplicationContext(), EffectivenessMain.class);
        yprogram.putExtra("[SET]", "EDITE_USERS");
        startActivity(yprogram);
    }

    public void videos(View view) {
        // Points are requested as soon as show is called. With no loaded ad, a long toast asks the
        // user to try later and nothing is sent.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            points = "40";
            sendPointsRequest();
        } else {
            Toast.makeText(ADD_POINTS.this, "لايوجد اعلانات حالياً يرجى المحاولة مره اخرى", Toast.LENGTH_LONG).show();
        }
    }


}
