/*
 * Holds one set of on/off SMS switches linked to a posId, as a serializable bean with getters,
 * setters and a toString. Unlike the revenue models, no field has a default, so every switch and
 * id is null until set.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;

public class SMSStatusSetting implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * id and posId are Long wrappers and stay null on a new object until a setter runs.
     */
    private Long id;
    /**
     * Boolean wrappers allow three states; testing a getter directly in an if unboxes it and
     * throws NullPointerException while the value is null, so callers should compare with
     * Boolean.TRUE.equals(...) or check for null first.
     */
    private Boolean processDayEndSMS;
    private Boolean processWeekEndSMS;
    private Boolean settlementSMS;
    private Boolean forgetPassSMS;
    private Long posId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getProcessDayEndSMS() {
        return processDayEndSMS;
    }

    public void setProcessDayEndSMS(Boolean processDayEndSMS) {
        this.processDayEndSMS = processDayEndSMS;
    }

    public Boolean getProcessWeekEndSMS() {
        return processWeekEndSMS;
    }

    public void setProcessWeekEndSMS(Boolean processWeekEndSMS) {
        this.processWeekEndSMS = processWeekEndSMS;
    }

    public Boolean getSettlementSMS() {
        return settlementSMS;
    }

    public void setSettlementSMS(Boolean settlementSMS) {
        this.settlementSMS = settlementSMS;
    }

    public Boolean getForgetPassSMS() {
        return forgetPassSMS;
    }

    public void setForgetPassSMS(Boolean forgetPassSMS) {
        this.forgetPassSMS = forgetPassSMS;
    }

    public Long getPosId() {
        return posId;
    }

    public void setPosId(Long posId) {
        this.posId = posId;
    }

    /**
     * Lists each field by name inside braces; fields never set show as null.
     */
    @Override
    public String toString() {
        return "SMSStatusSetting{" +
                "id=" + id +
                ", processDayEndSMS=" + processDayEndSMS +
                ", processWeekEndSMS=" + processWeekEndSMS +
                ", settlementSMS=" + settlementSMS +
                ", forgetPassSMS=" + forgetPassSMS +
                ", posId=" + posId +
                '}';
    }
}
