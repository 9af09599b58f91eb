/*
 * Tests CookieManager's session handling, and RequestWithParser through the Volley queue. respond
 * feeds headers straight to CookieManager, and nextCookie reads the Cookie header a fresh request
 * would carry without sending it. send runs a real request against the server started in setUp and
 * waits on the main looper for its reply.
 */
package com.android.net;

import static com.android.volley.Request.Method.GET;
import static com.android.volley.Request.Method.POST;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.evveno.vipiao.seller.DataInterface;
import com.evveno.vipiao.seller.TestSupport;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CookieManagerTest {
    private Object reply;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * Arguments are name, value pairs; the LinkedHashMap keeps their order, and names that differ
     * only in case stay separate keys.
     */
    private static void respond(String... headers) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < headers.length; i += 2) map.put(headers[i], headers[i + 1]);
        CookieManager.responseCheckSessionCookie(new NetworkResponse(200, new byte[0], map, false));
    }

    private static String nextCookie() throws AuthFailureError {
        return new RequestWithParser<>(GET, DataInterface.SERVER, s -> s, r -> { }, e -> { }).getHeaders().get("Cookie");
    }

    @Test
    public void sessionCookieIsStoredOnlyWhenItChangesAndSentWithTheNextRequest() throws Exception {
        String a = UUID.randomUUID().toString(), b = UUID.randomUUID().toString();
        respond("Set-Cookie", "PHPSESSID=" + a + "; path=/");
        assertEquals("PHPSESSID=" + a + ";", nextCookie());
        // None of the next five calls changes the stored cookie, as the assertion after them
        // shows. They are a lowercase header with only another cookie, the same session again, a
        // session value with no following ';' beside Set-Cookie2 and Cookie headers, an empty
        // value, and a null response.
        respond("set-cookie", "lang=en; path=/");
        respond("Set-Cookie", "PHPSESSID=" + a + "; path=/", "SET-COOKIE", "lang=en; path=/");
        respond("Set-Cookie", "PHPSESSID=" + b, "Set-Cookie2", "PHPSESSID=" + b + ";", "Cookie", "PHPSESSID=" + b + ";");
        respond("Set-Cookie", "PHPSESSID=;");
        CookieManager.responseCheckSessionCookie(null);
        assertEquals("PHPSESSID=" + a + ";", nextCookie());
        // A changed session stores every Set-Cookie header whatever the case of its name, each as
        // name=value; in header order.
        respond("Set-Cookie", "PHPSESSID=" + b + "; path=/", "SET-COOKIE", "lang=en; path=/");
        assertEquals("PHPSESSID=" + b + ";lang=en;", nextCookie());
    }

    private Object send(int method, String url, RequestWithParser.ParsesJsonCallBack<Object> parser, Map<String, String> params) {
        // Cleared because a non-null reply ends the wait; a parser that returns null would wait
        // until the timeout.
        reply = null;
        VolleyHelper.getRequestQueue().add(new RequestWithParser<Object>(method, url, parser, r -> reply = r, e -> reply = e) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
        TestSupport.waitUntil(() -> reply != null);
        return reply;
    }

    @Test
    public void queueParsesRepliesAndCarriesTheSessionItWasGiven() throws Exception {
        // An error reply, then a success reply, each replaces an unknown session with the server's.
        respond("Set-Cookie", "PHPSESSID=stale; path=/");
        assertEquals(401, ((AuthFailureError) send(GET, DataInterface.GET_PRESALE_COUPONS_URL, s -> s, null)).networkResponse.statusCode);
        // The cookie itself is the failure message, so a mismatch shows what would be sent.
        assertTrue(nextCookie(), nextCookie().matches("PHPSESSID=[0-9a-f]{32};"));
        respond("Set-Cookie", "PHPSESSID=stale; path=/");
        Map<String, String> account = Map.of("name", TestSupport.ACCOUNT, "password", TestSupport.PASSWORD);
        assertEquals("success", send(POST, DataInterface.LOGIN_URL, s -> JSON.parseObject(s).getString("message"), account));
        assertTrue(nextCookie(), nextCookie().matches("PHPSESSID=[0-9a-f]{32};"));
        // The session from the login reply is sent, so the coupon request succeeds.
        assertEquals(3, send(GET, DataInterface.GET_PRESALE_COUPONS_URL, s -> JSON.parseObject(s).getJSONObject("data").getJSONArray("coupons").size(), null));
        Object broken = send(GET, DataInterface.GET_PRESALE_COUPONS_URL, s -> {
            throw new IllegalStateException("unexpected reply");
        }, null);
        // A parser exception reaches the error listener as a ParseError that keeps it as its
        // cause.
        assertEquals("unexpected reply", ((ParseError) broken).getCause().getMessage());
    }
}
