/*
 * Full-screen, always-on activity that splits its window between two frames, fragment_activity and
 * fragment_adv, by swapping LinearLayout weights. onCreate requests a set of permissions and
 * publishes itself through a static weak reference. It then gives the whole width to the adv
 * frame, puts a FragmentLogin there on first creation, installs a default uncaught-exception
 * handler, and finally copies four config properties into ConfigUtil's static fields. fullScreen,
 * splitScreen and turnTrackerScreen then switch which frame is visible; the first two also unmute
 * or mute the music stream.
 */
package com.dratatia.singlescreen;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dratatia.singlescreen.fragment.FragmentLogin;
import com.dratatia.singlescreen.handler.MyExceptionHandler;
import com.dratatia.singlescreen.util.ConfigUtil;

import java.lang.ref.WeakReference;

public class MainActivity extends FragmentActivity {

    private FrameLayout fragmentActivity;
    private FrameLayout fragmentAdv;
    /**
     * Static so other code can reach a Context; being weak, it does not keep the activity alive,
     * so get() may return null once the activity is collected.
     */
    public static WeakReference<Context> sContextReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The request is asynchronous: onCreate continues without waiting, and the user's answers
        // come back later under request code 101.
        ActivityCompat.requestPermissions(
                this, new String[]{
                        Manifest.permission.GET_ACCOUNTS,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.INTERNET,
                        Manifest.permission.BIND_PRINT_SERVICE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.SYSTEM_ALERT_WINDOW,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.SET_TIME_ZONE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.MODIFY_AUDIO_SETTINGS,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.NFC,
                        Manifest.permission.WAKE_LOCK,
                        Manifest.permission.REQUEST_INSTALL_PACKAGES,
                        Manifest.permission.INSTALL_PACKAGES
                }, 101);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Reassigned on every onCreate, so after a recreation it points at the newest instance.
        sContextReference = new WeakReference<Context>(this);
        fragmentActivity = (FrameLayout) findViewById(R.id.fragment_activity);
        fragmentAdv = (FrameLayout) findViewById(R.id.fragment_adv);

        //start with full screen advertisement
        fullScreen();

        if (fragmentAdv != null) {

            // savedInstanceState is null only on first creation; after a recreation the fragment
            // manager restores FragmentLogin itself, and adding it again would stack a second copy
            // in the frame.
            if (savedInstanceState == null) {

                FragmentTransaction mainTransaction = getSupportFragmentManager()
                        .beginTransaction();

                mainTransaction.add(R.id.fragment_adv, new FragmentLogin());

                mainTransaction.commit();
            }
        }

        // Replaces the handler for every thread in the process, not just this activity's.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this));
        // make fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        /** FLAG_KEEP_SCREEN_ON does not turn screen off unless you turn it off. */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        loadProperties();
    }

    /**
     * Reads each key through ConfigUtil.getProperty with the application context and overwrites
     * the matching static field, so values from a previous call are replaced.
     */
    public void loadProperties() {
        ConfigUtil.REST_SERVICE_URI = ConfigUtil.getProperty("rest.service.uri", getApplicationContext());
        ConfigUtil.AUTH_SERVER_URI = ConfigUtil.getProperty("auth.server.uri", getApplicationContext());
        ConfigUtil.WS_END_POINT = ConfigUtil.getProperty("ws.end.point", getApplicationContext());
        ConfigUtil.APP_VERSION = ConfigUtil.getProperty("app.version", getApplicationContext());
    }

    public void splitScreen() {
        // Width 0 with weights 1 and 0: fragment_activity takes all spare width and fragment_adv
        // collapses to nothing. Both frames must sit in a LinearLayout, since these are
        // LinearLayout params.
        LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        fragmentActivity.setLayoutParams(mParam);

        LinearLayout.LayoutParams mParam1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        fragmentAdv.setLayoutParams(mParam1);
        setAudioStreamMute(true);
    }

    /**
     * Reverse of splitScreen: fragment_adv gets weight 1 and all spare width, fragment_activity
     * collapses, the adv background turns white and music is unmuted.
     */
    public void fullScreen() {
        LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        fragmentActivity.setLayoutParams(mParam);

        LinearLayout.LayoutParams mParam1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        fragmentAdv.setLayoutParams(mParam1);

        fragmentAdv.setBackgroundColor(Color.WHITE);

        setAudioStreamMute(false);
    }

    /**
     * Same weights as fullScreen, but with a transparent adv background and no change to the mute
     * state, so whatever splitScreen or fullScreen last set stays in force.
     */
    public void turnTrackerScreen() {
        LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        fragmentActivity.setLayoutParams(mParam);

        LinearLayout.LayoutParams mParam1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        fragmentAdv.setLayoutParams(mParam1);

        fragmentAdv.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * If the audio service is unavailable, the mute change is silently skipped.
     */
    private void setAudioStreamMute(boolean mute) {
        AudioManager audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        if (audio == null)
            return;
        audio.setStreamMute(AudioManager.STREAM_MUSIC, mute);
    }
}
