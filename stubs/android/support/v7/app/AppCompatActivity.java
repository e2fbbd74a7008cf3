// Stand-in for the support library's AppCompatActivity under its real name: android.support.v7.app.o with its real method names.
package android.support.v7.app;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends o {

    public FragmentManager getSupportFragmentManager() {
        return d();
    }

    // The toolbar becomes the framework action bar unless the window theme already supplies one.
    public void setSupportActionBar(Toolbar toolbar) {
        if (getActionBar() == null) {
            setActionBar(toolbar);
        }
    }

    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
