/*
 * Holds one technician's share of a single bill. It links to the Bill, Tech and TechDaily records
 * and carries money amounts, service counters and audit fields. Every amount setter passes its
 * value through FormatUtils.round with a scale of 2 before storing it, except setCkCaRatio and
 * setTipCheckPayoutRatio, which store the value unchanged. getTotalEarning is worked out from
 * earning, tip and tipReduction rather than read from the stored total. Newer setters return this
 * so calls can be chained, while the older ones return void and cannot sit inside a chain.
 */
package com.dratatia.singlescreen.model;

import com.dratatia.singlescreen.util.FormatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TechBill implements Serializable {

    /**
     * With a fixed serialVersionUID, Java serialization accepts any reworked form of this class as
     * compatible, so a field change must keep old serialized data readable or the UID must change
     * too.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private Date date;
    private Bill bill;
    private Tech tech;

    /**
     * Every Double amount starts at 0 rather than null, so getTotalEarning can unbox and add them
     * on a fresh instance before any setter runs.
     */
    private Double subTotal = 0d;
    private Double deduction = 0d;
    private Double promoExpense = 0d;
    private Double earning = 0d;
    private Double tip = 0d;
    private Double tipReduction = 0d;
    /**
     * These two fields are stored exactly as given, because their setters skip the rounding
     * applied to the amount fields.
     */
    private Double tipCheckPayoutRatio = 0d;
    private Double ckCaRatio = 0d;
    /**
     * total is stored on its own and getTotalEarning does not read it, so the two stay in step
     * only if the caller sets both.
     */
    private Double total = 0d;
    private Double payment = 0d;
    private Double promotion = 0d;
    private Double discount = 0d;
    private Double discountCust = 0d;

    private String createdBy;
    private Date createdDate;
    private String lastModifiedBy;
    private Date lastModifiedDate;
    /**
     * mainTech has no default and stays null until it is set, so a caller unboxing getMainTech()
     * must handle null.
     */
    private Boolean mainTech;
    private int noOfTurn = 0;
    private int noOfGel = 0;
    private int noOfMani = 0;
    private int noOfAppt = 0;
    /**
     * Reached through getSync and setSync rather than a bean-style isSync accessor.
     */
    private Boolean isSync = false;

    /**
     * details starts as an empty list, not null. setDetails keeps the caller's list reference and
     * getDetails returns that same live list, so a change made through either side is seen by
     * both.
     */
    private List<BillDetail> details = new ArrayList<>();
    /**
     * Primitive boolean, so it reads false until setPayAtCounter is called.
     */
    private boolean payAtCounter;
    /**
     * Starts as an empty string, so the caption is non-null unless a caller passes null.
     */
    private String promotionCaption = "";
    private TechDaily techDaily;

    public TechBill() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    /**
     * Rounding happens on write, so the value read back is already the FormatUtils.round(..., 2)
     * result. The other amount setters follow the same pattern.
     */
    public void setSubTotal(Double subTotal) {
        this.subTotal = FormatUtils.round(subTotal, 2);
    }

    public Double getEarning() {
        return earning;
    }

    public void setEarning(Double earning) {
        this.earning = FormatUtils.round(earning, 2);
    }

    public Double getTip() {
        return tip;
    }

    public void setTip(Double tip) {
        this.tip = FormatUtils.round(tip, 2);
    }

    public Double getTotal() {
        return total;
    }

    /**
     * Computed on every call as earning + tip - tipReduction. For example, earning 40.00, tip 8.50
     * and tipReduction 0.50 give 48.00. The sum is not rounded again and the stored total plays no
     * part in it.
     */
    public Double getTotalEarning() {
        return earning + tip - tipReduction;
    }

    public void setTotal(Double total) {
        this.total = FormatUtils.round(total, 2);
    }

    public Bill getBill() {
        return bill;
    }

    public void setBill(Bill bill) {
        this.bill = bill;
    }

    public Tech getTech() {
        return tech;
    }

    public void setTech(Tech tech) {
        this.tech = tech;
    }

    public Boolean getMainTech() {
        return mainTech;
    }

    public void setMainTech(Boolean mainTech) {
        this.mainTech = mainTech;
    }

    public Double getDeduction() {
        return deduction;
    }

    public void setDeduction(Double deduction) {
        this.deduction = FormatUtils.round(deduction, 2);
    }

    public Double getPromoExpense() {
        return promoExpense;
    }

    public void setPromoExpense(Double promoExpense) {
        this.promoExpense = FormatUtils.round(promoExpense, 2);
    }

    public Double getTipReduction() {return tipReduction;}

    public void setTipReduction(Double tipReduction) {this.tipReduction = FormatUtils.round(tipReduction, 2);}

    public Double getPayment() {
        return payment;
    }

    public void setPayment(Double payment) {
        this.payment = FormatUtils.round(payment, 2);
    }

    public Double getPromotion() {
        return promotion;
    }

    public void setPromotion(Double promotion) {
        this.promotion = FormatUtils.round(promotion, 2);
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = FormatUtils.round(discount, 2);
    }

    public Double getDiscountCust() {
        return discountCust;
    }

    public void setDiscountCust(Double discountCust) {
        this.discountCust = FormatUtils.round(discountCust, 2);
    }

    public Double getCkCaRatio() {
        return ckCaRatio;
    }

    /**
     * Stored unrounded, unlike the amount setters above.
     */
    public void setCkCaRatio(Double ckCaRatio) {
        this.ckCaRatio = ckCaRatio;
    }

    public int getNoOfTurn() {
        return noOfTurn;
    }

    /**
     * Returns this so counter setters can be chained, as in setNoOfTurn(1).setNoOfGel(2).
     */
    public TechBill setNoOfTurn(int noOfTurn) {
        this.noOfTurn = noOfTurn;
        return this;
    }

    public List<BillDetail> getDetails() {
        return details;
    }

    /**
     * Replaces the list reference itself, so passing null here makes getDetails return null from
     * then on.
     */
    public TechBill setDetails(List<BillDetail> details) {
        this.details = details;
        return this;
    }

    public Boolean getSync() {
        return isSync;
    }

    /**
     * Assigns the boxed value directly, so null is accepted and getSync later returns it.
     */
    public TechBill setSync(Boolean sync) {
        isSync = sync;
        return this;
    }

    public Double getTipCheckPayoutRatio() {
        return tipCheckPayoutRatio;
    }

    public TechBill setTipCheckPayoutRatio(Double tipCheckPayoutRatio) {
        this.tipCheckPayoutRatio = tipCheckPayoutRatio;
        return this;
    }

    @Override
    public String toString() {
        // Leaves out payAtCounter, promotionCaption, noOfGel, noOfMani, noOfAppt and techDaily,
        // and labels tipCheckPayoutRatio as tipCheckPayout. It calls toString on bill, tech and
        // every detail, so the output grows with those objects.
        return "TechBill{" +
                "id=" + id +
                ", date=" + date +
                ", bill=" + bill +
                ", tech=" + tech +
                ", subTotal=" + subTotal +
                ", deduction=" + deduction +
                ", promoExpense=" + promoExpense +
                ", earning=" + earning +
                ", tip=" + tip +
                ", tipReduction=" + tipReduction +
                ", tipCheckPayout=" + tipCheckPayoutRatio +
                ", total=" + total +
                ", payment=" + payment +
                ", promotion=" + promotion +
                ", discount=" + discount +
                ", discountCust=" + discountCust +
                ", createdBy='" + createdBy + '\'' +
                ", createdDate=" + createdDate +
                ", lastModifiedBy='" + lastModifiedBy + '\'' +
                ", lastModifiedDate=" + lastModifiedDate +
                ", mainTech=" + mainTech +
                ", noOfTurn=" + noOfTurn +
                ", isSync=" + isSync +
                ", details=" + details +
                '}';
    }

    public boolean isPayAtCounter() {
        return payAtCounter;
    }

    public TechBill setPayAtCounter(boolean payAtCounter) {
        this.payAtCounter = payAtCounter;
        return this;
    }

    public String getPromotionCaption() {
        return promotionCaption;
    }

    public TechBill setPromotionCaption(String promotionCaption) {
        this.promotionCaption = promotionCaption;
        return this;
    }

    public int getNoOfGel() {
        return noOfGel;
    }

    public TechBill setNoOfGel(int noOfGel) {
        this.noOfGel = noOfGel;
        return this;
    }

    public int getNoOfMani() {
        return noOfMani;
    }

    public TechBill setNoOfMani(int noOfMani) {
        this.noOfMani = noOfMani;
        return this;
    }

    public TechDaily getTechDaily() {
        return techDaily;
    }

    /**
     * Stores the reference as given, so this bill share and the caller point at the same TechDaily
     * object.
     */
    public TechBill setTechDaily(TechDaily techDaily) {
        this.techDaily = techDaily;
        return this;
    }

    public int getNoOfAppt() {
        return noOfAppt;
    }

    public TechBill setNoOfAppt(int noOfAppt) {
        this.noOfAppt = noOfAppt;
        return this;
    }
}
