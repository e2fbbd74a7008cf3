// Stand-in for the support library's ActionBarDrawerToggle (shrunk name android.support.v7.app.c): the toolbar's navigation button opens and closes the drawer.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

public class c implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawer;
    private final Toolbar toolbar;
    private final int openDescription, closeDescription;

    public c(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        drawer = drawerLayout;
        this.toolbar = toolbar;
        openDescription = openDrawerContentDescRes;
        closeDescription = closeDrawerContentDescRes;
        toolbar.setNavigationOnClickListener(v -> {
            if (drawer.f(GravityCompat.START)) {
                drawer.a(GravityCompat.START);
            } else {
                drawer.openDrawer(GravityCompat.START);
            }
        });
    }

    // onDrawerStateChanged
    @Override
    public void a(int newState) {
        syncState();
    }

    // The navigation button describes what a tap will do.
    public void syncState() {
        toolbar.setNavigationContentDescription(drawer.f(GravityCompat.START) ? closeDescription : openDescription);
    }
}
