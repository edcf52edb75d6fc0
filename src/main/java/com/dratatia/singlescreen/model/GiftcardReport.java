/*
 * Bundles a list of GiftcardDetail rows with nine Double totals, all serializable. Totals start at
 * 0.0 and the list starts empty, so a new report reads and prints without nulls. Nothing here sums
 * the rows: each total holds only what a caller stores through its setter and is independent of
 * the list's contents.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GiftcardReport implements Serializable {
    private static final long serialVersionUID = 1L;
    private Double totalGCSales = 0.0;
    private Double totalGCUsages = 0.0;
    private Double totalGCBonus = 0.0;
    private Double totalCurrentBal = 0.0;
    private Double lastAmtPurchaseSum = 0.0;
    private Double bonusSum = 0.0;
    private Double currentBalanceSum = 0.0;
    private Double lastUsageSum = 0.0;
    private Double previousBalanceSum = 0.0;
    /**
     * Package-private, unlike the other fields, so classes in this package can reach the list
     * directly; GiftcardDetail is Serializable, so rows serialize with the report.
     */
    List<GiftcardDetail> giftcardDetails = new ArrayList<>();
    // Constructor
    public GiftcardReport(){

    }

    public Double getTotalGCSales() {
        return totalGCSales;
    }

    public void setTotalGCSales(Double totalGCSales) {
        this.totalGCSales = totalGCSales;
    }

    public Double getTotalGCUsages() {
        return totalGCUsages;
    }

    public void setTotalGCUsages(Double totalGCUsages) {
        this.totalGCUsages = totalGCUsages;
    }

    public Double getTotalGCBonus() {
        return totalGCBonus;
    }

    public void setTotalGCBonus(Double totalGCBonus) {
        this.totalGCBonus = totalGCBonus;
    }

    public Double getTotalCurrentBal() {
        return totalCurrentBal;
    }

    public void setTotalCurrentBal(Double totalCurrentBal) {
        this.totalCurrentBal = totalCurrentBal;
    }

    public Double getLastAmtPurchaseSum() {
        return lastAmtPurchaseSum;
    }

    public void setLastAmtPurchaseSum(Double lastAmtPurchaseSum) {
        this.lastAmtPurchaseSum = lastAmtPurchaseSum;
    }

    public Double getBonusSum() {
        return bonusSum;
    }

    public void setBonusSum(Double bonusSum) {
        this.bonusSum = bonusSum;
    }

    public Double getCurrentBalanceSum() {
        return currentBalanceSum;
    }

    public void setCurrentBalanceSum(Double currentBalanceSum) {
        this.currentBalanceSum = currentBalanceSum;
    }

    public Double getLastUsageSum() {
        return lastUsageSum;
    }

    public void setLastUsageSum(Double lastUsageSum) {
        this.lastUsageSum = lastUsageSum;
    }

    public Double getPreviousBalanceSum() {
        return previousBalanceSum;
    }

    public void setPreviousBalanceSum(Double previousBalanceSum) {
        this.previousBalanceSum = previousBalanceSum;
    }

    public List<GiftcardDetail> getGiftcardDetails() {
        // Returns the stored list itself, so adding to it changes this report's rows.
        return giftcardDetails;
    }

    /**
     * Stores the given reference, null included; after setGiftcardDetails(null) the getter returns
     * null and toString prints giftcardDetails=null.
     */
    public void setGiftcardDetails(List<GiftcardDetail> giftcardDetails) {
        this.giftcardDetails = giftcardDetails;
    }

    @Override
    public String toString() {
        // The list's toString calls GiftcardDetail.toString for each element, so the output grows
        // with the row count.
        return "GiftcardReport [totalGCSales=" + totalGCSales
            + ", totalGCUsages=" + totalGCUsages + ", totalGCBonus=" + totalGCBonus
            + ", totalCurrentBal=" + totalCurrentBal
            + ", lastAmtPurchaseSum=" + lastAmtPurchaseSum + ", bonusSum=" + bonusSum
            + ", currentBalanceSum=" + currentBalanceSum
            + ", lastUsageSum=" + lastUsageSum
            + ", previousBalanceSum="+previousBalanceSum+", giftcardDetails=" + giftcardDetails + "]";
    }
}
