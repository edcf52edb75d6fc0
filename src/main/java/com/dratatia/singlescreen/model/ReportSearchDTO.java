/*
 * Search criteria that ReportModel fills and Gson serialises as the POST body of each report
 * request. Setters return this for chaining, though ReportModel calls them one by one. Fields
 * never set stay null, and Gson leaves null fields out by default, so each body carries only the
 * criteria that its report set.
 */
package com.dratatia.singlescreen.model;

import java.util.Date;

public class ReportSearchDTO {
	/**
	 * Dates are written in whatever date format the serialising Gson uses; ReportModel passes a
	 * parsed fromDate and a toDate already run through DateUtil.getEndDate.
	 */
	private Date fromDate;
	private Date toDate;
	private Long posId;
	private Long techId;
	private String filterBy;
	private String keyword;
	private String sortBy;
	private Long customerId;

	public Long getPosId() {
		return posId;
	}

	public ReportSearchDTO setPosId(Long posId) {
		this.posId = posId;
		return this;
	}

	public Long getTechId() {
		return techId;
	}

	public ReportSearchDTO setTechId(Long techId) {
		this.techId = techId;
		return this;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public ReportSearchDTO setFromDate(Date fromDate) {
		this.fromDate = fromDate;
		return this;
	}

	public Date getToDate() {
		return toDate;
	}

	public ReportSearchDTO setToDate(Date toDate) {
		this.toDate = toDate;
		return this;
	}

	public String getFilterBy() {
		return filterBy;
	}

	public ReportSearchDTO setFilterBy(String filterBy) {
		this.filterBy = filterBy;
		return this;
	}

	public String getKeyword() {
		return keyword;
	}

	public ReportSearchDTO setKeyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	public String getSortBy() {
		return sortBy;
	}

	public ReportSearchDTO setSortBy(String sortBy) {
		this.sortBy = sortBy;
		return this;
	}

	public Long getCustomerId() {
		return customerId;
	}

	public ReportSearchDTO setCustomerId(Long customerId) {
		this.customerId = customerId;
		return this;
	}

}
