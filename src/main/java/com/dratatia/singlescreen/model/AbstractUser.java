/*
 * Holds gift-card purchase figures and payment details for a user in a plain Serializable bean
 * with unchecked getters and setters. Numbers start at 0, the buyer flag starts false, paymentType
 * and cardDigit start as empty strings, and giftCardRemarks stays null until set. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and changing the
 * fields changes it.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;

public class AbstractUser implements Serializable {

    /**
     * The getter is isGiftCardBuyer() and the setter is setGiftCardBuyer(), so the field is
     * exposed under the bean property name giftCardBuyer.
     */
    private boolean isGiftCardBuyer=false;

    private double giftCardPurchase=0;
    private double giftCardBonus=0;
    private double giftCardBalance=0;
    private String giftCardRemarks;

    /**
     * Empty-string defaults let callers test these with isEmpty() without a null check.
     */
    private String paymentType="";
    private String cardDigit="";

    public boolean isGiftCardBuyer() {
        return isGiftCardBuyer;
    }

    public void setGiftCardBuyer(boolean giftCardBuyer) {
        isGiftCardBuyer = giftCardBuyer;
    }

    public double getGiftCardBalance() {
        return giftCardBalance;
    }

    public void setGiftCardBalance(double giftCardBalance) {
        this.giftCardBalance = giftCardBalance;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getCardDigit() {
        return cardDigit;
    }

    public void setCardDigit(String cardDigit) {
        this.cardDigit = cardDigit;
    }

    public double getGiftCardPurchase() {
        return giftCardPurchase;
    }

    public void setGiftCardPurchase(double giftCardPurchase) {
        this.giftCardPurchase = giftCardPurchase;
    }

    public double getGiftCardBonus() {
        return giftCardBonus;
    }

    public void setGiftCardBonus(double giftCardBonus) {
        this.giftCardBonus = giftCardBonus;
    }

    public String getGiftCardRemarks() {
        return giftCardRemarks;
    }

    public void setGiftCardRemarks(String giftCardRemarks) {
        this.giftCardRemarks = giftCardRemarks;
    }
}
