package com.dratatia.singlescreen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class CustomerBillReport.
 */
public class CustomerBillReport implements Serializable {


    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The sub total sum.
     */
    private Double subTotalSum = 0.0;
    /**
     * The total sum.
     */
    private Double totalSum = 0.0;
    /**
     * The discount sum.
     */
    private Double discountSum = 0.0;
    /**
     * The promotion sum
     */
    private Double promotionSum = 0.0;
    /**
     * The tip sum.
     */
    private Double tipSum = 0.0;
    /**
     * The payment sum.
     */
    private Double paymentSum = 0.0;
    /**
     * The cash sum.
     */
    private Double cashSum = 0.0;
    /**
     * The credit sum.
     */
    private Double creditSum = 0.0;
    /**
     * The debit sum.
     */
    private Double debitSum = 0.0;
    /**
     * The check sum.
     */
    private Double checkSum = 0.0;
    /**
     * The others sum.
     */
    private Double othersSum = 0.0;
    /**
     * The giftcard sum.
     */
    private Double giftcardSum = 0.0;
    /**
     * The customer.
     */
    private Customer customer;
    /**
     * The customer bill details.
     */
    List<CustomerBillReportDetail> customerBillDetails = new ArrayList<CustomerBillReportDetail>();

    /**
     * Gets the sub total sum.
     *
     * @return the sub total sum
     */
    public Double getSubTotalSum() {
        return subTotalSum;
    }

    /**
     * Sets the sub total sum.
     *
     * @param subTotalSum the new sub total sum
     */
    public void setSubTotalSum(Double subTotalSum) {
        // The sums start at 0.0. The setters accept null and do not restore that default.
        this.subTotalSum = subTotalSum;
    }

    /**
     * Gets the total sum.
     *
     * @return the total sum
     */
    public Double getTotalSum() {
        // Also stored independently. It is not derived from the sub total, discount, promotion and
        // tip.
        return totalSum;
    }

    /**
     * Sets the total sum.
     *
     * @param totalSum the new total sum
     */
    public void setTotalSum(Double totalSum) {
        this.totalSum = totalSum;
    }

    /**
     * Gets the discount sum.
     *
     * @return the discount sum
     */
    public Double getDiscountSum() {
        return discountSum;
    }

    /**
     * Sets the discount sum.
     *
     * @param discountSum the new discount sum
     */
    public void setDiscountSum(Double discountSum) {
        this.discountSum = discountSum;
    }

    /**
     * Kept apart from discountSum, and both start at 0.0.
     */
    public Double getPromotionSum() {
        return promotionSum;
    }

    public void setPromotionSum(Double promotionSum) {
        this.promotionSum = promotionSum;
    }

    /**
     * Gets the tip sum.
     *
     * @return the tip sum
     */
    public Double getTipSum() {
        return tipSum;
    }

    /**
     * Sets the tip sum.
     *
     * @param tipSum the new tip sum
     */
    public void setTipSum(Double tipSum) {
        this.tipSum = tipSum;
    }

    /**
     * Gets the payment sum.
     *
     * @return the payment sum
     */
    public Double getPaymentSum() {
        // Stored, not computed. Nothing here keeps it equal to the per-method sums, so setting
        // cash 20 and credit 30 leaves it at whatever was set.
        return paymentSum;
    }

    /**
     * Sets the payment sum.
     *
     * @param paymentSum the new payment sum
     */
    public void setPaymentSum(Double paymentSum) {
        this.paymentSum = paymentSum;
    }

    /**
     * Gets the cash sum.
     *
     * @return the cash sum
     */
    public Double getCashSum() {
        return cashSum;
    }

    /**
     * Sets the cash sum.
     *
     * @param cashSum the new cash sum
     */
    public void setCashSum(Double cashSum) {
        this.cashSum = cashSum;
    }

    /**
     * Gets the credit sum.
     *
     * @return the credit sum
     */
    public Double getCreditSum() {
        return creditSum;
    }

    /**
     * Sets the credit sum.
     *
     * @param creditSum the new credit sum
     */
    public void setCreditSum(Double creditSum) {
        this.creditSum = creditSum;
    }

    /**
     * Gets the debit sum.
     *
     * @return the debit sum
     */
    public Double getDebitSum() {
        return debitSum;
    }

    /**
     * Sets the debit sum.
     *
     * @param debitSum the new debit sum
     */
    public void setDebitSum(Double debitSum) {
        this.debitSum = debitSum;
    }

    /**
     * Gets the check sum.
     *
     * @return the check sum
     */
    public Double getCheckSum() {
        // Holds an amount like the sums beside it. It is not computed from any other data.
        return checkSum;
    }

    /**
     * Sets the check sum.
     *
     * @param checkSum the new check sum
     */
    public void setCheckSum(Double checkSum) {
        this.checkSum = checkSum;
    }

    /**
     * Gets the others sum.
     *
     * @return the others sum
     */
    public Double getOthersSum() {
        return othersSum;
    }

    /**
     * Sets the others sum.
     *
     * @param othersSum the new others sum
     */
    public void setOthersSum(Double othersSum) {
        this.othersSum = othersSum;
    }

    /**
     * Gets the gift card sum.
     *
     * @return the gift card sum
     */
    public Double getGiftcardSum() {
        // Gift card amounts are held separately from othersSum.
        return giftcardSum;
    }

    /**
     * Sets the gift card sum.
     *
     * @param giftcardSum the new gift card sum
     */
    public void setGiftcardSum(Double giftcardSum) {
        this.giftcardSum = giftcardSum;
    }

    public List<CustomerBillReportDetail> getCustomerBillDetails() {
        // Returns the live list, not a copy, so changes made by the caller show up in the report.
        return customerBillDetails;
    }

    public void setCustomerBillDetails(List<CustomerBillReportDetail> customerBillDetails) {
        // Stores the given list itself. Passing null replaces the initial empty list, and toString
        // then prints null.
        this.customerBillDetails = customerBillDetails;
    }

    public Customer getCustomer() {
        return customer;
    }

    /**
     * Returns this so calls can be chained. The other setters return nothing.
     */
    public CustomerBillReport setCustomer(Customer customer) {
        this.customer = customer;
        return this;
    }

    @Override
    public String toString() {
        // Nests the full Customer.toString and each detail's toString, so the output grows with
        // the number of details.
        return "CustomerBillReport{" +
                "subTotalSum=" + subTotalSum +
                ", totalSum=" + totalSum +
                ", discountSum=" + discountSum +
                ", promotionSum=" + promotionSum +
                ", tipSum=" + tipSum +
                ", paymentSum=" + paymentSum +
                ", cashSum=" + cashSum +
                ", creditSum=" + creditSum +
                ", debitSum=" + debitSum +
                ", checkSum=" + checkSum +
                ", othersSum=" + othersSum +
                ", giftcardSum=" + giftcardSum +
                ", customer=" + customer +
                ", customerBillDetails=" + customerBillDetails +
                '}';
    }
}
