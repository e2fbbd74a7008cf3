// Stand-in for the support library's ActionBarDrawerToggle: the toolbar's navigation button opens and closes the drawer.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawer;
    private final Toolbar toolbar;
    private final int openDescription, closeDescription;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        drawer = drawerLayout;
        this.toolbar = toolbar;
        openDescription = openDrawerContentDescRes;
        closeDescription = closeDrawerContentDescRes;
        toolbar.setNavigationOnClickListener(v -> {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                drawer.openDrawer(GravityCompat.START);
            }
        });
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        syncState();
    }

    // The navigation button describes what a tap will do.
    public void syncState() {
        // Only the description changes; the support toggle also draws the menu-to-arrow icon.
        toolbar.setNavigationContentDescription(drawer.isDrawerOpen(GravityCompat.START) ? closeDescription : openDescription);
    }
}
