/*
 * States a bill can be in, from in progress to done, voided or canceled.
 */
package com.dratatia.singlescreen.enumuration;

public enum BillStatus {
    INPROGRESS,
    DONE,
    VOIDED,
    CANCELED
}
