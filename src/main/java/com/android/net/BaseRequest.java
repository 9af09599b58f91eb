/*
 * Base for Volley requests whose body is text. The constructor captures the stored cookie header
 * once and sets a retry policy. parseNetworkResponse decodes the bytes as UTF-8 and hands the
 * string to the subclass's parseNetworkResponseDelegate. A result becomes a success, and any
 * throwable becomes a ParseError.
 */
package com.android.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

public abstract class BaseRequest<T> extends Request<T> {
	
	private final Response.Listener<T> mListener;

	/** Default charset for JSON request. */
	public static final String UTF_8 = "UTF-8";
	
	private Map<String, String> mHeaders;
	private static final int DEFAULT_TIMEOUT_MS = 10 * 1000;
    private static final int DEFAULT_MAX_RETRIES = 3;
	private static final float DEFAULT_BACKOFF_MULT = 1f;
	
	protected BaseRequest(int method, String url, 
			Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		// In Volley's policy a multiplier of 1 adds the current timeout to itself on each retry,
		// so the 10000 ms wait grows to 20000, 40000 and 80000 ms over the 3 retries.
		super.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT));
		mListener = listener;
		//请求前看看是否需要补充sessionId；
		mHeaders = CookieManager.requestAddSessionCookie();
	}

	@Override
    public Map<String, String> getHeaders() throws AuthFailureError {
		// The map was built once in the constructor, so a cookie stored after this request was
		// created is not sent with it.
		return mHeaders != null ? mHeaders : super.getHeaders();
	}
	
	@Override
	protected void deliverResponse(T response) {
		mListener.onResponse(response);
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		Response result;
		try{
			String json = new String(
					response.data, UTF_8);
			result = Response.success(
	        		 parseNetworkResponseDelegate(json),
					 HttpHeaderParser.parseCacheHeaders(response));
		} catch (Throwable t) {
			// Throwable is caught so that a decoding failure or any exception from the subclass
			// parser reaches the error listener as a ParseError instead of propagating.
			result = Response.error(new ParseError(t));
		}
		return result;
	}

	/**
	 * Turns the decoded body into T; anything it throws is converted to a ParseError above.
	 */
	protected abstract T parseNetworkResponseDelegate(String jsonString);
			
}
