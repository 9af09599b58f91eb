/*
 * Checks LoginActivity's form against the test server. Seeded credentials open HomeActivity and
 * close the login screen, a wrong password shows the server's message, and bad input is refused
 * before any request. setUp builds a fresh activity for each test. login() fills both fields and
 * clicks the button, which is how every case here triggers the activity.
 */
package com.evveno.vipiao.seller.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.evveno.vipiao.seller.R;
import com.evveno.vipiao.seller.TestSupport;
import com.evveno.vipiao.seller.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void setUp() {
        TestSupport.startServer();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Both fields are set on every call, so each call replaces whatever an earlier call left in
     * the form.
     */
    private void login(String account, String password) {
        ((EditText) activity.findViewById(R.id.login_account)).setText(account);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void seededAccountOpensHomeAndFinishes() {
        login(TestSupport.ACCOUNT, TestSupport.PASSWORD);
        // Finishing is the signal that login went through; the HomeActivity intent is read only
        // after it.
        TestSupport.waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        login(TestSupport.ACCOUNT, "abc99999");
        TestSupport.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves the activity open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void inputIsCheckedInOrderBeforeAnyRequest() {
        // A single-space account is refused with the account message, so the account is trimmed
        // before its empty check. The password, blank here too, is not reported yet, which shows
        // the account is checked first.
        login(" ", "");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        login(TestSupport.ACCOUNT, "  ");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Eight letters with no digit pass the blank check but are refused with the password hint
        // text as the message.
        login(TestSupport.ACCOUNT, "abcdefgh");
        assertEquals(activity.getString(R.string.login_password_hint), ShadowToast.getTextOfLatestToast());
        // The always-true wait gives queued work a chance to run before the checks that follow. No
        // activity should have started, and exactly three toasts should have been shown, one per
        // attempt.
        TestSupport.waitUntil(() -> true);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowToast.shownToastCount() == 3);
    }
}
