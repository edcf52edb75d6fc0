/*
 * Fetches salon, station and metadata records as JSON over GET requests and parses them with Gson,
 * each endpoint using its own date format. Every request puts the access token from tokenInfo in
 * the query string, so setTokenInfo must be called first, and getSalon also reads
 * SharedPreferences, so it needs setContext beforehand. loadData refills the shared salons list in
 * place, while getSalon, getStation and loadMetaData return new objects. getSalon keeps a station
 * index in preferences that is refreshed once per day and otherwise overrides the server's value.
 */
package com.dratatia.singlescreen.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SalonModel {
    private List<Salon> salons = new ArrayList<>();
    private AuthTokenInfo tokenInfo;
    private Context context;
    private SharedPreferences pref;

    public void setContext(Context context) {
        this.context = context;
    }

    public List<Salon> getSalons() {
        return salons;
    }

    public AuthTokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(AuthTokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    /**
     * The list object returned by getSalons is refilled in place, so callers holding that
     * reference see the new data. Any exception is logged and swallowed, including the one thrown
     * when tokenInfo is null, and the previous salons stay.
     */
    public void loadData() {
        try {
            String url = ConfigUtil.REST_SERVICE_URI + "/api/pos-machines/userlogin?" +
                    "access_token=" + tokenInfo.getAccess_token();

            String json = ConfigUtil.makeGETRequest(url);
            // Dates from this endpoint carry a time of day, unlike the date-only format used by
            // getSalon and getStation.
            Gson gson = new GsonBuilder().setDateFormat("MM/dd/yyyy HH:mm:ss").create();
            List<Salon> sls = gson.fromJson(json, new TypeToken<List<Salon>>(){}.getType());
            // Clearing only after parsing yields a list means a failed request, an empty body or
            // bad JSON leaves the old salons in place.
            if (sls != null) {
                salons.clear();
                salons.addAll(sls);
            }
        } catch (Exception e) {
            Log.e("SalonModel", "loadData: ", e);
        }
    }

    /**
     * Has no try/catch, so request and parse exceptions reach the caller. The server is asked on
     * every call; only the station index is cached.
     */
    public Salon getSalon(String clientId, String secretKey) {
        pref = context.getSharedPreferences(ConfigUtil.PREFS_LOGIN, Context.MODE_PRIVATE);
        String dateTimeGetStationIndex = pref.getString(ConfigUtil.PREFS_DATE_TIME_GET_STATION_INDEX, "");
        String valueGetStationIndex = pref.getString(ConfigUtil.PREFS_VALUE_GET_STATION_INDEX, "");
        String currentDate = DateUtil.formatDate(Calendar.getInstance().getTime(), "MM/dd/yyyy");
        // Formatting to MM/dd/yyyy and parsing back drops the time, giving today at midnight, so
        // the compareTo below works on whole days. A stored date of yesterday compares below it
        // and triggers a refresh, while a stored date of today compares equal and reuses the
        // stored index.
        Date _currentDate = DateUtil.formatStringToDate(currentDate, "MM/dd/yyyy");
        // The station index is refreshed from the server at most once per day
        boolean isRequestNew = false;
        if (dateTimeGetStationIndex.isEmpty() && valueGetStationIndex.isEmpty()) {
            isRequestNew = true;
        } else {
           if((DateUtil.formatStringToDate(dateTimeGetStationIndex, "MM/dd/yyyy")).compareTo(_currentDate) < 0) {
               isRequestNew = true;
           }
        }
        String serialNumber = Build.SERIAL;
        String url = ConfigUtil.REST_SERVICE_URI + "/api/pos-machines/applogin?" +
                "access_token=" + tokenInfo.getAccess_token() +
                "&clientId=" + Uri.encode(clientId) +
                "&secretKey=" + Uri.encode(secretKey) +
                "&serialNumber=" + serialNumber;

        String json = ConfigUtil.makeGETRequest(url);
        Gson gson = new GsonBuilder().setDateFormat("MM/dd/yyyy").create();
        Salon salon = gson.fromJson(json, Salon.class);
        // On a refresh the server's station index and today's date are stored. On other calls the
        // stored index replaces whatever the server returned, so the index stays fixed until the
        // date changes.
        if(isRequestNew) {
            pref.edit()
                    .putString(ConfigUtil.PREFS_DATE_TIME_GET_STATION_INDEX, DateUtil.formatDate(_currentDate, "MM/dd/yyyy"))
                    .putString(ConfigUtil.PREFS_VALUE_GET_STATION_INDEX, String.valueOf(salon.getStationIndex()))
                    .apply();
        } else {
            salon.setStationIndex(Integer.valueOf(valueGetStationIndex));
        }
        return salon;
    }

    /**
     * Only a JsonSyntaxException becomes a null result; any other exception propagates.
     */
    public Station getStation(String clientId, String secretKey) {
        try {
            String serialNumber = Build.SERIAL;
            String url = ConfigUtil.REST_SERVICE_URI + "/api/pos-machines/station/info?" +
                    "access_token=" + tokenInfo.getAccess_token() +
                    "&clientId=" + Uri.encode(clientId) +
                    "&secretKey=" + Uri.encode(secretKey) +
                    "&serialNumber=" + serialNumber + "&type=" + StationType.TERMINAL_1610.name();

            String json = ConfigUtil.makeGETRequest(url);
            Gson gson = new GsonBuilder().setDateFormat("MM/dd/yyyy").create();
            return gson.fromJson(json, Station.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public DataInputMetaDTO loadMetaData(Long clientDtoId) {
            try {
                String url = ConfigUtil.REST_SERVICE_URI + "/api/pos-machines/meta/"+ clientDtoId + "?" +
                        "access_token=" + tokenInfo.getAccess_token();

                String json = ConfigUtil.makeGETRequest(url);
                // Metadata dates use a full timestamp with milliseconds and a zone offset.
                // Malformed JSON yields null.
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                return gson.fromJson(json, DataInputMetaDTO.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                return null;
            }
    }
}
