// Stand-in for Volley's ClientError.
package com.android.volley;

public class ClientError extends VolleyError {
    public ClientError(NetworkResponse response) {
        super(response, null);
    }
}
