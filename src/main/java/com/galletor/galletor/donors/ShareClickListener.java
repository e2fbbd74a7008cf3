/*
 * Shares an article as plain text through the system chooser, then logs an analytics event with
 * the article title. The whole click runs inside one try block. Any exception, such as an index
 * outside the adapter's list or a failed cast, is printed and the rest of the click is skipped.
 */
package com.galletor.galletor.donors;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import com.galletor.galletor.AnalyticsApplication;
import com.galletor.galletor.R;

class ShareClickListener implements View.OnClickListener {
    final ArticleAdapter adapter;
    final int position;

    final ArticleAdapter.ArticleViewHolder holder;

    ShareClickListener(ArticleAdapter adapter, int position,
                       ArticleAdapter.ArticleViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The shared text is the title, then a newline, then a post link ending in the article
            // id.
            shareIntent.putExtra(Intent.EXTRA_TEXT, adapter.articles.get(position).getTitle()
                    + "\nhttps://bloodapp.example/post/" + adapter.
                    articles.get(position).getId());
            Intent chooserIntent = Intent.createChooser(shareIntent, holder.context.getResources()
                    .getString(R.string.share_article));
            // NEW_TASK lets startActivity run from a context that may not be an Activity.
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            // If no app can handle text/plain, nothing opens, but the analytics event below is
            // still sent.
            if (shareIntent.resolveActivity(holder.context.getPackageManager()) != null) {
                holder.context.startActivity(chooserIntent);
            }

            AnalyticsApplication application = (AnalyticsApplication) holder.context.getApplicationContext();
            // tracker is set here because ArticleAdapter never assigns it, so otherwise it
            // would be null.
            adapter.tracker = application.getGlobalTracker();
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
            builder.setCategory(holder.context.getString(R.string.share_article));
            builder.setAction(adapter.articles.get(position).getTitle());
            adapter.tracker.send(builder.build());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
