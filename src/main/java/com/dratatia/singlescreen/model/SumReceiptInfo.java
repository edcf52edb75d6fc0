/*
 * Holds one receipt's totals and its split of payments, computing some amounts on the fly from
 * stored values. The discount is discountPercent applied to grandTotal, the total due adds
 * extraCharge and subtracts that discount, and the total payment sums six payment kinds, so these
 * getters change as soon as their inputs are set. getTotal also returns grandTotal. The setters
 * for grandTotal, extraCharge, discountPercent, change and enterTip return the object for
 * chaining; the rest return nothing.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;
import java.util.Date;

public class SumReceiptInfo implements Serializable {
    /**
     * A fixed id, so Java serialization does not derive one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private Long receiptId;
    private String receiptNo;
    private Date date;
    /**
     * Boxed amounts start at 0, so the arithmetic getters do not unbox null unless a setter stores
     * null.
     */
    private Double subTotal = 0D;
    private Double grandTotal = 0D;
    /**
     * A percentage such as 10 for ten percent; getDiscount divides it by 100.
     */
    private double discountPercent;
    private Double discount = 0D;
    private Double discountCust = 0D;
    private Double extraCharge = 0D;
    private Double totalDue = 0D;
    private Double totalPayment = 0D;

    private Double promotion = 0D;
    private Double cash = 0D;
    private Double creditCard = 0D;
    private Double giftCard = 0D;
    private Double debitCard = 0D;
    private Double check = 0D;
    private Double otherPayment = 0D;
    private Double tip = 0D;
    private boolean enterTip;

    private Double change = 0D;
    private Double total = 0D;

    public Long getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(Long receiptId) {
        this.receiptId = receiptId;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    /**
     * Example: discountPercent 10 and grandTotal 50 give 0.1 × 50 = 5. The stored discount field
     * plays no part in this result.
     */
    public Double getDiscount() {
        return (this.discountPercent / 100) * this.grandTotal;
    }

    /**
     * With grandTotal 50, extraCharge 3 and 10 percent, the result is 50 + 3 − 5 = 48. The
     * discount is taken on grandTotal alone, not on the extra charge.
     */
    public Double getTotalDue() {
        return this.grandTotal + this.extraCharge - this.getDiscount();
    }

    public Double getPromotion() {
        return promotion;
    }

    public void setPromotion(Double promotion) {
        this.promotion = promotion;
    }

    public Double getCash() {
        return cash;
    }

    public void setCash(Double cash) {
        this.cash = cash;
    }

    public Double getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(Double creditCard) {
        this.creditCard = creditCard;
    }

    public Double getGiftCard() {
        return giftCard;
    }

    public void setGiftCard(Double giftCard) {
        this.giftCard = giftCard;
    }

    public Double getDebitCard() {
        return debitCard;
    }

    public void setDebitCard(Double debitCard) {
        this.debitCard = debitCard;
    }

    public Double getCheck() {
        return check;
    }

    public void setCheck(Double check) {
        this.check = check;
    }

    public Double getOtherPayment() {
        return otherPayment;
    }

    public void setOtherPayment(Double otherPayment) {
        this.otherPayment = otherPayment;
    }

    public Double getTip() {
        return tip;
    }

    public void setTip(Double tip) {
        this.tip = tip;
    }

    /**
     * Reads grandTotal, not the total field that setTotal writes.
     */
    public Double getTotal() {
        return this.grandTotal;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public Double getDiscountCust() {
        return discountCust;
    }

    public void setDiscountCust(Double discountCust) {
        this.discountCust = discountCust;
    }

    /**
     * The chained assignment sets all six payment amounts to 0D; tip, change and promotion are
     * left as they are.
     */
    public void clearPayments() {
        cash =
                creditCard =
                        debitCard =
                                giftCard =
                                        check =
                                                otherPayment = 0D;
    }

    /**
     * Sums the six payment kinds, leaving out tip and promotion. Example: cash 20 and credit card
     * 28.5 give 48.5.
     */
    public Double getTotalPayment() {
        return cash + creditCard + debitCard + giftCard + check + otherPayment;
    }

    public Double getGrandTotal() {
        return grandTotal;
    }

    public SumReceiptInfo setGrandTotal(Double grandTotal) {
        this.grandTotal = grandTotal;
        return this;
    }

    public Double getExtraCharge() {
        return extraCharge;
    }

    public SumReceiptInfo setExtraCharge(Double extraCharge) {
        this.extraCharge = extraCharge;
        return this;
    }

    public double getDiscountPercent() {
        return discountPercent;
    }

    public SumReceiptInfo setDiscountPercent(double discountPercent) {
        this.discountPercent = discountPercent;
        return this;
    }

    public Double getChange() {
        return change;
    }

    public SumReceiptInfo setChange(Double change) {
        this.change = change;
        return this;
    }

    public boolean isEnterTip() {
        return enterTip;
    }

    public SumReceiptInfo setEnterTip(boolean enterTip) {
        this.enterTip = enterTip;
        return this;
    }

    @Override
    public String toString() {
        // Prints the stored fields, so the printed discount, totalDue, totalPayment and total can
        // differ from what the computed getters return.
        return "SumReceiptInfo{" +
                "receiptId=" + receiptId +
                ", receiptNo='" + receiptNo + '\'' +
                ", date=" + date +
                ", subTotal=" + subTotal +
                ", grandTotal=" + grandTotal +
                ", discountPercent=" + discountPercent +
                ", discount=" + discount +
                ", discountCust=" + discountCust +
                ", extraCharge=" + extraCharge +
                ", totalDue=" + totalDue +
                ", totalPayment=" + totalPayment +
                ", promotion=" + promotion +
                ", cash=" + cash +
                ", creditCard=" + creditCard +
                ", giftCard=" + giftCard +
                ", debitCard=" + debitCard +
                ", check=" + check +
                ", otherPayment=" + otherPayment +
                ", tip=" + tip +
                ", enterTip=" + enterTip +
                ", change=" + change +
                ", total=" + total +
                '}';
    }
}
