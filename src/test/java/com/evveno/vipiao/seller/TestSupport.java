package com.evveno.vipiao.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.evveno.vipiao.seller.login.LoginVModel;

import org.xutils.http.cookie.DbCookieStore;

import java.util.function.BooleanSupplier;

import sellerserver.SellerServer;

/**
 * Test helpers: the stand-in server, waiting for replies on the main looper, the session.
 */
public final class TestSupport {
    public static final String ACCOUNT = "13800138000";
    public static final String PASSWORD = "abc12345";

    /** Starts the stand-in server once and points DataInterface at it; call before DataInterface loads. */
    public static void startServer() {
        SellerServer.startForTests();
    }

    /** Runs the main looper until the condition holds, 15 s at most. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs the app's session in with the seeded account, as LoginActivity does. */
    public static void signIn() {
        startServer();
        final int[] event = new int[1];
        LoginVModel login = new LoginVModel();
        login.setListener((what, data) -> event[0] = what);
        login.login(ACCOUNT, PASSWORD);
        waitUntil(() -> event[0] != 0);
        assertEquals(LoginVModel.LOGIN_SUCCESS, event[0]);
    }

    /** Drops the session cookie, as an expired session would. */
    public static void signOut() {
        DbCookieStore.INSTANCE.removeAll();
    }

    /** Taps the view, past the 300 ms after the last tap in which xUtils drops @Event clicks. */
    public static void tap(View view) {
        sleep(310);
        assertTrue(view.performClick());
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Stops the list at its bottom, as a user's fling would. */
    public static void stopAtBottom(AbsListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
