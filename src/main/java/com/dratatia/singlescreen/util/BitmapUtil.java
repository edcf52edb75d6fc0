/*
 * Loads bitmaps at reduced size. One helper picks a power-of-two subsampling factor from the
 * measured bounds and a requested size, and the other decodes a stream, raising the factor after
 * each out-of-memory error; the two are independent.
 */
package com.dratatia.singlescreen.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;

public class BitmapUtil {
    private static final String TAG = BitmapUtil.class.getSimpleName();

    /**
     * Expects outWidth and outHeight already filled. Example: 4000x3000 with 1000x750 requested
     * halves to 2000x1500; factor 1 passes, so 2; 1000 and 750 still pass, so 4; 500 fails, giving
     * 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static Bitmap decodeStream(InputStream is) {

        Bitmap bm = null;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;

        // The factor steps 1, 2, 3 up to 32; if every attempt runs out of memory, null is
        // returned.
        while (options.inSampleSize <= 32) {
            try {
                bm = BitmapFactory.decodeStream(is, null, options);
                break;
            } catch (OutOfMemoryError e) {
                Log.d(TAG, "outOfMemoryError decodeStream inSampleSize " + options.inSampleSize);
                options.inSampleSize++;
            }
        }

        return bm;
    }
}
