package com.dratatia.singlescreen.model;

import java.io.Serializable;

/**
 * Receipt lines of a customer. No member is read by the app.
 */
public class CustomerReceiptInfo implements Serializable {

    /**
     * Kept fixed so serialized copies stay readable when fields are added.
     */
    private static final long serialVersionUID = 1L;
}
