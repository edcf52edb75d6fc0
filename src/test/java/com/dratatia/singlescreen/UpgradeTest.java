package com.dratatia.singlescreen;

import static com.dratatia.singlescreen.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;

import com.dratatia.singlescreen.util.ConfigUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import backend.Backend;

/** J2: the forced upgrade when the station names another tablet version than app.version. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @Before
    public void setUp() throws Exception {
        freshBackend();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        station().addProperty("versionRegisterTablet", "2.0");
    }

    /** Logs in; returns the upgrade confirmation that LOGIN shows instead of opening the ads. */
    private static AlertDialog confirmation(MainActivity activity) {
        JsonObject account = Backend.data().getAsJsonArray("accounts").get(0).getAsJsonObject();
        submitLogin(activity, account.get("username").getAsString(), account.get("password").getAsString());
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && shown(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)), 10000);
        // forget the permission requests of the start; the installer must be the next activity
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) ;
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        // String.valueOf turns a missing message into the text "null", so the startsWith check in
        // the wait fails instead of throwing.
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void okDownloadsTheApkDeletesTheDatabaseAndStartsTheInstaller() {
        MainActivity activity = launch();
        AlertDialog confirm = confirmation(activity);
        // This is checked first so that the assertFalse below shows the OK path deleted the
        // database, rather than it never having existed.
        assertTrue(activity.getDatabasePath("LLDTEKDB").exists());

        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The intent is peeked rather than taken, so it is still queued for getNextStartedActivity
        // on the next line.
        waitUntil(() -> app.peekNextStartedActivity() != null, 20000);
        Intent install = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("content", install.getData().getScheme());
        assertEquals(activity.getString(R.string.authority), install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/SingleScreen-2.0.apk"));
        // in the app's own storage, where no other app can replace it before the install
        assertTrue(new File(activity.getFilesDir(), "DRATATIA/SingleScreen-2.0.apk").length() > 0);
        // External storage is mounted in setUp, so this shows that the app chose its files
        // directory even though external storage was available.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "DRATATIA/SingleScreen-2.0.apk").exists());
        assertFalse(activity.getDatabasePath("LLDTEKDB").exists());
        assertFalse(ConfigUtil.LOGIN_STATUS);
    }

    @Test
    public void failedDownloadShowsTheMessageAndStaysOnLogin() {
        station().addProperty("uriCurrent", Backend.BASE + "/nothing/");
        MainActivity activity = launch();
        AlertDialog confirm = confirmation(activity);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm
                && message(ShadowAlertDialog.getLatestAlertDialog()).startsWith("CAN NOT UPGRADE."), 20000);
        // confirmation() drained the started activities, so null here means no installer was
        // started after OK.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(activity.getDatabasePath("LLDTEKDB").exists());
        assertFalse(ConfigUtil.LOGIN_STATUS);
        // pressing LOGIN again asks for the upgrade again
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // A new dialog object, not the dismissed error or the first confirmation, shows that LOGIN
        // ran the version check again.
        assertNotSame(confirm, confirmation(activity));
    }
}
