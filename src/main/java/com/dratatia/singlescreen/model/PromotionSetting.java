/*
 * Holds one mutable set of promotion configuration values: expense amounts, Boolean notification
 * switches, an SMS phone number and message template, integer visit and month counts, and a POS
 * machine id. The class does not implement Serializable, unlike PromotionReport. The constructor
 * gives defaults to the id, the flags, the strings, the counts and the machine id. Every Double
 * expense field starts as null. Each field has a plain getter and setter with no checks, so
 * callers must supply any validation and range rules themselves.
 */
package com.dratatia.singlescreen.model;

public class PromotionSetting {
	private Long id;
	/**
	 * None of the nine Double expense fields is set in the constructor, so each stays null until
	 * its setter runs. Adding up expenses or passing one to a double parameter before then throws
	 * NullPointerException during auto-unboxing.
	 */
	private Double individualExpense;// Chi cho các khuyến mãi dành cho khách hàng riêng lẽ;
	private Double newExpense;// Chi cho các khuyến mãi dành cho khách hàng mới;
	private Double royalExpense;// Chi cho các khuyến mãi dành cho khách hàng thân thiết;
	private Double vipExpense;// Chi cho các khuyến mãi dành cho khách hàng VIP;
	private Double techExpense;
	private Double unreturnExpense;
	private Double birthdayExpense;// Chi cho khách hàng có sinh nhật;
	private Double spendingExpense;
	private Double campaignExpense;
	/**
	 * Starts as false in the constructor, like the three notify flags. The setters accept null,
	 * though, so after a set call a caller that unboxes the getter's result can still hit a null.
	 */
	private Boolean estimateExpense;
	private Boolean notifyMonthlyUsage;
	private Boolean notifyQuarterlyUsage;
	private Boolean notifyAnnuallyUsage;
	/**
	 * Starts as an empty string rather than null, so callers can call String methods such as
	 * length or isEmpty on a new object.
	 */
	private String smsPhone;
	/**
	 * All four Integer counts start at zero in the constructor. Nothing here checks their sign or
	 * their order against each other, so any ordering between the new, Royal and Vip counts must
	 * be kept by the callers.
	 */
	private Integer visitedNumberNew;
	private Integer visitedNumberRoyal;
	private Integer visitedNumberVip;
	private Integer numberMonthVip;
	private String templateMsg;// Template SMS;
	private Long posMachineId;// ma may tinh;
	
	public PromotionSetting() {
		// The lowercase l suffix makes the literal a long, which is then boxed to Long, so a new
		// object reports id 0 instead of null.
		this.id = 0l;
		
		this.estimateExpense = false;
		this.notifyMonthlyUsage = false;
		this.notifyQuarterlyUsage = false;
		this.notifyAnnuallyUsage = false;
		this.smsPhone = "";
		
		this.visitedNumberNew = 0;
		this.visitedNumberRoyal = 0;
		this.visitedNumberVip = 0;
		this.numberMonthVip = 0;
		this.templateMsg = "";
		
		// Starts at 0 like id, so a new setting has a non-null machine id even before one is
		// assigned.
		this.posMachineId = 0l;
		
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Double getIndividualExpense() {
		return individualExpense;
	}

	public void setIndividualExpense(Double individualExpense) {
		this.individualExpense = individualExpense;
	}

	public Double getNewExpense() {
		return newExpense;
	}

	public void setNewExpense(Double newExpense) {
		this.newExpense = newExpense;
	}

	public Double getRoyalExpense() {
		return royalExpense;
	}

	public void setRoyalExpense(Double royalExpense) {
		this.royalExpense = royalExpense;
	}

	public Double getVipExpense() {
		return vipExpense;
	}

	public void setVipExpense(Double vipExpense) {
		this.vipExpense = vipExpense;
	}

	public Double getTechExpense() {
		return techExpense;
	}

	public void setTechExpense(Double techExpense) {
		this.techExpense = techExpense;
	}

	public Double getUnreturnExpense() {
		return unreturnExpense;
	}

	public void setUnreturnExpense(Double unreturnExpense) {
		this.unreturnExpense = unreturnExpense;
	}

	public Double getBirthdayExpense() {
		return birthdayExpense;
	}

	public void setBirthdayExpense(Double birthdayExpense) {
		this.birthdayExpense = birthdayExpense;
	}

	public Double getSpendingExpense() {
		return spendingExpense;
	}

	public void setSpendingExpense(Double spendingExpense) {
		this.spendingExpense = spendingExpense;
	}

	public Double getCampaignExpense() {
		return campaignExpense;
	}

	public void setCampaignExpense(Double campaignExpense) {
		this.campaignExpense = campaignExpense;
	}

	public Boolean getEstimateExpense() {
		return estimateExpense;
	}

	public void setEstimateExpense(Boolean estimateExpense) {
		this.estimateExpense = estimateExpense;
	}

	public Boolean getNotifyMonthlyUsage() {
		return notifyMonthlyUsage;
	}

	public void setNotifyMonthlyUsage(Boolean notifyMonthlyUsage) {
		this.notifyMonthlyUsage = notifyMonthlyUsage;
	}

	public Boolean getNotifyQuarterlyUsage() {
		return notifyQuarterlyUsage;
	}

	public void setNotifyQuarterlyUsage(Boolean notifyQuarterlyUsage) {
		this.notifyQuarterlyUsage = notifyQuarterlyUsage;
	}

	public Boolean getNotifyAnnuallyUsage() {
		return notifyAnnuallyUsage;
	}

	public void setNotifyAnnuallyUsage(Boolean notifyAnnuallyUsage) {
		this.notifyAnnuallyUsage = notifyAnnuallyUsage;
	}

	public String getSmsPhone() {
		return smsPhone;
	}

	public void setSmsPhone(String smsPhone) {
		this.smsPhone = smsPhone;
	}

	public Integer getVisitedNumberNew() {
		return visitedNumberNew;
	}

	public void setVisitedNumberNew(Integer visitedNumberNew) {
		this.visitedNumberNew = visitedNumberNew;
	}

	public Integer getVisitedNumberRoyal() {
		return visitedNumberRoyal;
	}

	public void setVisitedNumberRoyal(Integer visitedNumberRoyal) {
		this.visitedNumberRoyal = visitedNumberRoyal;
	}

	public Integer getVisitedNumberVip() {
		return visitedNumberVip;
	}

	public void setVisitedNumberVip(Integer visitedNumberVip) {
		this.visitedNumberVip = visitedNumberVip;
	}

	public Integer getNumberMonthVip() {
		return numberMonthVip;
	}

	public void setNumberMonthVip(Integer numberMonthVip) {
		this.numberMonthVip = numberMonthVip;
	}

	public String getTemplateMsg() {
		return templateMsg;
	}

	public void setTemplateMsg(String templateMsg) {
		this.templateMsg = templateMsg;
	}

	public Long getPosMachineId() {
		return posMachineId;
	}

	public void setPosMachineId(Long posMachineId) {
		this.posMachineId = posMachineId;
	}

	@Override
	public String toString() {
		// Only smsPhone and templateMsg are wrapped in single quotes. An empty value therefore
		// prints as '' and a null one as 'null'. Fields that are still null, such as the unset
		// expense amounts, print as the bare word null.
		return "PromotionSetting{" +
				"id=" + id +
				", individualExpense=" + individualExpense +
				", newExpense=" + newExpense +
				", royalExpense=" + royalExpense +
				", vipExpense=" + vipExpense +
				", techExpense=" + techExpense +
				", unreturnExpense=" + unreturnExpense +
				", birthdayExpense=" + birthdayExpense +
				", spendingExpense=" + spendingExpense +
				", campaignExpense=" + campaignExpense +
				", estimateExpense=" + estimateExpense +
				", notifyMonthlyUsage=" + notifyMonthlyUsage +
				", notifyQuarterlyUsage=" + notifyQuarterlyUsage +
				", notifyAnnuallyUsage=" + notifyAnnuallyUsage +
				", smsPhone='" + smsPhone + '\'' +
				", visitedNumberNew=" + visitedNumberNew +
				", visitedNumberRoyal=" + visitedNumberRoyal +
				", visitedNumberVip=" + visitedNumberVip +
				", numberMonthVip=" + numberMonthVip +
				", templateMsg='" + templateMsg + '\'' +
				", posMachineId=" + posMachineId +
				'}';
	}
}
