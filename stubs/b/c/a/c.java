// Stand-in for an outside view binder/initialiser called on activities and views; it has nothing to bind.
package b.c.a;

public class c {
    public static void a(Object target) {
    }
}
