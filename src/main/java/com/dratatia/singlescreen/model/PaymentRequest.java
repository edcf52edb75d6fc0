/*
 * Holds the state of one payment session as a Serializable bean: payment groups, extra charges,
 * customers, techs, receipt data, gift cards, payments and promotions, plus flags for loading,
 * waiting and printing. Every list field starts as an empty ArrayList, the strings start empty,
 * and status and type start as PENDING and TABLET. A new request therefore holds null only in
 * mainCustomer, addClientCustomer, dataCapTransaction, summaryReceiptInfo, currentPromotion and
 * currentGiftcard. getExtraCharge is the only accessor that computes a value; the others read or
 * assign fields, and list setters store the given list itself.
 */
package com.dratatia.singlescreen.model;

import com.dratatia.singlescreen.enumuration.PaymentRequestStatus;
import com.dratatia.singlescreen.enumuration.PaymentRequestType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentRequest implements Serializable{

    private static final long serialVersionUID = 1L;


    /**
     * Created up front so list getters return a usable list unless a setter has been given null.
     */
    private List<PaymentGroup> paymentGroups = new ArrayList<PaymentGroup>();
    private List<ExtraChargeDetail> extraChargeDetails = new ArrayList<ExtraChargeDetail>();

    /**
     * A plain stored total set by callers; nothing in this class derives it from payments or
     * payment elements.
     */
    private double paymentAmounts = 0;
    private int paymentEleId = 0;

    private double extraCharge = 0;
    private long naCustomerID = 0;
    private String billNumber = "";
    private String bilNumberOnTablet = "";
    /**
     * Has no initializer, so it holds 0 until setCustomerIndex is called.
     */
    private int customerIndex;

    private String createDateOnTable = "";
    private String padId = "";
    private Customer mainCustomer = null;
    private Customer addClientCustomer = null;
    /**
     * Boxed Boolean starting at false, so getAddClient returns null only after setAddClient(null).
     */
    private Boolean addClient = false;
    private DataCapTransactionDTO dataCapTransaction = null;

    /**
     * Changes only through setStatus; setType does the same for the type below.
     */
    private PaymentRequestStatus status = PaymentRequestStatus.PENDING;

    private PaymentRequestType type = PaymentRequestType.TABLET;

    /**
     * These lists have package-private access, so classes in the same package can reach them
     * without the getters.
     */
    List<Tech> techs = new ArrayList<Tech>();
    List<Customer> customers = new ArrayList<Customer>();
    List<PaymentElement> paymentElements = new ArrayList<PaymentElement>();
    List<TechReceiptInfo> techReceiptInfoList = new ArrayList<TechReceiptInfo>();
    List<CustomerReceiptInfo> customerReceiptInfos = new ArrayList<CustomerReceiptInfo>();
    List<CustomerReceiptInfo> customerReceiptGiftcards = new ArrayList<CustomerReceiptInfo>();
    /**
     * Starts null, unlike the lists around it.
     */
    private SumReceiptInfo summaryReceiptInfo;

    private List<GiftCard> giftcards = new ArrayList<GiftCard>();

    private List<Payment> payments = new ArrayList<Payment>();

    private List<Promotion> promotions = new ArrayList<Promotion>();

    private Promotion currentPromotion;

    private GiftCard currentGiftcard;

    /**
     * These three flags are primitive booleans starting false, so they are never null.
     */
    private boolean loadedData = false;

    private boolean waitCustomer = false;

    private boolean retailerPrinted = false;

    public List<PaymentGroup> getPaymentGroups() {
        return paymentGroups;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show up here.
     */
    public void setPaymentGroups(List<PaymentGroup> paymentGroups) {
        this.paymentGroups = paymentGroups;
    }

    public List<ExtraChargeDetail> getExtraChargeDetails() {
        return extraChargeDetails;
    }

    public void setExtraChargeDetails(List<ExtraChargeDetail> extraChargeDetails) {
        this.extraChargeDetails = extraChargeDetails;
    }

    public String getBilNumberOnTablet() {
        return bilNumberOnTablet;
    }

    public void setBilNumberOnTablet(String bilNumberOnTablet) {
        this.bilNumberOnTablet = bilNumberOnTablet;
    }

    public double getPaymentAmounts() {
        return paymentAmounts;
    }

    public void setPaymentAmounts(double paymentAmounts) {
        this.paymentAmounts = paymentAmounts;
    }

    public int getPaymentEleId() {
        return paymentEleId;
    }

    public void setPaymentEleId(int paymentEleId) {
        this.paymentEleId = paymentEleId;
    }

    /**
     * Recomputed on every call as the sum of each detail's price, e.g. details priced 5.0 and 2.5
     * give 7.5; an empty list gives 0, and a list replaced with null makes the loop throw
     * NullPointerException.
     */
    public double getExtraCharge() {
        double extraCharge = 0;
        for (ExtraChargeDetail chargeDetail : this.extraChargeDetails) {
            extraCharge += chargeDetail.getPrice();
        }
        return extraCharge;
    }

    public void setExtraCharge(double extraCharge) {
        this.extraCharge = extraCharge;
    }

    public long getNaCustomerID() {
        return naCustomerID;
    }

    public void setNaCustomerID(long naCustomerID) {
        this.naCustomerID = naCustomerID;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public Customer getMainCustomer() {
        return mainCustomer;
    }

    public void setMainCustomer(Customer mainCustomer) {
        this.mainCustomer = mainCustomer;
    }

    public Customer getAddClientCustomer() {
        return addClientCustomer;
    }

    public void setAddClientCustomer(Customer addClientCustomer) {
        this.addClientCustomer = addClientCustomer;
    }


    public Boolean getAddClient() {
        return addClient;
    }

    public void setAddClient(Boolean addClient) {
        this.addClient = addClient;
    }

    public PaymentRequestStatus getStatus() {
        return status;
    }

    public void setStatus(PaymentRequestStatus status) {
        this.status = status;
    }

    public String getCreateDateOnTable() {
        return createDateOnTable;
    }

    public void setCreateDateOnTable(String createDateOnTable) {
        this.createDateOnTable = createDateOnTable;
    }

    public String getPadId() {
        return padId;
    }

    public void setPadId(String padId) {
        this.padId = padId;
    }

    public List<Tech> getTechs() {
        return techs;
    }

    public void setTechs(List<Tech> techs) {
        this.techs = techs;
    }

    public List<Customer> getCustomers() {
        return customers;
    }

    public void setCustomers(List<Customer> customers) {
        this.customers = customers;
    }

    public List<PaymentElement> getPaymentElements() {
        return paymentElements;
    }

    public void setPaymentElements(List<PaymentElement> paymentElements) {
        this.paymentElements = paymentElements;
    }

    public List<TechReceiptInfo> getTechReceiptInfoList() {
        return techReceiptInfoList;
    }

    public void setTechReceiptInfoList(
            List<TechReceiptInfo> techReceiptInfoList) {
        this.techReceiptInfoList = techReceiptInfoList;
    }

    public List<CustomerReceiptInfo> getCustomerReceiptInfos() {
        return customerReceiptInfos;
    }

    public void setCustomerReceiptInfos(
            List<CustomerReceiptInfo> customerReceiptInfos) {
        this.customerReceiptInfos = customerReceiptInfos;
    }

    public List<CustomerReceiptInfo> getCustomerReceiptGiftcards() {
        return customerReceiptGiftcards;
    }

    public void setCustomerReceiptGiftcards(
            List<CustomerReceiptInfo> customerReceiptGiftcards) {
        this.customerReceiptGiftcards = customerReceiptGiftcards;
    }

    public SumReceiptInfo getSummaryReceiptInfo() {
        return summaryReceiptInfo;
    }

    public void setSummaryReceiptInfo(SumReceiptInfo summaryReceiptInfo) {
        this.summaryReceiptInfo = summaryReceiptInfo;
    }


    public List<GiftCard> getGiftcards() {
        return giftcards;
    }

    public void setGiftcards(List<GiftCard> giftcards) {
        this.giftcards = giftcards;
    }


    public List<Payment> getPayments() {
        return payments;
    }

    public void setPayments(List<Payment> payments) {
        this.payments = payments;
    }

    public List<Promotion> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<Promotion> promotions) {
        this.promotions = promotions;
    }

    public Promotion getCurrentPromotion() {
        return currentPromotion;
    }

    public void setCurrentPromotion(Promotion currentPromotion) {
        this.currentPromotion = currentPromotion;
    }

    public GiftCard getCurrentGiftcard() {
        return currentGiftcard;
    }

    public void setCurrentGiftcard(GiftCard currentGiftcard) {
        this.currentGiftcard = currentGiftcard;
    }

    public boolean isLoadedData() {
        return loadedData;
    }

    public void setLoadedData(boolean loadedData) {
        this.loadedData = loadedData;
    }

    public boolean isWaitCustomer() {
        return waitCustomer;
    }

    public void setWaitCustomer(boolean waitCustomer) {
        this.waitCustomer = waitCustomer;
    }

    public boolean isRetailerPrinted() {
        return retailerPrinted;
    }

    public void setRetailerPrinted(boolean retailerPrinted) {
        this.retailerPrinted = retailerPrinted;
    }

    public PaymentRequestType getType() {
        return type;
    }

    public void setType(PaymentRequestType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Reads fields directly, so extraCharge here is the stored field rather than the sum
        // getExtraCharge returns; customerIndex and dataCapTransaction are not included in the
        // text.
        return "PaymentRequest{" +
                "paymentGroups=" + paymentGroups +
                ", extraChargeDetails=" + extraChargeDetails +
                ", paymentAmounts=" + paymentAmounts +
                ", paymentEleId=" + paymentEleId +
                ", extraCharge=" + extraCharge +
                ", naCustomerID=" + naCustomerID +
                ", billNumber='" + billNumber + '\'' +
                ", bilNumberOnTablet='" + bilNumberOnTablet + '\'' +
                ", createDateOnTable='" + createDateOnTable + '\'' +
                ", padId='" + padId + '\'' +
                ", mainCustomer=" + mainCustomer +
                ", addClientCustomer=" + addClientCustomer +
                ", addClient=" + addClient +
                ", status=" + status +
                ", type=" + type +
                ", techs=" + techs +
                ", customers=" + customers +
                ", paymentElements=" + paymentElements +
                ", techReceiptInfoList=" + techReceiptInfoList +
                ", customerReceiptInfos=" + customerReceiptInfos +
                ", customerReceiptGiftcards=" + customerReceiptGiftcards +
                ", summaryReceiptInfo=" + summaryReceiptInfo +
                ", giftcards=" + giftcards +
                ", payments=" + payments +
                ", promotions=" + promotions +
                ", currentPromotion=" + currentPromotion +
                ", currentGiftcard=" + currentGiftcard +
                ", loadedData=" + loadedData +
                ", waitCustomer=" + waitCustomer +
                ", retailerPrinted=" + retailerPrinted +
                '}';
    }

    public int getCustomerIndex() {
        return customerIndex;
    }

    /**
     * The only setter in this class that returns this, so it can be chained.
     */
    public PaymentRequest setCustomerIndex(int customerIndex) {
        this.customerIndex = customerIndex;
        return this;
    }

    public DataCapTransactionDTO getDataCapTransaction() {
        return dataCapTransaction;
    }

    /**
     * Starts null; nothing in this class fills it except this setter.
     */
    public void setDataCapTransaction(DataCapTransactionDTO dataCapTransaction) {
        this.dataCapTransaction = dataCapTransaction;
    }
}
