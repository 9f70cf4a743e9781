// Stand-in for com.zhy okhttputils (not served): OkHttpUtils singleton holding the shared
// okhttp3 OkHttpClient, the post() entry point and cancelling by tag.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static volatile OkHttpUtils instance;

    private volatile OkHttpClient client;

    private OkHttpUtils(OkHttpClient client) {
        this.client = client != null ? client : new OkHttpClient();
    }

    // Creates the singleton with the given client, or swaps in the client if it already exists.
    public static OkHttpUtils getInstance(OkHttpClient client) {
        synchronized (OkHttpUtils.class) {
            if (instance == null) {
                instance = new OkHttpUtils(client);
            } else if (client != null) {
                instance.client = client;
            }
            return instance;
        }
    }

    // Returns the singleton, creating it with a default client if the app never set one.
    public static OkHttpUtils getInstance() {
        OkHttpUtils current = instance;
        if (current != null) {
            return current;
        }
        return getInstance(null);
    }

    // Starts a form POST (multipart once a file is added).
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    // The client that RequestCall sends through.
    public OkHttpClient getOkHttpClient() {
        return client;
    }

    // Cancels every queued or running call whose request carries this tag.
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
