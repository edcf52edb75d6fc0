package com.dratatia.singlescreen.model;

import java.io.Serializable;

/**
 * A combo of services. No member is read by the app.
 */
public class ComboService implements Serializable {

    /**
     * Kept fixed so serialized copies stay readable when fields are added.
     */
    private static final long serialVersionUID = 1L;
}
