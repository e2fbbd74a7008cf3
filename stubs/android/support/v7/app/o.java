// Stand-in for the support library's AppCompatActivity (shrunk name android.support.v7.app.o): a FragmentActivity.
package android.support.v7.app;

public class o extends a.b.d.a.n {
}
