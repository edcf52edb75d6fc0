package com.dratatia.singlescreen.upgrade;

import android.os.Environment;

/**
 * Tells whether external storage, where the upgrade APK is downloaded, is mounted.
 */
public class CheckForSDCard {

    public boolean isSDCardPresent() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
