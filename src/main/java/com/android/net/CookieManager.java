/*
 * Keeps one process-wide cookie string in a static CookieInfo instance. requestAddSessionCookie
 * turns that string into a Cookie header for outgoing requests. responseCheckSessionCookie scans a
 * response's set-cookie headers and parses each one into a name and value. It rewrites the stored
 * string only when the PHPSESSID value has changed, and every caller shares that single stored
 * state.
 */
package com.android.net;

import android.text.TextUtils;

import com.android.utils.StringUtils;
import com.android.volley.NetworkResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CookieManager {
	private final static String HTTP_HEADER_SET_COOKIE = "set-cookie";

	private final static String HTTP_HEADER_COOKIE = "Cookie";

	public static CookieInfo mCookieInfo = CookieInfo.getInstance();

	/**
	 * Returns a new map on every call, empty while no cookie string is stored, so callers never
	 * receive null.
	 */
	public static Map<String, String> requestAddSessionCookie() {
		Map<String, String> headers = new HashMap<String, String>();
		if (!StringUtils.isBlank(mCookieInfo.getCookieInfo()))
			headers.put(HTTP_HEADER_COOKIE, mCookieInfo.getCookieInfo());
		return headers;
	}

	/**
	 * The candidate string is rebuilt from all parsed cookies, for example
	 * "PHPSESSID=abc;lang=en;". It is saved only when a PHPSESSID cookie carries a new value, so
	 * responses without one leave the stored header unchanged.
	 */
	public static void responseCheckSessionCookie(NetworkResponse response) {
		if (response != null && response.headers != null) {
			Map<String, String> headers = response.headers;
			ArrayList<Cookie> cookies = getCookieListFromHeaderMap(headers);
			if (cookies.size() > 0) {
				StringBuffer cookiesInfo = new StringBuffer();
				boolean needUpdate = false;
				for (Cookie cookie : cookies) {
					if (cookie.getName().equals(CookieInfo.SESSION_ID)) {
						String value = cookie.getValue();
						if (!value.equals(mCookieInfo.getSessionId())) {
							mCookieInfo.setSessionId(value);
							needUpdate = true;
						}
					}
					cookiesInfo.append(cookie.getName() + "="
							+ cookie.getValue()).append(";");
				}
				if (needUpdate)
					mCookieInfo.setCookieInfo(cookiesInfo.toString());

			}
		}
	}

	private static ArrayList<Cookie> getCookieListFromHeaderMap(Map<String, String> headers) {
		ArrayList<Cookie> cookies = new ArrayList<Cookie>();
		Set entries = headers.entrySet();
		for (Iterator ite = entries.iterator(); ite.hasNext();) {
			Map.Entry entry = (Map.Entry) ite.next();
			// The header name is compared without case, so "Set-Cookie" and "set-cookie" both
			// match; entries that fail to parse are dropped.
			if (HTTP_HEADER_SET_COOKIE.equalsIgnoreCase(entry.getKey()
					.toString())) {
				Cookie cookie = parserCookieFromString(entry.getValue()
						.toString());
				if (cookie != null)
					cookies.add(cookie);
			}

		}
		return cookies;
	}

	/**
	 * Reads only the first name=value pair before the first ';', so "PHPSESSID=abc; path=/" gives
	 * name "PHPSESSID" and value "abc". It returns null when there is no ';' at all ("a=b"), no
	 * '=', or when '=' is the last character ("a=;").
	 */
	private static Cookie parserCookieFromString(String message) {
		Cookie cookie = null;
		if (!TextUtils.isEmpty(message)) {
			int flag = message.indexOf(";");
			if (flag != -1) {
				String temp = message.substring(0, flag);
				int index = temp.indexOf("=");
				int length = temp.length();
				if (index != -1 && index != length - 1) {
					cookie = new Cookie();
					cookie.setName(temp.substring(0, index));
					cookie.setValue(temp.substring(index + 1, length));
				}
			}
		}
		return cookie;
	}

	private static class CookieInfo {
		public static final String SESSION_ID = "PHPSESSID";
		private String sessionId = null;
		private String cookieInfo = null;
		private static CookieInfo mCookieInfo = new CookieInfo();

		public static CookieInfo getInstance() {
			return mCookieInfo;
		}

		public void setSessionId(String sessionId) {
			this.sessionId = sessionId;
		}

		public String getSessionId() {
			return sessionId;
		}

		public String getCookieInfo() {
			return cookieInfo;
		}

		public void setCookieInfo(String cookieInfo) {
			this.cookieInfo = cookieInfo;
		}

	}

	private static class Cookie {
		private String name;
		private String value;

		public Cookie() {

		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
