/*
 * Serializable record of one technician's share of a receipt: receipt id and number, services, the
 * tech, a date, money amounts and flags. Its one calculation, setTechExpense, recomputes earning
 * from subtotal, deduction and promo expense with the tech's commission rate, then stores total as
 * earning plus tip. getTotal also derives total from earning and tip on read. The tech must be set
 * before setTechExpense is called.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TechReceiptInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long receiptId;
	private String receiptNo;
	private List<Service> services = new ArrayList<Service>();
	private Tech tech;
	private Date date;
	private Double subTotal = 0d;
	private Double discount = 0d;
	private Double discountCust = 0d;
	private Double deduction = 0d;
	private Double promoExpense = 0d;
	private Double tip = 0d;
	private Double earning = 0d;
	private Double total = 0d;
	/**
	 * The primitive flags and turn count default to false and 0; their setters, like
	 * setDiscountCust, return this for chaining.
	 */
	private boolean isEnterTip = false;
	private boolean mainTech = false;
	private int noOfTurn = 0;

	public Long getReceiptId() {
		return receiptId;
	}

	public void setReceiptId(Long receiptId) {
		this.receiptId = receiptId;
	}

	public String getReceiptNo() {
		return receiptNo;
	}

	public void setReceiptNo(String receiptNo) {
		this.receiptNo = receiptNo;
	}

	public List<Service> getServices() {
		return services;
	}

	public void setServices(List<Service> services) {
		this.services = services;
	}

	public Tech getTech() {
		return tech;
	}

	public void setTech(Tech tech) {
		this.tech = tech;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Double getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(Double subTotal) {
		this.subTotal = subTotal;
	}

	public Double getTip() {
		return tip;
	}

	public void setTip(Double tip) {
		this.tip = tip;
	}

	public Double getEarning() {
		return earning;
	}

	public void setEarning(Double earning) {
		this.earning = earning;
	}

	/**
	 * Computes earning plus tip at call time, so the value last passed to setTotal is never
	 * returned here, only shown by toString; a null earning or tip throws NullPointerException on
	 * unboxing.
	 */
	public Double getTotal() {
		return earning + tip;
	}

	public void setTotal(Double total) {
		this.total = total;
	}

	public Double getDiscount() {
		return discount;
	}

	public void setDiscount(Double discount) {
		this.discount = discount;
	}

	public Double getDeduction() {
		return deduction;
	}

	public void setDeduction(Double deduction) {
		this.deduction = deduction;
	}

	public Double getPromoExpense() {
		return promoExpense;
	}

	public void setPromoExpense(Double promoExpense) {
		this.promoExpense = promoExpense;
	}

	/**
	 * When isApplyExp is true, expense is added to the running promoExpense, so repeated calls
	 * accumulate; when false, promoExpense is reset to 0 and expense is ignored. Either way
	 * earning = (subTotal - deduction - promoExpense) * commission rate / 100. Example: subTotal
	 * 100, deduction 10, promoExpense 0, expense 5, rate 60 gives promoExpense 5 and earning 85 *
	 * 60 / 100 = 51; with tip 8, total is 59. A null tech throws NullPointerException.
	 */
	public void setTechExpense(double expense, boolean isApplyExp) {

		if (isApplyExp) {
			setPromoExpense(getPromoExpense() + expense);
			this.setEarning(
					(getSubTotal() - getDeduction() - getPromoExpense()) * getTech().getCommissionRate() / 100);
			this.setTotal(this.getEarning() + this.getTip());
		} else {
			setPromoExpense(0d);
			this.setEarning(
					(getSubTotal() - getDeduction() - getPromoExpense()) * getTech().getCommissionRate() / 100);
			this.setTotal(this.getEarning() + this.getTip());
		}
	}

	public boolean isEnterTip() {
		return isEnterTip;
	}

	public TechReceiptInfo setEnterTip(boolean isEnterTip) {
		this.isEnterTip = isEnterTip;
		return this;
	}

	public Double getDiscountCust() {
		return discountCust;
	}

	public TechReceiptInfo setDiscountCust(Double discountCust) {
		this.discountCust = discountCust;
		return this;
	}

	public boolean isMainTech() {
		return mainTech;
	}

	public TechReceiptInfo setMainTech(boolean mainTech) {
		this.mainTech = mainTech;
		return this;
	}

	public int getNoOfTurn() {
		return noOfTurn;
	}

	public TechReceiptInfo setNoOfTurn(int noOfTurn) {
		this.noOfTurn = noOfTurn;
		return this;
	}

	@Override
	public String toString() {
		return "TechReceiptInfo{" +
				"receiptId=" + receiptId +
				", receiptNo='" + receiptNo + '\'' +
				", services=" + services +
				", tech=" + tech +
				", date=" + date +
				", subTotal=" + subTotal +
				", discount=" + discount +
				", discountCust=" + discountCust +
				", deduction=" + deduction +
				", promoExpense=" + promoExpense +
				", tip=" + tip +
				", earning=" + earning +
				", total=" + total +
				", isEnterTip=" + isEnterTip +
				", mainTech=" + mainTech +
				", noOfTurn=" + noOfTurn +
				'}';
	}
}
