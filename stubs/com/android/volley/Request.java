// Stand-in for Volley's Request: what to send and whom to tell; RequestQueue does the sending.
package com.android.volley;

import java.util.HashMap;
import java.util.Map;

public abstract class Request<T> {

    /**
     * Only GET and POST; Volley also defines PUT, DELETE and more.
     */
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    final int method;
    final String url;
    final Response.Listener<T> listener;
    final Response.ErrorListener errorListener;
    DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 1, 1f);

    protected Request(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public void setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    protected Map<String, String> getParams() {
        return null;
    }

    /** Body sent with POST, or null for none. */
    protected abstract byte[] getBody() throws Exception;

    protected abstract String getBodyContentType();

    /** Turns a 2xx answer into the listener's type. */
    protected abstract T parse(NetworkResponse response) throws Exception;
}
