// Stand-in for the image loader entry point under its shrunk name; hands on to Picasso.
package b.d.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class C {
    private final Picasso picasso;

    private C(Picasso picasso) {
        this.picasso = picasso;
    }

    public static C a(Context context) {
        return new C(Picasso.with(context));
    }

    public J a(String url) {
        return new J(picasso.load(url));
    }
}
