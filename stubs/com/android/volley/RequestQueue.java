// Stand-in for Volley's RequestQueue: sends over HttpURLConnection on a worker thread, answers on the main looper.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.HurlStack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {

    private static final String[] METHODS = {"GET", "POST"};
    /**
     * One thread runs requests one at a time; Volley's default queue uses four network threads.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "volley-worker");
        t.setDaemon(true);
        return t;
    });

    /**
     * Sent at once, with no cache and no cancelling, unlike Volley's queue.
     */
    public <T> Request<T> add(Request<T> request) {
        WORKER.execute(() -> run(request));
        return request;
    }

    private static <T> void run(Request<T> request) {
        Runnable delivery;
        try {
            NetworkResponse response = perform(request);
            int status = response.statusCode;
            if (status >= 200 && status < 300) {
                T result;
                try {
                    result = request.parse(response);
                } catch (Exception e) {
                    // Volley reports this as ParseError.
                    throw new VolleyError(null, e);
                }
                delivery = () -> request.listener.onResponse(result);
            } else if (status == 401 || status == 403) {
                throw new AuthFailureError(response);
            } else {
                // Volley raises ServerError or ClientError subclasses here.
                throw new VolleyError(response, null);
            }
        } catch (VolleyError e) {
            delivery = () -> request.errorListener.onErrorResponse(e);
        } catch (IOException e) {
            VolleyError error = new NoConnectionError(e);
            delivery = () -> request.errorListener.onErrorResponse(error);
        } catch (Exception e) {
            VolleyError error = new VolleyError(null, e);
            delivery = () -> request.errorListener.onErrorResponse(error);
        }
        new Handler(Looper.getMainLooper()).post(delivery);
    }

    /** One exchange per try; a timed-out try is repeated with a longer timeout while retries last. */
    private static NetworkResponse perform(Request<?> request) throws Exception {
        DefaultRetryPolicy policy = request.retryPolicy;
        int timeout = policy.timeoutMs;
        for (int attempt = 0; ; attempt++) {
            try {
                return exchange(request, timeout);
            } catch (SocketTimeoutException e) {
                if (attempt >= policy.retries) {
                    // Volley gives TimeoutError here, not a plain VolleyError.
                    throw new VolleyError(null, e);
                }
                timeout += (int) (timeout * policy.backoff);
            }
        }
    }

    private static NetworkResponse exchange(Request<?> request, int timeout) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(HurlStack.rewriteUrl(request.url)).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            connection.setRequestMethod(METHODS[request.method]);
            byte[] body = request.method == Request.Method.POST ? request.getBody() : null;
            if (body != null) {
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
            }
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) != -1; ) {
                        data.write(buffer, 0, n);
                    }
                }
            }
            String type = connection.getContentType();
            int at = type == null ? -1 : type.toLowerCase().indexOf("charset=");
            // With no charset Volley's parsing defaults to ISO-8859-1 for text, not UTF-8.
            String charset = at < 0 ? "UTF-8" : type.substring(at + 8).split(";")[0].trim();
            return new NetworkResponse(status, data.toByteArray(), charset);
        } finally {
            connection.disconnect();
        }
    }
}
