/*
 * Holds a serializable earnings report: a list of SalonEarningDetail rows together with four
 * summary amounts and one Sum field for each of the twelve row amounts. Every Double starts at 0.0
 * and the list starts empty. No method adds rows or recomputes totals, so whoever fills the list
 * must also set each Sum field; otherwise the Sum fields stay 0.0 and disagree with the rows.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SalonEarningReport implements Serializable {

     /**
      * Serializing a report also writes its list, which works because SalonEarningDetail is
      * Serializable; a list passed to setSalonEarningDetails must itself be serializable as well.
      */
     private static final long serialVersionUID = 1L;

     /**
      * These summary amounts are separate from the Sum fields below; techPayouts and salonEarnings
      * here are distinct from techPayoutsSum and salonEarningsSum, and nothing copies one into the
      * other.
      */
     private Double paymentSummary = 0.0;
     private Double techPayouts = 0.0;
     private Double salonEarnings = 0.0;
     private Double totalGiftcardUsed = 0.0;

     /**
      * One total per SalonEarningDetail amount; for example, rows with totalTrans 10.0 and 15.5
      * call for totalTransSum 25.5, but the caller must compute and set it.
      */
     private Double totalTransSum = 0.0;
     private Double promoDiscSum = 0.0;
     private Double paymentSum = 0.0;
     private Double deductSum = 0.0;
     private Double commSum = 0.0;
     private Double salonOwedSum = 0.0;
     private Double tipAfterReductionSum = 0.0;
     private Double techPayoutsSum = 0.0;
     private Double giftcardSalesSum = 0.0;
     private Double salonEarningsSum = 0.0;
     private Double tipReductSum = 0.0;
     private Double extraChargeSum = 0.0;

     /**
      * Package-private rather than private, so classes in this package can reach the list without
      * the accessors; it starts as an empty ArrayList, not null.
      */
     List<SalonEarningDetail> salonEarningDetails = new ArrayList<SalonEarningDetail>();

     /**
      * Does nothing beyond the field initializers, so a new report has every total at 0.0 and an
      * empty list.
      */
     public SalonEarningReport() {

     }

     public Double getPaymentSummary() {
          return paymentSummary;
     }

     public void setPaymentSummary(Double paymentSummary) {
          this.paymentSummary = paymentSummary;
     }

     public Double getTotalTransSum() {
          return totalTransSum;
     }

     public void setTotalTransSum(Double totalTransSum) {
          this.totalTransSum = totalTransSum;
     }

     public Double getPromoDiscSum() {
          return promoDiscSum;
     }

     public void setPromoDiscSum(Double promoDiscSum) {
          this.promoDiscSum = promoDiscSum;
     }

     public Double getPaymentSum() {
          return paymentSum;
     }

     public void setPaymentSum(Double paymentSum) {
          this.paymentSum = paymentSum;
     }

     public Double getDeductSum() {
          return deductSum;
     }

     public void setDeductSum(Double deductSum) {
          this.deductSum = deductSum;
     }

     public Double getCommSum() {
          return commSum;
     }

     public void setCommSum(Double commSum) {
          this.commSum = commSum;
     }

     public Double getTipAfterReductionSum() {
          return tipAfterReductionSum;
     }

     public void setTipAfterReductionSum(Double tipAfterReductionSum) {
          this.tipAfterReductionSum = tipAfterReductionSum;
     }

     public Double getSalonEarningsSum() {
          return salonEarningsSum;
     }

     public void setSalonEarningsSum(Double salonEarningsSum) {
          this.salonEarningsSum = salonEarningsSum;
     }

     public Double getTechPayouts() {
          return techPayouts;
     }

     public void setTechPayouts(Double techPayouts) {
          this.techPayouts = techPayouts;
     }

     public Double getSalonEarnings() {
          return salonEarnings;
     }

     public void setSalonEarnings(Double salonEarnings) {
          this.salonEarnings = salonEarnings;
     }

     public Double getSalonOwedSum() {
          return salonOwedSum;
     }

     public void setSalonOwedSum(Double salonOwedSum) {
          this.salonOwedSum = salonOwedSum;
     }

     public Double getTechPayoutsSum() {
          return techPayoutsSum;
     }

     public void setTechPayoutsSum(Double techPayoutsSum) {
          this.techPayoutsSum = techPayoutsSum;
     }

     public Double getGiftcardSalesSum() {
          return giftcardSalesSum;
     }

     public void setGiftcardSalesSum(Double giftcardSalesSum) {
          this.giftcardSalesSum = giftcardSalesSum;
     }

     /**
      * Reads tipReductSum; bean-style tools that map properties by accessor name see this one as
      * tipDeductSum, not tipReductSum.
      */
     public Double getTipDeductSum() {
          return tipReductSum;
     }

     public void setTipDeductSum(Double tipReductSum) {
          this.tipReductSum = tipReductSum;
     }

     /**
      * Returns the stored list itself, so rows added to the result become part of this report.
      */
     public List<SalonEarningDetail> getSalonEarningDetails() {
          return salonEarningDetails;
     }

     /**
      * Keeps the caller's reference; passing null makes getSalonEarningDetails return null and
      * toString print salonEarningDetails=null.
      */
     public void setSalonEarningDetails(List<SalonEarningDetail> salonEarningDetails) {
          this.salonEarningDetails = salonEarningDetails;
     }

     public Double getExtraChargeSum() {
          return extraChargeSum;
     }

     /**
      * Returns this for chaining, as setTotalGiftcardUsed does; the other setters in this class
      * are void.
      */
     public SalonEarningReport setExtraChargeSum(Double extraChargeSum) {
          this.extraChargeSum = extraChargeSum;
          return this;
     }

     public Double getTotalGiftcardUsed() {
          return totalGiftcardUsed;
     }

     public SalonEarningReport setTotalGiftcardUsed(Double totalGiftcardUsed) {
          this.totalGiftcardUsed = totalGiftcardUsed;
          return this;
     }

     @Override
     public String toString() {
          // Ends with the list, which prints each row's toString inside square brackets, so an
          // empty report shows salonEarningDetails=[].
          return "SalonEarningReport{" +
              "paymentSummary=" + paymentSummary +
              ", techPayouts=" + techPayouts +
              ", salonEarnings=" + salonEarnings +
              ", totalGiftcardUsed=" + totalGiftcardUsed +
              ", totalTransSum=" + totalTransSum +
              ", promoDiscSum=" + promoDiscSum +
              ", paymentSum=" + paymentSum +
              ", deductSum=" + deductSum +
              ", commSum=" + commSum +
              ", salonOwedSum=" + salonOwedSum +
              ", tipAfterReductionSum=" + tipAfterReductionSum +
              ", techPayoutsSum=" + techPayoutsSum +
              ", giftcardSalesSum=" + giftcardSalesSum +
              ", salonEarningsSum=" + salonEarningsSum +
              ", tipReductSum=" + tipReductSum +
              ", extraChargeSum=" + extraChargeSum +
              ", salonEarningDetails=" + salonEarningDetails +
              '}';
     }
}
