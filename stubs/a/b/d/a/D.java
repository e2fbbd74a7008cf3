// Stand-in for the support library's FragmentTransaction (shrunk name a.b.d.a.D), over the framework one.
package a.b.d.a;

import android.app.FragmentTransaction;

public class D {
    private final FragmentTransaction transaction;

    public D(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    // The framework wants animator resources and the app passes view animations, so they are not handed on.
    public D a(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    public D a(int containerId, l fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    public D a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public int a() {
        return transaction.commit();
    }
}
