// Stand-in for Volley's NetworkResponse: status code (a), body bytes and charset of an HTTP answer.
package com.android.volley;

public class NetworkResponse {
    public final int a;
    public final byte[] data;
    public final String charset;

    NetworkResponse(int a, byte[] data, String charset) {
        this.a = a;
        this.data = data;
        this.charset = charset;
    }
}
