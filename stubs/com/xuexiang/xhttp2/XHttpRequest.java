// Small stand-in replacement for the members of the XHttp2 library (com.xuexiang.xhttp2)
// that this app calls; it is not the library itself. One request class serves both
// XHttp.post and XHttp.get; OkHttp does the HTTP work and Gson reads the reply.
package com.xuexiang.xhttp2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class XHttpRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private final String method;
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private boolean sync;

    XHttpRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public XHttpRequest params(String key, Object value) {
        params.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    // true: run on the calling thread and call back there;
    // false: run in the background and call back on the main thread.
    public XHttpRequest syncRequest(boolean syncRequest) {
        this.sync = syncRequest;
        return this;
    }

    public <T> void execute(SimpleCallBack<T> callback) {
        if (sync) {
            call(callback).run();
        } else {
            CLIENT.dispatcher().executorService().execute(() -> runOnMain(call(callback)));
        }
    }

    // Does the request on this thread; returns the callback call to make with its result.
    private <T> Runnable call(SimpleCallBack<T> callback) {
        try (Response response = CLIENT.newCall(buildRequest()).execute()) {
            Object data = parse(response, dataType(callback));
            return () -> deliver(callback, data);
        } catch (ApiException e) {
            return () -> callback.onError(e);
        } catch (IOException | RuntimeException e) {
            ApiException error = new ApiException(messageOf(e), -1);
            return () -> callback.onError(error);
        }
    }

    private Request buildRequest() {
        String base = XHttpSDK.getBaseUrl();
        String full = base.endsWith("/") && url.startsWith("/") ? base + url.substring(1) : base + url;
        if ("GET".equals(method)) {
            HttpUrl.Builder builder = HttpUrl.get(full).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
            return new Request.Builder().url(builder.build()).get().build();
        }
        FormBody.Builder form = new FormBody.Builder(StandardCharsets.UTF_8);
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(full).post(form.build()).build();
    }

    // Reads {"code":0,"msg":"...","data":...}; returns data as the given type.
    private static Object parse(Response response, Type type) throws IOException, ApiException {
        if (!response.isSuccessful()) {
            throw new ApiException("HTTP " + response.code() + " " + response.message(), response.code());
        }
        String body = response.body() == null ? "" : response.body().string();
        JsonObject root;
        int code;
        try {
            root = JsonParser.parseString(body).getAsJsonObject();
            code = root.get("code").getAsInt();
        } catch (RuntimeException e) {
            throw new ApiException("Unreadable reply: " + messageOf(e), -1);
        }
        if (code != 0) {
            JsonElement msg = root.get("msg");
            String text = msg == null || msg.isJsonNull() ? "Request failed, code " + code : msg.getAsString();
            throw new ApiException(text, code);
        }
        try {
            return GSON.fromJson(root.get("data"), type);
        } catch (RuntimeException e) {
            throw new ApiException("Unreadable reply: " + messageOf(e), -1);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(SimpleCallBack<T> callback, Object data) {
        try {
            callback.onSuccess((T) data);
        } catch (Throwable t) {
            callback.onError(new ApiException(messageOf(t), -1));
        }
    }

    // The T of the anonymous SimpleCallBack<T> subclass, or Object if it cannot be found.
    private static Type dataType(SimpleCallBack<?> callback) {
        Class<?> c = callback.getClass();
        while (c != null && c != Object.class) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType
                    && ((ParameterizedType) sup).getRawType() == SimpleCallBack.class) {
                return ((ParameterizedType) sup).getActualTypeArguments()[0];
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }

    private static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static String messageOf(Throwable t) {
        return t.getMessage() != null ? t.getMessage() : t.toString();
    }
}
