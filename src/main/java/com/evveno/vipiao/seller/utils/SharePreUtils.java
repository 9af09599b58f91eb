/*
 * Keeps a single process-wide wrapper around one named SharedPreferences file and exposes typed
 * getter and setter pairs for login details, advertising image and click URLs, city selection,
 * update-check values and a new-order hint flag. The instance is built lazily on the first
 * getInstance call that passes a non-null Context, and every later call returns that same object
 * whatever Context it is given. Each setter opens a fresh editor and commits before returning, and
 * each getter falls back to a fixed default when its key has never been written.
 */
package com.evveno.vipiao.seller.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evveno.vipiao.seller.constants.SharePreConstants;

public class SharePreUtils {

	/**
	 * Lazily created singleton; stays null until getInstance receives a non-null Context.
	 */
	private static SharePreUtils sharePreUtils = null;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	private Context context;

	private SharePreUtils(Context context) {
		this.context = context;
		sharedPreferences = context.getSharedPreferences("evveNoSuperLive",
				Context.MODE_MULTI_PROCESS);
	}

	/**
	 * Synchronized so two threads racing on the first call cannot build two instances. A null
	 * Context yields null even when an instance already exists, so callers that may pass null must
	 * handle a null result.
	 */
	public static synchronized SharePreUtils getInstance(Context context) {
		if (context == null) {
			return null;
		}
		if (sharePreUtils == null) {
			sharePreUtils = new SharePreUtils(context);
		}
		return sharePreUtils;
	}

	public void setUserName(String userName) {
		// The shared editor field is replaced on every write; commit blocks until the value is
		// written and returns whether it succeeded, and that result is not used here.
		editor = sharedPreferences.edit();
		editor.putString(SharePreConstants.USER_NAME, userName);
		editor.commit();
	}

	public String getUserName() {
		return sharedPreferences.getString(SharePreConstants.USER_NAME, "");
	}

	public void setAdvertisingPic(String url) {
		editor = sharedPreferences.edit();
		editor.putString(SharePreConstants.ADVERTISING_PIC, url);
		editor.commit();
	}

	public String getAdvertisingPic() {
		return sharedPreferences
				.getString(SharePreConstants.ADVERTISING_PIC, "");
	}

	public void setAdvertisingClick(String url) {
		editor = sharedPreferences.edit();
		editor.putString(SharePreConstants.ADVERTISING_CLICK, url);
		editor.commit();
	}

	public String getAdvertisingClick() {
		return sharedPreferences.getString(SharePreConstants.ADVERTISING_CLICK,
				"");
	}

	public void setPassword(String password) {
		editor = sharedPreferences.edit();
		editor.putString(SharePreConstants.PASS_WORD, password);
		editor.commit();
	}

	public String getPassword() {
		return sharedPreferences.getString(SharePreConstants.PASS_WORD, "");
	}

	public void setOpenIdName(String openId) {
		editor = sharedPreferences.edit();
		editor.putString(SharePreConstants.OPEN_ID, openId);
		editor.commit();
	}

	public String getOpenIdName() {
		return sharedPreferences.getString(SharePreConstants.OPEN_ID, "");
	}

	public String getCityCode() {
		// Returns "-1" until a city code has been saved; with the "全国" default name below, an
		// unset city reads as code -1 named 全国.
		return sharedPreferences.getString(SharePreConstants.CITY_CODE, "-1");
	}

	public String getCityName() {
		return sharedPreferences.getString(SharePreConstants.CITY_NAME, "全国");
	}

	public void setCityCode(String cityCode) {
		editor = sharedPreferences.edit();
		editor.putString(SharePreConstants.CITY_CODE, cityCode);
		editor.commit();
	}

	public void setCityName(String cityName) {
		editor = sharedPreferences.edit();
		editor.putString(SharePreConstants.CITY_NAME, cityName);
		editor.commit();
	}
    public void setCheckUpdateDay(String day){
		editor = sharedPreferences.edit();
		editor.putString(SharePreConstants.CHECK_UPDATE_DAY, day);
		editor.commit();
    }
	public String getCheckUpdateDay(){
		return sharedPreferences.getString(SharePreConstants.CHECK_UPDATE_DAY,"");
	}
	public void setUpdateVersion(String updateVersion){
		editor = sharedPreferences.edit();
		editor.putString(SharePreConstants.UPDATE_APP_VERSION, updateVersion);
		editor.commit();
	}
	public String getUpdateVersion(){
		return sharedPreferences.getString(SharePreConstants.UPDATE_APP_VERSION,"");
	}
	public void setNewOrderHint(boolean hint){
		editor = sharedPreferences.edit();
		editor.putBoolean(SharePreConstants.NEW_ORDER_HINT, hint);
		editor.commit();
	}
	public boolean getNewOrderHint(){
		// Reads false until a hint value has been stored.
		return sharedPreferences.getBoolean(SharePreConstants.NEW_ORDER_HINT,false);
	}

	/**
	 * 设置更新应用次数
	 */
	public void setUpdateAppNumber(int number){
		editor = sharedPreferences.edit();
		editor.putInt(SharePreConstants.UPDATE_APP_NUMBER,number);
		editor.commit();
	}

	/**
	 * 获取升级app次数
	 */
	public int getUpdateAppNumber(){
		// Defaults to 1, not 0, when no count has been stored.
		return sharedPreferences.getInt(SharePreConstants.UPDATE_APP_NUMBER,1);
	}
	/**
	 * 强制更新应用
	 */
	public void setForceUpdateApp(int number) {
		editor = sharedPreferences.edit();
		editor.putInt(SharePreConstants.FORCE_UPDATE_APP, number);
		editor.commit();
	}
	/**
	 * 获取是否强制更新应用
	 */
	public int getForceUpdateApp() {
		// Defaults to 0 when the value has never been set.
		return sharedPreferences.getInt(SharePreConstants.FORCE_UPDATE_APP, 0);
	}
}
