package com.android.net;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

public class FormImage {
	public Bitmap mBitmap;
	private String mValue;

	private String mName;

	private String mFileName;

	private String mMime;

	public FormImage(Bitmap bitmap, String name, String fileName) {
		mBitmap = bitmap;
		mName = name;
		mFileName = fileName;
	}

	public String getName() {
		return mName;
	}

	public String getFileName() {
		return mFileName;
	}

	/**
	 * Re-encodes the bitmap at quality 100 on every call. Only a lowercase "png" extension selects
	 * PNG, so "a.PNG" is encoded as JPEG.
	 */
	public byte[] getValue() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		String name = getFileName();
		if (TextUtils.equals("png",
				name.substring(name.lastIndexOf(".") + 1, name.length()))) {
			mBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		} else {
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		}
		return bos.toByteArray();
	}

	/**
	 * Names the format that getValue encodes: "photo.png" gives "image/png", and every other name,
	 * a null one or one of 4 characters or fewer included, gives "image/jpg".
	 */
	public String getMime() {
		String name = getFileName();
		if (name != null && name.length() > 4 && TextUtils.equals("png",
				name.substring(name.lastIndexOf(".") + 1, name.length()))) {
			return "image/png";
		}
		return "image/jpg";
	}
}
