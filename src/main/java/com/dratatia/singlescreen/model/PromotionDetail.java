/*
 * Serializable data holder for one promotion record: every field starts as an empty string or zero
 * instead of null, paired getters and setters read and write each field, and toString prints them
 * all. Nothing here checks input, so a setter given null overwrites the default, and later readers
 * then get null.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;

public class PromotionDetail implements Serializable{

	/**
	 * A fixed value keeps Java serialization of instances compatible while the field set stays the
	 * same.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed types with non-null defaults mean a freshly built instance can be unboxed or
	 * concatenated without a null check.
	 */
	private Integer index = 0;
	private String bathID = "";
	private String dateIssue = "";
	private String expDate = "";
	private String firstCust = "";
	private String mobileCust = "";
	private String code = "";
	/**
	 * Stored exactly as set; nothing in this class limits it to a 0–100 range or rounds it.
	 */
	private Double discountPercent = 0d;
	private String classCust = "";
	private String status = "";
	private String ticketNumber = "";
	private Double usageAmt= 0d;
	private String promoDetails = "";
	private Double bearerOwner = 0d;
	private Double bearerTech = 0d; 
	private String remarks = "";
	
	
	/**
	 * Empty because the field initializers already supply every default; Java serialization does
	 * not need this constructor, but other code may build instances through it.
	 */
	public PromotionDetail()
	{
		
	}

	
	public Integer getIndex() {
		return index;
	}


	public void setIndex(Integer index) {
		this.index = index;
	}


	public String getBathID() {
		return bathID;
	}

	public void setBathID(String bathID) {
		this.bathID = bathID;
	}

	public String getDateIssue() {
		return dateIssue;
	}

	public void setDateIssue(String dateIssue) {
		this.dateIssue = dateIssue;
	}

	public String getExpDate() {
		return expDate;
	}

	public void setExpDate(String expDate) {
		this.expDate = expDate;
	}

	public String getFirstCust() {
		return firstCust;
	}

	public void setFirstCust(String firstCust) {
		this.firstCust = firstCust;
	}

	public String getMobileCust() {
		return mobileCust;
	}

	public void setMobileCust(String mobileCust) {
		this.mobileCust = mobileCust;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Double getDiscountPercent() {
		return discountPercent;
	}

	public void setDiscountPercent(Double discountPercent) {
		this.discountPercent = discountPercent;
	}

	public String getClassCust() {
		return classCust;
	}

	public void setClassCust(String classCust) {
		this.classCust = classCust;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTicketNumber() {
		return ticketNumber;
	}

	public void setTicketNumber(String ticketNumber) {
		this.ticketNumber = ticketNumber;
	}

	public Double getUsageAmt() {
		return usageAmt;
	}

	public void setUsageAmt(Double usageAmt) {
		this.usageAmt = usageAmt;
	}

	public String getPromoDetails() {
		return promoDetails;
	}

	public void setPromoDetails(String promoDetails) {
		this.promoDetails = promoDetails;
	}

	public Double getBearerOwner() {
		return bearerOwner;
	}

	public void setBearerOwner(Double bearerOwner) {
		this.bearerOwner = bearerOwner;
	}

	public Double getBearerTech() {
		return bearerTech;
	}

	public void setBearerTech(Double bearerTech) {
		this.bearerTech = bearerTech;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}


	@Override
	public String toString() {
		// Builds the text by string concatenation, so a field that was set to null prints as
		// "null" and a Double prints in Java's default form, for example 0.0.
		return "PromotionDetail [index=" + index + ", bathID=" + bathID + ", dateIssue=" + dateIssue + ", expDate="
				+ expDate + ", firstCust=" + firstCust + ", mobileCust=" + mobileCust + ", code=" + code
				+ ", discountPercent=" + discountPercent + ", classCust=" + classCust + ", status=" + status
				+ ", ticketNumber=" + ticketNumber + ", usageAmt=" + usageAmt + ", promoDetails=" + promoDetails
				+ ", bearerOwner=" + bearerOwner + ", bearerTech=" + bearerTech + ", remarks=" + remarks + "]";
	}
	
	
}
