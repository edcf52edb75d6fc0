/*
 * Gift card lifecycle states, from active through partial use to used, expired, voided or
 * cancelled.
 */
package com.dratatia.singlescreen.enumuration;

public enum GiftCardStatus {
    ACTIVE,
    DEACTIVATED,
    PARTIALUSED,
    USED,
    EXPIRED,
    VOIDED,
    CANCELLED
}
