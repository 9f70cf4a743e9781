// Stand-in for com.zhy okhttputils (not served): RequestCall sends a built POST through the
// shared OkHttpClient and reports back to a Callback on the Android main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Unlike the library's RequestCall, this one has no timeout setters, no cancel() and no blocking
 * execute() that returns the Response. A request can only be enqueued, and only as the POST that
 * PostFormBuilder built.
 */
public class RequestCall {

    private final String url;
    private final Object tag;
    private final RequestBody body;

    public RequestCall(String url, Object tag, RequestBody body) {
        this.url = url;
        this.tag = tag;
        this.body = body;
    }

    // Enqueues the request. The callback may be null; then the reply is just discarded.
    public <T> void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();

        RequestBody sent = callback == null ? body : new ProgressBody(body, callback, main);
        Request.Builder builder = new Request.Builder().url(url).post(sent);
        if (tag != null) {
            builder.tag(tag);
        }
        final Request request = builder.build();
        final Call call = client.newCall(request);

        // onBefore runs on the main thread, and only then is the call sent.
        Runnable start = new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onBefore(request);
                }
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call c, IOException e) {
                        deliverError(main, callback, c, e);
                    }

                    @Override
                    public void onResponse(Call c, Response response) {
                        handleResponse(main, callback, c, response);
                    }
                });
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            main.post(start);
        }
    }

    // Background thread: check the status, parse, then hand the result to the main thread.
    private static <T> void handleResponse(Handler main, Callback<T> callback, Call call,
            Response response) {
        try {
            if (callback == null) {
                return;
            }
            if (call.isCanceled()) {
                deliverError(main, callback, call, new IOException("Canceled"));
                return;
            }
            if (!response.isSuccessful()) {
                deliverError(main, callback, call,
                        new IOException("Request failed, HTTP status " + response.code()));
                return;
            }
            T result = callback.parseNetworkResponse(response);
            deliverResult(main, callback, result);
        } catch (Exception e) {
            deliverError(main, callback, call, e);
        } finally {
            if (response.body() != null) {
                response.body().close();
            }
        }
    }

    private static <T> void deliverResult(Handler main, final Callback<T> callback,
            final T result) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
                callback.onAfter();
            }
        });
    }

    private static void deliverError(Handler main, final Callback<?> callback, final Call call,
            final Exception e) {
        if (callback == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
                callback.onAfter();
            }
        });
    }

    // Wraps the body to report upload progress (0..1) through Callback.inProgress.
    private static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final Callback<?> callback;
        private final Handler main;

        ProgressBody(RequestBody delegate, Callback<?> callback, Handler main) {
            this.delegate = delegate;
            this.callback = callback;
            this.main = main;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                private long written;
                private int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (total <= 0) {
                        return;
                    }
                    // Post only when the whole percentage changes, to keep the main queue light.
                    int percent = (int) (written * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final float progress = written * 1.0f / total;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.inProgress(progress);
                            }
                        });
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
