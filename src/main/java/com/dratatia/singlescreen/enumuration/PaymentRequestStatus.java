/*
 * Payment request states, from pending through processing to cancelled, error or completed.
 */
package com.dratatia.singlescreen.enumuration;

public enum PaymentRequestStatus {
    PENDING,
    PROCESSING,
    CANCELLED,
    ERROR,
    COMPLETED
}
