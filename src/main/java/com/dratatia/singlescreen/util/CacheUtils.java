package com.dratatia.singlescreen.util;

import android.os.StatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CacheUtils {
    public static long REMAIN_IN_MB = 512;

    public static long megabytesAvailable(File f) {
        StatFs stat = new StatFs(f.getPath());
        // Multiplied as longs so large volumes do not overflow; the division rounds down, e.g.
        // 3,000,000 bytes gives 2.
        long bytesAvailable = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        long megAvailable = bytesAvailable / (1024 * 1024);
        System.out.println("************** megaAvailable :" + megAvailable);
        return megAvailable;
    }

    /**
     * This method takes stream and write to the file in the disk.
     *
     * @param inputStream
     * @param fileToWrite
     */
    public static void copyInputStreamToFile(InputStream inputStream, File fileToWrite) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(fileToWrite);
            byte[] buf = new byte[1024];
            int len;
            // The loop stops when read returns -1 at end of stream.
            while ((len = inputStream.read(buf)) > 0) {
                out.write(buf, 0, len);
            }

        } catch (Exception ex) {
            // a partial file is not left to be taken as complete
            fileToWrite.delete();
            ex.printStackTrace();
        } finally {
            try {
                if (out != null)
                    out.close();
                inputStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * This method takes stream and write to the file in the disk.
     *
     * @param inputStream
     * @param fileToWrite
     */
    public static boolean copyInputStreamToFileWithStatus(InputStream inputStream, File fileToWrite) {
        boolean result = false;
        OutputStream out = null;
        try {
            out = new FileOutputStream(fileToWrite);
            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            result = true;

        } catch (Exception ex) {
            result = false;
            ex.printStackTrace();
        } finally {
            try {
                if (out != null)
                    out.close();
                inputStream.close();
            } catch (IOException ex) {
                // a failed close means the file may be incomplete
                result = false;
                ex.printStackTrace();
            }
        }
        return  result;
    }
}
