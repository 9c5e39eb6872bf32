/*
 * Sends form POSTs to the backend through one shared OkHttp client and decodes each JSON answer
 * with Gson into the type named by the callback. requestAsyn builds the body, reads T from the
 * callback's class, enqueues the call, and posts every outcome to the main looper, so callers may
 * touch views from either callback.
 */
package com.eltaria.youxin.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.eltaria.youxin.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Talks to the backend at base_url; callbacks run on the main thread. */
public class RequestManager {

    private static RequestManager mInstance;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final String baseUrl;

    private RequestManager(Context context) {
        baseUrl = context.getString(R.string.base_url);
    }

    /**
     * Synchronized, so two first callers can't build two instances; the application context is
     * used only to read base_url once.
     */
    public static synchronized RequestManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RequestManager(context.getApplicationContext());
        }
        return mInstance;
    }

    /** Posts params as a form (requestType 2, the only one sent); parses the answer as T. */
    public <T> void requestAsyn(String actionUrl, int requestType, HashMap<String, String> params, ReqCallBack<T> callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        // T is read from the callback's class, so the callback must be a class whose first
        // interface is ReqCallBack with a concrete argument: new ReqCallBack<UserInfo>() {...}
        // gives UserInfo.
        Type type = ((ParameterizedType) callBack.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(baseUrl + actionUrl).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures reach the caller on the main thread with the exception's
                // message, which may be null.
                handler.post(() -> callBack.onReqFailed(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response even when reading or parsing throws.
                try (Response r = response) {
                    // Parsing runs on OkHttp's worker thread; a body Gson can't read lands in the
                    // catch and reaches onReqFailed instead.
                    T result = gson.fromJson(r.body().string(), type);
                    handler.post(() -> callBack.onReqSuccess(result));
                } catch (Exception e) {
                    handler.post(() -> callBack.onReqFailed(e.getMessage()));
                }
            }
        });
    }

    /**
     * onReqSuccess receives any decoded answer, whatever its code; checking code is up to the
     * caller, as LoginActivity does.
     */
    public interface ReqCallBack<T> {

        void onReqSuccess(T result);

        void onReqFailed(String errorMsg);
    }
}
