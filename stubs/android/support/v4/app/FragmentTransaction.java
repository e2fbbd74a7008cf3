// Stand-in for the support library's FragmentTransaction under its real name: a.b.d.a.D with its real method names.
package android.support.v4.app;

public class FragmentTransaction extends a.b.d.a.D {

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        super(transaction);
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        a(enter, exit, 0, 0);
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        a(enter, exit, popEnter, popExit);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        a(name);
        return this;
    }
}
