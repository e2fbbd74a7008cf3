/*
 * Shows the article list, backed by a pull-to-refresh layout and a shimmer placeholder while
 * loading. onCreate stores self, enables the menu path and sends a screen-view hit. onCreateView
 * then sets the action-bar title, and on its first run only inflates the layout, starts the
 * shimmer and hands all three views to DonorListController. The view is cached in rootView, so
 * later calls return the same view without reloading. Back navigation in the menu works as in the
 * article detail screen.
 */
package com.galletor.galletor.donor;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.galletor.galletor.AnalyticsApplication;
import com.galletor.galletor.CommonUtils;
import com.galletor.galletor.DonorListController;
import com.galletor.galletor.R;

import io.supercharge.shimmerlayout.ShimmerLayout;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class ArticleListFragment extends a.b.d.a.l {

    private Tracker tracker;
    private ArticleListHost listener;
    RecyclerView articleList;
    SwipeRefreshLayout swipeRefresh;
    DonorListController loader;
    ArticleListFragment self;
    View rootView;
    ShimmerLayout shimmer ;

    public ArticleListFragment() {
    }

   @Override
    public View onCreateView(LayoutInflater inflater,
                                 ViewGroup container, Bundle saveInstanceState) {
       // Uses self, which is only assigned in onCreate(Bundle), so this line depends on that method
       // having run first.
       CommonUtils.setActionBarTitle(self.b(),a(R.string.articles));

        // rootView lives as long as the fragment, so returning to this screen reuses the inflated
        // list and does not start a second load.
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.frag_disquisition_list, container, false);

                articleList = rootView.findViewById(R.id.rcv_articles);
                swipeRefresh = rootView.findViewById(R.id.swipe_refresh_donors);
                shimmer = rootView.findViewById(R.id.shimmer_donors);
                // The shimmer starts before loadPosts so the user sees the placeholder until the
                // controller fills the list.
                shimmer.startShimmerAnimation();

                loader = new DonorListController(i());
                loader.loadPosts(articleList , swipeRefresh,shimmer);

                // The refresh listener gets this fragment, and through its package-private fields
                // it can reach loader, articleList, swipeRefresh and shimmer.
                swipeRefresh.setOnRefreshListener(new ArticlesRefreshListener(this));
            }

        b.c.a.c.a(rootView);
        return rootView;

    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ArticleListHost)
            listener = (ArticleListHost) context;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {

        // An empty back stack hides the icon; otherwise the back arrow is shown, and selecting it
        // pops one entry.
        if(b().getSupportFragmentManager().getBackStackEntryCount()<=0)
            menu.findItem(R.id.actionbar_icon).setIcon(null);
        else
            menu.findItem(R.id.actionbar_icon).setIcon(R.mipmap.icon_backs);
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
    public void onDetach() {
        super.onDetach();
        listener =null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        g();

        f(true);


        self = this;

        tracker = ((AnalyticsApplication) b().getApplication()).getGlobalTracker();
        // Reported as the localized "screen" string followed by the "articles" string, a fixed
        // name for every visit.
        tracker.setScreenName(a(R.string.screen) + " " +a(R.string.articles));
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    public interface ArticleListHost {

    }
}
