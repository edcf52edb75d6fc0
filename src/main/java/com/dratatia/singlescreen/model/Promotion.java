package com.dratatia.singlescreen.model;

import java.io.Serializable;

/**
 * A promotion given to a customer. No member is read by the app.
 */
public class Promotion implements Serializable {

    /**
     * Fixed so that serialized promotions stay readable after the class changes.
     */
    private static final long serialVersionUID = 1L;
}
