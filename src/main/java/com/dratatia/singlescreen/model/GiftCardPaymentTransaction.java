/*
 * Holds the parts of one gift card sale: the buyer, the bill, the recipient cards, the payments,
 * the POS id and a DataCapTransactionDTO. The class has accessors and a toString, and no other
 * logic.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if every non-null field value, list elements
 * included, is itself serializable.
 */
public class GiftCardPaymentTransaction implements Serializable{

    /**
     * Defaults to the moment of construction; setCreatedDate overrides it.
     */
    private Date createdDate = new Date();
    private Customer buyer;
    private GiftcardBillDTO giftcardBillDTO;
    private List<GiftCard> listRecipients;
    private List<Payment> listPayments;
    private Long posId;
    /**
     * Starts as null, and no code in this class requires it to be set.
     */
    private DataCapTransactionDTO dataCapTransaction = null;

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Customer getBuyer() {
        return buyer;
    }

    public void setBuyer(Customer buyer) {
        this.buyer = buyer;
    }

    public GiftcardBillDTO getGiftcardBillDTO() {
        return giftcardBillDTO;
    }

    public void setGiftcardBillDTO(GiftcardBillDTO giftcardBillDTO) {
        this.giftcardBillDTO = giftcardBillDTO;
    }

    public List<GiftCard> getListRecipients() {
        return listRecipients;
    }

    public void setListRecipients(List<GiftCard> listRecipients) {
        this.listRecipients = listRecipients;
    }

    public List<Payment> getListPayments() {
        return listPayments;
    }

    public void setListPayments(List<Payment> listPayments) {
        this.listPayments = listPayments;
    }

    public Long getPosId() {
        return posId;
    }

    public void setPosId(Long posId) {
        this.posId = posId;
    }
    /**
     * @return the dataCapTransaction
     */
    public DataCapTransactionDTO getDataCapTransaction() {
        return dataCapTransaction;
    }

    /**
     * @param dataCapTransaction the dataCapTransaction to set
     */
    public void setDataCapTransaction(DataCapTransactionDTO dataCapTransaction) {
        this.dataCapTransaction = dataCapTransaction;
    }

    @Override
    public String toString() {
        // Prints every field except dataCapTransaction; lists and nested objects render through
        // their own toString.
        return "GiftCardPaymentTransaction{" +
                "createdDate=" + createdDate +
                ", buyer=" + buyer +
                ", giftcardBillDTO=" + giftcardBillDTO +
                ", listRecipients=" + listRecipients +
                ", listPayments=" + listPayments +
                ", posId=" + posId +
                '}';
    }
}
