package com.dratatia.singlescreen.upgrade;

import android.os.Environment;

/**
 * Tells whether external storage is mounted; the upgrade APK is downloaded only then.
 */
public class CheckForSDCard {

    /**
     * Read-only media fails the check; only MEDIA_MOUNTED passes.
     */
    public boolean isSDCardPresent() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
