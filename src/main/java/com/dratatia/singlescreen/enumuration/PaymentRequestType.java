/*
 * Where a payment request comes from: a station or a tablet.
 */
package com.dratatia.singlescreen.enumuration;

public enum PaymentRequestType {
    STATION,
    TABLET
}
