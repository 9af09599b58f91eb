package com.evveno.vipiao.seller.utils;

import android.widget.ImageView;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 图片获取工具类，使用XUtil获取图片
 */
public class GetImageUtils {
	/**
	 * 
	 * @param imgv
	 *            相框
	 * @param imageUrl
	 *            图片路径
	 * @param loadId
	 *            默认图(图片没有下载完成时显示的图)
	 * @param errorId
	 *            出错显示图(图片下载出错时显示的图)
	 * 
	 */
	public static void getImage(ImageView imgv, String imageUrl, int loadId, int errorId) {
		ImageOptions imageOptions = new ImageOptions.Builder().setIgnoreGif(false)// 是否忽略GIF格式的图片
				.setFadeIn(true)
				.setImageScaleType(ImageView.ScaleType.CENTER_CROP).setLoadingDrawableId(loadId)
				.setFailureDrawableId(errorId)
				.setUseMemCache(true)// 设置使用缓存
				.build();

		x.image().bind(imgv, imageUrl, imageOptions);

	}
}
