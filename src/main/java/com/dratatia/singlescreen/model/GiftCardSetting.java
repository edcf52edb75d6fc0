/*
 * Holds gift-card options tied to a POS id as a serializable bean: three usage flags, a
 * send-every-sales flag, two message texts and a phone string. Each field is read and written only
 * through its own getter and setter, and all fields start null. Nothing here checks or links their
 * values; toString prints them all.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;

public class GiftCardSetting implements Serializable {
    /**
     * Kept fixed at 1 so instances serialized before a field is added or removed still
     * deserialize; fields absent from the stream come back null.
     */
    private static final long serialVersionUID = 1L;
    private Long id;
    /**
     * Boolean wrappers, not boolean, so each flag can be null; unboxing an unset flag in an if or
     * with && throws NullPointerException.
     */
    private Boolean sendEverySales;
    private Boolean usageMonthly;
    private Boolean usageQuarterly;
    private Boolean usageAnnually;
    private String messageSameBuyer;
    private String messageRecipient;
    /**
     * A single String; this class does no parsing or splitting of it.
     */
    private String receivePhones;
    private Long posId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessageSameBuyer() {
        return messageSameBuyer;
    }

    public void setMessageSameBuyer(String messageSameBuyer) {
        this.messageSameBuyer = messageSameBuyer;
    }

    public String getMessageRecipient() {
        return messageRecipient;
    }

    public void setMessageRecipient(String messageRecipient) {
        this.messageRecipient = messageRecipient;
    }

    public Long getPosId() {
        return posId;
    }

    public void setPosId(Long posId) {
        this.posId = posId;
    }

    public Boolean getSendEverySales() {
        return sendEverySales;
    }

    public void setSendEverySales(Boolean sendEverySales) {
        this.sendEverySales = sendEverySales;
    }

    public Boolean getUsageMonthly() {
        return usageMonthly;
    }

    public void setUsageMonthly(Boolean usageMonthly) {
        this.usageMonthly = usageMonthly;
    }

    public Boolean getUsageQuarterly() {
        return usageQuarterly;
    }

    public void setUsageQuarterly(Boolean usageQuarterly) {
        this.usageQuarterly = usageQuarterly;
    }

    public Boolean getUsageAnnually() {
        return usageAnnually;
    }

    public void setUsageAnnually(Boolean usageAnnually) {
        this.usageAnnually = usageAnnually;
    }

    public String getReceivePhones() {
        return receivePhones;
    }

    public void setReceivePhones(String receivePhones) {
        this.receivePhones = receivePhones;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so an empty message prints as '' while an
        // unset one prints as 'null'.
        return "GiftCardSetting{" +
            "id=" + id +
            ", sendEverySales=" + sendEverySales +
            ", usageMonthly=" + usageMonthly +
            ", usageQuarterly=" + usageQuarterly +
            ", usageAnnually=" + usageAnnually +
            ", messageSameBuyer='" + messageSameBuyer + '\'' +
            ", messageRecipient='" + messageRecipient + '\'' +
            ", receivePhones='" + receivePhones + '\'' +
            ", posId=" + posId +
            '}';
    }
}
