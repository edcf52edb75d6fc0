/*
 * Holds the settings for a day-end process. They cover where results go (a phone string and an
 * email address), whether a cutoff runs on a schedule and at what time, and a set of boolean
 * switches choosing which totals, breakdowns and per-technician figures are included, plus a
 * posMachineId. Apart from scheduledCutoff, which starts true, every switch starts false and every
 * String and Long starts null. Switches are read either through get* methods paired with void
 * setters or through is* methods paired with setters that return this, so callers must use
 * whichever pair a given field has.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;

public class DayEndProcessSetting implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * Kept as a single String; nothing here splits it or checks how several numbers are separated.
     */
    private String receivePhones;
    /**
     * The only field with an initializer, so a new instance has the scheduled cutoff switched on
     * until setScheduledCutoff(false) is called.
     */
    private boolean scheduledCutoff = true;
    /**
     * Null until set, and no format is checked, so whatever string is stored is returned
     * unchanged.
     */
    private String scheduledCutoffTime;
    /**
     * From here to techIncomeTech the fields are independent on/off flags with no rule linking
     * them; for example totalTechPayouts can be true while techPayouts is false.
     */
    private boolean overallTotalRevenue;
    private boolean overallSummary;
    private boolean paymentBreakdown;
    private boolean paymentDetail;
    private boolean tipDetails;
    private boolean salonEarning;
    private boolean techPayouts;
    private boolean totalTechPayouts;
    private boolean customers;
    private boolean totalGuests;
    private boolean totalSalonEarning;
    /**
     * The *Tech flags cover per-technician figures; each has a get-style getter and a void setter.
     */
    private boolean totalServiceAmountTech;
    private boolean commissionTech;
    private boolean totalTipTech;
    private boolean tipAfterReductionTech;
    private boolean techIncomeTech;

    // For notification setting
    private String receiveEmailAddress;
    /**
     * These four flags sit with receiveEmailAddress in the notification group and, like the *Tech
     * flags, use get-style accessors with void setters.
     */
    private boolean notifyTechAdditionalSettings;
    private boolean totalServiceAmountAdditionalSettings;
    private boolean totalTipAdditionalSettings;
    private boolean techIncomeAdditionalSettings;

    /**
     * Accessors for posMachineId, whose field is declared just below them; where the field is
     * declared has no effect on behaviour.
     */
    public Long getPosMachineId() {
        return posMachineId;
    }

    public void setPosMachineId(Long posMachineId) {
        this.posMachineId = posMachineId;
    }

    private Long posMachineId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getReceivePhones() {
        return receivePhones;
    }

    public void setReceivePhones(String receivePhones) {
        this.receivePhones = receivePhones;
    }

    /**
     * Named getScheduledCutoff rather than isScheduledCutoff even though the field is a primitive
     * boolean, so callers must use this name.
     */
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

    public String getReceiveEmailAddress() {
        return receiveEmailAddress;
    }

    public void setReceiveEmailAddress(String receiveEmailAddress) {
        this.receiveEmailAddress = receiveEmailAddress;
    }

    public boolean getNotifyTechAdditionalSettings() {
        return notifyTechAdditionalSettings;
    }

    public void setNotifyTechAdditionalSettings(boolean notifyTechAdditionalSettings) {
        this.notifyTechAdditionalSettings = notifyTechAdditionalSettings;
    }

    public boolean getTotalServiceAmountAdditionalSettings() {
        return totalServiceAmountAdditionalSettings;
    }

    public void setTotalServiceAmountAdditionalSettings(boolean totalServiceAmountAdditionalSettings) {
        this.totalServiceAmountAdditionalSettings = totalServiceAmountAdditionalSettings;
    }

    public boolean getTotalTipAdditionalSettings() {
        return totalTipAdditionalSettings;
    }

    public void setTotalTipAdditionalSettings(boolean totalTipAdditionalSettings) {
        this.totalTipAdditionalSettings = totalTipAdditionalSettings;
    }

    public boolean getTechIncomeAdditionalSettings() {
        return techIncomeAdditionalSettings;
    }

    public void setTechIncomeAdditionalSettings(boolean techIncomeAdditionalSettings) {
        this.techIncomeAdditionalSettings = techIncomeAdditionalSettings;
    }

    /**
     * From here on, is* getters pair with setters that return this, so several flags can be set in
     * one chained expression, e.g. setOverallSummary(true).setTipDetails(false).
     */
    public boolean isTotalTechPayouts() {
        return totalTechPayouts;
    }

    public DayEndProcessSetting setTotalTechPayouts(boolean totalTechPayouts) {
        this.totalTechPayouts = totalTechPayouts;
        return this;
    }

    public boolean isOverallSummary() {
        return overallSummary;
    }

    public DayEndProcessSetting setOverallSummary(boolean overallSummary) {
        this.overallSummary = overallSummary;
        return this;
    }

    public boolean isPaymentBreakdown() {
        return paymentBreakdown;
    }

    public DayEndProcessSetting setPaymentBreakdown(boolean paymentBreakdown) {
        this.paymentBreakdown = paymentBreakdown;
        return this;
    }

    public boolean isPaymentDetail() {
        return paymentDetail;
    }

    public DayEndProcessSetting setPaymentDetail(boolean paymentDetail) {
        this.paymentDetail = paymentDetail;
        return this;
    }

    public boolean isTipDetails() {
        return tipDetails;
    }

    public DayEndProcessSetting setTipDetails(boolean tipDetails) {
        this.tipDetails = tipDetails;
        return this;
    }

    public boolean isSalonEarning() {
        return salonEarning;
    }

    public DayEndProcessSetting setSalonEarning(boolean salonEarning) {
        this.salonEarning = salonEarning;
        return this;
    }

    /**
     * Reads the same techPayouts field as getTechPayouts, so the two always agree; the only setter
     * for it is the void setTechPayouts.
     */
    public boolean isTechPayouts() {
        return techPayouts;
    }

    public boolean isCustomers() {
        return customers;
    }

    public DayEndProcessSetting setCustomers(boolean customers) {
        this.customers = customers;
        return this;
    }

    public boolean isTotalSalonEarning() {
        return totalSalonEarning;
    }

    public DayEndProcessSetting setTotalSalonEarning(boolean totalSalonEarning) {
        this.totalSalonEarning = totalSalonEarning;
        return this;
    }
}
