/*
 * Carries one gift-card transaction row as a serializable bean: date and time, customer name and
 * mobile, code, five amounts, ticket number, status, remarks and an index. Every instance field
 * gets a starting value, so a new instance reads back 0, 0.0 or empty strings rather than null
 * until a setter replaces them. Apart from toString, the class has no logic: callers fill it
 * through setters and read it through getters.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;

public class GiftcardDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Starts at 0, not null, so unboxing getIndex() on a fresh row is safe; setIndex(null) undoes
     * that.
     */
    private Integer               index = 0;
    /**
     * Date and time are kept as plain strings; no format is parsed or checked here, so their
     * layout is whatever the caller sets.
     */
    private String                trandate = "";
    private String                trantime = "";
    private String                firstCust = "";
    private String                mobileCust = "";
    private String                code = "";
    /**
     * Double wrappers start at 0.0, so sums over a fresh row add nothing instead of throwing on
     * unboxing. They use binary floating point, so adding 0.1 and 0.2 gives 0.30000000000000004,
     * not 0.3.
     */
    private Double lastAmtPurchase = 0.0;
    private Double bonus = 0.0;
    private Double currentBalance = 0.0;
    private Double lastUsage = 0.0;
    private Double previousBalance = 0.0;
    private String                tktNumber = "";
    private String                status = "";
    private String                remarks = "";
    // CONSTRUCTOR
    public GiftcardDetail() {

    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getTrandate() {
        return trandate;
    }

    public void setTrandate(String trandate) {
        this.trandate = trandate;
    }

    public String getTrantime() {
        return trantime;
    }

    public void setTrantime(String trantime) {
        this.trantime = trantime;
    }

    public String getFirstCust() {
        return firstCust;
    }

    public void setFirstCust(String firstCust) {
        this.firstCust = firstCust;
    }

    public String getMobileCust() {
        return mobileCust;
    }

    public void setMobileCust(String mobileCust) {
        this.mobileCust = mobileCust;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Double getLastAmtPurchase() {
        return lastAmtPurchase;
    }

    public void setLastAmtPurchase(Double lastAmtPurchase) {
        this.lastAmtPurchase = lastAmtPurchase;
    }

    public Double getBonus() {
        return bonus;
    }

    public void setBonus(Double bonus) {
        this.bonus = bonus;
    }

    public Double getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(Double currentBalance) {
        this.currentBalance = currentBalance;
    }

    public Double getLastUsage() {
        return lastUsage;
    }

    public void setLastUsage(Double lastUsage) {
        this.lastUsage = lastUsage;
    }

    public Double getPreviousBalance() {
        return previousBalance;
    }

    public void setPreviousBalance(Double previousBalance) {
        this.previousBalance = previousBalance;
    }

    public String getTktNumber() {
        return tktNumber;
    }

    public void setTktNumber(String tktNumber) {
        this.tktNumber = tktNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public String toString() {
        // Strings print unquoted, so an empty field shows as code=, and cannot be told apart from
        // one holding only spaces.
        return "GiftcardDetail [index=" + index
            + ", trandate=" + trandate + ", trantime=" + trantime
            + ", firstCust=" + firstCust + ", mobileCust=" + mobileCust
            + ", code=" + code + ", lastAmtPurchase=" + lastAmtPurchase
            + ", bonus=" + bonus + ", currentBalance=" + currentBalance
            + ", lastUsage=" + lastUsage
            + ", previousBalance=" + previousBalance
            + ", tktNumber=" + tktNumber + ", status=" + status
            + ", remarks=" + remarks + "]";
    }
}
