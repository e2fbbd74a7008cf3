/*
 * Binds Article objects to rows. Each bind sets the title with a drop shadow, loads the image with
 * Picasso behind a placeholder, and attaches a new ShareClickListener and ArticleClickListener
 * built from the adapter and the row's position. Both listeners read from the adapter's list. Each
 * holder gets an entrance animation on its row view when it is created.
 */
package com.galletor.galletor.donors;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import b.c.a.c;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.galletor.galletor.R;
import com.galletor.galletor.model.Article;

import java.util.ArrayList;

/**
 * RecyclerView adapter for the article list. Tapping a row opens the article, and each row has its
 * own share button.
 */
public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder> {

    /**
     * Stays null until the first share tap, when ShareClickListener fills it from the application.
     */
    Tracker tracker;
    /**
     * The caller's list itself, not a copy; changes to it need a notify call on the adapter before
     * the rows update.
     */
    ArrayList<Article> articles;

    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public ImageView shareButton;
        /**
         * Private, yet onBindViewHolder reads it, because the outer class can reach an inner
         * class's private members.
         */
        private LinearLayout container;
        /**
         * The row view's context. ShareClickListener uses it to start the chooser and to read
         * strings.
         */
        Context context;

        public ArticleViewHolder(View v) {
            super(v);

            title = v.findViewById(R.id.txt_title);
            image = v.findViewById(R.id.img_article);
            shareButton = v.findViewById(R.id.img_share);
            container = v.findViewById(R.id.lay_article);
            context = v.getContext();
        }

    }

    /**
     * articles must not be null, because getItemCount reads its size directly.
     */
    public ArticleAdapter(ArrayList<Article> articles) {
        this.articles = articles;

    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public void onBindViewHolder(final ArticleViewHolder holder, final int position) {

        // The position must lie within the list's size, which getItemCount reports to the
        // RecyclerView.
        Article article = articles.get(position);
        holder.title.setText(article.getTitle());
        holder.title.setShadowLayer(10, -2, -2, Color.BLACK);

        // Picasso.with returns one shared instance, so calling it on every bind does not build a
        // new loader.
        Picasso picasso = Picasso.with(holder.context);
        RequestCreator creator = picasso.load(article.getImage());
        // The placeholder shows until the load finishes; on a rebound row, this request replaces
        // the one made for the earlier position.
        creator.placeholder(R.drawable.holderplace);
        creator.into(holder.image);

        // The holder is passed so the share listener can reach the row's context.
        holder.shareButton.setOnClickListener(new ShareClickListener(this, position, holder));

        Context context = holder.container.getContext();
        // The cast needs the row's context to be an Activity; any other context throws
        // ClassCastException.
        Activity activity = (Activity) context;
        // Both listeners keep the bind-time position. Changing articles without notifying the
        // adapter makes taps reach the wrong entry.
        holder.container.setOnClickListener(new ArticleClickListener(this, activity, position));

    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_disquisition, parent, false);

        ArticleViewHolder viewHolder = new ArticleViewHolder(v);
        c.a(v);
        // Loaded once per created holder, not per bind, so rows the RecyclerView reuses do not get
        // a new animation.
        Animation bottomUp = AnimationUtils.loadAnimation(viewHolder.context,
                R.anim.button_moti);
        // setAnimation only attaches the animation; it plays when the view is next drawn.
        viewHolder.itemView.setAnimation(bottomUp);

        return viewHolder;

    }
}
