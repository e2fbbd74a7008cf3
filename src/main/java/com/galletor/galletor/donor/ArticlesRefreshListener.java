/*
 * On a swipe-to-refresh, shows and starts the shimmer placeholder, looks up rcv_articles again and
 * replaces owner.loader with a new DonorListController. It then calls loadPosts with the list, the
 * SwipeRefreshLayout and the shimmer, so every refresh uses a fresh loader.
 */
package com.galletor.galletor.donor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galletor.galletor.DonorListController;
import com.galletor.galletor.R;

class ArticlesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   final ArticleListFragment owner;

   ArticlesRefreshListener(ArticleListFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onRefresh() {
      owner.shimmer.setVisibility(View.VISIBLE);
      owner.shimmer.startShimmerAnimation();
      owner.articleList = (RecyclerView) owner.rootView.findViewById(R.id.rcv_articles);
      owner.loader = new DonorListController(owner.i());
      owner.loader.loadPosts(owner.articleList, owner.swipeRefresh, owner.shimmer);
   }
}
