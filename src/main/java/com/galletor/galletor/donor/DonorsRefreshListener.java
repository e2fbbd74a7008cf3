/*
 * On a pull-to-refresh, puts the donors screen back into its loading look and reloads the list
 * with a new DonorListController. It follows the same hospital-or-public choice as the first load.
 */
package com.galletor.galletor.donor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.galletor.galletor.DonorListController;

class DonorsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final DonorsListFragment donorsFragment;

    DonorsRefreshListener(DonorsListFragment donorsFragment) {
        this.donorsFragment = donorsFragment;
    }

    @Override
    public void onRefresh() {
        donorsFragment.loadingView.setVisibility(View.VISIBLE);
        donorsFragment.loadingView.startShimmerAnimation();
        donorsFragment.noDonorsImage.setVisibility(View.GONE);
        donorsFragment.donorsCount.setText(" ");

        // The footer is removed through the old controller before the field is reassigned to a new
        // one.
        donorsFragment.loader.removeLoadingFooter();

        // The new controller is assigned to the fragment's field, so the next refresh removes this
        // controller's footer.
        donorsFragment.loader = new DonorListController(donorsFragment.i(), donorsFragment.donorsList, donorsFragment.refreshLayout, donorsFragment.loadingView, donorsFragment.noDonorsImage);

        if (!donorsFragment.session.isHospitalAccountEmpty()) {
            donorsFragment.loader.loadPrivateDonors(donorsFragment.privateDonorsUrl, donorsFragment.cityId, donorsFragment.bloodType, donorsFragment.donorsCount, false);
        } else {
            donorsFragment.loader.loadPublicDonors(donorsFragment.publicDonorsUrl, donorsFragment.cityId, donorsFragment.bloodType, donorsFragment.donorsCount, false);
        }
    }
}
