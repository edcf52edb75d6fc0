/*
 * Holds one card transaction record as a serializable set of fields. The fields are ids tying it
 * to a salon, client and bill; reference, invoice and authorization codes; merchant and terminal
 * ids; status and response text; card account details; and three money amounts, each kept twice,
 * once from the bill and once on the transaction. The no-argument constructor gives every field
 * except id an empty string, zero or false, so a fresh instance hands back no nulls there. Only
 * setGratuity and setPurchase change their input; every other setter stores its argument as given.
 */
package com.dratatia.singlescreen.model;

import com.dratatia.singlescreen.util.FormatUtils;

import java.io.Serializable;

public class DataCapTransactionDTO implements Serializable {
    /**
     * Pinned so that serialized instances stay readable after compatible changes to the class;
     * every field is a primitive, a String or a boxed number or Boolean, all of which are
     * serializable.
     */
    private static  final  long serialVersionUID=1L;

    /**
     * The only field the constructor leaves null, so getId returns null until setId is called.
     */
    private Long id;
    private int index;
    private Long salonId;
    /**
     * Empty by default, and like the three *FromBill amounts, voidBefore and isSync, it does not
     * appear in toString.
     */
    private String suffixIndex;

    private String clientId;
    private String billNo;
    private String giftcardBillNo;
    private String refNo;
    private String tranCode;
    private String invoiceNo;
    private String authCode;

    private String merchantID;
    private String terminalID;

    private String cmdStatus;
    private String textResponse;

    private String acctNo;
    private String acctType;
    private String cardType;

    /**
     * Amounts as taken from the bill; their setters store values unrounded, whereas gratuity and
     * purchase below go through FormatUtils.round before being stored.
     */
    private Double gratuityFromBill;
    private Double purchaseFromBill;
    private Double authorizeFromBill;

    private Double gratuity; //tip
    private Double purchase;
    private Double authorize;

    private String date;
    private String time;
    private String remarks;

    /**
     * Both start as false in the constructor; isSync is read and written through getSync and
     * setSync rather than through accessors named after the field.
     */
    private Boolean  voidBefore,isSync;

    public Boolean getVoidBefore() {
        return voidBefore;
    }

    public void setVoidBefore(Boolean voidBefore) {
        this.voidBefore = voidBefore;
    }

    /**
     * Gives strings an empty value and amounts 0.0, so code that appends, prints or compares these
     * values needs no null checks unless a setter is later given null.
     */
    public DataCapTransactionDTO() {
        this.index = 0;
        this.salonId = 0L;
        this.suffixIndex = "";

        this.clientId = "";
        this.billNo = "";
        this.giftcardBillNo = "";
        this.refNo = "";
        this.tranCode = "";
        this.invoiceNo = "";
        this.authCode = "";

        this.merchantID = "";
        this.terminalID = "";

        this.cmdStatus = "";
        this.textResponse = "";

        this.acctNo = "";
        this.acctType = "";
        this.cardType = "";

        this.gratuityFromBill = 0.0;
        this.purchaseFromBill = 0.0;
        this.authorizeFromBill = 0.0;

        this.gratuity = 0.0;
        this.purchase = 0.0;
        this.authorize = 0.0;

        this.date = "";
        this.time = "";
        this.remarks = "";

        this.voidBefore = false;
        this.isSync = false;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSalonId() {
        return salonId;
    }

    public void setSalonId(Long salonId) {
        this.salonId = salonId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getTranCode() {
        return tranCode;
    }

    public void setTranCode(String tranCode) {
        this.tranCode = tranCode;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getCmdStatus() {
        return cmdStatus;
    }

    public void setCmdStatus(String cmdStatus) {
        this.cmdStatus = cmdStatus;
    }

    public String getAcctNo() {
        return acctNo;
    }

    public void setAcctNo(String acctNo) {
        this.acctNo = acctNo;
    }

    public String getAcctType() {
        return acctType;
    }

    public void setAcctType(String acctType) {
        this.acctType = acctType;
    }

    public Double getGratuity() {
        return gratuity;
    }

    public void setGratuity(Double gratuity) {

        // The value passes through FormatUtils.round with 2 as the second argument, so getGratuity
        // returns that result rather than the raw input; setPurchase does the same, while
        // setAuthorize does not.
        this.gratuity = FormatUtils.round(gratuity, 2);
    }

    public Double getPurchase() {
        return purchase;
    }

    public void setPurchase(Double purchase) {
        this.purchase = FormatUtils.round(purchase, 2);
    }

    public Double getAuthorize() {
        return authorize;
    }

    /**
     * Stores the raw value with no rounding, unlike setGratuity and setPurchase, so authorize and
     * purchase can differ in precision for the same input.
     */
    public void setAuthorize(Double authorize) {
        this.authorize = authorize;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTextResponse() {
        return textResponse;
    }

    public String getSuffixIndex() {
        return suffixIndex;
    }

    public void setSuffixIndex(String suffixIndex) {
        this.suffixIndex = suffixIndex;
    }

    public void setTextResponse(String textResponse) {
        this.textResponse = textResponse;
    }

    /**
     * Returns this so it can be chained with setGiftcardBillNo and setSync, which also return the
     * instance; all other setters here return void.
     */
    public DataCapTransactionDTO setRemarks(String remarks) {
        this.remarks = remarks;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getGiftcardBillNo() {
        return giftcardBillNo;
    }

    public DataCapTransactionDTO setGiftcardBillNo(String giftcardBillNo) {
        this.giftcardBillNo = giftcardBillNo;
        return this;
    }

    public Double getGratuityFromBill() {
        return gratuityFromBill;
    }

    public void setGratuityFromBill(Double gratuityFromBill) {
        this.gratuityFromBill = gratuityFromBill;
    }

    public Double getPurchaseFromBill() {
        return purchaseFromBill;
    }

    public void setPurchaseFromBill(Double purchaseFromBill) {
        this.purchaseFromBill = purchaseFromBill;
    }

    public Double getAuthorizeFromBill() {
        return authorizeFromBill;
    }

    public void setAuthorizeFromBill(Double authorizeFromBill) {
        this.authorizeFromBill = authorizeFromBill;
    }

    /**
     * Prints most fields for logging but omits suffixIndex, the three *FromBill amounts,
     * voidBefore and isSync, so two instances that differ only in those print the same text.
     */
    @Override
    public String toString() {
        return "DataCapTransactionDTO{" +
                "id=" + id +
                ", index=" + index +
                ", salonId=" + salonId +
                ", clientId='" + clientId + '\'' +
                ", billNo='" + billNo + '\'' +
                ", giftcardBillNo='" + giftcardBillNo + '\'' +
                ", refNo='" + refNo + '\'' +
                ", tranCode='" + tranCode + '\'' +
                ", invoiceNo='" + invoiceNo + '\'' +
                ", authCode='" + authCode + '\'' +
                ", merchantID='" + merchantID + '\'' +
                ", terminalID='" + terminalID + '\'' +
                ", cmdStatus='" + cmdStatus + '\'' +
                ", textResponse='" + textResponse + '\'' +
                ", acctNo='" + acctNo + '\'' +
                ", acctType='" + acctType + '\'' +
                ", cardType='" + cardType + '\'' +
                ", gratuity=" + gratuity +
                ", purchase=" + purchase +
                ", authorize=" + authorize +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                ", remarks='" + remarks + '\'' +
                '}';
    }

    public Boolean getSync() {
        return isSync;
    }

    /**
     * Returns this for chaining, like setRemarks and setGiftcardBillNo.
     */
    public DataCapTransactionDTO setSync(Boolean sync) {
        isSync = sync;
        return this;
    }
}
