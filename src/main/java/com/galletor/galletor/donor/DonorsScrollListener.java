package com.galletor.galletor.donor;

import android.widget.AbsListView;

/**
 * Enables pull-to-refresh only at the very top. For example, position 0 scrolled to top -20 keeps
 * it off.
 */
class DonorsScrollListener implements AbsListView.OnScrollListener {

    final DonorsListFragment donorsFragment;

    DonorsScrollListener(DonorsListFragment donorsFragment) {
        this.donorsFragment = donorsFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With no child views there is nothing to measure, so the refresh layout keeps its current
        // enabled state.
        if (donorsFragment.donorsList.getChildAt(0) == null)
            return;

        // check if the first item of the list is visible
        boolean firstItemVisible = donorsFragment.donorsList.getFirstVisiblePosition() == 0;
        // check if the top of the first item is visible
        boolean topOfFirstItemVisible = donorsFragment.donorsList.getChildAt(0).getTop() == 0;
        // enabling or disabling the refresh layout
        donorsFragment.refreshLayout.setEnabled(firstItemVisible && topOfFirstItemVisible);
    }
}
