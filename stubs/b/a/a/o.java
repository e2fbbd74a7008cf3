// Stand-in for Volley's Request under its shrunk name: e() headers, g() form parameters, a() retry policy.
package b.a.a;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public abstract class o<T> extends Request<T> {

    protected o(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public void a(e retryPolicy) {
        setRetryPolicy(retryPolicy);
    }

    @Override
    public Map<String, String> getHeaders() {
        return e();
    }

    public Map<String, String> e() {
        return new HashMap<>();
    }

    @Override
    protected Map<String, String> getParams() {
        return g();
    }

    protected Map<String, String> g() {
        return null;
    }
}
