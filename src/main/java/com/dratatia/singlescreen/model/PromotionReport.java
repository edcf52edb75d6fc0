/*
 * Holds a summary of promotion activity: running totals of a usage amount, item counts by state
 * and a summed discount percentage, plus a list of PromotionDetail rows. The constructor sets
 * every field to zero or an empty list, so a new report can be read or added to without null
 * checks. After that, any setter can replace a value with null.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PromotionReport implements Serializable {

	private static final long serialVersionUID = 1L;
	private Double totalUsageAmt;
	private Integer totalItem;
	private Integer totalItemActive;
	private Integer totalItemexpired;
	private Integer totalItemUsed;
	private Double discountPercentSum;	
	/**
	 * Has no access modifier, so classes in the same package can reach the list directly as well
	 * as through the getter.
	 */
	List<PromotionDetail> promotionDetails;
	
	/**
	 * Totals start at 0 or 0.0 rather than null, so callers can add to them right away; a null
	 * Integer or Double would throw NullPointerException when unboxed.
	 */
	public PromotionReport(){
		totalUsageAmt = 0.0;
		totalItem = 0;
		totalItemActive = 0;
		totalItemexpired = 0;
		totalItemUsed = 0;
		discountPercentSum = 0.0;
		promotionDetails = new ArrayList<PromotionDetail>();
		
	}

	public Double getTotalUsageAmt() {
		return totalUsageAmt;
	}

	public void setTotalUsageAmt(Double totalUsageAmt) {
		this.totalUsageAmt = totalUsageAmt;
	}

	public Integer getTotalItem() {
		return totalItem;
	}

	public void setTotalItem(Integer totalItem) {
		this.totalItem = totalItem;
	}

	public Integer getTotalItemActive() {
		return totalItemActive;
	}

	public void setTotalItemActive(Integer totalItemActive) {
		this.totalItemActive = totalItemActive;
	}

	public Integer getTotalItemexpired() {
		return totalItemexpired;
	}

	public void setTotalItemexpired(Integer totalItemexpired) {
		this.totalItemexpired = totalItemexpired;
	}

	public Double getDiscountPercentSum() {
		return discountPercentSum;
	}

	public void setDiscountPercentSum(Double discountPercentSum) {
		this.discountPercentSum = discountPercentSum;
	}

	/**
	 * Returns the report's own list object, so entries a caller adds or removes change this
	 * report's contents.
	 */
	public List<PromotionDetail> getPromotionDetails() {
		return promotionDetails;
	}

	public void setPromotionDetails(List<PromotionDetail> promotionDetails) {
		this.promotionDetails = promotionDetails;
	}

	public Integer getTotalItemUsed() {
		return totalItemUsed;
	}

	public void setTotalItemUsed(Integer totalItemUsed) {
		this.totalItemUsed = totalItemUsed;
	}

	@Override
	public String toString() {
		// Appends the list through its own toString, so each PromotionDetail is printed as that
		// class formats itself.
		return "PromotionReport [totalUsageAmt=" + totalUsageAmt + ", totalItem=" + totalItem + ", totalItemActive=" + totalItemActive + ", totalItemexpired=" + totalItemexpired + ", totalItemUsed=" + totalItemUsed
				+ ", discountPercentSum=" + discountPercentSum + ", promotionDetails=" + promotionDetails + "]";
	}
		
}
