/*
 * Holds one row of a revenue report, identified by techId, techNick and techMobile, as a mutable
 * serializable bean with plain getters and setters and no calculation of its own. Every field
 * starts at zero or an empty string, so a freshly built row reads as all zeros rather than null.
 * RevenueReport keeps rows of this type in its revenueDetails list.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;

public class RevenueDetail implements Serializable {

	/**
	 * An explicit serialVersionUID keeps the stream identifier fixed across compatible edits
	 * instead of letting Java derive one from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Starts at 0 and nothing here assigns it otherwise, so numbering the rows is left to whoever
	 * fills them.
	 */
	private Integer index = 0;
	
	private Long techId = 0L;
	
	private String techNick = "";
	 
	private String techMobile = "";
	
	/**
	 * The amount fields are Double wrappers: they default to 0.0, but each setter accepts null,
	 * after which the getter returns null and any arithmetic that unboxes it throws
	 * NullPointerException.
	 */
	private Double totalTrans = 0D;
	 
	private Double promoDisc = 0D;
	 
	private Double payment = 0D;
	 
	private Double deduct = 0D;
	
	private Double comm = 0D;
	
	private Double tip = 0D;
	
	private Double tipAfterReduction = 0D;
	
	/**
	 * No setter keeps totalTechEarnings or salonEarnings consistent with the other amounts;
	 * whoever fills the row must compute them.
	 */
	private Double totalTechEarnings = 0D;
	
	private Double commCoverage = 0D;
	
	private Double salonEarnings = 0D;
			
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

	public String getTechMobile() {
		return techMobile;
	}

	public void setTechMobile(String techMobile) {
		this.techMobile = techMobile;
	}

	public Double getTotalTrans() {
		return totalTrans;
	}

	public void setTotalTrans(Double totalTrans) {
		this.totalTrans = totalTrans;
	}

	public Double getPromoDisc() {
		return promoDisc;
	}

	public void setPromoDisc(Double promoDisc) {
		this.promoDisc = promoDisc;
	}

	public Double getPayment() {
		return payment;
	}

	public void setPayment(Double payment) {
		this.payment = payment;
	}

	public Double getDeduct() {
		return deduct;
	}

	public void setDeduct(Double deduct) {
		this.deduct = deduct;
	}

	public Double getComm() {
		return comm;
	}

	public void setComm(Double comm) {
		this.comm = comm;
	}

	public Double getTip() {
		return tip;
	}

	public void setTip(Double tip) {
		this.tip = tip;
	}

	public Double getTipAfterReduction() {
		return tipAfterReduction;
	}

	public void setTipAfterReduction(Double tipAfterReduction) {
		this.tipAfterReduction = tipAfterReduction;
	}

	public Double getTotalTechEarnings() {
		return totalTechEarnings;
	}

	public void setTotalTechEarnings(Double totalTechEarnings) {
		this.totalTechEarnings = totalTechEarnings;
	}

	public Double getCommCoverage() {
		return commCoverage;
	}

	public void setCommCoverage(Double commCoverage) {
		this.commCoverage = commCoverage;
	}

	public Double getSalonEarnings() {
		return salonEarnings;
	}

	public void setSalonEarnings(Double salonEarnings) {
		this.salonEarnings = salonEarnings;
	}
	
	public Long getTechId() {
		return techId;
	}

	public void setTechId(Long techId) {
		this.techId = techId;
	}

	/**
	 * Built by string concatenation, so a null field prints as the word null rather than failing.
	 */
	@Override
	public String toString() {
		return "RevenueReport [index=" + index + ", techNick=" + techNick
				+ ", techMobile=" + techMobile + ", totalTrans=" + totalTrans
				+ ", promoDisc=" + promoDisc + ", payment=" + payment
				+ ", deduct=" + deduct + ", comm=" + comm + ", tip=" + tip
				+ ", tipAfterReduction=" + tipAfterReduction
				+ ", totalTechEarnings=" + totalTechEarnings
				+ ", commCoverage=" + commCoverage + ", salonEarnings="
				+ salonEarnings + "]";
	}

}
