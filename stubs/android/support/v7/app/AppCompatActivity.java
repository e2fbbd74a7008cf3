// Stand-in for the support library's AppCompatActivity: a FragmentActivity whose toolbar can be the action bar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    // The toolbar becomes the framework action bar unless the window theme already supplies one.
    public void setSupportActionBar(Toolbar toolbar) {
        if (getActionBar() == null) {
            setActionBar(toolbar);
        }
    }

    public ActionBar getSupportActionBar() {
        // Never null, unlike the support method without a bar.
        return new ActionBar(getActionBar());
    }
}
