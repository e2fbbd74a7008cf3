package com.galletor.galletor.donors;

import a.b.d.a.D;
import a.b.d.a.n;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.view.View;

import com.galletor.galletor.R;
import com.galletor.galletor.donor.ArticleDetailFragment;

/**
 * Opens ArticleDetailFragment for the related article at the stored position. The activity must be
 * of type n.
 */
class RelatedClickListener implements View.OnClickListener {
    final RelatedAdapter adapter;
    final Activity activity;
    final int position;

    RelatedClickListener(RelatedAdapter adapter, Activity activity, int position) {
        this.adapter = adapter;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Context context = activity;
        n manager = (n) context;
        D transaction = manager.d().a();
        // Each Article must be Parcelable at run time, or this cast throws ClassCastException.
        transaction.a(R.id.frame_main, ArticleDetailFragment.newInstance((Parcelable) adapter.articles.get(position)));

        transaction.a("single");
        transaction.a();
    }
}
