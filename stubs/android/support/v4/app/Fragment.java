// Stand-in for the support library's Fragment under its real name: the same class as a.b.d.a.l.
package android.support.v4.app;

public class Fragment extends a.b.d.a.l {
}
