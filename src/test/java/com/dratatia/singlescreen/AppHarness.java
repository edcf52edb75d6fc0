package com.dratatia.singlescreen;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dratatia.singlescreen.fragment.FragmentCustomer;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.LocalDatabase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import backend.Backend;

/** Starts the back-end stand-in and the app as the tablet would, and drives its screens. */
public final class AppHarness {
    private AppHarness() {
    }

    static {
        AndroidUrlConnection.install();
    }

    /** The stand-in with its data fresh from data.json, and no session left from an earlier test. */
    public static void freshBackend() throws Exception {
        // Sends the app's Log output to the console.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Backend.start();
        // start alone would leave data changed by an earlier test; reload restores data.json.
        Backend.reload();
        // Static state can outlive a test in the same JVM, so login, network flag and local
        // session are reset here.
        ConfigUtil.LOGIN_STATUS = false;
        ConfigUtil.NETWORK_STATUS_ONLINE = false;
        LocalDatabase.getInstance().closeSessionLocal();
    }

    public static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    public static JsonObject station() {
        return Backend.data().getAsJsonObject("station");
    }

    /** Opens MainActivity on a device whose serial is the given one. */
    public static ActivityController<MainActivity> launch(String serial) {
        // the app reads the Build.SERIAL field, which ShadowBuild.setSerial leaves as it is
        ShadowBuild.setSerial(serial);
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", serial);
        Application app = RuntimeEnvironment.getApplication();
        // Granted before setup, because the activity checks storage access while it starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup drives create, start and resume; idle then runs what those posted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** Opens MainActivity on the station's registered device. */
    public static MainActivity launch() {
        // Must match the station's registered serial, or the app treats the tablet as unknown.
        return launch(station().get("serialNumber").getAsString()).get();
    }

    /** Types the stand-in's account into the login form and presses LOGIN. */
    public static void submitLogin(MainActivity activity, String user, String password) {
        JsonObject st = station();
        setText(activity, R.id.username, user);
        setText(activity, R.id.password, password);
        // Client id and secret come from the station record, not the account.
        setText(activity, R.id.clientId, st.get("clientId").getAsString());
        setText(activity, R.id.secretId, st.get("secret").getAsString());
        activity.findViewById(R.id.btnLogin).performClick();
    }

    /** Launches and logs in with the first account; returns once the advertisement screen is on. */
    public static MainActivity loggedIn() {
        MainActivity activity = launch();
        JsonObject account = Backend.data().getAsJsonArray("accounts").get(0).getAsJsonObject();
        submitLogin(activity, account.get("username").getAsString(), account.get("password").getAsString());
        // Both must hold: a set login flag alone does not mean the advertisement pane is on yet.
        waitUntil(() -> ConfigUtil.LOGIN_STATUS && fragmentIn(activity, R.id.fragment_adv).getClass().getSimpleName().equals("FragmentHibernation"), 20000);
        return activity;
    }

    /** Touches the advertisement screen; returns the dialog that opens (terms, or the phone keypad). */
    public static Dialog touchAds(MainActivity activity) {
        View parent = fragmentIn(activity, R.id.fragment_adv).getView().findViewById(R.id.parentView);
        // Only ACTION_DOWN is sent, at (1,1); the screen reacts on touch down.
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle();
        // If no dialog opened, this is the last one opened earlier, or null.
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the keypad's digit keys for each digit of the number. */
    public static void typeOnKeypad(Dialog keypad, String digits) {
        int[] keys = {R.id.keycode0, R.id.keycode1, R.id.keycode2, R.id.keycode3, R.id.keycode4,
                R.id.keycode5, R.id.keycode6, R.id.keycode7, R.id.keycode8, R.id.keycode9};
        for (char c : digits.toCharArray()) {
            // c - '0' indexes the keys; any non-digit character gives an index out of range and
            // throws.
            keypad.findViewById(keys[c - '0']).performClick();
            idle();
        }
    }

    /** Checks in with a mobile number on the keypad; returns once the registration form shows. */
    public static FragmentCustomer checkIn(MainActivity activity, String digits) {
        Dialog keypad = touchAds(activity);
        typeOnKeypad(keypad, digits);
        keypad.findViewById(R.id.keySubmit).performClick();
        // The fragment can be attached before its view exists, so the view is awaited too.
        waitUntil(() -> fragmentIn(activity, R.id.fragment_activity) instanceof FragmentCustomer
                && fragmentIn(activity, R.id.fragment_activity).getView() != null, 20000);
        return (FragmentCustomer) fragmentIn(activity, R.id.fragment_activity);
    }

    public static Fragment fragmentIn(MainActivity activity, int paneId) {
        return activity.getSupportFragmentManager().findFragmentById(paneId);
    }

    public static void setText(MainActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void idle() {
        // Runs only the tasks already due on the main looper; work on other threads needs
        // waitUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background tasks post their results to it). */
    public static void waitUntil(BooleanSupplier condition, long timeoutMs) {
        // Wall-clock deadline; the 50 ms sleep gives background threads time to post results.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // fail throws AssertionError, so the test stops here on timeout.
        fail("condition not met in " + timeoutMs + " ms");
    }

    public static boolean shown(View v) {
        // Checks only this view's own visibility; a hidden parent still counts as shown.
        return v != null && v.getVisibility() == View.VISIBLE;
    }
}
