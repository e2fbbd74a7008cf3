/*
 * Handles a tap on an article row by replacing the main frame's fragment with
 * ArticleDetailFragment, built from the adapter's article at the captured position. The adapter's
 * list is read at click time, not at construction, so the article shown is whatever sits at that
 * index when the tap happens.
 */
package com.galletor.galletor.donors;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.view.View;

import com.galletor.galletor.R;
import com.galletor.galletor.donor.ArticleDetailFragment;

/**
 * Opens ArticleDetailFragment for the article at the stored position. The activity must be a
 * FragmentActivity.
 */
class ArticleClickListener implements View.OnClickListener {
    final ArticleAdapter adapter;
    final Activity activity;
    final int position;

    ArticleClickListener(ArticleAdapter adapter, Activity activity, int position) {
        this.adapter = adapter;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Context context = activity;
        FragmentActivity manager = (FragmentActivity) context;
        FragmentTransaction transaction = manager.getSupportFragmentManager().beginTransaction();
        // The list element must implement Parcelable, or this cast throws ClassCastException and
        // nothing is committed.
        transaction.replace(R.id.frame_main, ArticleDetailFragment.newInstance((Parcelable) adapter.articles.get(position)));

        // The back-stack entry lets Back pop this replacement and restore the fragment it
        // replaced.
        transaction.addToBackStack("single");
        transaction.commit();
    }
}
