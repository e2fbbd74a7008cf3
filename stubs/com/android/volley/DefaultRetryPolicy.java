// Stand-in for Volley's DefaultRetryPolicy: timeout, retries on timeout, timeout growth per retry.
package com.android.volley;

public class DefaultRetryPolicy {
    final int timeoutMs;
    final int retries;
    final float backoff;

    public DefaultRetryPolicy(int timeoutMs, int retries, float backoff) {
        this.timeoutMs = timeoutMs;
        this.retries = retries;
        this.backoff = backoff;
    }
}
