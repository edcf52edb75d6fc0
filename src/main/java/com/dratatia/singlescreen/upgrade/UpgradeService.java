/*
 * Downloads an app package from a URL into a folder under the app's internal files directory and
 * hands it to the system installer. start launches a background task that shows a progress dialog
 * through the login fragment and tries the download up to three times. On success the task deletes
 * a local database and fires an install intent; on failure it shows the last recorded error in a
 * dialog. The task holds the service and fragment weakly, so each stage stops quietly if they are
 * gone, and setFragmentLogin must come before start for the dialogs to appear.
 */
package com.dratatia.singlescreen.upgrade;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.fragment.FragmentLogin;
import com.dratatia.singlescreen.util.CacheUtils;
import com.dratatia.singlescreen.util.HTTPMethod;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpgradeService {
    /**
     * Subfolder under getFilesDir() that holds the download; onPostExecute rebuilds the same path,
     * so both places must agree.
     */
    private static final String PATH = "DRATATIA";
    private Context mContext;
    private String mURL;
    private String mFileName;

    /**
     * Last exception message from a download attempt, written on the worker thread and read in
     * onPostExecute; it stays empty when a failure threw nothing, such as a non-200 response.
     */
    private String errorMessage = "";

    private FragmentLogin fragmentLogin;

    public UpgradeService(Context context, String url, String fileName) {
        this.mContext = context;
        this.mURL = url;
        this.mFileName = fileName;
    }

    public void setFragmentLogin(FragmentLogin fragmentLogin) {
        this.fragmentLogin = fragmentLogin;
    }

    public void start() {
        // A new task is built on each call, since an AsyncTask runs only once; the fragment is
        // read now, so a later setFragmentLogin does not reach this run.
        new DownloadApp(this, fragmentLogin).execute(mURL, mFileName);
    }

    /**
     * Deletes all the contents of the directory passed as parameter,
     * and the directory itself if delCurrentFolder is true.
     *
     * @param directory
     */
    private void cleanDirectory(File directory, boolean delCurrentFolder) {
        if (directory == null) {
            return;
        }
        try {
            if (directory != null && directory.isDirectory()) {
                File[] files = directory.listFiles();
                if (files != null) {
                    // Depth-first: each subfolder is emptied and removed through the true flag,
                    // files are deleted, and failed deletes are ignored.
                    for (File file : directory.listFiles()) {
                        if (file.isDirectory()) {
                            cleanDirectory(file, true);
                        } else {
                            file.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The download code passes false, so the folder itself is kept and only its contents go.
        if (delCurrentFolder) {
            directory.delete();
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker; the
     * parameters are the URL, then the file name.
     */
    private static class DownloadApp extends AsyncTask<String, Void, Boolean> {

        /**
         * Weak references let the service and fragment be collected while the download runs, so
         * each callback checks for null first.
         */
        private WeakReference<UpgradeService> upgradeServiceWeakReference;
        private WeakReference<FragmentLogin> fLoginReference;

        private AlertDialog upgradeDialog;

        DownloadApp(UpgradeService instance, FragmentLogin fragmentLogin) {
            this.upgradeServiceWeakReference = new WeakReference<>(instance);
            this.fLoginReference = new WeakReference<>(fragmentLogin);
        }

        @Override
        protected void onPreExecute() {
            FragmentLogin fragmentLogin = fLoginReference.get();
            if (fragmentLogin == null || !fragmentLogin.isSafe()) {
                return;
            }
            if (upgradeDialog != null && upgradeDialog.isShowing()) {
                upgradeDialog.dismiss();
            }

            // Kept so onPostExecute can dismiss it when the download ends.
            upgradeDialog = fragmentLogin.showUpgradeProcessing();
        }

        /**
         * Counts attempts for this task and is never reset, so doInBackground makes at most three.
         */
        private int timesDownloadApp = 0;

        @Override
        protected Boolean doInBackground(String... sUrl) {
            UpgradeService upgradeService = upgradeServiceWeakReference.get();
            if (upgradeService == null) {
                return false;
            }
            boolean isDownloaded = false;
            // if error, we will retry three times
            while (!isDownloaded && timesDownloadApp < 3) {
                // Example: fail, fail, succeed gives three attempts and true; three failures
                // return false.
                timesDownloadApp ++;
                isDownloaded = isCompletedDownload(sUrl);
            }
            return isDownloaded;
        }

        private boolean isCompletedDownload(String... sUrl) {
            UpgradeService upgradeService = upgradeServiceWeakReference.get();
            if (upgradeService == null) {
                return false;
            }

            boolean isSuccess = false;

            HttpURLConnection urlc = null;
            try {

                URL url = new URL(sUrl[0]);
                urlc = (HttpURLConnection) url.openConnection();
                urlc.setConnectTimeout(60 * 1000);
                urlc.setRequestProperty("Content-Type", "application/json");
                urlc.setDoInput(true);
                urlc.setDoOutput(false);
                urlc.setRequestMethod(HTTPMethod.GET);
                urlc.connect();

                int response_code = urlc.getResponseCode();

                // Any other status leaves isSuccess false without setting errorMessage.
                if (response_code == HttpURLConnection.HTTP_OK) {
                    if (!(new CheckForSDCard().isSDCardPresent())) {
                        return false;
                    }

                    // download directory in the app's own storage, where no other app can replace the package
                    File direct = new File(upgradeService.mContext.getFilesDir(), PATH);
                    if (!direct.exists()) {
                        direct.mkdirs();
                    }

                    try {
                        // clean the download directory
                        upgradeService.cleanDirectory(direct, false);
                    } catch (Exception e) {
                        upgradeService.errorMessage = e.getMessage();
                        e.printStackTrace();
                    }

                    // sUrl[1] is the file name; onPostExecute rebuilds the path from mFileName,
                    // the same value start passed in.
                    File file = new File(direct, sUrl[1]);
                    if (file.exists())
                        file.delete();

                    boolean isDownloaded = CacheUtils.copyInputStreamToFileWithStatus(urlc.getInputStream(), file);
                    // The download counts only if the copy reported success and the file is really
                    // there.
                    if (!file.exists()) {
                        isDownloaded = false;
                    }
                    isSuccess = isDownloaded;
                }
            } catch (Exception e) {
                upgradeService.errorMessage = e.getMessage();
                e.printStackTrace();
            } finally {
                // Runs on every path, including the early return when no SD card is found.
                if (urlc != null)
                    urlc.disconnect();
            }
            return isSuccess;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            UpgradeService upgradeService = upgradeServiceWeakReference.get();
            if (upgradeService == null) {
                return;
            }
            if (upgradeDialog != null && upgradeDialog.isShowing()) {
                upgradeDialog.dismiss();
            }
            if (result) {
                // The local database is dropped only after a successful download and before the
                // installer starts.
                upgradeService.mContext.deleteDatabase("LLDTEKDB");
                File direct = new File(upgradeService.mContext.getFilesDir(), PATH);
                File file = new File(direct, upgradeService.mFileName);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri apkURI = FileProvider.getUriForFile(upgradeService.mContext,
                            upgradeService.mContext.getString(R.string.authority), file);
                    Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                    intent.setData(apkURI);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Lets startActivity work when mContext is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    upgradeService.mContext.startActivity(intent);
                } else {
                    // the installer reads the file itself: let it in, read-only
                    direct.setExecutable(true, false);
                    file.setReadable(true, false);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    upgradeService.mContext.startActivity(intent);
                }
            } else {
                // The error dialog appears only if the fragment still exists and reports itself
                // safe.
                FragmentLogin fragmentLogin = fLoginReference.get();
                if (fragmentLogin != null && fragmentLogin.isSafe()) {
                    String warning = fragmentLogin.getContext().getString(R.string.warning);
                    fragmentLogin.showDialog(warning, "CAN NOT UPGRADE." +
                            "\nERROR = " + upgradeService.errorMessage);
                }
            }
        }
    }
}
