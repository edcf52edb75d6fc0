/*
 * Holds a whole revenue report: totals named by payment kind such as cash, credit and giftcard,
 * overall Sum totals, and the list of RevenueDetail rows. It is a plain serializable holder;
 * nothing in it derives the Sum fields from the rows or any total from another, so a caller must
 * fill both sides and keep them in step. The constructor starts the row list empty, so
 * getRevenueDetails returns null only after setRevenueDetails is given null. setExtraCharge alone
 * returns the report itself for chaining, while every other setter returns void.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RevenueReport implements Serializable {

	/**
	 * Fixed serialVersionUID so the stream identifier does not change with compatible edits to the
	 * class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Each Double total starts at 0.0, but the setters accept null, which then reaches anyone
	 * reading the getter and unboxing it.
	 */
	private Double paymentSummary = 0D;
	
	private Double cash = 0D;
	
	private Double credit = 0D;
	
	private Double debit = 0D;
	
	private Double check = 0D;
	
	private Double others = 0D;
	
	private Double giftcard = 0D;
	
	private Double totalServices = 0D;
	
	private Double totalSales = 0D;
	
	private Double extraCharge = 0D;
	
	/**
	 * The ten fields ending in Sum mirror RevenueDetail's ten amounts by name, from totalTransSum
	 * to salonEarningsSum; this class never adds the rows up itself.
	 */
	private Double totalTransSum = 0D;
	
	private Double promoDiscSum = 0D;
	
	private Double paymentSum = 0D;
	
	private Double deductSum = 0D;
	
	private Double commSum = 0D;
	
	private Double tipSum = 0D;
	
	private Double tipAfterReductionSum = 0D;
	
	private Double totalTechEarningsSum = 0D;
	
	private Double commCoverageSum = 0D;
	
	private Double salonEarningsSum = 0D;
	
	/**
	 * Package-private, so classes in this package can read or replace the list without going
	 * through the accessors.
	 */
	List<RevenueDetail> revenueDetails;

	/**
	 * Starting with an empty ArrayList lets callers append rows at once through
	 * getRevenueDetails().add(...) without a null check.
	 */
	public RevenueReport() {
		revenueDetails = new ArrayList<>();
	}
	
	public Double getPaymentSummary() {
		return paymentSummary;
	}

	public void setPaymentSummary(Double paymentSummary) {
		this.paymentSummary = paymentSummary;
	}

	public Double getCash() {
		return cash;
	}

	public void setCash(Double cash) {
		this.cash = cash;
	}

	public Double getCredit() {
		return credit;
	}

	public void setCredit(Double credit) {
		this.credit = credit;
	}

	public Double getDebit() {
		return debit;
	}

	public void setDebit(Double debit) {
		this.debit = debit;
	}

	public Double getCheck() {
		return check;
	}

	public void setCheck(Double check) {
		this.check = check;
	}

	public Double getOthers() {
		return others;
	}

	public void setOthers(Double others) {
		this.others = others;
	}

	public Double getGiftcard() {
		return giftcard;
	}

	public void setGiftcard(Double giftcard) {
		this.giftcard = giftcard;
	}

	public Double getTotalServices() {
		return totalServices;
	}

	public void setTotalServices(Double totalServices) {
		this.totalServices = totalServices;
	}

	public Double getTotalSales() {
		return totalSales;
	}

	public void setTotalSales(Double totalSales) {
		this.totalSales = totalSales;
	}
	
	public Double getTotalTransSum() {
		return totalTransSum;
	}

	public void setTotalTransSum(Double totalTransSum) {
		this.totalTransSum = totalTransSum;
	}

	public Double getPromoDiscSum() {
		return promoDiscSum;
	}

	public void setPromoDiscSum(Double promoDiscSum) {
		this.promoDiscSum = promoDiscSum;
	}

	public Double getPaymentSum() {
		return paymentSum;
	}

	public void setPaymentSum(Double paymentSum) {
		this.paymentSum = paymentSum;
	}

	public Double getDeductSum() {
		return deductSum;
	}

	public void setDeductSum(Double deductSum) {
		this.deductSum = deductSum;
	}

	public Double getCommSum() {
		return commSum;
	}

	public void setCommSum(Double commSum) {
		this.commSum = commSum;
	}

	public Double getTipSum() {
		return tipSum;
	}

	public void setTipSum(Double tipSum) {
		this.tipSum = tipSum;
	}

	public Double getTipAfterReductionSum() {
		return tipAfterReductionSum;
	}

	public void setTipAfterReductionSum(Double tipAfterReductionSum) {
		this.tipAfterReductionSum = tipAfterReductionSum;
	}

	public Double getTotalTechEarningsSum() {
		return totalTechEarningsSum;
	}

	public void setTotalTechEarningsSum(Double totalTechEarningsSum) {
		this.totalTechEarningsSum = totalTechEarningsSum;
	}

	public Double getCommCoverageSum() {
		return commCoverageSum;
	}

	public void setCommCoverageSum(Double commCoverageSum) {
		this.commCoverageSum = commCoverageSum;
	}

	public Double getSalonEarningsSum() {
		return salonEarningsSum;
	}

	public void setSalonEarningsSum(Double salonEarningsSum) {
		this.salonEarningsSum = salonEarningsSum;
	}
	
	/**
	 * Returns the stored list itself, not a copy: adding or removing through it changes this
	 * report.
	 */
	public List<RevenueDetail> getRevenueDetails() {
		return revenueDetails;
	}

	/**
	 * Stores the given list as is; passing null makes getRevenueDetails return null, and
	 * serializing the report then needs whatever list is stored to be serializable, as ArrayList
	 * is.
	 */
	public void setRevenueDetails(List<RevenueDetail> revenueDetails) {
		this.revenueDetails = revenueDetails;
	}

	/**
	 * The text ends with the row list; with the default ArrayList each row prints through
	 * RevenueDetail.toString.
	 */
	@Override
	public String toString() {
		return "RevenueReport [paymentSummary=" + paymentSummary + ", cash="
				+ cash + ", credit=" + credit + ", debit=" + debit + ", check="
				+ check + ", others=" + others + ", giftcard=" + giftcard
				+ ", totalServices=" + totalServices + ", totalSales="
				+ totalSales + ", totalTransSum=" + totalTransSum
				+ ", promoDiscSum=" + promoDiscSum + ", paymentSum="
				+ paymentSum + ", deductSum=" + deductSum + ", commSum="
				+ commSum + ", tipSum=" + tipSum + ", tipAfterReductionSum="
				+ tipAfterReductionSum + ", totalTechEarningsSum="
				+ totalTechEarningsSum + ", commCoverageSum=" + commCoverageSum
				+ ", salonEarningsSum=" + salonEarningsSum
				+ ", revenueDetails=" + revenueDetails + "]";
	}

	public Double getExtraCharge() {
	    return extraCharge;
    }

	/**
	 * Returns this so calls can be chained, for example new
	 * RevenueReport().setExtraCharge(5.0).getExtraCharge() yields 5.0.
	 */
	public RevenueReport setExtraCharge(Double extraCharge) {
	    this.extraCharge = extraCharge;
	    return this;
    }
	
}
