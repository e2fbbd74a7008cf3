// Stand-in for Volley's TimeoutError.
package com.android.volley;

public class TimeoutError extends VolleyError {
    public TimeoutError() {
        super(null, null);
    }
}
