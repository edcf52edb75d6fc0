/*
 * Client for the time-log REST endpoints: each method builds a URL under
 * ConfigUtil.REST_SERVICE_URI with the access token as a query parameter, serializes the given
 * TimeLog to JSON with Gson, sends it through ConfigUtil.makeRequestWithJSONData, and parses the
 * reply. setTokenInfo must be called first, since every method reads tokenInfo and throws
 * NullPointerException without it. A null parse result, as from an empty reply, becomes an empty
 * list or a blank TimeLog rather than null.
 */
package com.dratatia.singlescreen.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.HTTPMethod;

import java.util.ArrayList;
import java.util.List;

public class TimeLogModel {
	
	private static final String TAG = TimeLogModel.class.getSimpleName();
	
	private Context context;
	private AuthTokenInfo tokenInfo;

	public AuthTokenInfo getTokenInfo() {
		return tokenInfo;
	}

	public void setTokenInfo(AuthTokenInfo tokenInfo) {
		this.tokenInfo = tokenInfo;
	}

	/**
	 * Posts timeLog as the request body to the tech detail path, built as the TimeLog's userId
	 * followed by the given id; indexOf always finds the query marker before printing, since it
	 * was just appended.
	 */
	public List<TimeLog> getTimeLogHistoriesByTech(Long id, TimeLog timeLog) {
		List<TimeLog> timeLogs = null;
		String url = ConfigUtil.REST_SERVICE_URI + "/api/timelogs/tech/detail/" + timeLog.getUserId() + "/" + id
				+ "?access_token=" + tokenInfo.getAccess_token();
		// access token kept out of the log
		System.out.println(url.substring(0, url.indexOf("?access_token=")));
		// This date pattern is used both to write Date fields into the request and to read them
		// from the reply, so the two must agree on it.
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
		String strTimeLogs = ConfigUtil.makeRequestWithJSONData(url, gson.toJson(timeLog), HTTPMethod.POST);
		
		timeLogs = gson.fromJson(strTimeLogs, new TypeToken<List<TimeLog>>() {
		}.getType());
		if(timeLogs!=null)
			return timeLogs;
		else
			return new ArrayList<TimeLog>();
	}
	
	/**
	 * Create and update share the same path and body; only the HTTP method differs, POST here and
	 * PUT in updateTimeLog.
	 */
	public TimeLog createTimeLog(TimeLog timeLog){
		String url = ConfigUtil.REST_SERVICE_URI + "/api/timelogs" + "?access_token=" + tokenInfo.getAccess_token();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String result = ConfigUtil.makeRequestWithJSONData(url, gson.toJson(timeLog), HTTPMethod.POST);
        TimeLog rs = gson.fromJson(result, TimeLog.class);
        if(rs == null)
            rs = new TimeLog();
        return rs;
	}
	
	public TimeLog updateTimeLog(TimeLog timeLog){
		String url = ConfigUtil.REST_SERVICE_URI + "/api/timelogs" + "?access_token=" + tokenInfo.getAccess_token();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String result = ConfigUtil.makeRequestWithJSONData(url, gson.toJson(timeLog), HTTPMethod.PUT);
        TimeLog rs = gson.fromJson(result, TimeLog.class);
        if(rs == null)
            rs = new TimeLog();
        return rs;
	}
	
	/**
	 * Same flow as getTimeLogHistoriesByTech, but on the path without /detail.
	 */
	public List<TimeLog> getTimeLogHistoriesReportFromDateToDate(Long id, TimeLog timeLog){
		List<TimeLog> timeLogs = null;
		String url = ConfigUtil.REST_SERVICE_URI + "/api/timelogs/tech/" + timeLog.getUserId() + "/" + id
				+ "?access_token=" + tokenInfo.getAccess_token();
		// access token kept out of the log
		System.out.println(url.substring(0, url.indexOf("?access_token=")));
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
		String strTimeLogs = ConfigUtil.makeRequestWithJSONData(url, gson.toJson(timeLog), HTTPMethod.POST);
		timeLogs = gson.fromJson(strTimeLogs, new TypeToken<List<TimeLog>>() {
		}.getType());
		if(timeLogs!=null)
			return timeLogs;
		else
			return new ArrayList<TimeLog>();
	}
	
	public List<TimeLog> getTimeLogHistoriesBySalon(Long salonId, TimeLog timeLog){
		List<TimeLog> timeLogs = null;
		String url = ConfigUtil.REST_SERVICE_URI + "/api/timelogs/salon/detail/" +salonId
				+ "?access_token=" + tokenInfo.getAccess_token();
		// access token kept out of the log
		System.out.println(url.substring(0, url.indexOf("?access_token=")));
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
		String strTimeLogs = ConfigUtil.makeRequestWithJSONData(url, gson.toJson(timeLog), HTTPMethod.POST);
		
		timeLogs = gson.fromJson(strTimeLogs, new TypeToken<List<TimeLog>>() {
		}.getType());
		if(timeLogs!=null)
			return timeLogs;
		else
			return new ArrayList<TimeLog>();
	}
	
	
}
