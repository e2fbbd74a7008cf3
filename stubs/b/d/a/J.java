// Stand-in for the image loader's request under its shrunk name: a(int) placeholder, a(ImageView) load into.
package b.d.a;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

public class J {
    private final RequestCreator request;

    J(RequestCreator request) {
        this.request = request;
    }

    public J a(int placeholderResId) {
        request.placeholder(placeholderResId);
        return this;
    }

    public void a(ImageView target) {
        request.into(target);
    }
}
