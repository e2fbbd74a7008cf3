// Stand-in for Volley's RequestQueue under its shrunk name.
package b.a.a;

import com.android.volley.RequestQueue;

public class p extends RequestQueue {
    public <T> o<T> a(o<T> request) {
        add(request);
        return request;
    }
}
