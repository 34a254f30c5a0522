/*
 * Runs requests on one shared OkHttp client and turns every outcome into a single callback with a
 * success flag, a message and a parsed object, posted to the main looper. request() tags an
 * untagged request with its URL, so cancel(tag) can find it among the queued and running calls. A
 * cancelled call that fails reports nothing. A successful body is parsed twice: once into the
 * caller's class and once as a JSON tree to read an optional "msg" field.
 */
package com.branetor.vodplayerview.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request asynchronously and hands the parsed answer to the callback on the main thread.
 * An untagged request is tagged with its URL, which cancel(tag) matches.
 */
public class HttpEngine {

    /**
     * Static, so every HttpEngine instance shares one dispatcher, which is the one cancel() scans.
     */
    private static final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public interface HttpResponseResultCallback<T> {
        void onResponse(boolean success, String message, T response);
    }

    public <T> void request(Request request, final Class<T> responseClass, final HttpResponseResultCallback<T> callback) {
        // Example: an untagged request for a URL gets that URL string as its tag, so calling
        // cancel with the same string matches it.
        if (request.tag() == null) {
            request = request.newBuilder().tag(request.url().toString()).build();
        }
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Cancelling a call surfaces here as an IOException; the isCanceled check keeps
                // cancelled callers from receiving a failure callback.
                if (!call.isCanceled()) {
                    deliver(callback, false, "网络连接失败，请检查网络后重试", null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status fails with the code in the message; for example, a 503
                    // gives text ending in （503）.
                    if (!response.isSuccessful()) {
                        deliver(callback, false, "服务器繁忙，请稍后重试（" + response.code() + "）", null);
                        return;
                    }
                    // string() consumes the body, so the text is read once and reused for both
                    // parses below.
                    String body = response.body().string();
                    T result = new Gson().fromJson(body, responseClass);
                    // Gson yields null for an empty body; this is reported as a failure rather
                    // than a success with no data.
                    if (result == null) {
                        deliver(callback, false, "服务器返回数据为空", null);
                        return;
                    }
                    String message = null;
                    JsonElement json = new JsonParser().parse(body);
                    if (json.isJsonObject()) {
                        JsonElement msg = ((JsonObject) json).get("msg");
                        // A missing or JSON-null msg leaves message null even on success. An
                        // object-valued msg makes getAsString throw, which ends in the
                        // parse-failure branch.
                        if (msg != null && !msg.isJsonNull()) {
                            message = msg.getAsString();
                        }
                    }
                    deliver(callback, true, message, result);
                } catch (Exception e) {
                    deliver(callback, false, "数据解析失败，请稍后重试", null);
                } finally {
                    // Runs on every path, including the early returns, so the response is always
                    // closed.
                    response.close();
                }
            }
        });
    }

    public void cancel(String tag) {
        // Both the queued and the running calls are scanned because a call moves from one list to
        // the other. tag must be non-null.
        for (Call call : mClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private <T> void deliver(final HttpResponseResultCallback<T> callback, final boolean success, final String message, final T response) {
        // Each delivery posts to a fresh main-looper Handler, so the callback runs on the UI
        // thread whatever thread OkHttp used.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(success, message, response);
            }
        });
    }
}
