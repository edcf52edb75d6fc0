package com.dratatia.singlescreen.model;

import java.io.Serializable;

/**
 * A gift card sale. No member is read by the app.
 */
public class GiftcardBillDTO implements Serializable {

    /**
     * Kept fixed so serialized copies stay readable when fields are added.
     */
    private static final long serialVersionUID = 1L;
}
