// Stand-in for Volley's Volley under its shrunk name.
package b.a.a.a;

import android.content.Context;

import b.a.a.p;

import com.android.volley.toolbox.Volley;

public class n extends Volley {
    public static p a(Context context) {
        return new p();
    }
}
