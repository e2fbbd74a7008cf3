// Stand-in for the support library's Fragment (shrunk name a.b.d.a.l), over the framework Fragment; the app overrides the framework's own lifecycle methods.
package a.b.d.a;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Extends the framework Fragment, so it runs under android.app.FragmentManager, unlike the support
 * library's Fragment, which has its own manager.
 */
public class l extends Fragment {

    public final String a(int resId) {
        return getString(resId);
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public final FragmentActivity b() {
        return (FragmentActivity) getActivity();
    }

    public Context i() {
        return getContext();
    }

    public final Resources s() {
        return getResources();
    }

    public final Bundle g() {
        return getArguments();
    }

    public void m(Bundle args) {
        setArguments(args);
    }

    public void f(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    public final FragmentManager n() {
        return new FragmentManager(getFragmentManager());
    }
}
