// Stand-in for Volley's error base under its shrunk name: a = the HTTP answer, null when none came.
package b.a.a;

import com.android.volley.NetworkResponse;

public class v extends Exception {
    public final NetworkResponse a;

    public v(NetworkResponse a, Throwable cause) {
        super(cause);
        this.a = a;
    }
}
