/*
 * Payment states: pending, paid, cancelled, error or voided, with no attached codes.
 */
package com.dratatia.singlescreen.enumuration;

public enum PaymentStatus {
    PENDING,
    PAID,
    CANCELLED,
    ERROR,
    VOIDED
}
