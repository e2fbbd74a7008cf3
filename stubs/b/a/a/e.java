// Stand-in for Volley's DefaultRetryPolicy under its shrunk name.
package b.a.a;

import com.android.volley.DefaultRetryPolicy;

public class e extends DefaultRetryPolicy {
    public e(int timeoutMs, int retries, float backoff) {
        super(timeoutMs, retries, backoff);
    }
}
