package com.dratatia.singlescreen.model;

import java.io.Serializable;

/**
 * A gift card. No member is read by the app.
 */
public class GiftCard implements Serializable {

    /**
     * Kept fixed so serialized copies stay readable when fields are added.
     */
    private static final long serialVersionUID = 1L;
}
