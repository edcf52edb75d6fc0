/*
 * A serializable, mutable bean of commission and payout options tied to a posId. It holds a cycle
 * string, a start time, a set of Boolean switches, an integer percentage and a send-out date
 * string. The no-arg constructor gives every field a non-null value, so a new instance can be read
 * through any getter without a null check; only the setters can store null. No method checks or
 * relates the values, so no rule between the switches is enforced here.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;

public class CommissionSetting implements Serializable {
    /**
     * With a fixed serialVersionUID, Java serialization does not compute one from the class shape,
     * so adding fields keeps older serialized instances readable.
     */
    private static final long serialVersionUID = 1L;

    private Long id ;
    private String cycle ;
    private String startTime ;
    private Boolean totalIncome ;
    private Boolean commisionOnly ;
    private Boolean checkPayoutOnly ;
    private Boolean percentageOfTotalIncom ;
    /**
     * percentage is a whole-number Integer, so a fractional rate cannot be stored, and
     * setPercentage passes any value through unchanged, including one outside 0 to 100.
     */
    private Integer percentage ;
    private Boolean enableTax ;
    private Boolean w2 ;
    private Boolean form1099 ;
    private Boolean fromSendOutToTech ;
    /**
     * dateSendOutToTech and startTime are plain strings with no format check, and both default to
     * empty.
     */
    private String dateSendOutToTech;
    private Boolean manualSubmission ;
    private Long posId;

    /**
     * Sets id and posId to 0L, strings to empty, every Boolean to false and percentage to 0. A
     * default instance therefore has every option off and no cycle chosen.
     */
    public CommissionSetting(){
        this.id = 0L;
        this.cycle = ""; //weekly, biweekly, monthly
        this.startTime = "";
        this.totalIncome = false;
        this.commisionOnly = false;
        this.checkPayoutOnly = false;
        this.percentageOfTotalIncom = false;
        this.percentage = 0;
        this.enableTax = false;
        this.w2 = false;
        this.form1099 = false;
        this.fromSendOutToTech = false;
        this.dateSendOutToTech = "";
        this.manualSubmission = false;
        this.posId = 0L;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }


    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public Boolean getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(Boolean totalIncome) {
        this.totalIncome = totalIncome;
    }

    public Boolean getCommisionOnly() {
        return commisionOnly;
    }

    public void setCommisionOnly(Boolean commisionOnly) {
        this.commisionOnly = commisionOnly;
    }

    public Boolean getCheckPayoutOnly() {
        return checkPayoutOnly;
    }

    public void setCheckPayoutOnly(Boolean checkPayoutOnly) {
        this.checkPayoutOnly = checkPayoutOnly;
    }

    public Boolean getPercentageOfTotalIncom() {
        return percentageOfTotalIncom;
    }

    public void setPercentageOfTotalIncom(Boolean percentageOfTotalIncom) {
        this.percentageOfTotalIncom = percentageOfTotalIncom;
    }

    public Integer getPercentage() {
        return percentage;
    }

    public void setPercentage(Integer percentage) {
        this.percentage = percentage;
    }

    public Boolean getEnableTax() {
        return enableTax;
    }

    public void setEnableTax(Boolean enableTax) {
        this.enableTax = enableTax;
    }

    public Boolean getW2() {
        return w2;
    }

    public void setW2(Boolean w2) {
        this.w2 = w2;
    }

    public Boolean getForm1099() {
        return form1099;
    }

    public void setForm1099(Boolean form1099) {
        this.form1099 = form1099;
    }

    public Boolean getFromSendOutToTech() {
        return fromSendOutToTech;
    }

    public void setFromSendOutToTech(Boolean fromSendOutToTech) {
        this.fromSendOutToTech = fromSendOutToTech;
    }

    public String getDateSendOutToTech() {
        return dateSendOutToTech;
    }

    public void setDateSendOutToTech(String dateSendOutToTech) {
        this.dateSendOutToTech = dateSendOutToTech;
    }

    public Boolean getManualSubmission() {
        return manualSubmission;
    }

    public void setManualSubmission(Boolean manualSubmission) {
        this.manualSubmission = manualSubmission;
    }

    public Long getPosId() {
        return posId;
    }

    public void setPosId(Long posId) {
        this.posId = posId;
    }

    /**
     * Only the three String fields are quoted. An empty cycle shows as cycle='' and a null one as
     * cycle='null'; the other fields print raw.
     */
    @Override
    public String toString() {
        return "CommissionSetting{" +
                "id=" + id +
                ", cycle='" + cycle + '\'' +
                ", startTime='" + startTime + '\'' +
                ", totalIncome=" + totalIncome +
                ", commisionOnly=" + commisionOnly +
                ", checkPayoutOnly=" + checkPayoutOnly +
                ", percentageOfTotalIncom=" + percentageOfTotalIncom +
                ", percentage=" + percentage +
                ", enableTax=" + enableTax +
                ", w2=" + w2 +
                ", form1099=" + form1099 +
                ", fromSendOutToTech=" + fromSendOutToTech +
                ", dateSendOutToTech='" + dateSendOutToTech + '\'' +
                ", manualSubmission=" + manualSubmission +
                ", posId=" + posId +
                '}';
    }
}
