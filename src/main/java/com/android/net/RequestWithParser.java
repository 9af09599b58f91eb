/*
 * Lets callers supply body parsing as a callback instead of subclassing. The decoded UTF-8 string
 * goes to ParsesJsonCallBack. What it returns becomes the Volley success, and what it throws
 * becomes a ParseError.
 */
package com.android.net;

import com.android.volley.Response;

public class RequestWithParser<T> extends BaseRequest<T> {

    // 发送请求，然后通过这个对象解析一下

    ParsesJsonCallBack<T> parsesJsonCallBack;

    public RequestWithParser(final int method, final String url,
                             final ParsesJsonCallBack<T> parsesJsonCallBack, Response.Listener<T> listener,
                             Response.ErrorListener errorListener) {

        super(method, url, listener, errorListener);

        this.parsesJsonCallBack = parsesJsonCallBack;

    }

    @Override
    protected T parseNetworkResponseDelegate(String jsonString) {

        return parsesJsonCallBack.parsesJson(jsonString);

    }

    public interface ParsesJsonCallBack<T> {

        T parsesJson(String jsonString);

    }

}
