// Stand-in for com.zhy okhttputils (not served): Callback base class of the old API (no id
// argument). parseNetworkResponse runs on the background thread, the rest on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
    public void onBefore(Request request) {}
    public void onAfter() {}
    public void inProgress(float progress) {}
    public abstract T parseNetworkResponse(Response response) throws Exception;
    public abstract void onError(Call call, Exception e);
    public abstract void onResponse(T response);
}
