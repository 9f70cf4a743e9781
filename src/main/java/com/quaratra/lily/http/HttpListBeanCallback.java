package com.quaratra.lily.http;

/**
 * Callback for HttpUtils requests whose data is a list: the same envelope handling as
 * HttpBeanCallback; the caller parses the body into BaseListEntity&lt;T&gt;.
 *
 * @param <T> type of the list items, for the caller's own parsing only
 */
public abstract class HttpListBeanCallback<T> extends HttpBeanCallback {
}
