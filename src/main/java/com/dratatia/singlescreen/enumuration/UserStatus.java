/*
 * User account states: submitted, activated, deactivated, approved and locked.
 */
package com.dratatia.singlescreen.enumuration;

public enum  UserStatus {
    SUBMITTED,
    ACTIVATED,
    DEACTIVATED,
    APPROVED,
    LOCKED
}
