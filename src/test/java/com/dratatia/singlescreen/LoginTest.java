/*
 * Robolectric tests of the station login. They fill its fields, press the login button, then wait
 * for LOGIN_STATUS or for the app's alert message. A successful login is checked through the
 * LocalDatabase singleton, a raw row count on the tech_daily table, the login shared preferences
 * and Robolectric's captured log. Failed logins leave FragmentLogin in the ads pane. Two tests
 * launch the activity a second time to see which saved fields the next start restores.
 */
package com.dratatia.singlescreen;

import static com.dratatia.singlescreen.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dratatia.singlescreen.fragment.FragmentHibernation;
import com.dratatia.singlescreen.fragment.FragmentLogin;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.LocalDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import backend.Backend;

/** J1: the station login and its data load. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Runs before every test, so each test starts right after freshBackend().
     */
    @Before
    public void setUp() throws Exception {
        freshBackend();
    }

    @Test
    public void loginLoadsTheStationDataAndOpensTheAds() {
        MainActivity activity = loggedIn();

        assertTrue(fragmentIn(activity, R.id.fragment_adv) instanceof FragmentHibernation);
        LocalDatabase db = LocalDatabase.getInstance();
        assertEquals(1001L, db.getStation().getPosId().longValue());
        assertFalse(db.getServiceCategoryModel().getServiceCategories().isEmpty());
        assertNotNull(db.getTechModel().getRandomTech());
        SQLiteDatabase sql = db.getTechDailyModel().getReadableDatabase();
        // try-with-resources closes the cursor; moveToFirst must come before getInt(0) reads the
        // count.
        try (Cursor c = sql.rawQuery("SELECT COUNT(*) FROM tech_daily", null)) {
            c.moveToFirst();
            assertTrue(c.getInt(0) > 0);
        }
        SharedPreferences pref = activity.getSharedPreferences(ConfigUtil.PREFS_LOGIN, Context.MODE_PRIVATE);
        // After login the client ID is stored as typed, and a non-empty encrypted message is saved
        // beside it.
        assertEquals("salon-client-01", pref.getString(ConfigUtil.PREFS_CLIENTID, ""));
        assertFalse(pref.getString(ConfigUtil.PREFS_ENCRYPT_MSG, "").isEmpty());
        // the techs' records, with their licence fields, stay out of the log
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg, item.msg.contains("\"licenseType\""));
    }

    @Test
    public void eachEmptyFieldGetsItsWarning() {
        MainActivity activity = launch();
        // Each step fills one more field before pressing login, so each warning names the first
        // field still empty: user name, password, client ID, then security ID.
        String[][] steps = {
                {null, "Please enter user name"},
                {"frontdesk", "Please enter password"},
                {"desk1234", "Please enter client ID"},
                {"salon-client-01", "Please enter security ID"}};
        // Index 0 is a placeholder, since the first step types nothing and leaves every field
        // empty.
        int[] fields = {0, R.id.username, R.id.password, R.id.clientId};
        for (int i = 0; i < steps.length; i++) {
            if (steps[i][0] != null) setText(activity, fields[i], steps[i][0]);
            activity.findViewById(R.id.btnLogin).performClick();
            idle();
            assertEquals(steps[i][1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        // No step gets past the checks, so LOGIN_STATUS stays false.
        assertFalse(ConfigUtil.LOGIN_STATUS);
    }

    @Test
    public void aWrongPasswordEndsInTheAppsMessage() {
        MainActivity activity = launch();
        submitLogin(activity, "frontdesk", "wrong");
        // The refusal comes back as the app's own text and the login fragment stays in place.
        waitUntil(() -> messageShown("Invalid Login Params"), 20000);
        assertFalse(ConfigUtil.LOGIN_STATUS);
        assertTrue(fragmentIn(activity, R.id.fragment_adv) instanceof FragmentLogin);
    }

    @Test
    public void anUnregisteredDeviceIsRefused() {
        // Launched with SN-OTHER-9999 passed to launch() instead of the plain launch(); the login
        // then ends in the app's generic login-task message.
        MainActivity activity = launch("SN-OTHER-9999").get();
        submitLogin(activity, "frontdesk", "desk1234");
        waitUntil(() -> messageShown("Problem with LoginTask"), 20000);
        assertFalse(ConfigUtil.LOGIN_STATUS);
        assertTrue(fragmentIn(activity, R.id.fragment_adv) instanceof FragmentLogin);
    }

    @Test
    public void anUnreachableServerIsReportedOffline() throws Exception {
        MainActivity activity = launch();
        // The server stops after launch but before submit, so only the login call finds it
        // unreachable. The app then clears its online flag.
        Backend.stop();
        submitLogin(activity, "frontdesk", "desk1234");
        String offline = activity.getString(R.string.network_turn_off);
        waitUntil(() -> messageShown(offline), 20000);
        assertFalse(ConfigUtil.NETWORK_STATUS_ONLINE);
    }

    @Test
    public void theNextStartHidesTheSavedClientAndFillsTheRememberedAccount() {
        MainActivity first = launch();
        ((CheckBox) first.findViewById(R.id.rememberInfo)).setChecked(true);
        // Remember me is ticked before login, so the next launch can restore the account.
        submitLogin(first, "frontdesk", "desk1234");
        waitUntil(() -> ConfigUtil.LOGIN_STATUS, 20000);
        // the password and secret are kept only in the encrypted account
        Map<String, ?> saved = first.getSharedPreferences(ConfigUtil.PREFS_LOGIN, Context.MODE_PRIVATE).getAll();
        assertFalse(saved.containsValue("desk1234"));
        assertFalse(saved.containsValue(station().get("secret").getAsString()));

        // The second launch restores username and password, and hides the client ID and
        // verification code fields.
        MainActivity next = launch();
        assertEquals(View.GONE, next.findViewById(R.id.clientId).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.tvVerifyCode).getVisibility());
        assertEquals("frontdesk", ((EditText) next.findViewById(R.id.username)).getText().toString());
        assertEquals("desk1234", ((EditText) next.findViewById(R.id.password)).getText().toString());
    }

    @Test
    public void withoutRememberMeOnlyTheClientIsKept() {
        MainActivity first = launch();
        submitLogin(first, "frontdesk", "desk1234");
        waitUntil(() -> ConfigUtil.LOGIN_STATUS, 20000);
        // the password and secret are kept only in the encrypted account
        Map<String, ?> saved = first.getSharedPreferences(ConfigUtil.PREFS_LOGIN, Context.MODE_PRIVATE).getAll();
        assertFalse(saved.containsValue("desk1234"));
        assertFalse(saved.containsValue(station().get("secret").getAsString()));

        MainActivity next = launch();
        // Without remember me the next start still hides the secret field, but the username stays
        // empty.
        assertEquals(View.GONE, next.findViewById(R.id.secretId).getVisibility());
        assertEquals("", ((EditText) next.findViewById(R.id.username)).getText().toString());
    }

    private static boolean messageShown(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns a null message into text, so a dialog without a message compares
        // unequal instead of throwing.
        return dialog != null && dialog.isShowing() && message.equals(String.valueOf(shadowOf(dialog).getMessage()));
    }
}
