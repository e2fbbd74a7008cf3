// Stand-in for Volley's VolleyError: networkResponse is the HTTP answer, null when none came; its subclasses name the failure in toString().
package com.android.volley;

public class VolleyError extends Exception {
    public final NetworkResponse networkResponse;

    public VolleyError(NetworkResponse response, Throwable cause) {
        super(cause);
        this.networkResponse = response;
    }
}
