/*
 * Gathers summed figures for technician bills together with the TechBillDetail rows they cover.
 * Each sum is a plain field that the caller sets, because nothing here adds up techBillDetails, so
 * the caller must keep the sums and the rows consistent. getTotalSum is the exception: it derives
 * its result from commSum, tipSum and tipReductionSum, in the same way as TechBillDetail.getTotal.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TechBillReport implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All Double sums start at 0, so getTotalSum can unbox them on a fresh report.
     */
    private Double subTotalSum = 0d;
    private Double deductionSum = 0d;
    private Double promoExpenseSum = 0d;
    private Double commSum = 0d;
    private Double tipSum = 0d;
    private Double tipReductionSum = 0d;
    /**
     * Set by setTotalSum and shown by toString only; getTotalSum ignores it.
     */
    private Double totalSum = 0d;
    private Double paymentSum = 0d;
    private Double promotionSum = 0d;
    private Double discountSum = 0d;
    private Double discountCustSum = 0d;
    private Double stTotalSum = 0d;
    private Double earningSum = 0d;
    /**
     * Primitive int, so it reads 0 until setTotalTransSum is called.
     */
    private int totalTransSum;
    /**
     * Has no access modifier, so classes in the same package can read or replace it directly as
     * well as through the accessors. It starts empty rather than null.
     */
    List<TechBillDetail> techBillDetails = new ArrayList<>();

    public Double getSubTotalSum() {
        return subTotalSum;
    }

    public void setSubTotalSum(Double subTotalSum) {
        this.subTotalSum = subTotalSum;
    }

    public Double getDeductionSum() {
        return deductionSum;
    }

    public void setDeductionSum(Double deductionSum) {
        this.deductionSum = deductionSum;
    }

    public Double getPromoExpenseSum() {
        return promoExpenseSum;
    }

    public void setPromoExpenseSum(Double promoExpenseSum) {
        this.promoExpenseSum = promoExpenseSum;
    }

    public Double getCommSum() {
        return commSum;
    }

    public void setCommSum(Double commSum) {
        this.commSum = commSum;
    }

    public Double getTipSum() {
        return tipSum;
    }

    public void setTipSum(Double tipSum) {
        this.tipSum = tipSum;
    }

    public Double getTipReductionSum() {return tipReductionSum;}

    public void setTipReductionSum(Double tipReductionSum) { this.tipReductionSum = tipReductionSum;}

    /**
     * For example, commSum 120.00, tipSum 25.00 and tipReductionSum 3.00 give 142.00. A null set
     * into any of the three makes this throw NullPointerException on unboxing.
     */
    public Double getTotalSum() {
        return commSum + tipSum - tipReductionSum;
    }

    public void setTotalSum(Double totalSum) {
        this.totalSum = totalSum;
    }

    public Double getPaymentSum() {
        return paymentSum;
    }

    public void setPaymentSum(Double paymentSum) {
        this.paymentSum = paymentSum;
    }

    public Double getPromotionSum() {
        return promotionSum;
    }

    public void setPromotionSum(Double promotionSum) {
        this.promotionSum = promotionSum;
    }

    public Double getDiscountSum() {
        return discountSum;
    }

    public void setDiscountSum(Double discountSum) {
        this.discountSum = discountSum;
    }

    public Double getDiscountCustSum() {
        return discountCustSum;
    }

    public void setDiscountCustSum(Double discountCustSum) {
        this.discountCustSum = discountCustSum;
    }

    public Double getStTotalSum() { return stTotalSum; }

    public void setStTotalSum(Double stTotalSum) { this.stTotalSum = stTotalSum; }

    public List<TechBillDetail> getTechBillDetails() {
        return techBillDetails;
    }

    /**
     * Keeps the given list reference, so the report and the caller share one list afterwards.
     */
    public void setTechBillDetails(List<TechBillDetail> techBillDetails) {
        this.techBillDetails = techBillDetails;
    }

    public Double getEarningSum() {
        return earningSum;
    }

    /**
     * Returns this for chaining, like setTotalTransSum.
     */
    public TechBillReport setEarningSum(Double earningSum) {
        this.earningSum = earningSum;
        return this;
    }

    public int getTotalTransSum() {
        return totalTransSum;
    }

    public TechBillReport setTotalTransSum(int totalTransSum) {
        this.totalTransSum = totalTransSum;
        return this;
    }

    @Override
    public String toString() {
        // Prints the stored totalSum field rather than the derived getTotalSum, and includes the
        // toString of every detail row.
        return "TechBillReport{" +
                "subTotalSum=" + subTotalSum +
                ", deductionSum=" + deductionSum +
                ", promoExpenseSum=" + promoExpenseSum +
                ", commSum=" + commSum +
                ", tipSum=" + tipSum +
                ", tipReductionSum=" + tipReductionSum +
                ", totalSum=" + totalSum +
                ", paymentSum=" + paymentSum +
                ", promotionSum=" + promotionSum +
                ", discountSum=" + discountSum +
                ", discountCustSum=" + discountCustSum +
                ", stTotalSum=" + stTotalSum +
                ", earningSum=" + earningSum +
                ", totalTransSum=" + totalTransSum +
                ", techBillDetails=" + techBillDetails +
                '}';
    }
}
