// Stand-in for Volley's NetworkResponse: status code, body bytes and charset of an HTTP answer.
package com.android.volley;

public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    /**
     * Volley's class holds headers, not a charset.
     */
    public final String charset;

    NetworkResponse(int statusCode, byte[] data, String charset) {
        this.statusCode = statusCode;
        this.data = data;
        this.charset = charset;
    }
}
