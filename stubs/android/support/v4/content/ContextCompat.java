// Stand-in for the support library's ContextCompat.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        // Needs API 23, unlike the support method.
        return context.checkSelfPermission(permission);
    }
}
