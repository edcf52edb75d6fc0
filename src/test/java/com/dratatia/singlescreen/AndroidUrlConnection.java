/*
 * Makes http URLs in tests open an HttpURLConnection subclass that sends its requests through
 * OkHttp. install registers a stream handler factory once per JVM. Each connection keeps its
 * headers and body bytes in memory. The first call to connect, getResponseCode or getInputStream
 * builds and runs one OkHttp request and caches the response; later calls reuse it, and disconnect
 * closes it.
 */
package com.dratatia.singlescreen;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLStreamHandler;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.HttpMethod;

/**
 * The host's part: http URLs opened as on Android, whose HttpURLConnection is OkHttp's and gives
 * the response code whatever doInput says (the JVM's refuses it when doInput is off).
 */
final class AndroidUrlConnection extends HttpURLConnection {
    /**
     * One client serves every connection; connect derives a per-call copy via newBuilder, which
     * shares this client's connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Insertion order is kept, and a repeated key replaces the earlier value; keys are compared
     * case-sensitively.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();
    private Response response;

    /** Installs it for http once per JVM (Robolectric sandboxes share java.net.URL). */
    static void install() {
        try {
            // Returning null for other protocols leaves them, https included, to the JVM's default
            // handlers.
            URL.setURLStreamHandlerFactory(protocol -> !"http".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected java.net.URLConnection openConnection(URL u) {
                    return new AndroidUrlConnection(u);
                }
            });
        } catch (Error alreadySet) {
            // an earlier sandbox in this JVM installed it
        }
    }

    private AndroidUrlConnection(URL url) {
        super(url);
    }

    @Override
    public void setRequestProperty(String key, String value) {
        headers.put(key, value);
    }

    @Override
    public OutputStream getOutputStream() {
        // Bytes written here are sent only by the first connect; anything written after that is
        // never sent.
        return body;
    }

    @Override
    public void connect() throws IOException {
        // Makes connect idempotent, so getResponseCode and getInputStream can each call it without
        // sending the request twice.
        if (response != null) return;
        Request.Builder request = new Request.Builder().url(url);
        headers.forEach(request::header);
        // A body goes out when bytes were written, or when OkHttp requires one for the method
        // (POST or PUT, for example), in which case it may be empty; otherwise the body is null.
        RequestBody requestBody = body.size() > 0 || HttpMethod.requiresRequestBody(method)
                ? RequestBody.create(MediaType.parse(headers.getOrDefault("Content-Type", "application/octet-stream")), body.toByteArray())
                : null;
        request.method(method, requestBody);
        // The connection's own timeouts carry over in milliseconds; 0 means no timeout to both
        // APIs.
        response = CLIENT.newBuilder().connectTimeout(getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(getReadTimeout(), TimeUnit.MILLISECONDS).build().newCall(request.build()).execute();
        connected = true;
    }

    @Override
    public int getResponseCode() throws IOException {
        connect();
        return response.code();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        connect();
        // Status 400 and above throws here, while getResponseCode still returns the code.
        if (response.code() >= 400) throw new FileNotFoundException(url.toString());
        return response.body().byteStream();
    }

    @Override
    public int getContentLength() {
        // -1 before connect, and also when the response gives no length.
        return response == null ? -1 : (int) response.body().contentLength();
    }

    @Override
    public void disconnect() {
        // Closing the response frees its connection; before connect there is nothing to close.
        if (response != null) response.close();
    }

    @Override
    public boolean usingProxy() {
        return false;
    }
}
