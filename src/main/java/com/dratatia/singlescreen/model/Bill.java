/*
 * A serializable sales-bill record for a point-of-sale screen: it carries the money figures
 * (subtotal, discounts, totals, tip, change, tax and fee), one amount per payment method, audit
 * fields, and the child lists of line items, payments, customers, techs, gift cards and
 * promotions. It does no arithmetic of its own; callers fill and read the figures through
 * accessors, some returning void and some returning the bill for chaining. Identity is the id
 * alone. Its one lookup, getCardNumber, scans the payments list for the first payment of a given
 * type and returns a short card reference.
 */
package com.dratatia.singlescreen.model;

import com.dratatia.singlescreen.enumuration.BillStatus;
import com.dratatia.singlescreen.enumuration.PaymentType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Serializing a bill also serializes every object it references, including customer, the child
 * lists and fixBill, so each of those types must itself be Serializable or writing the bill fails.
 */
public class Bill implements Serializable {

    /**
     * Fixed at 1, so a stream written before a compatible field change still reads back. Fields
     * missing from that stream come back as null or false, not as the field initializers below,
     * because Java serialization does not run this class's constructor or initializers.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private Date date;
    private Long posId;

    private String suffixIndex;
    private String billNo;

    /**
     * Only the fields given an initializer (grandTotal, discountCust, the four tax-and-fee fields,
     * gcSales, change) start non-null; the other Double amounts start null, so code that unboxes
     * them must check for null first.
     */
    private Double subTotal;
    private Double grandTotal = 0D;
    private Double discount;
    private Double discountCust = 0D;
    private Double totalDue;
    private Double totalPayment;
    private Double promotion;

    private Double cash;
    private Double creditCard;
    private Double giftCard;
    private Double debitCard;
    private Double checkAmount;
    private Double otherPayment;

    private Double extraCharge;

    /**
     * Tax and fee figures default to zero and an empty name, so a bill with no tax applied reads
     * as 0 rather than null.
     */
    private Double taxAndFee = 0D;
    private Double taxAndFeeRate = 0D;
    private Double taxAndFeeForExtra = 0D;
    private String taxAndFeeName = "";
    private Double tip;
    private Double gcSales = 0D; //giftcard sales
    private GiftCardPaymentTransaction giftCardPayment = null; //giftcard payment
    private Double change = 0D;

    private BillStatus status;
    private String bankStatus;
    private String createdBy;
    private Date createdDate;
    private String lastModifiedBy;
    private Date lastModifiedDate;

    private Customer customer;
    /**
     * Each list starts empty, not null. Getters hand back the same list object, so adding to or
     * clearing it changes this bill directly; a setter replaces the whole list, and passing null
     * there makes later getters return null.
     */
    private List<ExtraChargeDetail> extraChargeDetails = new ArrayList<>();
    private List<CustomerBill> customerBills = new ArrayList<>();
    private List<TechBill> techBills = new ArrayList<>();
    private List<BillDetail> billDetails = new ArrayList<>();
    private List<Payment> payments = new ArrayList<>();
    private List<Order> turnTrackers = new ArrayList<>();
    private List<GiftCard> giftcards = new ArrayList<>();
    private List<Promotion> promotions = new ArrayList<>();
    private DataCapTransactionDTO dataCapTransaction;

    private String fixBillNo;
    /**
     * Boxed flags default to false; a setter can still store null.
     */
    private Boolean fixedTicket = false;
    private Boolean isSync = false;
    private PaymentRequest paymentRequest;

    /**
     * A second Bill held by reference; toString prints it in full, so its text nests inside this
     * bill's text.
     */
    private Bill fixBill = null;

    public Bill() {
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

    public BillStatus getStatus() {
        return status;
    }

    public void setStatus(BillStatus status) {
        this.status = status;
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

    public Long getPosId() {
        return posId;
    }

    public void setPosId(Long posId) {
        this.posId = posId;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getTip() {
        return tip;
    }

    public void setTip(Double tip) {
        this.tip = tip;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }


    /**
     * Only id is compared, so two bills with different totals but the same id are equal, and two
     * unsaved bills with null ids are equal to each other (Objects.equals treats two nulls as
     * equal).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Bill bill = (Bill) o;
        if (!Objects.equals(id, bill.id)) return false;
        return true;
    }

    /**
     * Matches equals by hashing id alone; a null id hashes to 0. Changing id while the bill is in
     * a HashSet or HashMap key leaves it stored under the old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    public Double getTotalDue() {
        return totalDue;
    }

    public void setTotalDue(Double totalDue) {
        this.totalDue = totalDue;
    }

    public Double getTotalPayment() {
        return totalPayment;
    }

    public void setTotalPayment(Double totalPayment) {
        this.totalPayment = totalPayment;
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

    public Double getCheckAmount() {
        return checkAmount;
    }

    public void setCheckAmount(Double checkAmount) {
        this.checkAmount = checkAmount;
    }

    public Double getOtherPayment() {
        return otherPayment;
    }

    public void setOtherPayment(Double otherPayment) {
        this.otherPayment = otherPayment;
    }

    public Double getExtraCharge() {
        return extraCharge;
    }

    public void setExtraCharge(Double extraCharge) {
        this.extraCharge = extraCharge;
    }

    public DataCapTransactionDTO getDataCapTransaction() {
        return dataCapTransaction;
    }

    public void setDataCapTransaction(DataCapTransactionDTO dataCapTransaction) {
        this.dataCapTransaction = dataCapTransaction;
    }

    public Double getDiscountCust() {
        return discountCust;
    }

    /**
     * Setters that return this can be chained, e.g. bill.setDiscountCust(0D).setGrandTotal(25.0);
     * the void setters elsewhere cannot.
     */
    public Bill setDiscountCust(Double discountCust) {
        this.discountCust = discountCust;
        return this;
    }

    public List<CustomerBill> getCustomerBills() {
        return customerBills;
    }

    public Bill setCustomerBills(List<CustomerBill> customerBills) {
        this.customerBills = customerBills;
        return this;
    }

    public Double getGrandTotal() {
        return grandTotal;
    }

    public Bill setGrandTotal(Double grandTotal) {
        this.grandTotal = grandTotal;
        return this;
    }
    public String getFixBillNo() {
        return fixBillNo;
    }

    public Bill setFixBillNo(String fixBillNo) {
        this.fixBillNo = fixBillNo;
        return this;
    }

    public Boolean getFixedTicket() {
        return fixedTicket;
    }

    public Bill setFixedTicket(Boolean fixedTicket) {
        this.fixedTicket = fixedTicket;
        return this;
    }

    public Bill getFixBill() {
        return fixBill;
    }

    public Bill setFixBill(Bill fixBill) {
        this.fixBill = fixBill;
        return this;
    }

    public Double getChange() {
        return change;
    }

    public Bill setChange(Double change) {
        this.change = change;
        return this;
    }

    public Boolean getSync() {
        return isSync;
    }

    public Bill setSync(Boolean sync) {
        isSync = sync;
        return this;
    }


    public List<TechBill> getTechBills() {
        return techBills;
    }

    public Bill setTechBills(List<TechBill> techBills) {
        this.techBills = techBills;
        return this;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Bill setExtraChargeDetails(List<ExtraChargeDetail> extraChargeDetails) {
        this.extraChargeDetails = extraChargeDetails;
        return this;
    }

    public List<ExtraChargeDetail> getExtraChargeDetails() {
        return extraChargeDetails;
    }

    public String getSuffixIndex() {
        return suffixIndex;
    }

    public void setSuffixIndex(String suffixIndex) {
        this.suffixIndex = suffixIndex;
    }

    public Double getTaxAndFee() {
        return taxAndFee;
    }

    public Bill setTaxAndFee(Double taxAndFee) {
        this.taxAndFee = taxAndFee;
        return this;
    }

    public String getTaxAndFeeName() {
        return taxAndFeeName;
    }

    public Bill setTaxAndFeeName(String taxAndFeeName) {
        this.taxAndFeeName = taxAndFeeName;
        return this;
    }
    public Double getTaxAndFeeRate() {
        return taxAndFeeRate;
    }

    public Bill setTaxAndFeeRate(Double taxAndFeeRate) {
        this.taxAndFeeRate = taxAndFeeRate;
        return this;
    }

    public Double getTaxAndFeeForExtra() {
        return taxAndFeeForExtra;
    }

    public Bill setTaxAndFeeForExtra(Double taxAndFeeForExtra) {
        this.taxAndFeeForExtra = taxAndFeeForExtra;
        return this;
    }

    public String getBankStatus() {
        return bankStatus;
    }

    public Bill setBankStatus(String bankStatus) {
        this.bankStatus = bankStatus;
        return this;
    }

    public List<Payment> getPayments() {
        return payments;
    }

    public Bill setPayments(List<Payment> payments) {
        this.payments = payments;
        return this;
    }

    /**
     * Walks payments in list order and stops at the first payment whose type is the same enum
     * constant as type; later payments of that type are never looked at.
     */
    public String getCardNumber(PaymentType type) {
        for (Payment payment : this.payments) {
            if (type == payment.getType()) {
                if (type == PaymentType.USEGIFTCARD) {
                    // Returns the last five characters of the gift code: a code of length 12 gives
                    // substring(7), the characters at indexes 7 through 11. The gift code must be
                    // non-null and at least five characters long, or substring throws.
                    return payment.getGiftCode().substring(payment.getGiftCode().length() - 5);

                }
                // For every other type the payment's checking number is returned as stored, which
                // can be null.
                return payment.getCheckingNumber();
            }
        }
        // Empty string, not null, when no payment matches, including when the list is empty.
        return "";
    }

    /**
     * Leaves out gcSales, giftCardPayment, billDetails, turnTrackers, giftcards, promotions and
     * paymentRequest, so none of those appear in the text.
     */
    @Override
    public String toString() {
        return "Bill{" +
            "id=" + id +
            ", date=" + date +
            ", posId=" + posId +
            ", suffixIndex='" + suffixIndex + '\'' +
            ", billNo='" + billNo + '\'' +
            ", subTotal=" + subTotal +
            ", grandTotal=" + grandTotal +
            ", discount=" + discount +
            ", discountCust=" + discountCust +
            ", totalDue=" + totalDue +
            ", totalPayment=" + totalPayment +
            ", promotion=" + promotion +
            ", cash=" + cash +
            ", creditCard=" + creditCard +
            ", giftCard=" + giftCard +
            ", debitCard=" + debitCard +
            ", checkAmount=" + checkAmount +
            ", otherPayment=" + otherPayment +
            ", extraCharge=" + extraCharge +
            ", taxAndFee=" + taxAndFee +
            ", taxAndFeeRate=" + taxAndFeeRate +
            ", taxAndFeeForExtra=" + taxAndFeeForExtra +
            ", taxAndFeeName='" + taxAndFeeName + '\'' +
            ", tip=" + tip +
            ", change=" + change +
            ", status=" + status +
            ", bankStatus='" + bankStatus + '\'' +
            ", createdBy='" + createdBy + '\'' +
            ", createdDate=" + createdDate +
            ", lastModifiedBy='" + lastModifiedBy + '\'' +
            ", lastModifiedDate=" + lastModifiedDate +
            ", customer=" + customer +
            ", extraChargeDetails=" + extraChargeDetails +
            ", customerBills=" + customerBills +
            ", techBills=" + techBills +
            ", payments=" + payments +
            ", dataCapTransaction=" + dataCapTransaction +
            ", fixBillNo='" + fixBillNo + '\'' +
            ", fixedTicket=" + fixedTicket +
            ", isSync=" + isSync +
            ", fixBill=" + fixBill +
            '}';
    }

    public Bill setBillDetails(List<BillDetail> billDetails) {
        this.billDetails = billDetails;
        return this;
    }

    public Bill setPaymentRequest(PaymentRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
        return this;
    }

    public List<BillDetail> getBillDetails() {
        return billDetails;
    }

    public PaymentRequest getPaymentRequest() {
        return paymentRequest;
    }

    public List<Order> getTurnTrackers() {
        return turnTrackers;
    }

    public Bill setTurnTrackers(List<Order> turnTrackers) {
        this.turnTrackers = turnTrackers;
        return this;
    }

    public List<GiftCard> getGiftcards() {
        return giftcards;
    }

    public Bill setGiftcards(List<GiftCard> giftcards) {
        this.giftcards = giftcards;
        return this;
    }

    public List<Promotion> getPromotions() {
        return promotions;
    }

    public Bill setPromotions(List<Promotion> promotions) {
        this.promotions = promotions;
        return this;
    }

    public Double getGcSales() {
        return gcSales;
    }

    public Bill setGcSales(Double gcSales) {
        this.gcSales = gcSales;
        return this;
    }

    public GiftCardPaymentTransaction getGiftCardPayment() {
        return giftCardPayment;
    }

    public Bill setGiftCardPayment(GiftCardPaymentTransaction giftCardPayment) {
        this.giftCardPayment = giftCardPayment;
        return this;
    }
}
