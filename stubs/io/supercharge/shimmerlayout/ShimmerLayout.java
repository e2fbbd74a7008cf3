// Stand-in for the ShimmerLayout loading placeholder: shows its children, draws no shimmer.
package io.supercharge.shimmerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerLayout extends FrameLayout {
    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startShimmerAnimation() {
    }

    public void stopShimmerAnimation() {
    }
}
