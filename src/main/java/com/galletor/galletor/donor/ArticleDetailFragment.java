/*
 * Shows one article passed in as a Parcelable: newInstance stores it in the arguments, onCreate
 * reads it into article and sends a screen-view hit, and onCreateView fills the title, HTML body,
 * header image and a strip of related articles. The share button is handled by ShareClickListener,
 * which reads this fragment's article and tracker fields, so both must be set before the view is
 * clicked. The action-bar icon shows a back arrow only when the back stack has entries, and
 * selecting it pops one entry. The host is kept in listener only if it implements the empty
 * ArticleDetailHost interface, and is cleared on detach.
 */
package com.galletor.galletor.donor;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galletor.galletor.AnalyticsApplication;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.CommonUtils;
import com.galletor.galletor.R;
import com.galletor.galletor.donors.RelatedAdapter;
import com.galletor.galletor.model.Article;

import java.util.ArrayList;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class ArticleDetailFragment extends a.b.d.a.l {
private ArticleDetailHost listener;
private TextView titleView;
private TextView contentView;
private ImageView articleImage ;
/**
 * Package-private so ShareClickListener can read the title and id at click time; it is set only
 * from the "[SINGLE]" argument in onCreate.
 */
Article article ;
private ImageView shareButton ;
private LinearLayout relatedLayout;
RecyclerView.LayoutManager layoutManager2 ;
RecyclerView relatedList ;
RecyclerView.Adapter relatedAdapter ;
/**
 * Also read by ShareClickListener to send its share event, so it must be assigned in onCreate
 * before any click.
 */
Tracker tracker;


    /**
     * The framework recreates fragments through this no-arg constructor, so the article has to
     * travel in the arguments rather than through a constructor.
     */
    public ArticleDetailFragment() {
    }


    /**
     * The argument key must match the one read in onCreate(Bundle), or article stays null.
     */
    public static ArticleDetailFragment newInstance(Parcelable param) {
       ArticleDetailFragment fragment = new ArticleDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("[SINGLE]", param);
        fragment.m(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener =null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frag_form_disquisition, container, false);

        // article must be non-null here. It is only set from the arguments in onCreate(Bundle), so a
        // fragment not made through newInstance throws NullPointerException.
        CommonUtils.setActionBarTitle(b(), CommonUtils.shortenText(article.getTitle()));

        articleImage = (ImageView) rootView.findViewById(R.id.img_article);
        shareButton = (ImageView) rootView.findViewById(R.id.img_share);
        titleView = (TextView) rootView.findViewById(R.id.txt_title);
        contentView = (TextView) rootView.findViewById(R.id.txt_content);
        relatedList = (RecyclerView) rootView.findViewById(R.id.rcv_related);
        relatedLayout =(LinearLayout) rootView.findViewById(R.id.lay_related);

        GalletorDbHelper db = new GalletorDbHelper(i());
        ArrayList<Article> articles =new ArrayList<>();
        // The database is asked for the latest articles excluding this article's id, so the
        // related strip is not meant to link back to the page being shown.
        articles = db.getLatestArticlesExcept(article.getId());

        // With no other articles, the whole related section is removed from layout rather than
        // showing an empty list.
        if (articles.size()==0){
            relatedLayout.setVisibility(View.GONE); }
        else {
            relatedList.setHasFixedSize(false);
            // A horizontal layout manager turns the related articles into a sideways-scrolling
            // row.
            layoutManager2 = new LinearLayoutManager(b().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            relatedList.setLayoutManager(layoutManager2);
            relatedAdapter = new RelatedAdapter(articles);
            relatedList.setAdapter(relatedAdapter);
        }

        //image
        com.squareup.picasso.RequestCreator pendingTarget = com.squareup.picasso.Picasso.with(i())
                .load(article.getImage());
        // Picasso shows the placeholder drawable until the image loads, and keeps showing it if
        // the load fails.
        pendingTarget.placeholder(R.drawable.holderplace);
        pendingTarget.into(articleImage);

        titleView.setText(article.getTitle());
        // The shadow has a radius of 10 px and is offset 2 px left and 2 px up, in black, so the
        // title stays readable over the image.
        titleView.setShadowLayer(10,-2,-2,Color.BLACK);
        // The article content is stored as HTML, so it is parsed into styled text instead of
        // showing raw tags.
        contentView.setText(Html.fromHtml(article.getContent()));

        shareButton.setOnClickListener( new ShareClickListener(this));

        b.c.a.c.a(rootView);
        return  rootView ;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ArticleDetailHost)
            listener = (ArticleDetailHost) context;


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // The back stack count is never negative, so this branch means an empty stack: there is
        // nothing to go back to, and the icon is hidden.
        if(b().getSupportFragmentManager().getBackStackEntryCount()<=0)
            menu.findItem(R.id.actionbar_icon).setIcon(null);
        else
            menu.findItem(R.id.actionbar_icon).setIcon(R.mipmap.icon_backs);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==R.id.actionbar_icon) {
                // Returning true marks the click as handled, so no other handler receives it; any
                // other item returns false and falls through.
                b().getSupportFragmentManager().popBackStack();
                return true;
        }
        return  false;
              }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, article stays null and the screen name line below throws a
        // NullPointerException.
        if (g() != null) {
            article =g().getParcelable("[SINGLE]");
        }
   
        f(true);
        
        tracker = ((AnalyticsApplication) b().getApplication()).getGlobalTracker();
        // The screen name is the localized "article" string, a space, and the title, so each
        // article is reported as a separate screen.
        tracker.setScreenName(a(R.string.article) + " " +article.getTitle());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


    public interface ArticleDetailHost {

    }
}
