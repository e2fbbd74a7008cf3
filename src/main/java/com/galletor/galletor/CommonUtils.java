/*
 * Static helpers with no state of their own: screen direction and title, a font-styled text span,
 * a connectivity check and a title shortener.
 */
package com.galletor.galletor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.View;

/**
 * Small helpers shared by the screens.
 */
public class CommonUtils {

    /** Lays the activity's views out right to left. */
    public static void setRightToLeft(Activity activity) {
        activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    public static void setActionBarTitle(Activity activity, String title) {
        activity.setTitle(title);
    }

    /** The text in the app font; the text itself is kept, so pickers can read it back. */
    public static SpannableString createFontSpannable(Context context, String text) {
        // The typeface is loaded from the app's assets on every call; no copy is cached here.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/GE_SS_Text_Light_Regular.otf");
        SpannableString spannable = new SpannableString(text);
        // The span runs from 0 to the length, covering the whole text; EXCLUSIVE_EXCLUSIVE keeps
        // text later inserted at either end out of the font.
        spannable.setSpan(new TypefaceSpan(font), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline; a network that exists but is not
        // connected also gives false.
        return info != null && info.isConnected();
    }

    /** Cuts a title longer than 25 characters to fit the action bar, e.g. "abc...". */
    public static String shortenText(String text) {
        // A 30-character title keeps its first 25 characters plus "...", 28 in all; a title of
        // exactly 25 stays as it is.
        return text.length() > 25 ? text.substring(0, 25) + "..." : text;
    }
}
