/*
 * Each public method builds one kind of request (form, JSON, single file or multipart), adds the
 * Authorization header when a token is passed, and hands the request to send or sendBytes. send
 * pairs the listener with its target class in a ResposeDataHandle for CommonJsonCallback.
 * sendBytes handles raw replies itself and posts both outcomes to the main thread. Only the form
 * overload of postRequest blocks the caller and returns the body directly.
 */
package com.peldalio.run.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Builds the requests for HttpRequest and sends them on one shared OkHttpClient. Replies go through
 * CommonJsonCallback, which hands them to the listener on the main thread. The token is sent as
 * the Authorization header exactly as stored (e.g. "Bearer abc").
 */
public class RequestMode {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    /**
     * One client for all calls, so connections and threads are shared; a call fails after 15 s
     * without connecting, or after 30 s without reading or writing.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    private static void send(Request request, ResponseCallback cb, Class<?> clazz) {
        // enqueue runs the call on OkHttp's own threads; the reply reaches cb only through
        // CommonJsonCallback.
        client.newCall(request).enqueue(new CommonJsonCallback(new ResposeDataHandle(cb, clazz)));
    }

    /** Form post without token (token endpoint). */
    public static void postRequest(String url, FormBody.Builder builder, ResponseCallback cb, Class<?> clazz) {
        send(new Request.Builder().url(url).post(builder.build()).build(), cb, clazz);
    }

    /** Synchronous form post; returns the reply body, or null when the call fails. */
    public static String postRequest(String url, FormBody.Builder builder) {
        // execute blocks the calling thread until the reply arrives, and try-with-resources closes
        // the response after the body is read. A reply with any status returns its body; only an
        // IOException gives null.
        try (Response response = client.newCall(new Request.Builder().url(url).post(builder.build()).build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            return null;
        }
    }

    public static void postRequestByJsonNoToken(String url, JSONObject json, ResponseCallback cb, Class<?> clazz) {
        // Unlike postRequestByJson, no Authorization header is added; fastjson turns the JSON
        // object into the body text.
        send(new Request.Builder().url(url).post(RequestBody.create(JSON_TYPE, json.toJSONString())).build(), cb, clazz);
    }

    public static void postRequestByJson(String url, String accessToken, JSONObject json, ResponseCallback cb, Class<?> clazz) {
        send(new Request.Builder().url(url).header("Authorization", accessToken)
                .post(RequestBody.create(JSON_TYPE, json.toJSONString())).build(), cb, clazz);
    }

    /** Uploads one file as the multipart field "file". */
    public static void postUpLoadPhoto(String url, String accessToken, File file, ResponseCallback cb, Class<?> clazz) {
        // The part takes the file's own name, and its type is always octet-stream whatever the
        // file holds.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(FILE_TYPE, file)).build();
        send(new Request.Builder().url(url).header("Authorization", accessToken).post(body).build(), cb, clazz);
    }

    /** GET with the params as query string; the raw bytes go to the callback. */
    public static void getLoadImg(String url, RequestParams params, String accessToken, ResponseByteCallback cb) {
        // HttpUrl.get throws on a URL it cannot parse, before any request is sent; the builder
        // encodes each parameter and adds them in insertion order.
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.urlParams.entrySet()) {
                u.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        sendBytes(new Request.Builder().url(u.build()).header("Authorization", accessToken).get().build(), cb);
    }

    /** POST with the params as form fields; the raw bytes go to the callback. */
    public static void postLoadImg(String url, RequestParams params, String accessToken, ResponseByteCallback cb) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.urlParams.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
        }
        sendBytes(new Request.Builder().url(url).header("Authorization", accessToken).post(form.build()).build(), cb);
    }

    /** Multipart form: the params as fields, each file as a "file" part. */
    public static void postMultipart(String url, RequestParams params, List<File> files, ResponseCallback cb, Class<?> clazz) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.urlParams.entrySet()) {
                body.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        // Every file uses the same field name "file", so the files go as repeated parts in list
        // order; files must not be null, because the loop reads it directly.
        for (File f : files) {
            body.addFormDataPart("file", f.getName(), RequestBody.create(FILE_TYPE, f));
        }
        // This multipart request carries no Authorization header.
        send(new Request.Builder().url(url).post(body.build()).build(), cb, clazz);
    }

    private static void sendBytes(Request request, final ResponseByteCallback cb) {
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A network failure reports code -1; the callback is posted so it runs on the main
                // thread.
                main.post(() -> cb.onFailure(new OkHttpException(-1, e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The whole body is read here, on the worker thread, so only the byte array passes
                // to the main thread.
                final byte[] bytes = response.body().bytes();
                main.post(() -> {
                    // Only status 200 counts as success; any other status, e.g. 404, becomes code
                    // -3 with the text "HTTP 404", and the body read above is dropped.
                    if (code == 200) {
                        cb.onSuccess(bytes);
                    } else {
                        cb.onFailure(new OkHttpException(-3, "HTTP " + code));
                    }
                });
            }
        });
    }
}
