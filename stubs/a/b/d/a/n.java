// Stand-in for the support library's FragmentActivity (shrunk name a.b.d.a.n), over the framework Activity.
package a.b.d.a;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class n extends Activity {

    public FragmentManager d() {
        return new FragmentManager(getFragmentManager());
    }

    // Back pops the fragment back stack first; only an empty stack leaves the activity.
    @Override
    public void onBackPressed() {
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }
}
