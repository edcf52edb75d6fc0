/*
 * Read-only holder for one bill payment: a PaymentType with a gift code and a checking number,
 * exposed only through getters, so no shown code assigns them.
 */
package com.dratatia.singlescreen.model;

import com.dratatia.singlescreen.enumuration.PaymentType;

import java.io.Serializable;

/**
 * One payment of a bill.
 */
public class Payment implements Serializable {

    private static final long serialVersionUID = 1L;

    private PaymentType type;
    private String giftCode;
    private String checkingNumber;

    public PaymentType getType() {
        return type;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public String getCheckingNumber() {
        return checkingNumber;
    }
}
