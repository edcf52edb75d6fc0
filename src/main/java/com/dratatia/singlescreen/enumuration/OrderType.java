/*
 * The two order types, whose names also appear among the OrderStatus values.
 */
package com.dratatia.singlescreen.enumuration;

public enum OrderType {
    APPT,
    WI
}
