package com.dratatia.singlescreen.model;

import java.io.Serializable;

/**
 * One element of a payment group. No member is read by the app.
 */
public class PaymentElement implements Serializable {

    /**
     * Fixed so that serialized elements stay readable after the class changes.
     */
    private static final long serialVersionUID = 1L;
}
