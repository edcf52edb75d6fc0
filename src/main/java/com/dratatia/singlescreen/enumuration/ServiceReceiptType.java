/*
 * Receipt variants: main screen, customer screen, two fix-ticket kinds and one gateway-named kind.
 */
package com.dratatia.singlescreen.enumuration;

public enum ServiceReceiptType {
    MAIN_SCREEN,
    CUSTOMER_SCREEN,
    FIX_TICKET,
    FIX_TICKET_TECH,
    DATACAP
}
