// Stand-in for Volley's JsonObjectRequest: a JSON object (or nothing) out, a JSON object back.
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

public class JsonObjectRequest extends Request<JSONObject> {

    private final JSONObject body;

    public JsonObjectRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.body = body;
    }

    @Override
    protected byte[] getBody() throws Exception {
        return body == null ? null : body.toString().getBytes("UTF-8");
    }

    @Override
    protected String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    /**
     * Volley turns a JSON failure here into a ParseError response; this stub just throws it.
     */
    @Override
    protected JSONObject parse(NetworkResponse response) throws Exception {
        return new JSONObject(new String(response.data, response.charset));
    }
}
