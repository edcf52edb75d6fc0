/*
 * Serializable container for a payout report: a list of TechPayoutDetail rows plus twelve Double
 * figures at report level. The figures fall into two groups, five total or payout values and seven
 * fields ending in Sum whose names match the amounts on each detail row. Nothing here computes
 * either group, so whoever builds the report must add up the rows and set the results. toString
 * prints every figure followed by each row's own toString.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TechPayoutReport implements Serializable{
	
	

	private static final long serialVersionUID = 1L;
	/**
	 * All figures start at 0, so a report with no rows reads as zero totals instead of null.
	 */
	private Double totalTechEarning = 0d;
	private Double totalSalonOwed = 0d;
	private Double totalPayouts = 0d;
	private Double cashPayouts = 0d;
	private Double checkPayouts = 0d;
	private Double commSum = 0d;
	private Double tipAfterReductionSum = 0d;
	private Double commCoverageSum = 0d;
	private Double salonOwedSum = 0d;
	private Double totalPayoutsSum= 0d;
	private Double cashPayoutsSum = 0d;
	private Double checkPayoutsSum = 0d;

	/**
	 * Package-private and created as an empty ArrayList, so rows can be added at once; serializing
	 * the report writes this list and every row with it.
	 */
	List<TechPayoutDetail> techPayoutDetails = new ArrayList<TechPayoutDetail>();
	
	

	

	public Double getTotalTechEarning() {
		return totalTechEarning;
	}

	public void setTotalTechEarning(Double totalTechEarning) {
		this.totalTechEarning = totalTechEarning;
	}

	public Double getTotalSalonOwed() {
		return totalSalonOwed;
	}

	public void setTotalSalonOwed(Double totalSalonOwed) {
		this.totalSalonOwed = totalSalonOwed;
	}

	public Double getTotalPayouts() {
		return totalPayouts;
	}

	public void setTotalPayouts(Double totalPayouts) {
		this.totalPayouts = totalPayouts;
	}

	public Double getCashPayouts() {
		return cashPayouts;
	}

	public void setCashPayouts(Double cashPayouts) {
		this.cashPayouts = cashPayouts;
	}

	public Double getCheckPayouts() {
		return checkPayouts;
	}

	public void setCheckPayouts(Double checkPayouts) {
		this.checkPayouts = checkPayouts;
	}

	public Double getCommSum() {
		return commSum;
	}

	public void setCommSum(Double commSum) {
		this.commSum = commSum;
	}

	public Double getTipAfterReductionSum() {
		return tipAfterReductionSum;
	}

	public void setTipAfterReductionSum(Double tipAfterReductionSum) {
		this.tipAfterReductionSum = tipAfterReductionSum;
	}

	public Double getCommCoverageSum() {
		return commCoverageSum;
	}

	public void setCommCoverageSum(Double commCoverageSum) {
		this.commCoverageSum = commCoverageSum;
	}

	public Double getSalonOwedSum() {
		return salonOwedSum;
	}

	public void setSalonOwedSum(Double salonOwedSum) {
		this.salonOwedSum = salonOwedSum;
	}

	public Double getTotalPayoutsSum() {
		return totalPayoutsSum;
	}

	public void setTotalPayoutsSum(Double totalPayoutsSum) {
		this.totalPayoutsSum = totalPayoutsSum;
	}

	public Double getCashPayoutsSum() {
		return cashPayoutsSum;
	}

	public void setCashPayoutsSum(Double cashPayoutsSum) {
		this.cashPayoutsSum = cashPayoutsSum;
	}

	public Double getCheckPayoutsSum() {
		return checkPayoutsSum;
	}

	public void setCheckPayoutsSum(Double checkPayoutsSum) {
		this.checkPayoutsSum = checkPayoutsSum;
	}

	/**
	 * Returns the live list, not a copy: adding or removing through it changes this report, and
	 * the Sum fields are not updated to match.
	 */
	public List<TechPayoutDetail> getTechPayoutDetails() {
		return techPayoutDetails;
	}

	/**
	 * Replaces the list reference; passing null makes later getTechPayoutDetails callers receive
	 * null rather than an empty list.
	 */
	public void setTechPayoutDetails(List<TechPayoutDetail> techPayoutDetails) {
		this.techPayoutDetails = techPayoutDetails;
	}

	@Override
	public String toString() {
		return "TechPayoutReport [totalTechEarning=" + totalTechEarning + ", totalSalonOwed=" + totalSalonOwed
				+ ", totalPayouts=" + totalPayouts + ", cashPayouts=" + cashPayouts + ", checkPayouts=" + checkPayouts
				+ ", commSum=" + commSum + ", tipAfterReductionSum=" + tipAfterReductionSum + ", commCoverageSum="
				+ commCoverageSum + ", salonOwedSum=" + salonOwedSum + ", totalPayoutsSum=" + totalPayoutsSum
				+ ", cashPayoutsSum=" + cashPayoutsSum + ", checkPayoutsSum=" + checkPayoutsSum + ", techPayoutDetails="
				+ techPayoutDetails + "]";
	}
	
	
	
	
		

}
