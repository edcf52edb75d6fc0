/*
 * Serializable value holder for one payout row: a Long id, an Integer index, three text fields for
 * the person, seven Double amounts, and four text fields for a payout date, remarks and a from/to
 * range. It computes nothing; callers fill each figure through setters and read them back, and
 * toString prints all sixteen fields.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;

public class TechPayoutDetail implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Every field starts at zero or an empty string rather than null, so a fresh row can be shown
	 * or summed without null checks; a setter given null drops that for its field, and unboxing a
	 * null Double in arithmetic throws NullPointerException.
	 */
	private Long techId = 0L;
	private Integer index = 0;
	private String techNick = "";
	private String techFirst = "";
	private String techMobile ="";
	/**
	 * The seven amounts are independent: nothing here keeps totalPayouts equal to checkPayouts
	 * plus cashPayouts or ties any amount to another, so whoever fills the row must keep them
	 * consistent.
	 */
	private Double comm = 0d;
	private Double tipAfterReduction = 0d;
	private Double commCoverage = 0d;
	private Double salonOwed = 0d;
	private Double totalPayouts= 0d;
	private Double checkPayouts = 0d;
	private Double cashPayouts = 0d;
	/**
	 * No date format is checked or parsed here, so any text is accepted in the four string fields.
	 */
	private String datePayouts = "";
	private String remarks = "";
	private String fromDate = "";
	private String toDate = "";

	
	
	public Integer getIndex() {
		return index;
	}
	public void setIndex(Integer index) {
		this.index = index;
	}
	public String getTechNick() {
		return techNick;
	}
	public void setTechNick(String techNick) {
		this.techNick = techNick;
	}
	public String getTechFirst() {
		return techFirst;
	}
	public void setTechFirst(String techFirst) {
		this.techFirst = techFirst;
	}
	public String getTechMobile() {
		return techMobile;
	}
	public void setTechMobile(String techMobile) {
		this.techMobile = techMobile;
	}
	public Double getComm() {
		return comm;
	}
	public void setComm(Double comm) {
		this.comm = comm;
	}
	public Double getTipAfterReduction() {
		return tipAfterReduction;
	}
	public void setTipAfterReduction(Double tipAfterReduction) {
		this.tipAfterReduction = tipAfterReduction;
	}
	public Double getCommCoverage() {
		return commCoverage;
	}
	public void setCommCoverage(Double commCoverage) {
		this.commCoverage = commCoverage;
	}
	public Double getSalonOwed() {
		return salonOwed;
	}
	public void setSalonOwed(Double salonOwed) {
		this.salonOwed = salonOwed;
	}
	public Double getTotalPayouts() {
		return totalPayouts;
	}
	public void setTotalPayouts(Double totalPayouts) {
		this.totalPayouts = totalPayouts;
	}
	
	public Double getCheckPayouts() {
		return checkPayouts;
	}
	public void setCheckPayouts(Double checkPayouts) {
		this.checkPayouts = checkPayouts;
	}
	public Double getCashPayouts() {
		return cashPayouts;
	}
	public void setCashPayouts(Double cashPayouts) {
		this.cashPayouts = cashPayouts;
	}
	public String getDatePayouts() {
		return datePayouts;
	}
	public void setDatePayouts(String datePayouts) {
		this.datePayouts = datePayouts;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public Long getTechId() {
		return techId;
	}
	public void setTechId(Long techId) {
		this.techId = techId;
	}
	public String getFromDate() {
		return fromDate;
	}
	/**
	 * Unlike the other setters, the two range setters return this, so a row can be built as new
	 * TechPayoutDetail().setFromDate(a).setToDate(b).
	 */
	public TechPayoutDetail setFromDate(String fromDate) {
		this.fromDate = fromDate;
		return this;
	}
	public String getToDate() {
		return toDate;
	}
	public TechPayoutDetail setToDate(String toDate) {
		this.toDate = toDate;
		return this;
	}
	
	
	@Override
	public String toString() {
		return "TechPayoutDetail{" +
				"techId=" + techId +
				", index=" + index +
				", techNick='" + techNick + '\'' +
				", techFirst='" + techFirst + '\'' +
				", techMobile='" + techMobile + '\'' +
				", comm=" + comm +
				", tipAfterReduction=" + tipAfterReduction +
				", commCoverage=" + commCoverage +
				", salonOwed=" + salonOwed +
				", totalPayouts=" + totalPayouts +
				", checkPayouts=" + checkPayouts +
				", cashPayouts=" + cashPayouts +
				", datePayouts='" + datePayouts + '\'' +
				", remarks='" + remarks + '\'' +
				", fromDate='" + fromDate + '\'' +
				", toDate='" + toDate + '\'' +
				'}';
	}
}
