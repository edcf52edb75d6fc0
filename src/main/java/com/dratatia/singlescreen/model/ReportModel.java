/*
 * Fetches server-built reports over REST, one method per report type, all following the same path.
 * Each method puts posId and any other ids in the URL path, and puts the date strings, any filters
 * and the access token in the query. It then parses the MM/dd/yyyy dates into a ReportSearchDTO,
 * serialises it with Gson as the POST body, and sends it through
 * ConfigUtil.makeRequestWithJSONData. It prints the URL without the token, the body and the raw
 * reply, and parses the reply with the same Gson into the report type. setTokenInfo must be called
 * before any report method, because every URL reads tokenInfo.getAccess_token().
 */
package com.dratatia.singlescreen.model;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.DateUtil;
import com.dratatia.singlescreen.util.HTTPMethod;

import java.util.Date;

public class ReportModel {
	/**
	 * Only state shared by the report methods; null until setTokenInfo, and a null here makes
	 * every report method throw NullPointerException.
	 */
	private AuthTokenInfo tokenInfo;

	public AuthTokenInfo getTokenInfo() {
		return tokenInfo;
	}

	public void setTokenInfo(AuthTokenInfo tokenInfo) {
		this.tokenInfo = tokenInfo;
	}
	
	/**
	 * fromDate and toDate go into the query as given and into the body as parsed Dates; posId goes
	 * into both the path and the body.
	 */
	public RevenueReport getRevenueReports(Long posId, String fromDate, String toDate) {
		String requestURL = ConfigUtil.REST_SERVICE_URI + "/api/report/revenue/fromto/"+ posId+"?fromDate="+fromDate+"&toDate="+toDate+"&access_token="+tokenInfo.getAccess_token();
		// request URL without the access token, for logging
		String logURL = requestURL.substring(0, requestURL.indexOf("&access_token="));
		
		// A new Gson per call. Dates in the body are written in this pattern with a numeric zone
		// offset, and dates in the reply must match it to parse.
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
		// Both strings are parsed with MM/dd/yyyy, so callers must pass that shape; the same
		// strings also go unchanged into the query.
		Date parsedFromDate = DateUtil.formatStringToDate(fromDate, "MM/dd/yyyy");
		Date parsedToDate = DateUtil.formatStringToDate(toDate, "MM/dd/yyyy");
		ReportSearchDTO reportSearch = new ReportSearchDTO();
		reportSearch.setPosId(posId);
		reportSearch.setFromDate(parsedFromDate);
		// Only toDate goes through DateUtil.getEndDate; fromDate is sent exactly as parsed.
		reportSearch.setToDate(DateUtil.getEndDate(parsedToDate));
		String jsonObject = gson.toJson(reportSearch);
		
		// The reply body comes back as a plain string and is parsed below with the Gson built
		// above.
		String result = ConfigUtil.makeRequestWithJSONData(requestURL, jsonObject, HTTPMethod.POST);
		// Logs to standard output; the access token is left out because logURL was cut before it.
		System.out.println(logURL + "\n" +jsonObject+ "\nresult:"+result);
		
		
		// The anonymous TypeToken subclass supplies the target Type. Gson returns null when result
		// is null or empty, so callers must handle a null report.
		return gson.fromJson(result, new TypeToken<RevenueReport>(){}.getType());  
	}
	/**
	 * fromDate is placed in the query twice, as date and as fromDate. techId goes into both the
	 * path and the body.
	 */
	public TechBillReport getTechBillReport(Long posId, Long techId, String fromDate, String toDate) {
		String requestURL = ConfigUtil.REST_SERVICE_URI+ "/api/report/techbill/"+ posId+"/"+techId+"?date="+fromDate+"&fromDate="+fromDate+"&toDate="+toDate+"&access_token="+tokenInfo.getAccess_token();
		String logURL = requestURL.substring(0, requestURL.indexOf("&access_token="));
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
		Date parsedFromDate = DateUtil.formatStringToDate(fromDate, "MM/dd/yyyy");
		Date parsedToDate = DateUtil.formatStringToDate(toDate, "MM/dd/yyyy");
		ReportSearchDTO reportSearch = new ReportSearchDTO();
		reportSearch.setPosId(posId);
		reportSearch.setTechId(techId);
		reportSearch.setFromDate(parsedFromDate);
		reportSearch.setToDate(DateUtil.getEndDate(parsedToDate));
		String jsonObject = gson.toJson(reportSearch);
		
		String result = ConfigUtil.makeRequestWithJSONData(requestURL, jsonObject, HTTPMethod.POST);
		System.out.println(logURL + "\n" +jsonObject+ "\nresult:"+result);
		return gson.fromJson(result, new TypeToken<TechBillReport>(){}.getType());  
	}
    /**
     * Per-technician detail; returns the same TechPayoutReport type as getTechPayoutReport, but
     * from the detail endpoint with techId in the path.
     */
    public TechPayoutReport getTechPayoutDetailReportForTech(Long posId, Long techId, String fromDate, String toDate) {
		String requestURL = ConfigUtil.REST_SERVICE_URI + "/api/report/techPayout/detail/"+posId+"/"+techId+"?fromDate="+fromDate+"&toDate="+toDate+"&access_token="+tokenInfo.getAccess_token();
		String logURL = requestURL.substring(0, requestURL.indexOf("&access_token="));
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
		Date parsedFromDate = DateUtil.formatStringToDate(fromDate, "MM/dd/yyyy");
		Date parsedToDate = DateUtil.formatStringToDate(toDate, "MM/dd/yyyy");
		ReportSearchDTO reportSearch = new ReportSearchDTO();
		reportSearch.setPosId(posId);
		reportSearch.setTechId(techId);
		reportSearch.setFromDate(parsedFromDate);
		reportSearch.setToDate(DateUtil.getEndDate(parsedToDate));
		String jsonObject = gson.toJson(reportSearch);
		
		String result = ConfigUtil.makeRequestWithJSONData(requestURL, jsonObject, HTTPMethod.POST);
		System.out.println(logURL + "\n" +jsonObject+ "\nresult:"+result);
		return gson.fromJson(result, new TypeToken<TechPayoutReport>(){}.getType());  
	}
	/**
	 * Same request shape as getRevenueReports, differing only in endpoint and result type.
	 */
	public SalonEarningReport getSalonEarningReport(Long posId, String fromDate, String toDate) {
		String requestURL = ConfigUtil.REST_SERVICE_URI + "/api/report/salonEarning/"+posId+"?fromDate="+fromDate+"&toDate="+toDate+"&access_token="+tokenInfo.getAccess_token();
		String logURL = requestURL.substring(0, requestURL.indexOf("&access_token="));
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
		Date parsedFromDate = DateUtil.formatStringToDate(fromDate, "MM/dd/yyyy");
		Date parsedToDate = DateUtil.formatStringToDate(toDate, "MM/dd/yyyy");
		ReportSearchDTO reportSearch = new ReportSearchDTO();
		reportSearch.setPosId(posId);
		reportSearch.setFromDate(parsedFromDate);
		reportSearch.setToDate(DateUtil.getEndDate(parsedToDate));
		String jsonObject = gson.toJson(reportSearch);
		
		String result = ConfigUtil.makeRequestWithJSONData(requestURL, jsonObject, HTTPMethod.POST);
		System.out.println(logURL + "\n" +jsonObject+ "\nresult:"+result);
		return gson.fromJson(result, new TypeToken<SalonEarningReport>(){}.getType());  
	}
	/**
	 * week is sent only in the query, because ReportSearchDTO has no field for it.
	 */
	public TechPayoutReport getTechPayoutReport(Long posId, String fromDate, String toDate, String week) {
		String requestURL = ConfigUtil.REST_SERVICE_URI +  "/api/report/techPayout/"+posId+"?fromDate="+fromDate+"&toDate="+toDate+"&week="+week+"&access_token="+tokenInfo.getAccess_token();
		String logURL = requestURL.substring(0, requestURL.indexOf("&access_token="));
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
		Date parsedFromDate = DateUtil.formatStringToDate(fromDate, "MM/dd/yyyy");
		Date parsedToDate = DateUtil.formatStringToDate(toDate, "MM/dd/yyyy");
		ReportSearchDTO reportSearch = new ReportSearchDTO();
		reportSearch.setPosId(posId);
		reportSearch.setFromDate(parsedFromDate);
		reportSearch.setToDate(DateUtil.getEndDate(parsedToDate));
		String jsonObject = gson.toJson(reportSearch);
		
		String result = ConfigUtil.makeRequestWithJSONData(requestURL, jsonObject, HTTPMethod.POST);
		System.out.println(logURL + "\n" +jsonObject+ "\nresult:"+result);
		return gson.fromJson(result, new TypeToken<TechPayoutReport>(){}.getType());  
	}
	/**
	 * filterBy, keyword and sortBy go both into the query and into the body; the keyword is
	 * encoded in the query, so a space, & or = in it stays part of the keyword.
	 */
	public GiftcardReport getGiftcardReport(Long posId, String fromDate, String toDate, String filterBy, String keyword, String sortBy) {
		String requestURL = ConfigUtil.REST_SERVICE_URI + "/api/report/giftcard/" + posId+"?fromDate="+fromDate+"&toDate="+toDate +"&filterBy="+filterBy+"&keyword="+Uri.encode(keyword) +"&sortBy="+sortBy+"&access_token="+tokenInfo.getAccess_token();
		String logURL = requestURL.substring(0, requestURL.indexOf("&access_token="));
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
		Date parsedFromDate = DateUtil.formatStringToDate(fromDate, "MM/dd/yyyy");
		Date parsedToDate = DateUtil.formatStringToDate(toDate, "MM/dd/yyyy");
		ReportSearchDTO reportSearch = new ReportSearchDTO();
		reportSearch.setPosId(posId);
		reportSearch.setFromDate(parsedFromDate);
		reportSearch.setToDate(DateUtil.getEndDate(parsedToDate));
		// The body carries the keyword unencoded, since Gson escapes it as JSON text; only the
		// query copy is URL-encoded.
		reportSearch.setFilterBy(filterBy);
		reportSearch.setSortBy(sortBy);
		reportSearch.setKeyword(keyword);
		String jsonObject = gson.toJson(reportSearch);
		
		String result = ConfigUtil.makeRequestWithJSONData(requestURL, jsonObject, HTTPMethod.POST);
		System.out.println(logURL + "\n" +jsonObject+ "\nresult:"+result);
		return gson.fromJson(result, new TypeToken<GiftcardReport>(){}.getType());  
	}
	
	/**
	 * Same query and body layout as getGiftcardReport, with only the keyword URL-encoded.
	 */
	public PromotionReport getPromotionReport(Long posId, String fromDate, String toDate, String filterBy, String keyword, String sortBy) {
		String requestURL = ConfigUtil.REST_SERVICE_URI + "/api/report/promotion/" + posId+"?fromDate="+fromDate+"&toDate="+toDate +"&filterBy="+filterBy+"&keyword="+Uri.encode(keyword) +"&sortBy="+sortBy+"&access_token="+tokenInfo.getAccess_token();
		String logURL = requestURL.substring(0, requestURL.indexOf("&access_token="));
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
		Date parsedFromDate = DateUtil.formatStringToDate(fromDate, "MM/dd/yyyy");
		Date parsedToDate = DateUtil.formatStringToDate(toDate, "MM/dd/yyyy");
		ReportSearchDTO reportSearch = new ReportSearchDTO();
		reportSearch.setPosId(posId);
		reportSearch.setFromDate(parsedFromDate);
		reportSearch.setToDate(DateUtil.getEndDate(parsedToDate));
		reportSearch.setFilterBy(filterBy);
		reportSearch.setSortBy(sortBy);
		reportSearch.setKeyword(keyword);
		String jsonObject = gson.toJson(reportSearch);
		
		String result = ConfigUtil.makeRequestWithJSONData(requestURL, jsonObject, HTTPMethod.POST);
		System.out.println(logURL + "\n" +jsonObject+ "\nresult:"+result);
		return gson.fromJson(result, new TypeToken<PromotionReport>(){}.getType());  
	}
	/**
	 * No keyword here. sortBy comes before filterBy in the query, and both are appended as given.
	 */
	public CustomerReport getCustomerReport(Long posId, String fromDate, String toDate, String filterBy, String sortBy) {
		String requestURL = ConfigUtil.REST_SERVICE_URI + "/api/report/customer/" + posId+"?fromDate="+fromDate+"&toDate="+toDate+
				"&sortBy="+sortBy+"&filterBy="+filterBy+
				"&access_token="+tokenInfo.getAccess_token();
		String logURL = requestURL.substring(0, requestURL.indexOf("&access_token="));
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
		Date parsedFromDate = DateUtil.formatStringToDate(fromDate, "MM/dd/yyyy");
		Date parsedToDate = DateUtil.formatStringToDate(toDate, "MM/dd/yyyy");
		ReportSearchDTO reportSearch = new ReportSearchDTO();
		reportSearch.setPosId(posId);
		reportSearch.setFromDate(parsedFromDate);
		reportSearch.setToDate(DateUtil.getEndDate(parsedToDate));
		reportSearch.setFilterBy(filterBy);
		reportSearch.setSortBy(sortBy);
		String jsonObject = gson.toJson(reportSearch);
		
		String result = ConfigUtil.makeRequestWithJSONData(requestURL, jsonObject, HTTPMethod.POST);
		System.out.println(logURL + "\n" +jsonObject+ "\nresult:"+result);
		return gson.fromJson(result, new TypeToken<CustomerReport>(){}.getType());  
	}

	/**
	 * customerId goes into both the path and the body, alongside posId.
	 */
	public CustomerBillReport getCustomerBillReport(Long posId, Long customerId, String fromDate, String toDate) {
		String requestURL = ConfigUtil.REST_SERVICE_URI + "/api/report/customerbill/"+ posId+"/"+customerId+"?fromDate="+fromDate+"&toDate="+toDate+"&access_token="+tokenInfo.getAccess_token();
		String logURL = requestURL.substring(0, requestURL.indexOf("&access_token="));
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
		Date parsedFromDate = DateUtil.formatStringToDate(fromDate, "MM/dd/yyyy");
		Date parsedToDate = DateUtil.formatStringToDate(toDate, "MM/dd/yyyy");
		ReportSearchDTO reportSearch = new ReportSearchDTO();
		reportSearch.setPosId(posId);
		reportSearch.setCustomerId(customerId);
		reportSearch.setFromDate(parsedFromDate);
		reportSearch.setToDate(DateUtil.getEndDate(parsedToDate));
		String jsonObject = gson.toJson(reportSearch);
		
		String result = ConfigUtil.makeRequestWithJSONData(requestURL, jsonObject, HTTPMethod.POST);
		System.out.println(logURL + "\n" +jsonObject+ "\nresult:"+result);
		return gson.fromJson(result, new TypeToken<CustomerBillReport>(){}.getType());  
	}
	
	

	
}
