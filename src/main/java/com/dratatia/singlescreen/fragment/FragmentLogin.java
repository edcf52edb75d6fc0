/*
 * Runs the login screen as a chain of background tasks: a click passes validation, then
 * CheckNetworkStatusTask probes the server, GetStationInfoAndCheckUpgradeTask gets a token and the
 * station, and LoginTask checks the device serial and pulls server data before the main screen is
 * shown. Each task holds the fragment through a WeakReference and checks it again in every
 * callback. Each task starts the next one from its onPostExecute, and errors reach the UI through
 * the shared errorMessage field. Login data persists in the PREFS_LOGIN preferences, with the full
 * credential string kept only in encrypted form.
 */
package com.dratatia.singlescreen.fragment;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dratatia.singlescreen.MainActivity;
import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.model.AuthTokenInfo;
import com.dratatia.singlescreen.model.DisplayMode;
import com.dratatia.singlescreen.upgrade.UpgradeService;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.HTTPMethod;
import com.scottyab.aescrypt.AESCrypt;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class FragmentLogin extends AbstractFragment {
    private static final String TAG = FragmentLogin.class.getSimpleName();
    /**
     * The four inputs are trimmed and sent as credentials; securityId holds what is stored and
     * sent as the secret.
     */
    private EditText username, password, clientId, securityId;
    private TextView tvClientId, tvVerifyCode;
    private CheckBox rememberInfo;
    /**
     * Set by background tasks in doInBackground and read in their onPostExecute to fill the
     * warning dialog, so it always holds the most recent failure text.
     */
    private String errorMessage;
    /**
     * Opened in onCreateView, so any method that writes preferences needs the view to have been
     * created first.
     */
    private SharedPreferences pref;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores saved values into the form: the username comes from preferences and the
        // password from the decrypted account, but only when remember-me is on.
        View v = inflater.inflate(R.layout.fragment_login, container, false);

        username = v.findViewById(R.id.username);
        password = v.findViewById(R.id.password);
        clientId = v.findViewById(R.id.clientId);
        securityId = v.findViewById(R.id.secretId);
        tvClientId = v.findViewById(R.id.tvClientId);
        tvVerifyCode = v.findViewById(R.id.tvVerifyCode);
        rememberInfo = v.findViewById(R.id.rememberInfo);

        Button btnLogin = v.findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(executeLogin);
        setButtonEffect(btnLogin, R.color.color_green);

        pref = getContext().getSharedPreferences(ConfigUtil.PREFS_LOGIN, Context.MODE_PRIVATE);
        // the password and secret id are kept only in the encrypted account (encryptAccount)
        mDatabase.setContext(getContext());
        AuthTokenInfo savedAccount = mDatabase.decryptAccount();
        // With remember-me off, both fields are blanked even if an account was decrypted, so a
        // saved password is never shown.
        if (pref.getBoolean(ConfigUtil.PREFS_REMEMBER_ME, false)) {
            rememberInfo.setChecked(true);
            String userName = pref.getString(ConfigUtil.PREFS_USERNAME, "");
            String Password = savedAccount.getPassword();
            username.setText(userName);
            password.setText(Password);
        } else {
            rememberInfo.setChecked(false);
            username.setText("");
            password.setText("");
        }
        String clientIdPref = pref.getString(ConfigUtil.PREFS_CLIENTID, "");
        // A null secret becomes an empty string so the emptiness check below treats it as not
        // stored.
        String secretIdPref = savedAccount.getSecret() != null ? savedAccount.getSecret() : "";

        // With both client id and secret already saved, the fields are hidden but still filled, so
        // validated() passes and the tasks read them as if typed.
        if (!clientIdPref.isEmpty() && !secretIdPref.isEmpty()) {
            tvClientId.setVisibility(View.GONE);
            tvVerifyCode.setVisibility(View.GONE);

            clientId.setVisibility(View.GONE);
            securityId.setVisibility(View.GONE);

            clientId.setText(clientIdPref);
            securityId.setText(secretIdPref);

        } else {
            tvClientId.setVisibility(View.VISIBLE);
            tvVerifyCode.setVisibility(View.VISIBLE);

            clientId.setVisibility(View.VISIBLE);
            securityId.setVisibility(View.VISIBLE);

            // With either value missing, both are shown and cleared, so a saved client id is asked
            // for again together with the secret.
            clientId.setText("");
            securityId.setText("");
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This only ever sets the flag to true; clearing it is left to CheckNetworkStatusTask.
        if (ConfigUtil.checkNetWorkStatus(getContext()))
            ConfigUtil.NETWORK_STATUS_ONLINE = true;
        // Asks for storage read and write access each time the fragment starts; the result goes to
        // the activity's permission callback under request code 101.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
    }

    private View.OnClickListener executeLogin = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (validated()) {
                // Each click creates a new task instance, which starts the network check and then
                // the rest of the login chain.
                new CheckNetworkStatusTask(FragmentLogin.this).execute();
            }
        }
    };

    /**
     * Checks the fields in on-screen order and stops at the first empty one, showing a warning and
     * focusing it; e.g. with username filled and password empty, only the password prompt appears.
     */
    private boolean validated() {
        if (TextUtils.isEmpty(username.getText())) {
            showDialog(getString(R.string.warning), "Please enter user name");
            username.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(password.getText())) {
            showDialog(getString(R.string.warning), "Please enter password");
            password.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(clientId.getText())) {
            showDialog(getString(R.string.warning), "Please enter client ID");
            clientId.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(securityId.getText())) {
            showDialog(getString(R.string.warning), "Please enter security ID");
            securityId.requestFocus();
            return false;
        }
        return true;
    }

    private String getMessage() {
        // Joins the four trimmed fields with '|', e.g. "amy|pw1|c9|s7"; a field that itself
        // contains '|' would blur the boundaries in this string.
        return username.getText().toString().trim() + "|" + password.getText().toString().trim() + "|" + clientId.getText().toString().trim() + "|" + securityId.getText().toString().trim();
    }

    /**
     * Encrypts the joined credentials and stores the result under PREFS_ENCRYPT_MSG, together with
     * the PREFS_SECRET_MSG entry.
     */
    private void encryptAccount() {
        String msg = getMessage();
        try {
            final String encryptedMsg = AESCrypt.encrypt("<ENCRYPTION_KEY>", msg);
            pref.edit().putString(ConfigUtil.PREFS_ENCRYPT_MSG, encryptedMsg).putString(ConfigUtil.PREFS_SECRET_MSG, "<ENCRYPTION_KEY>").apply();
        } catch (GeneralSecurityException e) {
            // On a crypto failure both entries are blanked, so an earlier encrypted account is not
            // left behind.
            pref.edit().putString(ConfigUtil.PREFS_ENCRYPT_MSG, "").putString(ConfigUtil.PREFS_SECRET_MSG, "").apply();
        }
    }

    private void storeNecessaryDataUsingOfflineMode() {
        // Keeps JSON copies of the current station and general settings in the login preferences;
        // both getters must be non-null here or serialization of the settings call fails.
        String stationInfo = new Gson().toJson(mDatabase.getStation());
        String generalSettingInfo = new Gson().toJson(mDatabase.getGeneralSettingModel().getGeneralSetting());
        pref.edit().putString(ConfigUtil.PREFS_STATION_INFO, stationInfo).putString(ConfigUtil.PREFS_GENERAL_SETTING_INFO, generalSettingInfo).apply();
    }

    private void displayMainScreen() {
        FragmentActivity activity = getActivity();
        // The cast yields null when the host is another activity, in which case only the fragment
        // swap happens.
        final MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        // The station mode is set to Register before the branch below reads it back, and that
        // value decides which fragment replaces the advertising container.
        mDatabase.getStation().setMode(DisplayMode.Register.name());
        final FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        if (mDatabase.getStation().getMode().equalsIgnoreCase(DisplayMode.TurnTracker.name())) {
            ConfigUtil.DISPLAY_MODE = DisplayMode.TurnTracker;
            Fragment frmGuestList = new FragmentGuestList();
            if (mainActivity != null)
                mainActivity.turnTrackerScreen();
            // TurnTracker mode shows the guest list; the static DISPLAY_MODE is set first so other
            // screens read the matching mode.
            ft.replace(R.id.fragment_adv, frmGuestList);
            ft.commit();
        } else {
            ConfigUtil.DISPLAY_MODE = DisplayMode.Register;
            Fragment frmHibernation = new FragmentHibernation();
            ((FragmentHibernation) frmHibernation).setAdvFlag(false, getContext());
            ft.replace(R.id.fragment_adv, frmHibernation);
            ft.commit();
        }
    }

    /**
     * Runs as soon as the station lookup succeeds, before the upgrade decision, so the client id
     * is kept even when the upgrade path is taken instead of LoginTask.
     */
    private void saveLoginInfo() {
        // no matter on/off remember me, save client id; the secret id and pass go only into the encrypted account
        pref.edit().putString(ConfigUtil.PREFS_CLIENTID, clientId.getText().toString().trim()).putString(ConfigUtil.PREFS_SECRETID, "").apply();
        // just save username when remember checkbox is checked
        if (rememberInfo.isChecked()) {
            // Stores the checkbox state together with the trimmed username, while the plain
            // password entry is always written as empty.
            pref.edit().putBoolean(ConfigUtil.PREFS_REMEMBER_ME, rememberInfo.isChecked()).putString(ConfigUtil.PREFS_USERNAME, username.getText().toString().trim()).putString(ConfigUtil.PREFS_PASS, "").apply();
        } else {
            pref.edit().putBoolean(ConfigUtil.PREFS_REMEMBER_ME, false).putString(ConfigUtil.PREFS_USERNAME, "").putString(ConfigUtil.PREFS_PASS, "").apply();
        }
    }

    /**
     * Final step of the chain: sets the time zone on older Android, checks this device's serial
     * against the station, then loads server data; TRUE leads to saving credentials and opening
     * the main screen.
     */
    private static class LoginTask extends AsyncTask<AuthTokenInfo, Void, Boolean> {
        /**
         * Per-instance guard: a second doInBackground on the same instance returns null, which
         * onPostExecute treats as nothing to do.
         */
        private AtomicBoolean isRun = new AtomicBoolean(false);
        /**
         * The weak reference lets the fragment be released while the task runs; every callback
         * re-reads it and checks null and isSafe.
         */
        private WeakReference<FragmentLogin> fLoginReference;

        LoginTask(FragmentLogin f) {
            this.fLoginReference = new WeakReference<>(f);
        }

        @Override
        protected void onPreExecute() {
            FragmentLogin fLogin = this.fLoginReference.get();
            if (fLogin != null && fLogin.isSafe())
                fLogin.showProcessing();
        }

        @Override
        protected Boolean doInBackground(AuthTokenInfo... authTokenInfo) {
            FragmentLogin fLogin = this.fLoginReference.get();
            if (fLogin != null && fLogin.isSafe()) {
                // double check, if user press multiple-time this function will be just run one time
                if (!isRun.get()) {
                    isRun.set(true);
                    // Check Serial Number =========
                    try {
                        // Set Time Zone position
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            if (fLogin.mDatabase.getStation().getTimeZone() != null) {
                                AlarmManager am = (AlarmManager) fLogin.getContext().getSystemService(Context.ALARM_SERVICE);
                                am.setTimeZone(fLogin.mDatabase.getStation().getTimeZone());
                            }
                        }
                        String currentSerialNumber = Build.SERIAL;

                        // Substring check: a station value of "S1,S2" passes on a device whose
                        // serial is "S2"; an empty value always fails.
                        if (fLogin.mDatabase.getStation().getSerialNumber().length() == 0 || !fLogin.mDatabase.getStation().getSerialNumber().contains(currentSerialNumber)) {
                            throw new Exception("Serial Number doesn't belong to this POS");
                        }
                        fLogin.mDatabase.getDataFromServer();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure here, serial or server load, is reported with the same
                        // generic text, and the exception's own message only reaches the stack
                        // trace.
                        fLogin.errorMessage = "Problem with LoginTask";
                        return Boolean.FALSE;
                    }
                    return Boolean.TRUE;
                }
            } else {
                return false;
            }
            // Reached only when isRun was already set.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // A null result means the work was skipped, so the spinner is left as is.
            if (result == null) return; // isRun = true
            FragmentLogin fLogin = this.fLoginReference.get();
            if (fLogin != null && fLogin.isSafe()) {
                fLogin.hideProcessing();
                if (result != null && Objects.equals(result, Boolean.TRUE)) {
                    // Repeats the preference writes from saveLoginInfo after the full login
                    // succeeds; the secret and password entries stay empty here as well.
                    fLogin.pref.edit().putString(ConfigUtil.PREFS_CLIENTID, fLogin.clientId.getText().toString().trim()).putString(ConfigUtil.PREFS_SECRETID, "").apply();
                    // just save username when remember checkbox is checked; pass and secret id go only into the encrypted account
                    if (fLogin.rememberInfo.isChecked()) {
                        fLogin.pref.edit().putBoolean(ConfigUtil.PREFS_REMEMBER_ME, fLogin.rememberInfo.isChecked()).putString(ConfigUtil.PREFS_USERNAME, fLogin.username.getText().toString().trim()).putString(ConfigUtil.PREFS_PASS, "").putString(ConfigUtil.PREFS_CLIENTID, fLogin.clientId.getText().toString().trim()).putString(ConfigUtil.PREFS_SECRETID, "").apply();
                    } else {
                        fLogin.pref.edit().putBoolean(ConfigUtil.PREFS_REMEMBER_ME, false).putString(ConfigUtil.PREFS_USERNAME, "").putString(ConfigUtil.PREFS_PASS, "").apply();
                    }
                    // Encryption and the offline copy run before displayMainScreen replaces this
                    // fragment, while the fields and station are still in hand.
                    fLogin.encryptAccount();
                    fLogin.storeNecessaryDataUsingOfflineMode();

                    // Start GO TO MAIN SCREEN
                    ConfigUtil.LOGIN_STATUS = true;

                    fLogin.displayMainScreen();

                } else {
                    Log.d(FragmentLogin.TAG, "Login ERROR: " + fLogin.errorMessage);
                    // On failure the inherited sync flag is cleared before the warning is shown,
                    // so a later attempt can start again.
                    fLogin.sync.set(false);
                    fLogin.requiredFieldInForm(fLogin.getContext().getString(R.string.warning), fLogin.errorMessage);
                }
                System.gc();
            } else {
                Log.e(FragmentLogin.TAG, "LoginTask has fLoginReference IS NULL");
            }
        }
    }

    /**
     * Middle step: exchanges the credentials for a token, resets and reloads the station for the
     * given client id and secret, then either offers an app upgrade or starts LoginTask.
     */
    private static class GetStationInfoAndCheckUpgradeTask extends AsyncTask<AuthTokenInfo, Void, Boolean> {
        private AtomicBoolean isRun = new AtomicBoolean(false);
        private WeakReference<FragmentLogin> fLoginReference;

        GetStationInfoAndCheckUpgradeTask(FragmentLogin f) {
            this.fLoginReference = new WeakReference<>(f);
        }

        @Override
        protected void onPreExecute() {
            FragmentLogin fLogin = this.fLoginReference.get();
            if (fLogin != null && fLogin.isSafe())
                fLogin.showProcessing();
        }

        @Override
        protected Boolean doInBackground(AuthTokenInfo... authTokenInfo) {
            FragmentLogin fLogin = this.fLoginReference.get();
            if (fLogin != null && fLogin.isSafe()) {
                // double check, if user press multiple-time this function will be just run one time
                if (!isRun.get()) {
                    isRun.set(true);
                    try {
                        // Only the first argument is used; CheckNetworkStatusTask always passes
                        // exactly one token built from the form.
                        AuthTokenInfo _authTokenInfo = authTokenInfo[0];
                        String loginUrl = ConfigUtil.REST_SERVICE_URI + "/oauth/token";
                        // A null reply or one without an access token becomes "Invalid Login
                        // Params", which survives the message mapping below.
                        AuthTokenInfo authentication = fLogin.mDatabase.login(loginUrl, _authTokenInfo);
                        if (authentication == null || TextUtils.isEmpty(authentication.getAccess_token()))
                            throw new Exception("Invalid Login Params");

                        // The typed credentials are copied onto the returned token so later code
                        // sees them beside the access token.
                        authentication.setUsername(_authTokenInfo.getUsername());
                        authentication.setPassword(_authTokenInfo.getPassword());
                        authentication.setClientId(_authTokenInfo.getClientId());
                        authentication.setSecret(_authTokenInfo.getSecret());

                        if (TextUtils.isEmpty(authentication.getAccess_token())) {
                            fLogin.errorMessage = "Network is slow.\nPlease click LOGIN again!";
                            return Boolean.FALSE;
                        }

                        // Execute Login
                        fLogin.mDatabase.setContext(fLogin.getContext());
                        fLogin.mDatabase.setFragmentActivity(fLogin.getActivity());
                        // The station is cleared before the new token is set and the station is
                        // fetched again, so a station from an earlier login cannot carry over.
                        fLogin.mDatabase.initConstructor();
                        // Reset Station Info as null for configuration again
                        fLogin.mDatabase.setStation(null);

                        fLogin.mDatabase.setAuthTokenInfo(authentication);
                        fLogin.mDatabase.getSalonModel().setContext(fLogin.getContext());
                        fLogin.mDatabase.setStation(fLogin.mDatabase.getSalonModel().getStation(_authTokenInfo.getClientId(), _authTokenInfo.getSecret()));

                        // A null station means the client id and secret matched nothing; that
                        // error text is later replaced by the generic one.
                        if (fLogin.mDatabase.getStation() == null) {
                            throw new Exception("Invalid ClientId");
                        }
                    } catch (Exception e) {
                        Log.d(FragmentLogin.TAG, "Login ERROR: " + e.getMessage());
                        fLogin.errorMessage = e.getMessage();
                        // Only "Invalid Login Params" keeps its text; e.g. "Invalid ClientId" or a
                        // null message becomes "Problem with PUSH data to server".
                        if (fLogin.errorMessage == null || !fLogin.errorMessage.contains("Invalid Login Params")) {
                            fLogin.errorMessage = "Problem with PUSH data to server";
                        }
                        return Boolean.FALSE;
                    }
                    return Boolean.TRUE;
                }
            } else {
                return false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // A null result means this instance already ran, so nothing is shown or started.
            if (result == null) return; // isRun = true

            FragmentLogin fLogin = this.fLoginReference.get();
            if (fLogin != null && fLogin.isSafe()) {
                if (result != null && Objects.equals(result, Boolean.TRUE)) {
                    fLogin.saveLoginInfo();

                    // An upgrade is offered only when the station reports a non-empty version that
                    // differs from APP_VERSION; e.g. "2.1" against "2.0" shows the dialog, while
                    // an empty or equal value goes straight to LoginTask.
                    if (!TextUtils.isEmpty(fLogin.mDatabase.getStation().getVersionRegisterTablet()) &&
                            !fLogin.mDatabase.getStation().getVersionRegisterTablet().equals(ConfigUtil.APP_VERSION)) {

                        // Dialog UPGRADE APP
                        fLogin.hideProcessing();
                        TextView title = new TextView(fLogin.getContext());
                        title.setText("  UPGRADE CONFIRMATION");
                        title.setPadding(10, 10, 10, 10);
                        title.setTextColor(Color.WHITE);
                        title.setTextSize(26);
                        title.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_dialog_alert, 0, 0, 0);

                        TextView msg = new TextView(fLogin.getContext());
                        msg.setText(fLogin.getString(R.string.upgrade_msg));
                        msg.setPadding(10, 20, 10, 20);
                        msg.setTextColor(Color.WHITE);
                        msg.setTextSize(24);

                        // Not cancelable, so OK is the only way out; it starts the download of the
                        // named APK.
                        AlertDialog alert = new AlertDialog.Builder(fLogin.getContext())
                                .setCustomTitle(title)
                                .setCancelable(false)
                                .setView(msg)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // With app_name "Reg" and version "2.1" the file is
                                            // "Reg-2.1.apk", appended to getUriCurrent() without a
                                            // separator, so that base must already end in a path
                                            // separator.
                                            String apkName = fLogin.getString(R.string.app_name) + "-" + fLogin.mDatabase.getStation().getVersionRegisterTablet() + ".apk";
                                            String fullApkUrl = fLogin.mDatabase.getStation().getUriCurrent() + apkName;

                                            UpgradeService mUpgradeService = new UpgradeService(fLogin.getContext(), fullApkUrl, apkName);
                                            mUpgradeService.setFragmentLogin(fLogin);
                                            mUpgradeService.start();
                                        } catch (Exception f) {
                                            f.printStackTrace();
                                            // If preparing or starting the upgrade throws, login
                                            // goes on without upgrading.
                                            new LoginTask(fLogin).execute();
                                        }
                                    }
                                })
                                .create();
                        alert.show();
                        // The window is sized after show(), since the dialog window is laid out by
                        // then; 800 is in pixels.
                        alert.getWindow().setLayout(800, WindowManager.LayoutParams.WRAP_CONTENT);
                        alert.getWindow().setGravity(Gravity.CENTER);
                    } else
                        new LoginTask(fLogin).execute();
                } else {
                    fLogin.hideProcessing();
                    fLogin.requiredFieldInForm(fLogin.getContext().getString(R.string.warning), fLogin.errorMessage);
                }
            } else {
                Log.e(FragmentLogin.TAG, "GetStationInfoAndCheckUpgradeTask has fLoginReference is NULL");
            }
        }
    }

    /**
     * First step: probes the server and stores the outcome in the static NETWORK_STATUS_ONLINE,
     * which other code also reads, then starts the station lookup or shows an offline warning.
     */
    private static class CheckNetworkStatusTask extends AsyncTask<Void, Void, Boolean> {
        private WeakReference<FragmentLogin> fLoginReference;

        CheckNetworkStatusTask(FragmentLogin f) {
            this.fLoginReference = new WeakReference<>(f);
        }

        @Override
        protected void onPreExecute() {
            FragmentLogin fLogin = this.fLoginReference.get();
            if (fLogin != null && fLogin.isSafe())
                fLogin.showProcessing();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                URL url = new URL(ConfigUtil.REST_SERVICE_URI + "/api/serer/check");
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Only the connect timeout is set; reading the response code has no timeout of its
                // own here.
                urlConnection.setConnectTimeout(5000);
                urlConnection.setRequestMethod(HTTPMethod.GET);
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setDoInput(false);
                urlConnection.setDoOutput(false);
                urlConnection.connect();
                int responseCode = urlConnection.getResponseCode();
                urlConnection.disconnect();
                Log.i("CheckNetworkStatusTask", "responseCode = " + responseCode);
                // Any HTTP answer of 200 or 401 counts as reachable, e.g. 401 sets online true,
                // while 500 or any exception sets it false.
                ConfigUtil.NETWORK_STATUS_ONLINE = (responseCode == 200 || responseCode == 401);
            } catch (Exception e) {
                Log.i("CheckNetworkStatusTask", "exception = " + e.getMessage());
                ConfigUtil.NETWORK_STATUS_ONLINE = false;
            }
            return ConfigUtil.NETWORK_STATUS_ONLINE;
        }

        @Override
        protected void onPostExecute(Boolean isOnline) {
            String title;
            String message;
            FragmentLogin fLogin = this.fLoginReference.get();
            if (fLogin != null && fLogin.isSafe()) {
                // Reads the static flag, which holds the same value doInBackground returned unless
                // other code changed it in between.
                if (ConfigUtil.NETWORK_STATUS_ONLINE) {
                    // The token is built from the trimmed fields that validated() checked as
                    // non-empty.
                    AuthTokenInfo authTokenInfo = new AuthTokenInfo();
                    authTokenInfo.setUsername(fLogin.username.getText().toString().trim());
                    authTokenInfo.setPassword(fLogin.password.getText().toString().trim());
                    authTokenInfo.setClientId(fLogin.clientId.getText().toString().trim());
                    authTokenInfo.setSecret(fLogin.securityId.getText().toString().trim());
                    new GetStationInfoAndCheckUpgradeTask(fLogin).execute(authTokenInfo);
                } else {
                    // The spinner from onPreExecute is hidden only on this path; on the online
                    // path it stays up for the next task.
                    fLogin.hideProcessing();
                    title = fLogin.getContext().getString(R.string.warning);
                    message = fLogin.getContext().getString(R.string.network_turn_off);
                    fLogin.showDialog(title, message);
                }
            } else {
                Log.e(FragmentLogin.TAG, "CheckNetworkStatusTask has fLogin is NULL");
            }
        }
    }
}
