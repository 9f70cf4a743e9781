package com.quaratra.lily.utils;

import com.quaratra.praise.common_util.LogUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;

/**
 * Shared helpers for requests made directly through OkHttpUtils.
 */
public class Utils {

    /**
     * Callback for OkHttpUtils requests. Subclasses parse the body in parseNetworkResponse (worker
     * thread) and handle it in onResponse (main thread). onError only logs, so subclasses that
     * override it call super first and then update their views.
     */
    public abstract static class MyResultCallback<T> extends Callback<T> {

        @Override
        public void onError(Call call, Exception e) {
            String url = (call != null && call.request() != null) ? String.valueOf(call.request().url()) : "";
            LogUtils.i("MyResultCallback onError " + url + " : " + e);
        }
    }
}
