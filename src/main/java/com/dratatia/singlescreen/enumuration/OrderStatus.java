/*
 * Order states; APPT and WI repeat the OrderType names, followed by TURN, COMPLETED and CANCELLED.
 */
package com.dratatia.singlescreen.enumuration;

public enum OrderStatus {
    APPT,
    WI,
    TURN,
    COMPLETED,
    CANCELLED
}
