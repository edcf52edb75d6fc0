/*
 * Promotion categories; NEW, LOYAL and VIP share names with Classification, alongside kinds such
 * as BIRTHDAY and CAMPAIGN.
 */
package com.dratatia.singlescreen.enumuration;

public enum PromotionType {
    INDIVIDUAL,
    NEW,
    LOYAL,
    VIP,
    TECH,
    UNRETURN,
    BIRTHDAY,
    SPENDINGS,
    CAMPAIGN
}
