/*
 * Customer classification constants with no attached codes, identified only by name.
 */
package com.dratatia.singlescreen.enumuration;

public enum Classification {
    NEW,
    LOYAL,
    VIP,
    STU
}
