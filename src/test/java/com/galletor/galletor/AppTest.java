/*
 * Shared base for the Robolectric tests, holding one ServerStandIn that every subclass reuses and
 * helpers for driving screens. startServer runs before each test class but starts the server only
 * once per JVM, then points the "volley.base.url" property at it so that app requests reach it.
 * Subclasses start activities with start or main, read the intents those screens launch with
 * nextStarted or started, and block on network-driven outcomes with await, which keeps pumping the
 * main looper so that responses posted back from worker threads get delivered.
 */
package com.galletor.galletor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galletor.galletor.Effectiveness.EffectivenessMain;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.ServerStandIn;

/** Base of the app's tests: one server stand-in per run, the app's requests pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so every test class in the same JVM sees the same server and the accounts already
     * added to it.
     */
    protected static ServerStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        // @BeforeClass fires once per subclass; the null check keeps later classes from starting a
        // second server and moving the base URL.
        if (server == null) {
            server = ServerStandIn.start();
            // Tests that point this property elsewhere must restore it to server.url() afterwards,
            // or later requests miss the server.
            System.setProperty("volley.base.url", server.url());
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (requests answer on worker threads). */
    protected static void await(BooleanSupplier condition) {
        // A ten-second deadline; a condition still false after that fails the test instead of
        // hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs every task already posted to the main looper, such as response
            // callbacks, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // The short sleep gives worker threads time to finish and post their results
                // before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume, so its views and first
        // fragment exist when it returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        // Each call consumes the intent it returns, so a second call yields the one started after
        // it, or null once none remain.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The next activity the app started, which must be the given screen. */
    protected static Intent started(Class<?> screen) {
        Intent next = nextStarted();
        // When nothing was started, next is null and this line throws a NullPointerException
        // rather than an assertion message.
        Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The main screen, asked for the fragment named by [SET]. */
    public static EffectivenessMain main(String set) {
        return start(EffectivenessMain.class, new Intent(app(), EffectivenessMain.class).putExtra("[SET]", set));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens a field's popup menu and picks the item with the given id. */
    protected static void pick(View field, int id) {
        field.performClick();
        // Dispatches the menu item by id as if tapped; it relies on the click above having just
        // shown the popup.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(id, 0);
    }

    /** Texts of the shown text views under a view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is GONE or INVISIBLE hides its whole subtree, so none of its descendants'
        // texts are collected.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Empty text views are skipped, so blank labels never appear as empty strings in the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
