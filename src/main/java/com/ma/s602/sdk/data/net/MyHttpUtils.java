/*
 * Builds a request by chaining url, addParam or addParams and setConnTimeOut on one instance, then
 * fires it with onExecute or onExecuteByPost. Each execute starts a new thread, which encodes the
 * params, opens an HttpURLConnection and reads the whole body as UTF-8. It then posts the outcome
 * through a main-looper Handler. Only a 200 reply reaches onSucceed; any other status, and any
 * IOException, go to onFailed.
 */
package com.ma.s602.sdk.data.net;

import android.os.Handler;
import android.os.Looper;

import com.ma.s602.sdk.data.net.bean.CommCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request to the SDK API, built by chained calls. It runs off the main thread and hands
 * the response body, or what went wrong, to the callback on the main thread.
 */
public class MyHttpUtils {

    /**
     * Milliseconds, applied separately to connecting and to each read.
     */
    private int connTimeOut = 5000;
    private String url;
    /**
     * LinkedHashMap keeps params in the order added, so the form lists them that way. Adding a key
     * again replaces its value but keeps its first position.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public MyHttpUtils setConnTimeOut(int connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public MyHttpUtils url(String url) {
        this.url = url;
        return this;
    }

    public MyHttpUtils addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public MyHttpUtils addParams(Map<String, ?> map) {
        params.putAll(map);
        return this;
    }

    /**
     * GET, with the params in the query string.
     */
    public void onExecute(CommCallback<String> callback) {
        execute(false, callback);
    }

    /**
     * POST, with the params as a form.
     */
    public void onExecuteByPost(CommCallback<String> callback) {
        execute(true, callback);
    }

    private void execute(final boolean post, final CommCallback<String> callback) {
        // Made on the calling thread but bound to the main looper, so both callbacks run on the
        // main thread whichever thread started the request.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String result = request(post);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSucceed(result);
                        }
                    });
                } catch (final IOException e) {
                    // request also turns a non-200 status into an IOException, so an HTTP error
                    // lands here alongside network failures.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailed(e);
                        }
                    });
                }
            }
        }).start();
    }

    private String request(boolean post) throws IOException {
        // Joins every param as key=value with '&', URL-encoding both sides as UTF-8. Values go
        // through String.valueOf, so 1200 becomes "1200", null becomes "null" and a space becomes
        // '+'.
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        // POST keeps url unchanged and sends the form as the body. GET appends it after '?',
        // unless there are no params, in which case url is used as given.
        String target = post || form.length() == 0 ? url : url + "?" + form;
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            connection.setConnectTimeout(connTimeOut);
            connection.setReadTimeout(connTimeOut);
            // Output must be enabled and the method set before getOutputStream, which opens the
            // connection; the body written there is the request.
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            // Any status but 200, 201 and 204 included, becomes an IOException carrying the code
            // and url.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads 4 KB chunks until read returns -1 at end of stream. The body is held whole in
            // memory and decoded as UTF-8 whatever charset the reply declares.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            // Runs whether the body was read or an exception was thrown, so each request releases
            // its connection.
            connection.disconnect();
        }
    }
}
