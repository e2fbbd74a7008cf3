// Stand-in for the design library's NavigationView: a FrameLayout holding the drawer's own views from the layout.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.FrameLayout;

/**
 * Reads no menu or header attributes, unlike the design library's view.
 */
public class NavigationView extends FrameLayout {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The app's drawer has no menu resource (its entries are views with android:onClick), so nothing selects an item.
    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
    }
}
