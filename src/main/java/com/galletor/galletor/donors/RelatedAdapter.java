/*
 * Feeds a RecyclerView of related articles. onCreateViewHolder inflates an item and attaches an
 * entry animation. onBindViewHolder fills in the title and image and attaches a
 * RelatedClickListener for the position. getItemCount and that listener both read this adapter's
 * articles list, so the rows and the click targets follow its current contents.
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

import b.c.a.c;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.galletor.galletor.R;
import com.galletor.galletor.model.Article;

import java.util.ArrayList;

public class RelatedAdapter extends RecyclerView.Adapter<RelatedAdapter.RelatedViewHolder> {

    ArrayList<Article> articles;

    /**
     * Holds the views found once per inflated item, so binding does not search the layout again.
     * It also keeps the item view's context, which Picasso and the animation loader use.
     */
    public class RelatedViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        private LinearLayout container;
        private Context context;

        public RelatedViewHolder(View v) {
            super(v);

            title = v.findViewById(R.id.txt_title_related);
            image = v.findViewById(R.id.img_related);
            container = v.findViewById(R.id.lay_article);
            context = v.getContext();
        }

    }

    public RelatedAdapter(ArrayList<Article> articles) {
        this.articles = articles;

    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public void onBindViewHolder(final RelatedAdapter.RelatedViewHolder holder, final int position) {

        Article article = articles.get(position);
        holder.title.setText(article.getTitle());
        // Draws a black shadow with radius 10 under the title text, shifted 2 to the left and 2
        // up.
        holder.title.setShadowLayer(10, -2, -2, Color.BLACK);

        Picasso picasso = Picasso.with(holder.context);
        RequestCreator creator = picasso.load(article.getImage());
        // The placeholder shows until Picasso finishes loading. Rebinding a recycled holder starts
        // a new load into the same ImageView.
        creator.placeholder(R.drawable.holderplace);
        creator.into(holder.image);
        Context context1 = holder.container.getContext();
        // The container's context must be an Activity, and the listener casts it again to FragmentActivity.
        Activity activity = (Activity) context1;
        holder.container.setOnClickListener(new RelatedClickListener(this, activity, position));

    }

    @Override
    public RelatedAdapter.RelatedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_related_article, parent, false);

        RelatedAdapter.RelatedViewHolder viewHolder = new RelatedAdapter.RelatedViewHolder(v);
        c.a(v);
        // The animation is attached when the holder is created, not on each bind in
        // onBindViewHolder.
        Animation bottomUp = AnimationUtils.loadAnimation(viewHolder.context,
                R.anim.ltr_anim_motion);
        viewHolder.itemView.setAnimation(bottomUp);

        return viewHolder;

    }
}
