/*
 * Payment gateway choices: STANDARD alongside three named gateway integrations.
 */
package com.dratatia.singlescreen.enumuration;

public enum PaymentGatewayType {
    DATACAP,
    VANTIV,
    PAX,
    STANDARD
}
