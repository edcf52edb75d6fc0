/*
 * Carries one record of display and check-in settings, keyed by id and posId: on/off switches,
 * required-field flags, three terms texts and one deduction amount, all as boxed types so each can
 * also be null. The no-argument constructor seeds defaults for 13 of the 34 fields. The other 21
 * stay null until a setter fills them. Every accessor reads or writes its field directly, with no
 * checks and no links between fields. Only setRequireFirstName returns the object, so it is the
 * one setter that can be chained.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;

public class RegisterSettingDto implements Serializable{
	/**
	 * id and posId have no default and stay null until set.
	 */
	private Long id;
	private Long posId;
	/**
	 * enableColor through enableDrink have no constructor default, so their getters return null
	 * until set. Unboxing such a null to a boolean throws NullPointerException.
	 */
	private Boolean enableColor;
	private Boolean enableStatus;
	private Boolean enablePreference;
	private Boolean enableRemarks;
	private Boolean enableSocialNetwork;
	private Boolean enableLastName;
	private Boolean enableMidName;
	private Boolean enableDOB;
	private Boolean enableEmail;
	private Boolean enableService;
	/**
	 * serviceRequire is stored apart from enableService, and techRequire apart from enableTech.
	 * Nothing here keeps a require flag false when its enable flag is off, so code reading them
	 * must decide how the pair combines.
	 */
	private Boolean serviceRequire;
	private Boolean enableTech;
	private Boolean techRequire;
	private Boolean enableDrink;
	private Boolean applyDrinkDeduct;
	/**
	 * amtDrinkDeduct is independent of applyDrinkDeduct and has no default. It can be null even
	 * while applyDrinkDeduct is true.
	 */
	private Double amtDrinkDeduct;
	/**
	 * requireFirstName starts null, while requireLastName is set to false by the constructor. A
	 * caller unboxing both sees different behaviour until requireFirstName is set.
	 */
	private Boolean requireFirstName;
	private Boolean requireLastName;
	private Boolean enableStudent;
	private Boolean completeCheckInConfirm;
	private Boolean enableTemp;
	private Boolean displayServiceAmount;
	private Boolean enableServiceCategory;
	private Boolean serviceCategoryRequire;
	private Boolean enableDisplayCustHistory;
	private Boolean enableDisplayNoMobile;
	/**
	 * terms, metaTerms and dratatiaTerms start as empty strings rather than null, so string
	 * methods on them work on a fresh object.
	 */
	private String terms;
	private String metaTerms;
	private Boolean enableTerms;
	private String dratatiaTerms;
	private Boolean agreeTerms;
	private Boolean directCheckin;
	
	
	
	/**
	 * A library that creates the object through this constructor and writes only the keys present
	 * in its input keeps these defaults for absent keys. Fields not listed here stay null in that
	 * case.
	 */
	public RegisterSettingDto(){
		this.requireLastName = false;
		// enableTemp, displayServiceAmount, enableDisplayCustHistory, enableDisplayNoMobile and
		// agreeTerms start true, so they are on until turned off. The remaining defaulted flags
		// start false.
		this.enableTemp = true;
		this.displayServiceAmount=true;
		this.enableServiceCategory = false;
		this.serviceCategoryRequire=false;
		this.enableDisplayCustHistory = true;
		this.enableDisplayNoMobile = true;
		this.terms="";
		this.metaTerms="";
		this.enableTerms=false;
		this.dratatiaTerms="";
		// agreeTerms defaults to true even though enableTerms defaults to false; the two are not
		// tied.
		this.agreeTerms=true;
		this.directCheckin=false;
	}

	public Boolean getEnableLastName() {
		return enableLastName;
	}

	public void setEnableLastName(Boolean enableLastName) {
		this.enableLastName = enableLastName;
	}

	public Boolean getEnableMidName() {
		return enableMidName;
	}

	public void setEnableMidName(Boolean enableMidName) {
		this.enableMidName = enableMidName;
	}

	public Boolean getEnableSocialNetwork() {
		return enableSocialNetwork;
	}

	public void setEnableSocialNetwork(Boolean enableSocialNetwork) {
		this.enableSocialNetwork = enableSocialNetwork;
	}

	public Boolean getEnableDOB() {
		return enableDOB;
	}

	public void setEnableDOB(Boolean enableDOB) {
		this.enableDOB = enableDOB;
	}

	public Boolean getEnableEmail() {
		return enableEmail;
	}

	public void setEnableEmail(Boolean enableEmail) {
		this.enableEmail = enableEmail;
	}

	public Boolean getEnableService() {
		return enableService;
	}

	public void setEnableService(Boolean enableService) {
		this.enableService = enableService;
	}

	public Boolean getServiceRequire() {
		return serviceRequire;
	}

	public void setServiceRequire(Boolean serviceRequire) {
		this.serviceRequire = serviceRequire;
	}

	/**
	 * Returns the stored value unchanged, including null.
	 */
	public Boolean getEnableTech() {
		
		return enableTech;
	}

	public void setEnableTech(Boolean enableTech) {
		this.enableTech = enableTech;
	}

	public Boolean getTechRequire() {
		return techRequire;
	}

	public void setTechRequire(Boolean techRequire) {
		this.techRequire = techRequire;
	}

	public Boolean getEnableDrink() {
		return enableDrink;
	}

	public void setEnableDrink(Boolean enableDrink) {
		this.enableDrink = enableDrink;
	}

	public Boolean getApplyDrinkDeduct() {
		return applyDrinkDeduct;
	}

	public void setApplyDrinkDeduct(Boolean applyDrinkDeduct) {
		this.applyDrinkDeduct = applyDrinkDeduct;
	}

	public Double getAmtDrinkDeduct() {
		return amtDrinkDeduct;
	}

	public void setAmtDrinkDeduct(Double amtDrinkDeduct) {
		this.amtDrinkDeduct = amtDrinkDeduct;
	}

	public Boolean getEnableColor() {
		return enableColor;
	}

	public void setEnableColor(Boolean enableColor) {
		this.enableColor = enableColor;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getPosId() {
		return posId;
	}

	public void setPosId(Long posId) {
		this.posId = posId;
	}

	public Boolean getEnableStatus() {
		return enableStatus;
	}

	public void setEnableStatus(Boolean enableStatus) {
		this.enableStatus = enableStatus;
	}

	public Boolean getEnablePreference() {
		return enablePreference;
	}

	public void setEnablePreference(Boolean enablePreference) {
		this.enablePreference = enablePreference;
	}

	public Boolean getEnableRemarks() {
		return enableRemarks;
	}

	public void setEnableRemarks(Boolean enableRemarks) {
		this.enableRemarks = enableRemarks;
	}

	public Boolean getEnableStudent() {
		return enableStudent;
	}

	public void setEnableStudent(Boolean enableStudent) {
		this.enableStudent = enableStudent;
	}

	public Boolean getCompleteCheckInConfirm() {
		return completeCheckInConfirm;
	}

	public void setCompleteCheckInConfirm(Boolean completeCheckInConfirm) {
		this.completeCheckInConfirm = completeCheckInConfirm;
	}

	public Boolean getEnableDisplayCustHistory() {
		return enableDisplayCustHistory;
	}

	public void setEnableDisplayCustHistory(Boolean enableDisplayCustHistory) {
		this.enableDisplayCustHistory = enableDisplayCustHistory;
	}

	public Boolean getEnableServiceCategory() {
		return enableServiceCategory;
	}

	public void setEnableServiceCategory(Boolean enableServiceCategory) {
		this.enableServiceCategory = enableServiceCategory;
	}

	/**
	 * Starts false, like enableServiceCategory, and can be set true without enabling the category.
	 */
	public Boolean getServiceCategoryRequire() {
		return serviceCategoryRequire;
	}

	public void setServiceCategoryRequire(Boolean serviceCategoryRequire) {
		this.serviceCategoryRequire = serviceCategoryRequire;
	}

	public Boolean getDisplayServiceAmount() {
		return displayServiceAmount;
	}

	public void setDisplayServiceAmount(Boolean displayServiceAmount) {
		this.displayServiceAmount = displayServiceAmount;
	}

	public Boolean getEnableDisplayNoMobile() {
		return enableDisplayNoMobile;
	}

	public void setEnableDisplayNoMobile(Boolean enableDisplayNoMobile) {
		this.enableDisplayNoMobile = enableDisplayNoMobile;
	}

	public Boolean getRequireFirstName() {
		return requireFirstName;
	}

	/**
	 * Returns this so calls can be chained. Every other setter in the class returns void.
	 */
	public RegisterSettingDto setRequireFirstName(Boolean requireFirstName) {
		this.requireFirstName = requireFirstName;
		return this;
	}

	public Boolean getRequireLastName() {
		return requireLastName;
	}

	public void setRequireLastName(Boolean requireLastName) {
		this.requireLastName = requireLastName;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public String getMetaTerms() {
		return metaTerms;
	}

	public void setMetaTerms(String metaTerms) {
		this.metaTerms = metaTerms;
	}

	public Boolean getEnableTerms() {
		return enableTerms;
	}

	public void setEnableTerms(Boolean enableTerms) {
		this.enableTerms = enableTerms;
	}

	public String getDratatiaTerms() {
		return dratatiaTerms;
	}

	public void setDratatiaTerms(String dratatiaTerms) {
		this.dratatiaTerms = dratatiaTerms;
	}

	/**
	 * Returns whatever was last set; it is true on a new object, before any terms are shown or
	 * accepted.
	 */
	public Boolean getAgreeTerms() {
		return agreeTerms;
	}

	public void setAgreeTerms(Boolean agreeTerms) {
		this.agreeTerms = agreeTerms;
	}

	public Boolean getDirectCheckin() {
		return directCheckin;
	}

	/**
	 * directCheckin starts false.
	 */
	public void setDirectCheckin(Boolean directCheckin) {
		this.directCheckin = directCheckin;
	}

	public Boolean getEnableTemp() {
		return enableTemp;
	}

	/**
	 * Plain write; passing null removes the true default set by the constructor.
	 */
	public void setEnableTemp(Boolean enableTemp) {
		this.enableTemp = enableTemp;
	}
	
}
