/*
 * A serializable bag of settings: guest-count and minute-based alert options, alert phone numbers
 * and message, turn options, flags choosing which totals go into SMS, receipt header, footer and
 * remarks, and copy options. Every field is a wrapper type that starts as null. Values go in and
 * out only through plain getters and setters with no checks, and toString renders them all into
 * one line. There is no logic that ties fields together, so any consistency between them is up to
 * the callers.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;

/**
 * No constructor is declared, so only the implicit no-argument one exists and a new instance has
 * every field null until its setter is called.
 */
public class GeneralSetting implements Serializable {

    /**
     * Fixed at 1L; changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null for an instance that has not had an id assigned.
     */
    private Long id;
    /**
     * Boxed Boolean, so it has three states; code such as if (getActiveNumber()) throws
     * NullPointerException on unboxing while the value is still null.
     */
    private Boolean activeNumber;
    /**
     * No range check is applied here, so zero or negative counts are stored as given.
     */
    private Integer numberGuest;    // Nub of guest alert
    private Boolean activeTime;
    private Integer numberMinute;
    /**
     * Held as one unparsed String; nothing here splits, trims or validates the numbers it may
     * contain.
     */
    private String receivePhones;
    private String alertNumberGuestMessage;
    private Boolean clockIn;
    /**
     * Stored as a Double, so fractional values are allowed and binary floating-point rounding
     * applies.
     */
    private Double turnValue;
    private Long posMachineId;
    private Boolean preDateTurn;
    /**
     * Independent of notshowTechVacation: both can be true at once, since no setter adjusts the
     * other.
     */
    private Boolean showTechVacationInRED;
    private Boolean notshowTechVacation;
    private Boolean doubleTurn;
    private Boolean smsSubTotal;
    private Boolean smsTotal;
    private Boolean smsTotalDue;
    private Boolean smsTotalPayment;
    private Boolean smsServiceDetails;
    private String receiptHeader;
    private String receiptFooter;
    private String receiptRemarks;
    private Boolean customerCopyActive;
    private Boolean retailerCopyActive;
    /**
     * Stored without validation; the customer and retailer copy flags do not constrain it.
     */
    private Integer numberOfCopy;

    public Long getId() {
        return id;
    }

    /**
     * Setters store the argument as given, including null, and never reject or normalise a value.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getActiveNumber() {
        return activeNumber;
    }

    public void setActiveNumber(Boolean activeNumber) {
        this.activeNumber = activeNumber;
    }

    public Integer getNumberGuest() {
        return numberGuest;
    }

    public void setNumberGuest(Integer numberGuest) {
        this.numberGuest = numberGuest;
    }

    public Boolean getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(Boolean activeTime) {
        this.activeTime = activeTime;
    }

    public Integer getNumberMinute() {
        return numberMinute;
    }

    public void setNumberMinute(Integer numberMinute) {
        this.numberMinute = numberMinute;
    }

    public String getReceivePhones() {
        return receivePhones;
    }

    public void setReceivePhones(String receivePhones) {
        this.receivePhones = receivePhones;
    }

    public String getAlertNumberGuestMessage() {
        return alertNumberGuestMessage;
    }

    public void setAlertNumberGuestMessage(String alertNumberGuestMessage) {
        this.alertNumberGuestMessage = alertNumberGuestMessage;
    }

    public Boolean getClockIn() {
        return clockIn;
    }

    public void setClockIn(Boolean clockIn) {
        this.clockIn = clockIn;
    }

    public Double getTurnValue() {
        return turnValue;
    }

    public void setTurnValue(Double turnValue) {
        this.turnValue = turnValue;
    }

    public Long getPosMachineId() {
        return posMachineId;
    }

    public void setPosMachineId(Long posMachineId) {
        this.posMachineId = posMachineId;
    }

    public Boolean getPreDateTurn() {
        return preDateTurn;
    }

    public void setPreDateTurn(Boolean preDateTurn) {
        this.preDateTurn = preDateTurn;
    }

    public Boolean getShowTechVacationInRED() {
        return showTechVacationInRED;
    }

    public void setShowTechVacationInRED(Boolean showTechVacationInRED) {
        this.showTechVacationInRED = showTechVacationInRED;
    }

    public Boolean getNotshowTechVacation() {
        return notshowTechVacation;
    }

    public void setNotshowTechVacation(Boolean notshowTechVacation) {
        this.notshowTechVacation = notshowTechVacation;
    }

    public Boolean getDoubleTurn() {
        return doubleTurn;
    }

    public void setDoubleTurn(Boolean doubleTurn) {
        this.doubleTurn = doubleTurn;
    }

    public Boolean getSmsSubTotal() {
        return smsSubTotal;
    }

    public void setSmsSubTotal(Boolean smsSubTotal) {
        this.smsSubTotal = smsSubTotal;
    }

    public Boolean getSmsTotal() {
        return smsTotal;
    }

    public void setSmsTotal(Boolean smsTotal) {
        this.smsTotal = smsTotal;
    }

    public Boolean getSmsTotalDue() {
        return smsTotalDue;
    }

    public void setSmsTotalDue(Boolean smsTotalDue) {
        this.smsTotalDue = smsTotalDue;
    }

    public Boolean getSmsTotalPayment() {
        return smsTotalPayment;
    }

    public void setSmsTotalPayment(Boolean smsTotalPayment) {
        this.smsTotalPayment = smsTotalPayment;
    }

    public Boolean getSmsServiceDetails() {
        return smsServiceDetails;
    }

    public void setSmsServiceDetails(Boolean smsServiceDetails) {
        this.smsServiceDetails = smsServiceDetails;
    }

    public String getReceiptHeader() {
        return receiptHeader;
    }

    public void setReceiptHeader(String receiptHeader) {
        this.receiptHeader = receiptHeader;
    }

    public String getReceiptFooter() {
        return receiptFooter;
    }

    public void setReceiptFooter(String receiptFooter) {
        this.receiptFooter = receiptFooter;
    }

    public String getReceiptRemarks() {
        return receiptRemarks;
    }

    public void setReceiptRemarks(String receiptRemarks) {
        this.receiptRemarks = receiptRemarks;
    }

    public Boolean getCustomerCopyActive() {
        return customerCopyActive;
    }

    public void setCustomerCopyActive(Boolean customerCopyActive) {
        this.customerCopyActive = customerCopyActive;
    }

    public Boolean getRetailerCopyActive() {
        return retailerCopyActive;
    }

    public void setRetailerCopyActive(Boolean retailerCopyActive) {
        this.retailerCopyActive = retailerCopyActive;
    }

    public Integer getNumberOfCopy() {
        return numberOfCopy;
    }

    /**
     * Last setter; like the others it has no side effects on any other field.
     */
    public void setNumberOfCopy(Integer numberOfCopy) {
        this.numberOfCopy = numberOfCopy;
    }


    /**
     * Lists the fields in a different order from their declarations: turnValue follows doubleTurn
     * and posMachineId comes last, so output order should not be assumed to match the field order.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null String prints as 'null' and cannot
        // be told apart from the literal text null. For example, a fresh instance with only
        // setId(5L) called yields GeneralSetting{id=5, activeNumber=null, ...,
        // receivePhones='null', ...} with every other value shown as null.
        return "GeneralSetting{" +
                "id=" + id +
                ", activeNumber=" + activeNumber +
                ", numberGuest=" + numberGuest +
                ", activeTime=" + activeTime +
                ", numberMinute=" + numberMinute +
                ", receivePhones='" + receivePhones + '\'' +
                ", alertNumberGuestMessage='" + alertNumberGuestMessage + '\'' +
                ", clockIn=" + clockIn +
                ", preDateTurn=" + preDateTurn +
                ", showTechVacationInRED=" + showTechVacationInRED +
                ", notshowTechVacation=" + notshowTechVacation +
                ", doubleTurn=" + doubleTurn +
                ", turnValue=" + turnValue +
                ", smsSubTotal=" + smsSubTotal +
                ", smsTotal=" + smsTotal +
                ", smsTotalDue=" + smsTotalDue +
                ", smsTotalPayment=" + smsTotalPayment +
                ", smsServiceDetails=" + smsServiceDetails +
                ", receiptHeader='" + receiptHeader + '\'' +
                ", receiptFooter='" + receiptFooter + '\'' +
                ", receiptRemarks='" + receiptRemarks + '\'' +
                ", customerCopyActive=" + customerCopyActive +
                ", retailerCopyActive=" + retailerCopyActive +
                ", numberOfCopy=" + numberOfCopy +
                ", posMachineId=" + posMachineId +
                '}';
    }
}
