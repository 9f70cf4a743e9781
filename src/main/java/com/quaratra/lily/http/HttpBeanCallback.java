package com.quaratra.lily.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaratra.praise.common_util.LogUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.math.BigDecimal;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback for HttpUtils requests whose data is a single object. The body is read as text, the
 * envelope {code, msg, data} is checked, and onSuccess gets the code, the message and the whole
 * body so the caller can parse it into BaseEntity&lt;T&gt;. A failed request or a body that is not
 * a JSON object ends in onError().
 */
public abstract class HttpBeanCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }

    @Override
    public void onResponse(String response) {
        JsonObject envelope;
        try {
            JsonElement element = new JsonParser().parse(response);
            envelope = element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (Exception e) {
            envelope = null;
        }
        if (envelope == null) {
            LogUtils.i("HttpBeanCallback: not a JSON object: " + response);
            onError();
            return;
        }
        onSuccess(readCode(envelope.get("code")), readMsg(envelope.get("msg")), response);
    }

    @Override
    public void onError(Call call, Exception e) {
        String url = (call != null && call.request() != null) ? String.valueOf(call.request().url()) : "";
        LogUtils.i("HttpBeanCallback onError " + url + " : " + e);
        onError();
    }

    /**
     * Called on the main thread for every reply that is a JSON object, whatever its code.
     *
     * @param code    the envelope's code (sent as number or string), -1 when missing or not a number
     * @param msg     the envelope's msg, "" when missing
     * @param rawJson the whole response body
     */
    public abstract void onSuccess(int code, String msg, String rawJson);

    /**
     * Called when the request fails or the reply cannot be read. Overrides call super first.
     */
    public void onError() {
        LogUtils.i("HttpBeanCallback: 请求失败");
    }

    private static int readCode(JsonElement code) {
        if (code == null || !code.isJsonPrimitive()) {
            return -1;
        }
        try {
            return new BigDecimal(code.getAsString().trim()).intValue();
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String readMsg(JsonElement msg) {
        if (msg == null || msg.isJsonNull()) {
            return "";
        }
        return msg.isJsonPrimitive() ? msg.getAsString() : msg.toString();
    }
}
