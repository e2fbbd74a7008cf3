// Stand-in for Volley's StringRequest: form-encoded parameters out, the answer as text back.
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.net.URLEncoder;
import java.util.Map;

public class StringRequest extends Request<String> {

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected byte[] getBody() throws Exception {
        Map<String, String> params = getParams();
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&")
                    .append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        return form.toString().getBytes("UTF-8");
    }

    @Override
    protected String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    protected String parse(NetworkResponse response) throws Exception {
        // Without a charset header Volley decodes this as ISO-8859-1.
        return new String(response.data, response.charset);
    }
}
