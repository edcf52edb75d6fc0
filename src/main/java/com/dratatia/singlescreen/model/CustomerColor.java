package com.dratatia.singlescreen.model;

import java.io.Serializable;

/**
 * A color chosen for a customer. No member is read by the app.
 */
public class CustomerColor implements Serializable {

    /**
     * Kept fixed so serialized copies stay readable when fields are added.
     */
    private static final long serialVersionUID = 1L;
}
