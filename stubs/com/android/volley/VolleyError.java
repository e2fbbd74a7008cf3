// Stand-in for Volley's VolleyError; its subclasses name the failure in toString().
package com.android.volley;

public class VolleyError extends b.a.a.v {
    public VolleyError(NetworkResponse response, Throwable cause) {
        super(response, cause);
    }
}
