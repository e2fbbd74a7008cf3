package com.galletor.galletor.advantage;

import android.support.v4.app.NotificationCompat;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.text.Html;
import android.util.Log;

import com.android.volley.Response;

import com.galletor.galletor.Effectiveness.EffectivenessMain;
import com.galletor.galletor.R;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.model.Article;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Turns a fetched post into an Article, stores it, then posts its notification. The article is
 * stored before the notification is posted.
 */
class PostResponseListener implements Response.Listener<String> {
    final NotificationFireBaseMessagingService service;
    PostResponseListener(NotificationFireBaseMessagingService service) {
        this.service = service;
    }

    @SuppressLint("NewApi")
    @Override
    public void onResponse(String response) {
        // Any failure, such as bad JSON or a database error, is logged, and then no
        // notification appears.
        try {
            Article articleItem = new Article();
            JSONObject responseObject = new JSONObject(response);
            // optString returns "" for missing keys, so absent fields become empty strings rather
            // than nulls.
            articleItem.setId(responseObject.optString("id"));
            articleItem.setTitle(responseObject.optString("title"));
            // Html.fromHtml turns markup into styled text, and String.valueOf keeps only the plain
            // text.
            articleItem.setContent(String.valueOf(Html.fromHtml(responseObject.optString("content"))));
            articleItem.setImage( responseObject.optString("image"));
            articleItem.setCreatedAt(responseObject.optString("created_at"));
            ArrayList<Article> articleItemArrayList = new ArrayList();
            articleItemArrayList.add(articleItem);

            //add data to db
            GalletorDbHelper galletorDbHelper=new GalletorDbHelper(service.getApplicationContext());
            galletorDbHelper.insertArticles(articleItemArrayList);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                    service.getApplicationContext(),
                    "CHANNEL_ID_MSGs"
            );

            mBuilder.setSmallIcon(R.drawable.notifications_logo);
            mBuilder.setContentTitle(service.getString(R.string.app_full_name));
            mBuilder.setContentText(Html.fromHtml(articleItem.getTitle()));
            mBuilder.build();

            mBuilder.setAutoCancel(true);
            mBuilder.setPriority(1);

            Intent resultIntent = new Intent(service.getApplicationContext(), EffectivenessMain.class);
            // Extras travel with the PendingIntent. Request code 0 with FLAG_UPDATE_CURRENT means
            // a newer article's extras replace those of an earlier one.
            resultIntent.putExtra("[SINGLE]",articleItem);
            resultIntent.putExtra("[SOURCE]","NOTIFICATION");
            resultIntent.putExtra("[SET]", "SINGLE_ARTICLE");
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);

            PendingIntent resultPendingIntent = PendingIntent.getActivity
                    (service.getApplicationContext(), 0,
                            resultIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

            mBuilder.setContentIntent(resultPendingIntent);

            mBuilder.build().defaults |= Notification.DEFAULT_SOUND;
            mBuilder.setLights(service.getResources().getColor(R.color.ruby), 500, 500);
            mBuilder.build().defaults |= Notification.DEFAULT_SOUND;
            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            NotificationManager notificationManager =
                    (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            service.getSystemService(Context.NOTIFICATION_SERVICE);
            service.createChannel(notificationManager);
            // A fixed id of 1 means each new article notification replaces the previous one.
            notificationManager.notify(1,mBuilder.build());

        }
        catch(Exception e){
            Log.e("post", "article not stored or shown", e);
        }
    }
}
