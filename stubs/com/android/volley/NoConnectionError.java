// Stand-in for Volley's NoConnectionError.
package com.android.volley;

public class NoConnectionError extends VolleyError {
    public NoConnectionError(Throwable cause) {
        super(null, cause);
    }
}
