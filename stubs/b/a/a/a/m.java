// Stand-in for Volley's StringRequest under its shrunk name.
package b.a.a.a;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class m extends StringRequest {
    public m(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
