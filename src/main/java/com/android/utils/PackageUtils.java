/*
 * Queries the Android ActivityManager and PackageManager about this app: whether its task is in
 * front, which activity heads the front task, whether a task rooted at .MyTabActivity exists, and
 * its version name and label, plus whether a package is installed. Each foreground check reads
 * only the first entry of getRunningTasks and compares its top activity's package or class name
 * with the caller's. Most methods reject a null context with IllegalArgumentException;
 * isTopApplication and hasInstalled have no such check.
 */
package com.android.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PackageUtils
{
	public static final String WX_PACK_NAME = "com.tencent.mm";
	
	/**
     * 判断当前应用程序处于前台还是后台
     * 判断AppOnForeground 前台还是后台
     *
     * @param context 上下文
     * @return true 前台，false 后台
     * <p>需添加权限 <uses-permission android:name="android.permission.GET_TASKS"/></p>
     */
    public static boolean isAppOnForeground(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("isAppOnForeground()  context param is null ");
        }
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        // Asking for one task returns at most the most recent one, so only the front task's top
        // activity is compared with this package.
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
        if (tasksInfo != null && !tasksInfo.isEmpty()) {
            String topApplication = tasksInfo.get(0).topActivity.getPackageName();
            if (packageName.equals(topApplication)) {
                return true;
            }
        }

        return false;
    }
    
    
    /**
     * 判断activityName是否在栈顶
     * 判断ActivityOnStackTop 当前activity是否在栈顶
     * @param context 上下文
     * @param  activityName 需要判断的Activity,  activityName 是Activity对应的类全称.
     * @return true 在栈顶
     * <p>需添加权限 <uses-permission android:name="android.permission.GET_TASKS"/></p>
     */
    public static boolean isActivityOnStackTop(Context context, String activityName){
        if (context == null) {
            throw new IllegalArgumentException("isActivityOnStackTop()  context param is null ");
        }

    	ActivityManager activityManager = (ActivityManager) context
						.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
		if (tasksInfo != null && !tasksInfo.isEmpty()) {
			ComponentName componentName = tasksInfo.get(0).topActivity;
			// Compares the full class name, so activityName must be fully qualified; a null
			// activityName gives false.
			if (componentName.getClassName().equals(activityName)) {
				return true;
			}
		}
		return false;
    }
    
    /**
     * Same check as isAppOnForeground, but a null context fails on its first call with
     * NullPointerException instead of IllegalArgumentException.
     */
    public static boolean isTopApplication(Context context) {
    	String packageName = context.getPackageName();
    	ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    	 List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
    	   // Application is topping.  
    	if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
    		if (packageName.equals(runningTaskInfos.get(0).topActivity.getPackageName())) {  
        		return true;  
        	}
		}
        return false;  
    	
    }
    
	/**
	 * 获得栈顶的Activity名
	 * 获取TopActivityName 栈顶Activity名称
	 * @param context 上下文
	 * @return 返回null为找不到
     * <p>需添加权限 <uses-permission android:name="android.permission.GET_TASKS"/></p>
	 */
	public static String getTopActivityName(Context context) {
		if (context == null) {
			throw new IllegalArgumentException(
					"getTopActivityName()  context param is null ");
		}
		String topActivityName = null;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
				.getRunningTasks(1);
		if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
			ComponentName f = runningTaskInfos.get(0).topActivity;
			// Keeps the last dot-separated segment of the class name, so a top activity
			// a.b.MainActivity yields MainActivity; null is returned when no task is reported.
			String[] temp = f.getClassName().split("\\.");
			topActivityName = temp[temp.length - 1];
		}
		return topActivityName;
	}

	/***
	 * 判断本应用是否有以 .MyTabActivity 为根的任务在运行
	 */
	public static boolean isAppStarted(Context context) {
		if (context == null) {
			throw new IllegalArgumentException(
					"isAppStarted()  context param is null ");
		}
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		boolean isTaskExist = false;
		Set<ActivityManager.RunningTaskInfo> appTasks = new HashSet<ActivityManager.RunningTaskInfo>();
		// Scans up to 100 tasks and keeps those whose base activity belongs to this package.
		List<ActivityManager.RunningTaskInfo> taskList = mActivityManager
				.getRunningTasks(100);
		if (taskList != null && !taskList.isEmpty()) {
			for (ActivityManager.RunningTaskInfo task : taskList) {
				if (context.getPackageName().equals(
						task.baseActivity.getPackageName())) {
					appTasks.add(task);
					isTaskExist = true;

				}
			}
			if (isTaskExist) {
				Iterator<ActivityManager.RunningTaskInfo> iterator = appTasks
						.iterator();
				if (appTasks != null && !appTasks.isEmpty()) {
					// Both branches search the collected tasks for a base activity whose short
					// class name is .MyTabActivity; getShortClassName keeps the leading dot only
					// for classes inside the app's own package, which is what this literal
					// matches.
					if (appTasks.size() == 1) {
						ActivityManager.RunningTaskInfo task = iterator.next();
						String baseActvName = task.baseActivity
								.getShortClassName();
						if (baseActvName != null
								&& ".MyTabActivity".equals(baseActvName)) {
							return true;
						}
					} else if (appTasks.size() > 1) {
						while (iterator.hasNext()) {
							ActivityManager.RunningTaskInfo task = iterator
									.next();
							String baseActvName = task.baseActivity
									.getShortClassName();
							if (baseActvName != null
									&& ".MyTabActivity".equals(baseActvName)) {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	public static String getAppVersion(Context context) {
		if (context == null) {
			throw new IllegalArgumentException(
					"getAppVersion() context==null");
		}
		PackageManager pm = context.getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = pm.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// An unknown package name leaves packInfo null and gives an empty string instead of
		// throwing.
		return packInfo == null ? "" : packInfo.versionName ;
	}
	
	
	public static String getAppLabel(Context context) {
		if (context == null) {
			throw new IllegalArgumentException(
					"getAppLabel() context==null");
		}
		String label = "";
		try {
			// Any failure while loading the label leaves the empty string.
			label = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
		}catch (Exception e) {}
		return label;
	}

	public static boolean hasInstalled(Context context , String pkg){
		PackageManager manager = context.getPackageManager();
		List<PackageInfo> pkgList = manager.getInstalledPackages(0);
		List<String> pName = new ArrayList<>();
		// Matching is by substring, so pkg com.example also matches com.example.app, and an empty
		// pkg matches the first package listed.
		if(pkgList == null || pkgList.isEmpty()) return false;
		for (int i = 0; i < pkgList.size(); i++){
			PackageInfo pI = pkgList.get(i);
			if(pI.packageName.contains(pkg)) return true;
		}
		return false;
	}

}
