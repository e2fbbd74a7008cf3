package com.galletor.galletor.advantage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.ImageView;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galletor.galletor.AppTest;
import com.galletor.galletor.Effectiveness.EffectivenessMain;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.R;
import com.galletor.galletor.donor.ArticleDetailFragment;
import com.galletor.galletor.donor.ArticleListFragment;
import com.galletor.galletor.donor.ArticlesTest;
import com.galletor.galletor.model.Article;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.ServerStandIn;

public class NewArticlePushTest extends AppTest {

    /**
     * Builds the message on the topic named by the firebase_notification_topic_new resource,
     * carrying only the article id, and hands it straight to the service.
     */
    private static void push(String id) {
        Robolectric.setupService(NotificationFireBaseMessagingService.class).onMessageReceived(
                new RemoteMessage("/topics/" + app().getString(R.string.firebase_notification_topic_new), Map.of("id", id)));
    }

    private static List<Notification> notifications() {
        return shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void unknownIdIsFetchedStoredAndItsNotificationOpensTheArticle() {
        ServerStandIn.Article article = server.addArticle("i11 P " + System.nanoTime(), "<p>new</p>");
        push(article.id);
        // Fetching happens asynchronously, so the test waits for the notification before checking
        // the database.
        await(() -> !notifications().isEmpty());
        assertTrue(new GalletorDbHelper(app()).articleExists(article.id));
        Notification notification = notifications().get(0);
        assertEquals(article.title, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The notification's pending intent is expected to target EffectivenessMain, which opens
        // straight into the article's detail view.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(EffectivenessMain.class.getName(), open.getComponent().getClassName());
        EffectivenessMain main = start(EffectivenessMain.class, open);
        assertTrue(ArticlesTest.shown(main) instanceof ArticleDetailFragment);
        assertTrue(ArticlesTest.texts(main.findViewById(R.id.frame_main)).contains(article.title));
        ImageView image = main.findViewById(R.id.img_article);
        // The placeholder bitmap shows first, and the real image replaces it once loaded.
        assertTrue(ArticlesTest.placeholder(image));
        ArticlesTest.awaitImage(image);

        // Back from this entry point is expected to finish the activity and start a fresh
        // EffectivenessMain, which shows the article list.
        main.onBackPressed();
        Intent back = nextStarted();
        assertTrue(main.isFinishing());
        assertTrue(ArticlesTest.shown(start(EffectivenessMain.class, back)) instanceof ArticleListFragment);
    }

    @Test
    public void knownIdOrNotificationsOffFetchNothing() {
        ServerStandIn.Article known = server.addArticle("i11 K " + System.nanoTime(), "k");
        ServerStandIn.Article off = server.addArticle("i11 O " + System.nanoTime(), "o");
        Article stored = new Article();
        // Only the id is stored locally, which is enough for the known-id push to skip fetching.
        stored.setId(known.id);
        new GalletorDbHelper(app()).insertArticles(new ArrayList<>(List.of(stored)));
        push(known.id);
        // commit writes synchronously, so the switch is already off when the next push is handled.
        app().getSharedPreferences("allow_notification", 0).edit().putBoolean("allow_notification", false).commit();
        push(off.id);
        boolean[] done = {false};
        Volley.newRequestQueue(app()).add(new StringRequest(0, server.url() + "/api/v1/posts", r -> done[0] = true, e -> done[0] = true));
        await(() -> done[0]);
        assertTrue(notifications().isEmpty());
        assertFalse(new GalletorDbHelper(app()).articleExists(off.id));
    }
}
