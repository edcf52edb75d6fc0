/*
 * Holds one serializable row of earnings figures: an index, the trandate string and a set of
 * Double amounts, each with a getter and a setter. Amounts start at 0.0, the index at 0 and
 * trandate at an empty string, so a fresh row can be summed or printed without null checks. Only
 * setExtraCharge returns the row for chaining; the other setters return nothing.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;

public class SalonEarningDetail implements Serializable {

    /**
     * Fixed at 1L so rows serialized earlier stay readable after compatible field changes;
     * changing it makes previously serialized data fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Has a default, but a setter may still store null, which then prints as null and throws
     * NullPointerException on unboxing.
     */
    private Integer index = 0;
    /**
     * Held as a String, not a Date, so no parsing or date ordering happens here; the empty default
     * is distinct from null.
     */
    private String trandate = "";
    private Double totalTrans = 0.0;
    private Double promoDisc = 0.0;
    private Double payment = 0.0;
    private Double deduct = 0.0;
    private Double comm = 0.0;
    private Double salonOwed = 0.0;
    private Double tipAfterReduction = 0.0;
    private Double techPayouts = 0.0;
    private Double tipReduct = 0.0;
    private Double giftcardSales = 0.0;
    private Double salonEarnings = 0.0;
    private Double extraCharge = 0.0;

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Double getTotalTrans() {
        return totalTrans;
    }

    public void setTotalTrans(Double totalTrans) {
        this.totalTrans = totalTrans;
    }

    public Double getPromoDisc() {
        return promoDisc;
    }

    public void setPromoDisc(Double promoDisc) {
        this.promoDisc = promoDisc;
    }

    public Double getPayment() {
        return payment;
    }

    public void setPayment(Double payment) {
        this.payment = payment;
    }

    public Double getDeduct() {
        return deduct;
    }

    public void setDeduct(Double deduct) {
        this.deduct = deduct;
    }

    public Double getComm() {
        return comm;
    }

    public void setComm(Double comm) {
        this.comm = comm;
    }

    public Double getTipAfterReduction() {
        return tipAfterReduction;
    }

    public void setTipAfterReduction(Double tipAfterReduction) {
        this.tipAfterReduction = tipAfterReduction;
    }



    public Double getSalonEarnings() {
        return salonEarnings;
    }

    public void setSalonEarnings(Double salonEarnings) {
        this.salonEarnings = salonEarnings;
    }

    public String getTrandate() {
        return trandate;
    }

    public void setTrandate(String trandate) {
        this.trandate = trandate;
    }

    public Double getSalonOwed() {
        return salonOwed;
    }

    public void setSalonOwed(Double salonOwed) {
        this.salonOwed = salonOwed;
    }

    public Double getTechPayouts() {
        return techPayouts;
    }

    public void setTechPayouts(Double techPayouts) {
        this.techPayouts = techPayouts;
    }

    public Double getTipReduct() {
        return tipReduct;
    }

    public void setTipReduct(Double tipReduct) {
        this.tipReduct = tipReduct;
    }

    public Double getGiftcardSales() {
        return giftcardSales;
    }

    public void setGiftcardSales(Double giftcardSales) {
        this.giftcardSales = giftcardSales;
    }

    @Override
    public String toString() {
        // Prints amounts through Double.toString, so 12.5 prints as 12.5 while 10000000.0 prints
        // as 1.0E7.
        return "SalonEarningDetail [index=" + index + ", trandate=" + trandate + ", totalTrans=" + totalTrans
            + ", promoDisc=" + promoDisc + ", payment=" + payment + ", deduct=" + deduct + ", comm=" + comm
            + ", salonOwed=" + salonOwed + ", tipAfterReduction=" + tipAfterReduction
            + ", techPayouts=" + techPayouts + ", tipReduct=" + tipReduct + ", giftcardSales=" + giftcardSales
            + ", salonEarnings=" + salonEarnings + "]";
    }

    public Double getExtraCharge() {
        return extraCharge;
    }

    /**
     * Returns this, so row.setExtraCharge(2.0).getExtraCharge() yields 2.0.
     */
    public SalonEarningDetail setExtraCharge(Double extraCharge) {
        this.extraCharge = extraCharge;
        return this;
    }
}
