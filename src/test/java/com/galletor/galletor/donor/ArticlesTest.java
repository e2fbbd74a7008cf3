package com.galletor.galletor.donor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.galletor.galletor.AppTest;
import com.galletor.galletor.Effectiveness.EffectivenessMain;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.R;
import com.galletor.galletor.model.Article;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.ServerStandIn;

public class ArticlesTest extends AppTest {

    static String title(String tag) {
        return "i11 " + tag + " " + System.nanoTime();
    }

    static EffectivenessMain main(Intent intent) {
        return start(EffectivenessMain.class, intent);
    }

    public static EffectivenessMain main() {
        return main(new Intent(app(), EffectivenessMain.class).putExtra("[SET]", ""));
    }

    public static Fragment shown(Activity activity) {
        // Idles first so pending fragment transactions are applied before frame_main is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(R.id.frame_main);
    }

    static List<String> stored() {
        List<String> titles = new ArrayList<>();
        for (Article a : new GalletorDbHelper(app()).getAllArticles()) titles.add(a.getTitle());
        return titles;
    }

    /** The list row (or related row) showing this title. */
    static View row(Activity activity, int list, String title) {
        ViewGroup rows = shown(activity).getView().findViewById(list);
        // The scan below has no bound of its own. The await guarantees that some child holds the
        // title when it starts.
        await(() -> texts(rows).contains(title));
        for (int i = 0; ; i++) if (texts(rows.getChildAt(i)).contains(title)) return rows.getChildAt(i);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static boolean placeholder(ImageView image) {
        // Compares pixels with the holderplace drawable through sameAs, not drawable identity.
        return image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap()
                .sameAs(((BitmapDrawable) app().getDrawable(R.drawable.holderplace)).getBitmap());
    }

    public static void awaitImage(ImageView image) {
        await(() -> {
            // Each poll advances the looper 100 ms so posted image callbacks run. The poll ends on
            // a bitmap other than the placeholder.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return image.getDrawable() instanceof BitmapDrawable && !placeholder(image);
        });
    }

    static Drawable icon(Activity activity) {
        // The icon is null when no back icon is shown, which the drawer test relies on.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.actionbar_icon).getIcon();
    }

    static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        // Simulates a downward swipe: down at y 10, a move to y 300, then up at y 300, all at x 10
        // and with one timestamp.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}})
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
    }

    @Test
    public void listLoadsIsKeptTrimmedRefreshesAndShowsKeptOffline() {
        while (server.articles.size() < 29) server.addArticle(title("T"), "t");
        String a = title("A"), b = title("B");
        server.addArticle(a, "a");
        server.addArticle(b, "b");
        EffectivenessMain main = main();
        assertTrue(shown(main) instanceof ArticleListFragment);
        View list = main.findViewById(R.id.rcv_articles);
        await(() -> texts(list).contains(a));
        ImageView image = row(main, R.id.rcv_articles, a).findViewById(R.id.img_article);
        assertTrue(placeholder(image));
        awaitImage(image);
        // Every server article gets a row, but only 30 are stored, so local storage holds fewer
        // than the server's total of at least 31.
        assertEquals(server.articles.size(), ((ViewGroup) list).getChildCount());
        assertEquals(View.GONE, main.findViewById(R.id.shimmer_donors).getVisibility());
        assertEquals(30, stored().size());
        assertTrue(stored().containsAll(List.of(a, b)));

        String c = title("C");
        server.addArticle(c, "c");
        pull(main.findViewById(R.id.swipe_refresh_donors));
        await(() -> texts(list).contains(c));

        // With the server unreachable, a new screen is expected to fall back to the stored
        // articles. The refresh above must therefore have stored c as well.
        System.setProperty("volley.base.url", "http://127.0.0.1:1");
        try {
            EffectivenessMain offline = main();
            View kept = offline.findViewById(R.id.rcv_articles);
            await(() -> kept.findViewById(R.id.txt_title) != null);
            // Equality with stored() checks that the offline rows show exactly the stored titles,
            // in the same order.
            assertEquals(stored(), texts(kept));
            assertTrue(texts(kept).containsAll(List.of(a, b, c)));
        } finally {
            System.setProperty("volley.base.url", server.url());
        }
    }

    @Test
    public void detailShowsArticleImageContentAndRelatedWithBackIcon() {
        for (int i = 0; i < 3; i++) server.addArticle(title("R"), "r");
        ServerStandIn.Article article = server.addArticle(title("D"), "<p>Hi <b>bold</b></p>");
        EffectivenessMain main = main();
        row(main, R.id.rcv_articles, article.title).performClick();
        View detail = shown(main).getView();
        assertTrue(shown(main) instanceof ArticleDetailFragment);
        assertEquals(article.title, text(detail, R.id.txt_title));
        // The HTML tags are expected to be stripped, leaving plain text that is trimmed before
        // comparing.
        assertEquals("Hi bold", text(detail, R.id.txt_content).trim());
        ImageView image = detail.findViewById(R.id.img_article);
        awaitImage(image);

        List<String> related = texts(detail.findViewById(R.id.rcv_related));
        assertEquals(3, related.size());
        assertFalse(related.contains(article.title));
        assertTrue(stored().containsAll(related));
        // Opening a related article stacks another detail view, so the icon goes back once to the
        // first article and once more to the list.
        row(main, R.id.rcv_related, related.get(0)).performClick();
        assertEquals(related.get(0), text(shown(main).getView(), R.id.txt_title));

        assertTrue(shadowOf(main).clickMenuItem(R.id.actionbar_icon));
        assertEquals(article.title, text(shown(main).getView(), R.id.txt_title));
        assertTrue(shadowOf(main).clickMenuItem(R.id.actionbar_icon));
        assertTrue(shown(main) instanceof ArticleListFragment);
    }

    @Test
    public void drawerArticlesStackAListThatTheIconPops() {
        EffectivenessMain main = main();
        Fragment first = shown(main);
        assertNull(icon(main));
        for (int entry : new int[]{R.string.articles, R.string.favorites}) {
            ViewGroup toolbar = main.findViewById(R.id.toolbar);
            // Clicking the toolbar's ImageButton, its navigation button, opens the drawer.
            for (int i = 0; i < toolbar.getChildCount(); i++)
                if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
            View nav = main.findViewById(R.id.nav_view);
            List<View> found = new ArrayList<>();
            // found is an ArrayList declared as List, so the unchecked cast to what
            // findViewsWithText needs succeeds.
            nav.findViewsWithText((ArrayList<View>) (List<?>) found, main.getString(entry), View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
            Fragment list = shown(main);
            assertTrue(list instanceof ArticleListFragment);
            assertTrue(list != first);
            // Each drawer entry pushes a fresh list fragment onto the back stack, and the icon
            // pops it back to the first fragment.
            assertEquals(1, main.getFragmentManager().getBackStackEntryCount());
            assertNotNull(icon(main));
            assertTrue(shadowOf(main).clickMenuItem(R.id.actionbar_icon));
            assertTrue(shown(main) == first);
            assertNull(icon(main));
        }
    }

    @Test
    public void shareFromListAndDetailOpensChooserWithTitleAndLink() throws Exception {
        ComponentName sharer = new ComponentName("share.app", "share.app.Share");
        // Registers an activity for text/plain ACTION_SEND, so the share intent resolves to a
        // target.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(sharer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(sharer, filter);
        ServerStandIn.Article article = server.addArticle(title("S"), "s");
        EffectivenessMain main = main();
        View row = row(main, R.id.rcv_articles, article.title);
        row.findViewById(R.id.img_share).performClick();
        assertShared(article);
        row.performClick();
        shown(main).getView().findViewById(R.id.img_share).performClick();
        assertShared(article);
    }

    private static void assertShared(ServerStandIn.Article article) {
        Intent chooser = nextStarted();
        while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) chooser = nextStarted();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The text is passed as the failure message, so a mismatch shows what was actually shared.
        assertTrue(text, text.startsWith(article.title + "\nhttps://"));
        assertTrue(text, text.endsWith("/post/" + article.id));
    }
}
