/*
 * Turns an xUtils string reply into a typed object. onSuccess parses the JSON with fastjson into
 * the class given at construction and hands it to onSuccessed; subclasses still supply onError.
 */
package com.evveno.vipiao.seller.utils;

import com.alibaba.fastjson.JSON;

import org.xutils.common.Callback;

public abstract class CommonCallbackImp<ResultType> implements Callback.CommonCallback<String> {
	
	private Class<ResultType> mClazz;
	
	public CommonCallbackImp(Class<ResultType> clazz) {
		this.mClazz = clazz;
	}
	

	/**
	 * 访问网络成功后的回调方法
	 * 1.如果服务端返回数据为空，则 ResultType == null
	 * 2.如果服务端有返回数据，且客户端解析数据正常，则 ResultType != null
	 */
	public abstract void onSuccessed(ResultType object);
	
	/**
	 * 访问网络成功后的回调方法
	 */
	@Override
	public void onSuccess(String result) {
		// A null reply is passed on as null without parsing.
		if(result == null){
			onSuccessed(null);
		} else {
			onSuccessed(JSON.parseObject(result, mClazz));
		}
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {

	}

}
