/*
 * Holds one serializable set of settings under a Long id: boolean switches, a weekendSchedule
 * string, a scheduledCutoff switch with its time string, receivePhones and receiveEmailAddress
 * strings, and a posMachineId. No constructor is declared, so a new instance has every boolean
 * false and id, posMachineId and every string null. Each accessor reads or writes one field with
 * no validation. Setters declared after setCheckCashRatioTech return the instance for chaining,
 * while the earlier ones return void.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;

public class WeekEndProcessSetting implements Serializable {
	/**
	 * Kept fixed so older serialized instances still load. Fields missing from such a stream come
	 * back false or null, which matches what a new instance starts with here, since no constructor
	 * assigns anything.
	 */
	private static final long serialVersionUID = 1L;
	private Long id;
	private boolean overallTotalRevenue;
	private boolean techPayouts;
	private boolean totalGuests;
	private boolean totalServiceAmountTech;
	private boolean commissionTech;
	private boolean totalTipTech;
	private boolean tipAfterReductionTech;
	private boolean techIncomeTech;
	private boolean checkCashRatioTech;
	private boolean techWeeklyOwner;
	private boolean teckNickOwner;
	private boolean checkCashRatioOwner;
	private boolean salonEarning;
	private boolean customers;
	private String weekendSchedule;
	private boolean overallSummary;
	private boolean paymentBreakdown;
	private boolean paymentDetail;
	private boolean tipDetails;
	private boolean totalTechPayouts;
	private String receivePhones;
	/**
	 * A boxed Long that stays null until setPosMachineId is called, so comparing or unboxing it
	 * needs a null check first.
	 */
	private Long posMachineId;
	private String receiveEmailAddress;
	private boolean totalSalonEarning;
	private boolean comCoverageTech;
	private boolean totalPayoutsTech;
	/**
	 * Pairs with scheduledCutoffTime, but the two are set independently, so this can be true while
	 * the time string is still null.
	 */
	private boolean scheduledCutoff;
	/**
	 * Kept as a plain String and never parsed here, so any format, or null, is accepted.
	 */
	private String scheduledCutoffTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Its setter appears further down and returns the instance, unlike the void setters near this
	 * getter.
	 */
	public String getReceivePhones() {
		return receivePhones;
	}

	public boolean getScheduledCutoff() {
		return scheduledCutoff;
	}

	public void setScheduledCutoff(boolean scheduledCutoff) {
		this.scheduledCutoff = scheduledCutoff;
	}

	public String getScheduledCutoffTime() {
		return scheduledCutoffTime;
	}

	public void setScheduledCutoffTime(String scheduledCutoffTime) {
		this.scheduledCutoffTime = scheduledCutoffTime;
	}

	public boolean getOverallTotalRevenue() {
		return overallTotalRevenue;
	}

	public void setOverallTotalRevenue(boolean overallTotalRevenue) {
		this.overallTotalRevenue = overallTotalRevenue;
	}

	/**
	 * Reads the same field as isTechPayouts, so both methods always return the same value.
	 */
	public boolean getTechPayouts() {
		return techPayouts;
	}

	public void setTechPayouts(boolean techPayouts) {
		this.techPayouts = techPayouts;
	}

	public boolean getTotalGuests() {
		return totalGuests;
	}

	public void setTotalGuests(boolean totalGuests) {
		this.totalGuests = totalGuests;
	}

	public boolean getTotalServiceAmountTech() {
		return totalServiceAmountTech;
	}

	public void setTotalServiceAmountTech(boolean totalServiceAmountTech) {
		this.totalServiceAmountTech = totalServiceAmountTech;
	}

	public boolean getCommissionTech() {
		return commissionTech;
	}

	public void setCommissionTech(boolean commissionTech) {
		this.commissionTech = commissionTech;
	}

	public boolean getTotalTipTech() {
		return totalTipTech;
	}

	public void setTotalTipTech(boolean totalTipTech) {
		this.totalTipTech = totalTipTech;
	}

	public boolean getTipAfterReductionTech() {
		return tipAfterReductionTech;
	}

	public void setTipAfterReductionTech(boolean tipAfterReductionTech) {
		this.tipAfterReductionTech = tipAfterReductionTech;
	}

	public boolean getTechIncomeTech() {
		return techIncomeTech;
	}

	public void setTechIncomeTech(boolean techIncomeTech) {
		this.techIncomeTech = techIncomeTech;
	}

	public boolean getCheckCashRatioTech() {
		return checkCashRatioTech;
	}

	public void setCheckCashRatioTech(boolean checkCashRatioTech) {
		this.checkCashRatioTech = checkCashRatioTech;
	}

	public String getWeekendSchedule() {
		return weekendSchedule;
	}

	/**
	 * From here on each setter returns this. For example,
	 * s.setWeekendSchedule(w).setOverallSummary(true).setPosMachineId(id) sets three fields of one
	 * object in a single expression.
	 */
	public WeekEndProcessSetting setWeekendSchedule(String weekendSchedule) {
		this.weekendSchedule = weekendSchedule;
		return this;
	}

	public boolean isTotalTechPayouts() {
		return totalTechPayouts;
	}

	public WeekEndProcessSetting setTotalTechPayouts(boolean totalTechPayouts) {
		this.totalTechPayouts = totalTechPayouts;
		return this;
	}

	public WeekEndProcessSetting setReceivePhones(String receivePhones) {
		this.receivePhones = receivePhones;
		return this;
	}

	public boolean isOverallSummary() {
		return overallSummary;
	}

	public WeekEndProcessSetting setOverallSummary(boolean overallSummary) {
		this.overallSummary = overallSummary;
		return this;
	}

	public boolean isPaymentBreakdown() {
		return paymentBreakdown;
	}

	public WeekEndProcessSetting setPaymentBreakdown(boolean paymentBreakdown) {
		this.paymentBreakdown = paymentBreakdown;
		return this;
	}

	public boolean isPaymentDetail() {
		return paymentDetail;
	}

	public WeekEndProcessSetting setPaymentDetail(boolean paymentDetail) {
		this.paymentDetail = paymentDetail;
		return this;
	}

	public boolean isTipDetails() {
		return tipDetails;
	}

	public WeekEndProcessSetting setTipDetails(boolean tipDetails) {
		this.tipDetails = tipDetails;
		return this;
	}

	public boolean isSalonEarning() {
		return salonEarning;
	}

	public WeekEndProcessSetting setSalonEarning(boolean salonEarning) {
		this.salonEarning = salonEarning;
		return this;
	}

	/**
	 * Second reader of techPayouts, alongside getTechPayouts; its only writer is the void
	 * setTechPayouts.
	 */
	public boolean isTechPayouts() {
		return techPayouts;
	}

	public boolean isCustomers() {
		return customers;
	}

	public WeekEndProcessSetting setCustomers(boolean customers) {
		this.customers = customers;
		return this;
	}

	public boolean isTeckNickOwner() {
		return teckNickOwner;
	}

	public WeekEndProcessSetting setTeckNickOwner(boolean teckNickOwner) {
		this.teckNickOwner = teckNickOwner;
		return this;
	}

	public boolean isTechWeeklyOwner() {
		return techWeeklyOwner;
	}

	public WeekEndProcessSetting setTechWeeklyOwner(boolean techWeeklyOwner) {
		this.techWeeklyOwner = techWeeklyOwner;
		return this;
	}

	public boolean isCheckCashRatioOwner() {
		return checkCashRatioOwner;
	}

	public WeekEndProcessSetting setCheckCashRatioOwner(boolean checkCashRatioOwner) {
		this.checkCashRatioOwner = checkCashRatioOwner;
		return this;
	}

	public String getReceiveEmailAddress() {
		return receiveEmailAddress;
	}

	/**
	 * Stored as given; no address format is checked, and null is accepted.
	 */
	public WeekEndProcessSetting setReceiveEmailAddress(String receiveEmailAddress) {
		this.receiveEmailAddress = receiveEmailAddress;
		return this;
	}

	public Long getPosMachineId() {
		return posMachineId;
	}

	/**
	 * Accepts null, which puts the field back in the unset state a new instance starts in.
	 */
	public WeekEndProcessSetting setPosMachineId(Long posMachineId) {
		this.posMachineId = posMachineId;
		return this;
	}

	public boolean isTotalSalonEarning() {
		return totalSalonEarning;
	}

	public WeekEndProcessSetting setTotalSalonEarning(boolean totalSalonEarning) {
		this.totalSalonEarning = totalSalonEarning;
		return this;
	}

	public boolean isComCoverageTech() {
		return comCoverageTech;
	}

	public WeekEndProcessSetting setComCoverageTech(boolean comCoverageTech) {
		this.comCoverageTech = comCoverageTech;
		return this;
	}

	public boolean isTotalPayoutsTech() {
		return totalPayoutsTech;
	}

	public WeekEndProcessSetting setTotalPayoutsTech(boolean totalPayoutsTech) {
		this.totalPayoutsTech = totalPayoutsTech;
		return this;
	}

}
