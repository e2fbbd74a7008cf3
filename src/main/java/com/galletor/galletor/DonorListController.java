/*
 * Fetches donor and post lists over the shared Volley queue, parses their JSON, stores them
 * through GalletorDbHelper and binds them to views. A successful donor load replaces the stored
 * rows for that city and blood type. A failed request or a malformed reply shows the stored rows
 * instead. Every path that shows donors removes the loading footer and stops the shimmer and the
 * refresh spinner. The one-argument constructor leaves the view fields null, so it suits only the
 * methods that don't touch them: saveUserId, sendVerificationCode and loadPosts.
 */
package com.galletor.galletor;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galletor.galletor.donors.ArticleAdapter;
import com.galletor.galletor.donors.DonorListAdapter;
import com.galletor.galletor.model.Article;
import com.galletor.galletor.model.Donor;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.DefaultRetryPolicy;

/**
 * Loads donors and posts from the server into the given views and keeps them in GalletorDbHelper.
 * When the server can't be reached the kept ones are shown. Also sends activation codes.
 */
public class DonorListController {

    /**
     * Used for preferences, database helpers, new views and reaching the application's request
     * queue.
     */
    private final Context context;
    private ListView listView;
    private SwipeRefreshLayout refreshLayout;
    private ShimmerLayout shimmer;
    private ImageView noDonorsImage;
    /**
     * Non-null only while a footer added by loadDonors is attached; removeLoadingFooter sets it
     * back to null.
     */
    private View loadingFooter;

    public DonorListController(Context context) {
        this.context = context;
    }

    public DonorListController(Context context, ListView listView, SwipeRefreshLayout refreshLayout, ShimmerLayout shimmer, ImageView noDonorsImage) {
        this.context = context;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.shimmer = shimmer;
        this.noDonorsImage = noDonorsImage;
    }

    /** Keeps the id of the account that waits for its activation code. */
    public void saveUserId(String userId) {
        // apply() writes in the background; a later call overwrites the stored id.
        context.getSharedPreferences("com.galletor.galletor", Context.MODE_PRIVATE).edit().putString("user_id", userId).apply();
    }

    /** Asks the server to send a new activation code to the account's mobile. */
    public void sendVerificationCode(final String userId) {
        // The reply and any error are only logged, and the caller gets no outcome back.
        StringRequest request = new StringRequest(Request.Method.POST, "https://app.example/api/v1/user/send_code",
                response -> Log.d("send_code", response),
                error -> Log.d("send_code", "onError: " + error)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);
                return params;
            }
        };
        send(request);
    }

    /** Donors who show their info; showFooter adds a loading footer to the list until they come. */
    public void loadPublicDonors(String url, String cityId, String bloodType, TextView countView, boolean showFooter) {
        loadDonors(url, cityId, bloodType, countView, showFooter, false);
    }

    /** All donors, for a signed-in hospital (its token as bearer). */
    public void loadPrivateDonors(String url, String cityId, String bloodType, TextView countView, boolean showFooter) {
        loadDonors(url, cityId, bloodType, countView, showFooter, true);
    }

    /**
     * Does nothing when no footer is attached, so repeated calls leave the list unchanged.
     */
    public void removeLoadingFooter() {
        if (loadingFooter != null) {
            listView.removeFooterView(loadingFooter);
            loadingFooter = null;
        }
    }

    /**
     * Shared by both public loaders; isPrivate picks the auth header and which stored rows the
     * fallback shows.
     */
    private void loadDonors(String url, final String cityId, final String bloodType, final TextView countView, boolean showFooter, final boolean isPrivate) {
        if (showFooter) {
            // A bare ProgressBar serves as the footer; whichever display path ends the request
            // removes it.
            loadingFooter = new ProgressBar(context);
            listView.addFooterView(loadingFooter);
        }
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            ArrayList<Donor> donors = new ArrayList<>();
            try {
                // A missing "donors" key or a bad item throws here and sends the whole load to the
                // stored fallback, dropping any donors already parsed.
                JSONArray array = new JSONObject(response).getJSONArray("donors");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    Donor donor = new Donor();
                    // optString gives "" for absent keys, so a donor with missing fields is kept
                    // with empty strings instead of being rejected.
                    donor.setId(item.optString("id"));
                    donor.setName(item.optString("name"));
                    donor.setMobile(item.optString("mobile"));
                    donor.setAddress(item.optString("address"));
                    donor.setCity(item.optString("city"));
                    donor.setBloodType(item.optString("blood_type"));
                    donor.setShowInfo(item.optString("show_info"));
                    donor.setAvailabilityTime(item.optString("availability_time"));
                    String donated = item.optString("donated");
                    // A missing or empty "donated" is stored as "0"; any other value is kept as
                    // sent.
                    donor.setDonated(donated.length() == 0 ? "0" : donated);
                    donor.setActive(item.optString("active"));
                    donors.add(donor);
                }
            } catch (JSONException e) {
                showKeptDonors(cityId, bloodType, countView, isPrivate);
                return;
            }
            // the server's list replaces the kept one for this city and blood type
            GalletorDbHelper db = new GalletorDbHelper(context);
            db.deleteDonors(cityId, bloodType);
            db.insertDonors(donors);
            showDonors(donors, countView);
        }, error -> showKeptDonors(cityId, bloodType, countView, isPrivate)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // Public loads send no headers; private ones read the hospital token from the
                // database each time Volley asks for headers.
                if (isPrivate)
                    headers.put("Authorization", "Bearer " + new GalletorDbHelper(context).getHospitalAccount().getToken());
                return headers;
            }
        };
        send(request);
    }

    /**
     * Private loads show every stored donor for the city and blood type; public ones only what
     * getVisibleDonors returns.
     */
    private void showKeptDonors(String cityId, String bloodType, TextView countView, boolean isPrivate) {
        GalletorDbHelper db = new GalletorDbHelper(context);
        showDonors(isPrivate ? db.getDonorsByCityAndBloodType(cityId, bloodType) : db.getVisibleDonors(cityId, bloodType), countView);
    }

    private void showDonors(ArrayList<Donor> donors, TextView countView) {
        removeLoadingFooter();
        listView.setAdapter(new DonorListAdapter(context, R.layout.item_givers, donors));
        countView.setText(String.valueOf(donors.size()));
        // The empty-list image shows for zero donors, for example a city with no stored rows and
        // no network.
        noDonorsImage.setVisibility(donors.isEmpty() ? View.VISIBLE : View.GONE);
        stopLoading(refreshLayout, shimmer);
    }

    /** Newest posts first; the last 30 are kept. */
    public void loadPosts(final RecyclerView recyclerView, final SwipeRefreshLayout refresh, final ShimmerLayout loading) {
        StringRequest request = new StringRequest(Request.Method.GET, "https://posts.example/api/v1/posts", response -> {
            ArrayList<Article> articles = new ArrayList<>();
            try {
                // Any JSON error drops the partial list and shows the stored articles.
                JSONArray array = new JSONObject(response).getJSONArray("posts");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    Article article = new Article();
                    article.setId(item.optString("id"));
                    article.setTitle(item.optString("title"));
                    article.setContent(item.optString("content"));
                    article.setImage(item.optString("image"));
                    article.setCreatedAt(item.optString("created_at"));
                    articles.add(article);
                }
            } catch (JSONException e) {
                showPosts(new GalletorDbHelper(context).getAllArticles(), recyclerView, refresh, loading);
                return;
            }
            GalletorDbHelper db = new GalletorDbHelper(context);
            // Old articles are not deleted first; trimArticles runs after the insert to cap what
            // is kept.
            db.insertArticles(articles);
            db.trimArticles();
            showPosts(articles, recyclerView, refresh, loading);
        }, error -> showPosts(new GalletorDbHelper(context).getAllArticles(), recyclerView, refresh, loading));
        send(request);
    }

    private void send(Request<String> request) {
        // Each request waits 5000 ms and retries once; Volley grows the timeout by the 1.0
        // multiplier, so the retry waits 10000 ms and an unanswering server fails after about 15
        // s.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        ((AnalyticsApplication) context.getApplicationContext()).getRequestQueue().add(request);
    }

    private void showPosts(ArrayList<Article> articles, RecyclerView recyclerView, SwipeRefreshLayout refresh, ShimmerLayout loading) {
        // Tells the RecyclerView that adapter changes don't alter its own size; the layout manager
        // is rebuilt on every call.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayout.VERTICAL, false));
        recyclerView.setAdapter(new ArticleAdapter(articles));
        stopLoading(refresh, loading);
    }

    /**
     * Used by both the donor and post paths; it hides the shimmer entirely as well as stopping it.
     */
    private static void stopLoading(SwipeRefreshLayout refresh, ShimmerLayout loading) {
        loading.stopShimmerAnimation();
        loading.setVisibility(View.GONE);
        refresh.setRefreshing(false);
    }
}
