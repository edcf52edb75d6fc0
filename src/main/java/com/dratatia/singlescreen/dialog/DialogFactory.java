package com.dratatia.singlescreen.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Builds the app's shared dialogs.
 */
public class DialogFactory {

    /**
     * Spinner with the given message; not cancelable, so the caller dismisses it.
     */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        // Returned unshown. The caller calls show() and later dismiss().
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // A spinner with no progress value.
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        return progressDialog;
    }
}
