// Stand-in for the support library's DrawerLayout: a FrameLayout whose child with layout_gravity "start" is the drawer, shown only while open.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    private DrawerListener listener;

    public interface DrawerListener {
        /**
         * Only the state callback; the support interface also has onDrawerSlide, onDrawerOpened
         * and onDrawerClosed.
         */
        void onDrawerStateChanged(int newState);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child, Gravity.START)) {
            child.setVisibility(GONE);
        }
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = drawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    public void closeDrawer(int gravity) {
        show(gravity, GONE);
    }

    public void openDrawer(int gravity) {
        show(gravity, VISIBLE);
    }

    private void show(int gravity, int visibility) {
        View drawer = drawer(gravity);
        // No drawer is skipped here, where the support layout throws; there is no slide.
        if (drawer != null && drawer.getVisibility() != visibility) {
            drawer.setVisibility(visibility);
            if (listener != null) {
                listener.onDrawerStateChanged(0); // idle: no drag or settling here
            }
        }
    }

    private View drawer(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawer(getChildAt(i), gravity)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private static boolean isDrawer(View child, int gravity) {
        int mask = Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
        return (((LayoutParams) child.getLayoutParams()).gravity & mask) == (gravity & mask);
    }
}
