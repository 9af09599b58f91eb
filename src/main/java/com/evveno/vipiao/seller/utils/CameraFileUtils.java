package com.evveno.vipiao.seller.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the camera writes its photos.
 */
public class CameraFileUtils {

    /**
     * A writable .jpg path named after name, in the app's picture folder (internal storage when
     * there is no external one).
     */
    public static String getPhotoImagePath(Context context, String name) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "photo");
        }
        dir.mkdirs();
        return new File(dir, name + ".jpg").getAbsolutePath();
    }
}
