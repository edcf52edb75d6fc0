/*
 * A serializable, mutable bean of settings tied to a posMachineId. It covers customer-number
 * display and durations, result notifications, slide and video playback, the registration and
 * evaluation screens, and drink and tip options. The no-arg constructor gives every field a
 * non-null value, with every switch off except tipByFinalDue and enableTip, which start true.
 * Primitive boolean fields can never be null, but the Boolean and Integer wrappers can be set to
 * null. Getters return the declared type, so a caller that unboxes a null wrapper gets a
 * NullPointerException.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;

public class CustDisplaySetting implements Serializable {
    /**
     * With a fixed serialVersionUID, adding fields does not by itself make older serialized
     * instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    private Long id ;
    private boolean newNumber ;
    /**
     * The duration fields are Integers that default to 0. No unit or range is applied to them
     * here.
     */
    private Integer durationNewCustomer ;
    private boolean allNumber ;
    private Integer durationAllCustomer ;
    private boolean notifyAllResults ;
    private boolean notifyUnSatResults ;
    /**
     * setPoint does not check the 0-5 range, so any Integer, including null, is stored as given.
     */
    private Integer point ; //0-5
    /**
     * receiveNotifyPhones keeps all numbers in one String that defaults to empty, and nothing here
     * parses a separator.
     */
    private String receiveNotifyPhones;

    private boolean slideShow ;
    private boolean videoShow ;
    private Integer durationOfSlide ;
    //custom screen
    private Integer mobileRegisteredEntry ; //0: not required; 1: by phone, 2: by name
    /**
     * The constructor sets this to 0, which is not one of the listed codes, and setRegisterScreen
     * does not check the code either.
     */
    private Integer registerScreen ; //1: button, 2: keyboard, 3: keyboard with selection, 4: keyboard with details, 5: keyboard with a list.
    private Integer evalScreen ;
    /**
     * Nothing here ties techRegOpt or serviceRegOpt to registerScreen, so a true value is stored
     * whatever screen is set.
     */
    private Boolean techRegOpt ; //only works when CustDisplay is SimpleKeyboardWithList  or KeyboardWithDetails
    private Boolean serviceRegOpt ;//only works when CustDisplay is SimpleKeyboardWithList
    /**
     * enableDrink has two readers, getEnableDrink and isEnableDrink, that return the same field.
     * enableDrinkDeduction is read only through isEnableDrinkDeduction.
     */
    private boolean enableDrink ;
    private boolean enableDrinkDeduction;
    /**
     * drinkDeductionAmount defaults to 0 and is stored apart from enableDrinkDeduction, so turning
     * the flag off leaves the amount as it was.
     */
    private Double drinkDeductionAmount;
    private Boolean enableColor ;
    private Boolean displayPromotion ; //promotion on registration screen.
    private Boolean custMobileSeftEntry ;//customer mobile self-entry
    private Boolean tipByPercentage ;
    private Boolean displayTipByPercent ;
    /**
     * percentValueGroup is stored as one String: in the shown format, "15;18;20" holds three
     * choices. Nothing in this class splits or validates it.
     */
    private String percentValueGroup ; //15;18;20 (18%)
    private Boolean tipByFinalDue ;
    private Boolean enableTip ;
    //end custom screen
    private Long posMachineId;


    /**
     * Wrapper numbers start at 0 or 0L and strings at empty. No getter returns null until a setter
     * stores null.
     */
    public CustDisplaySetting() {
        this.id = 0L;
        this.newNumber = false;
        this.durationNewCustomer = 0;
        this.allNumber = false;
        this.durationAllCustomer = 0;
        this.notifyAllResults = false;
        this.notifyUnSatResults = false;
        this.point = 0;
        this.receiveNotifyPhones = "";
        this.slideShow = false;
        this.videoShow = false;
        this.durationOfSlide = 0;
        this.mobileRegisteredEntry = 0;
        this.registerScreen = 0;
        this.evalScreen = 0;
        this.techRegOpt = false;
        this.serviceRegOpt = false;
        this.enableDrink = false;
        this.enableDrinkDeduction = false;
        this.drinkDeductionAmount = 0D;
        this.enableColor = false;
        this.displayPromotion = false;
        this.custMobileSeftEntry = false;
        this.tipByPercentage = false;
        this.displayTipByPercent = false;
        this.percentValueGroup = "";
        this.tipByFinalDue = true; //tip by final due or business day
        this.enableTip = true;
        this.posMachineId = 0L;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getDisplayPromotion() {
        return displayPromotion;
    }

    public void setDisplayPromotion(Boolean displayPromotion) {
        this.displayPromotion = displayPromotion;
    }

    /**
     * Primitive boolean fields are read through getX, and their setters take primitives. Passing a
     * null Boolean to one of these setters unboxes the value and throws NullPointerException.
     */
    public boolean getNewNumber() {
        return newNumber;
    }

    public void setNewNumber(boolean newNumber) {
        this.newNumber = newNumber;
    }

    public Integer getDurationNewCustomer() {
        return durationNewCustomer;
    }

    public void setDurationNewCustomer(Integer durationNewCustomer) {
        this.durationNewCustomer = durationNewCustomer;
    }

    public boolean getAllNumber() {
        return allNumber;
    }

    public void setAllNumber(boolean allNumber) {
        this.allNumber = allNumber;
    }

    public Integer getDurationAllCustomer() {
        return durationAllCustomer;
    }

    public void setDurationAllCustomer(Integer durationAllCustomer) {
        this.durationAllCustomer = durationAllCustomer;
    }

    public boolean getNotifyAllResults() {
        return notifyAllResults;
    }

    public void setNotifyAllResults(boolean notifyAllResults) {
        this.notifyAllResults = notifyAllResults;
    }

    public boolean getNotifyUnSatResults() {
        return notifyUnSatResults;
    }

    public void setNotifyUnSatResults(boolean notifyUnSatResults) {
        this.notifyUnSatResults = notifyUnSatResults;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public String getReceiveNotifyPhones() {
        return receiveNotifyPhones;
    }

    public void setReceiveNotifyPhones(String receiveNotifyPhones) {
        this.receiveNotifyPhones = receiveNotifyPhones;
    }

    public boolean getSlideShow() {
        return slideShow;
    }

    public void setSlideShow(boolean slideShow) {
        this.slideShow = slideShow;
    }

    public boolean getVideoShow() {
        return videoShow;
    }

    public void setVideoShow(boolean videoShow) {
        this.videoShow = videoShow;
    }

    public Integer getDurationOfSlide() {
        return durationOfSlide;
    }

    public void setDurationOfSlide(Integer durationOfSlide) {
        this.durationOfSlide = durationOfSlide;
    }

    public Integer getMobileRegisteredEntry() {
        return mobileRegisteredEntry;
    }

    public void setMobileRegisteredEntry(Integer mobileRegisteredEntry) {
        this.mobileRegisteredEntry = mobileRegisteredEntry;
    }

    public Integer getRegisterScreen() {
        return registerScreen;
    }

    public void setRegisterScreen(Integer registerScreen) {
        this.registerScreen = registerScreen;
    }

    public Integer getEvalScreen() {
        return evalScreen;
    }

    public void setEvalScreen(Integer evalScreen) {
        this.evalScreen = evalScreen;
    }

    public boolean getEnableDrink() {
        return enableDrink;
    }

    public void setEnableDrink(boolean enableDrink) {
        this.enableDrink = enableDrink;
    }

    public Long getPosMachineId() {
        return posMachineId;
    }

    public void setPosMachineId(Long posMachineId) {
        this.posMachineId = posMachineId;
    }

    public boolean isEnableDrink() {
        return enableDrink;
    }

    public boolean isEnableDrinkDeduction() {
        return enableDrinkDeduction;
    }

    public void setEnableDrinkDeduction(boolean enableDrinkDeduction) {
        this.enableDrinkDeduction = enableDrinkDeduction;
    }

    public Double getDrinkDeductionAmount() {
        return drinkDeductionAmount;
    }

    public void setDrinkDeductionAmount(Double drinkDeductionAmount) {
        this.drinkDeductionAmount = drinkDeductionAmount;
    }

    public Boolean getEnableColor() {
        return enableColor;
    }

    public void setEnableColor(Boolean enableColor) {
        this.enableColor = enableColor;
    }

    public Boolean getTechRegOpt() {
        return techRegOpt;
    }

    public void setTechRegOpt(Boolean techRegOpt) {
        this.techRegOpt = techRegOpt;
    }

    public Boolean getServiceRegOpt() {
        return serviceRegOpt;
    }

    public void setServiceRegOpt(Boolean serviceRegOpt) {
        this.serviceRegOpt = serviceRegOpt;
    }

    public Boolean getTipByPercentage() {
        return tipByPercentage;
    }

    public void setTipByPercentage(Boolean tipByPercentage) {
        this.tipByPercentage = tipByPercentage;
    }

    public String getPercentValueGroup() {
        return percentValueGroup;
    }

    public void setPercentValueGroup(String percentValueGroup) {
        this.percentValueGroup = percentValueGroup;
    }

    @Override
    public String toString() {
        // Only receiveNotifyPhones and percentValueGroup are quoted. For example, a default
        // instance shows receiveNotifyPhones='' and point=0.
        return "CustDisplaySetting{" +
                "id=" + id +
                ", newNumber=" + newNumber +
                ", durationNewCustomer=" + durationNewCustomer +
                ", allNumber=" + allNumber +
                ", durationAllCustomer=" + durationAllCustomer +
                ", notifyAllResults=" + notifyAllResults +
                ", notifyUnSatResults=" + notifyUnSatResults +
                ", point=" + point +
                ", receiveNotifyPhones='" + receiveNotifyPhones + '\'' +
                ", slideShow=" + slideShow +
                ", videoShow=" + videoShow +
                ", durationOfSlide=" + durationOfSlide +
                ", mobileRegisteredEntry=" + mobileRegisteredEntry +
                ", registerScreen=" + registerScreen +
                ", evalScreen=" + evalScreen +
                ", techRegOpt=" + techRegOpt +
                ", serviceRegOpt=" + serviceRegOpt +
                ", enableDrink=" + enableDrink +
                ", enableDrinkDeduction=" + enableDrinkDeduction +
                ", drinkDeductionAmount=" + drinkDeductionAmount +
                ", enableColor=" + enableColor +
                ", tipByPercentage=" + tipByPercentage +
                ", percentValueGroup='" + percentValueGroup + '\'' +
                ", posMachineId=" + posMachineId +
                '}';
    }

    /**
     * The constructor sets tipByFinalDue to true, but setTipByFinalDue(null) is accepted, and
     * getTipByFinalDue then returns null.
     */
    public Boolean getTipByFinalDue() {
        return tipByFinalDue;
    }

    public void setTipByFinalDue(Boolean tipByFinalDue) {
        this.tipByFinalDue = tipByFinalDue;
    }

    public Boolean getEnableTip() {
        return enableTip;
    }

    public void setEnableTip(Boolean enableTip) {
        this.enableTip = enableTip;
    }

    public Boolean getCustMobileSeftEntry() {
        return custMobileSeftEntry;
    }

    public void setCustMobileSeftEntry(Boolean custMobileSeftEntry) {
        this.custMobileSeftEntry = custMobileSeftEntry;
    }

    /**
     * displayTipByPercent is stored apart from tipByPercentage, and nothing in the class keeps the
     * two in step.
     */
    public Boolean getDisplayTipByPercent() {
        return displayTipByPercent;
    }

    public void setDisplayTipByPercent(Boolean displayTipByPercent) {
        this.displayTipByPercent = displayTipByPercent;
    }
}
