// Stand-in for the support library's FragmentTransaction, over the framework one.
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    // The framework wants animator resources and the app passes view animations, so they are not handed on.
    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        return this;
    }

    /**
     * Drops all four animations too, so pops animate nothing, unlike the support library.
     */
    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    public FragmentTransaction replace(int containerId, a.b.d.a.l fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public int commit() {
        return transaction.commit();
    }
}
