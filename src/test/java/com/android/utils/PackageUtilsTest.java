/*
 * Tests PackageUtils against a shadowed ActivityManager and PackageManager. It covers the
 * foreground, top and started checks from running tasks, the top activity's name, the app's
 * version and label, and installed-package lookups.
 */
package com.android.utils;

import static com.android.utils.PackageUtils.WX_PACK_NAME;
import static com.android.utils.PackageUtils.getAppLabel;
import static com.android.utils.PackageUtils.getAppVersion;
import static com.android.utils.PackageUtils.getTopActivityName;
import static com.android.utils.PackageUtils.hasInstalled;
import static com.android.utils.PackageUtils.isActivityOnStackTop;
import static com.android.utils.PackageUtils.isAppOnForeground;
import static com.android.utils.PackageUtils.isAppStarted;
import static com.android.utils.PackageUtils.isTopApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.evveno.vipiao.seller.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageUtilsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final String me = app.getPackageName(), home = me + ".home.HomeActivity";

    /**
     * Arguments come in threes, each three making one task: package, top activity class, base
     * activity class; the first task is the front one.
     */
    private void tasks(String... t) {
        RunningTaskInfo[] tasks = new RunningTaskInfo[t.length / 3];
        for (int i = 0; i < tasks.length; i++) {
            tasks[i] = new RunningTaskInfo();
            tasks[i].topActivity = new ComponentName(t[3 * i], t[3 * i + 1]);
            tasks[i].baseActivity = new ComponentName(t[3 * i], t[3 * i + 2]);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(tasks));
    }

    @Test
    public void runningTasksTellForegroundTopActivityAndStart() {
        // With no running tasks every check is false and there is no top activity name.
        assertFalse(isAppOnForeground(app) || isTopApplication(app) || isAppStarted(app));
        assertNull(getTopActivityName(app));
        tasks(me, home, me + ".MyTabActivity", "com.other", "com.other.Main", "com.other.Main");
        assertTrue(isAppOnForeground(app) && isTopApplication(app) && isAppStarted(app) && isActivityOnStackTop(app, home));
        // The activity must be given by its full class name.
        assertFalse(isActivityOnStackTop(app, "HomeActivity"));
        // The name returned is the part after the last dot.
        assertEquals("HomeActivity", getTopActivityName(app));
        // Only the first task decides foreground and top, while isAppStarted still finds this
        // app's MyTabActivity as a base in a later task.
        tasks("com.other", "com.other.Main", "com.other.MyTabActivity", me, home, me + ".login.LoginActivity", me, home, me + ".MyTabActivity");
        assertFalse(isAppOnForeground(app) || isTopApplication(app) || isActivityOnStackTop(app, home));
        assertEquals("Main", getTopActivityName(app));
        assertTrue(isAppStarted(app));
        // Another package's MyTabActivity, or one in a subpackage of this app, does not count as
        // started.
        tasks("com.other", "com.other.Main", "com.other.MyTabActivity", me, home, me + ".login.MyTabActivity");
        assertFalse(isAppStarted(app));
        assertThrows(IllegalArgumentException.class, () -> isAppOnForeground(null));
    }

    @Test
    public void versionLabelAndInstalledPackages() {
        assertEquals("1.0", getAppVersion(app));
        assertEquals(app.getString(R.string.app_name), getAppLabel(app));
        assertFalse(hasInstalled(app, WX_PACK_NAME));
        PackageInfo wx = new PackageInfo();
        wx.packageName = WX_PACK_NAME;
        shadowOf(app.getPackageManager()).installPackage(wx);
        // Once the package is installed, a shorter fragment of its name also matches. A name that
        // only shares that fragment and is not installed does not.
        assertTrue(hasInstalled(app, WX_PACK_NAME) && hasInstalled(app, "tencent"));
        assertFalse(hasInstalled(app, "com.tencent.mobileqq"));
        // With the app's own package gone, getAppVersion returns an empty string instead of
        // throwing.
        shadowOf(app.getPackageManager()).removePackage(me);
        assertEquals("", getAppVersion(app));
    }
}
