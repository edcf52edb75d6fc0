/*
 * Carries one row of a per-technician bill listing. The row holds bill and tech-bill identifiers,
 * a transaction date kept as a String, customer contact fields and the same family of amounts
 * found on TechBill. Unlike TechBill, its setters store amounts unrounded. getTotal computes comm
 * + tip - tipReduction on every call, so the total field written by setTotal appears only in
 * toString. A few setters return this for chaining, while the rest return void.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;

public class TechBillDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * index is a boxed Integer with no default, so it is null until setIndex is called.
     */
    private Integer index;
    private String billNo;
    private Long billId;
    private Long techBillId;
    /**
     * The transaction date is held as text, so any parsing or formatting of it happens outside
     * this class.
     */
    private String transDate;
    private String firtName;
    private String mobile;
    private String nickName;

    private Double subTotal = 0d;
    private Double deduction = 0d;
    private Double promoExpense = 0d;
    /**
     * comm is the base of getTotal. Like the other amounts it starts at 0, so getTotal works on a
     * new instance.
     */
    private Double comm = 0d;
    private Double tip = 0d;
    private Double tipReduction = 0d;
    /**
     * Written by setTotal and printed by toString, but getTotal never reads it.
     */
    private Double total = 0d;
    private Double payment = 0d;
    private Double promotion = 0d;
    private Double discount = 0d;
    private Double discountCust = 0d;
    /**
     * Starts at 1, not 0, so a row built without setBillType reports type 1.
     */
    private int billType = 1;
    /**
     * No default, so getMainTech returns null until it is set.
     */
    private Boolean mainTech;
    private Double stTotal = 0d;
    private Double earning = 0d;
    /**
     * Primitive int, so it reads 0 until setTotalTrans is called.
     */
    private int totalTrans;

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public Long getBillId() {
        return billId;
    }

    public void setBillId(Long billId) {
        this.billId = billId;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getFirtName() {
        return firtName;
    }

    public void setFirtName(String firtName) {
        this.firtName = firtName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public Double getDeduction() {
        return deduction;
    }

    public void setDeduction(Double deduction) {
        this.deduction = deduction;
    }

    public Double getPromoExpense() {
        return promoExpense;
    }

    public void setPromoExpense(Double promoExpense) {
        this.promoExpense = promoExpense;
    }

    public Double getComm() {
        return comm;
    }

    public void setComm(Double comm) {
        this.comm = comm;
    }

    public Double getTip() {
        return tip;
    }

    public void setTip(Double tip) {
        this.tip = tip;
    }

    public Double getTipReduction() {return tipReduction;}

    public void setTipReduction(Double tipReduction) { this.tipReduction = tipReduction;}

    /**
     * Derived on each call rather than read from total. For example, comm 30.00, tip 5.00 and
     * tipReduction 1.00 give 34.00. If any of those three has been set to null, this throws
     * NullPointerException when the values are unboxed.
     */
    public Double getTotal() {
        return comm + tip - tipReduction;
    }

    /**
     * Only updates the stored field. After setTotal(50.0), getTotal still returns comm + tip -
     * tipReduction.
     */
    public void setTotal(Double total) {
        this.total = total;
    }

    public Double getPayment() {
        return payment;
    }

    public void setPayment(Double payment) {
        this.payment = payment;
    }

    public Double getPromotion() {
        return promotion;
    }

    public void setPromotion(Double promotion) {
        this.promotion = promotion;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getDiscountCust() {
        return discountCust;
    }

    public void setDiscountCust(Double discountCust) {
        this.discountCust = discountCust;
    }

    public Boolean getMainTech() {
        return mainTech;
    }

    public void setMainTech(Boolean mainTech) {
        this.mainTech = mainTech;
    }

    public Double getStTotal() {
        return stTotal;
    }

    public void setStTotal(Double stTotal) {
        this.stTotal = stTotal;
    }

    public Long getTechBillId() {
        return techBillId;
    }

    public void setTechBillId(Long techBillId) {
        this.techBillId = techBillId;
    }

    public int getBillType() {
        return billType;
    }

    /**
     * Returns this so billType, earning and totalTrans can be set in one chain.
     */
    public TechBillDetail setBillType(int billType) {
        this.billType = billType;
        return this;
    }

    public Double getEarning() {
        return earning;
    }

    public TechBillDetail setEarning(Double earning) {
        this.earning = earning;
        return this;
    }

    public int getTotalTrans() {
        return totalTrans;
    }

    public TechBillDetail setTotalTrans(int totalTrans) {
        this.totalTrans = totalTrans;
        return this;
    }

    @Override
    public String toString() {
        // Prints the stored total field, which can differ from what getTotal returns for the same
        // row.
        return "TechBillDetail{" +
                "index=" + index +
                ", billNo='" + billNo + '\'' +
                ", billId=" + billId +
                ", techBillId=" + techBillId +
                ", transDate='" + transDate + '\'' +
                ", firtName='" + firtName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", nickName='" + nickName + '\'' +
                ", subTotal=" + subTotal +
                ", deduction=" + deduction +
                ", promoExpense=" + promoExpense +
                ", comm=" + comm +
                ", tip=" + tip +
                ", tipReduction=" + tipReduction +
                ", total=" + total +
                ", payment=" + payment +
                ", promotion=" + promotion +
                ", discount=" + discount +
                ", discountCust=" + discountCust +
                ", billType=" + billType +
                ", mainTech=" + mainTech +
                ", stTotal=" + stTotal +
                ", earning=" + earning +
                ", totalTrans=" + totalTrans +
                '}';
    }


}
