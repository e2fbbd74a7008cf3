/*
 * Shares the current article as plain text, made of its title, a newline and a post link ending in
 * the article id, through a system chooser. The intent is only passed to owner.a when some
 * activity can handle the plain send intent. A share event carrying the title is tracked on every
 * click, and any exception is caught and printed.
 */
package com.galletor.galletor.donor;

import android.content.Intent;
import android.view.View;

import com.galletor.galletor.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

class ShareClickListener implements View.OnClickListener {
    final ArticleDetailFragment owner;

    ShareClickListener(ArticleDetailFragment articleDetailFragment) {
        owner = articleDetailFragment;
    }

    @Override
    public void onClick(View v) {
        try {

            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, owner.article.getTitle() +
                    "\n" + "https://app.example/post/"+owner.article.getId());



            Intent chooserIntent = Intent.createChooser(i, owner.s().getString(R.string.share_article));
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // The check uses the inner send intent, not the chooser, so nothing is started on a
            // device with no app that accepts text/plain.
            if (i.resolveActivity(owner.b().getPackageManager()) != null) {
                owner.a(chooserIntent);
            }

            // Tracked even when no app could handle the share, because this runs after the resolve
            // check either way.
            HitBuilders.EventBuilder eventTracker = new HitBuilders.EventBuilder();
            eventTracker.setCategory(owner.s().getString(R.string.share_article));
            eventTracker.setAction(owner.article.getTitle());
            owner.tracker.send(eventTracker.build());


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
