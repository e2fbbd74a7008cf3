// Stand-in for the support library's ContextCompat (shrunk name a.b.d.b.a_2).
package a.b.d.b;

import android.content.Context;

public class a_2 {

    // checkSelfPermission
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
