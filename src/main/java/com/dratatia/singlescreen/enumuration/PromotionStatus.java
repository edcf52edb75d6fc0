/*
 * Promotion lifecycle states, from inactivated and activated to used or expired.
 */
package com.dratatia.singlescreen.enumuration;

public enum PromotionStatus {
    INACTIVATED,
    ACTIVATED,
    USED,
    EXPIRED
}
