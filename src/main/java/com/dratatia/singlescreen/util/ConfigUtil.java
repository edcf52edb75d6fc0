/*
 * Holds process-wide settings and state in public static fields, plus key names for
 * SharedPreferences and fragment arguments, and a blocking HTTP client. Every public request
 * method funnels into request, which opens an HttpURLConnection, sends a body only for non-GET
 * methods, and returns the response text, or an empty string on any failure or non-2xx status. The
 * static fields have no synchronization and any caller reads and writes them directly. The other
 * helpers read the bundled config.properties, check connectivity, convert dp to pixels and
 * validate email addresses.
 */
package com.dratatia.singlescreen.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.Patterns;

import com.dratatia.singlescreen.model.DisplayMode;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Properties;

/** Settings and state shared by the screens, and the HTTP helpers the models use. */
public class ConfigUtil {
    private static final String TAG = "ConfigUtil";

    // loaded from assets/config.properties by MainActivity.loadProperties
    public static String REST_SERVICE_URI;
    public static String AUTH_SERVER_URI;
    public static String WS_END_POINT;
    public static String APP_VERSION;

    /**
     * Mutable static state shared across the process; both flags start false and hold whatever a
     * caller last assigned.
     */
    public static boolean LOGIN_STATUS = false;
    public static boolean NETWORK_STATUS_ONLINE = false;
    /**
     * Null until some caller assigns it.
     */
    public static DisplayMode DISPLAY_MODE;

    public static final String USER_GUIDE_VERSION = "1.0";

    // SharedPreferences file and keys
    public static final String PREFS_LOGIN = "LoginPrefs";
    public static final String PREFS_USERNAME = "username";
    public static final String PREFS_PASS = "password";
    public static final String PREFS_CLIENTID = "clientId";
    public static final String PREFS_SECRETID = "secretId";
    public static final String PREFS_REMEMBER_ME = "rememberMe";
    public static final String PREFS_ENCRYPT_MSG = "encryptMsg";
    public static final String PREFS_SECRET_MSG = "secretMsg";
    public static final String PREFS_STATION_INFO = "stationInfo";
    public static final String PREFS_GENERAL_SETTING_INFO = "generalSettingInfo";
    public static final String PREFS_CUST_DISPLAY_SETTING_INFO = "custDisplaySettingInfo";
    public static final String PREFS_COMMISSION_SETTING_INFO = "commissionSettingInfo";
    public static final String PREFS_PROMOTION_SETTING_INFO = "promotionSettingInfo";
    public static final String PREFS_DATE_TIME_GET_STATION_INDEX = "dateTimeGetStationIndex";
    public static final String PREFS_VALUE_GET_STATION_INDEX = "valueGetStationIndex";

    // Bundle keys for FragmentCustomer's arguments
    public static final String ORDER_INFO = "orderInfo";
    public static final String CUST_HISTORY = "custHistory";
    public static final String PROMO_SPECIAL = "promoSpecial";

    /** A value from assets/config.properties, or null when the file or key is missing. */
    public static String getProperty(String key, Context context) {
        // The file is opened and parsed again on every call; if opening or loading fails, the
        // empty Properties makes the lookup return null.
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open("config.properties")) {
            properties.load(in);
        } catch (Exception e) {
            Log.e(TAG, "config.properties: " + e.getMessage());
        }
        return properties.getProperty(key);
    }

    /**
     * Runs on the calling thread and returns only when the request ends, exactly as
     * makeGETRequestSync does. On Android's main thread the network call throws, and request turns
     * that into "".
     */
    public static String makeGETRequest(String url) {
        return request(url, HTTPMethod.GET, null, null);
    }

    public static String makeGETRequestSync(String url) {
        return request(url, HTTPMethod.GET, null, null);
    }

    /** Sends the params as a form body. */
    public static String makePOSTRequest(String url, List<NameValuePair> params, String method) {
        // Example: pairs (user, "a b") and (pin, null) give the body "user=a+b&pin=", because
        // URLEncoder writes a space as '+' and a null value becomes empty.
        StringBuilder body = new StringBuilder();
        try {
            // A null params list throws inside the try, so it also ends in the "" return.
            for (NameValuePair p : params) {
                // The '&' goes only between pairs, so there is none before the first pair or after
                // the last.
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
            }
        } catch (Exception e) {
            Log.e(TAG, "form: " + e.getMessage());
            return "";
        }
        // The method is passed through unchanged; with GET, request drops the encoded body.
        return request(url, method, "application/x-www-form-urlencoded", body.toString());
    }

    /** Sends json as the body (none for GET or an empty string). */
    public static String makeRequestWithJSONData(String url, String json, String method) {
        // A null or empty json sends no body and no Content-Type header.
        return request(url, method, "application/json; charset=UTF-8", json);
    }

    /** The response body, or "" when the request fails or the status is not 2xx. */
    private static String request(String url, String method, String contentType, String body) {
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            // Connect waits up to 15 s and each read up to 30 s; a timeout is caught below and
            // yields "".
            con.setConnectTimeout(15000);
            con.setReadTimeout(30000);
            con.setRequestMethod(method);
            con.setRequestProperty("Accept", "application/json");
            // The output stream is opened only when there is something to send and the method is
            // not GET, so a GET never carries a body.
            if (body != null && !body.isEmpty() && !HTTPMethod.GET.equals(method)) {
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = con.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            // Sends the request if it has not gone yet and blocks until the status line arrives.
            int code = con.getResponseCode();
            // Non-2xx codes return "" just as failures do, so callers cannot tell an error apart
            // from an empty 2xx body.
            if (code < 200 || code >= 300) {
                // Only the part before '?' is logged, so query parameters stay out of the log.
                Log.w(TAG, method + " " + url.split("\\?")[0] + " -> " + code);
                return "";
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = con.getInputStream()) {
                byte[] b = new byte[8192];
                // Copies the whole body in 8 KB chunks until read returns -1.
                for (int n; (n = in.read(b)) != -1; ) buf.write(b, 0, n);
            }
            // Always decodes as UTF-8, whatever charset the response declares.
            return buf.toString("UTF-8");
        } catch (Exception e) {
            Log.e(TAG, method + " " + url.split("\\?")[0] + ": " + e.getMessage());
            return "";
        } finally {
            // Runs on every path, including the early returns and exceptions.
            if (con != null) con.disconnect();
        }
    }

    /** True when the device has a connected network. */
    public static boolean checkNetWorkStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both give false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int convertDpToPixel(Context context, int dp) {
        // Example: density 1.5 and dp 10 give 15; density 1.333 and dp 10 give 13.33, which rounds
        // to 13.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean validateEmail(String text) {
        // Null gives false instead of reaching the matcher, which would throw.
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
