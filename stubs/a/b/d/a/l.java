// Stand-in for the support library's Fragment (shrunk name a.b.d.a.l), over the framework Fragment.
package a.b.d.a;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class l extends Fragment {

    // Framework lifecycle calls, passed on to the shrunk names the app overrides.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        a(context);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return b(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        K();
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void a(Context context) {
    }

    public void a(Menu menu, MenuInflater inflater) {
    }

    public boolean b(MenuItem item) {
        return false;
    }

    public void c(Bundle savedInstanceState) {
    }

    public void K() {
    }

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
