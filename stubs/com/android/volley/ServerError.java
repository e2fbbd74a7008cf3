// Stand-in for Volley's ServerError.
package com.android.volley;

public class ServerError extends VolleyError {
    public ServerError(NetworkResponse response) {
        super(response, null);
    }
}
