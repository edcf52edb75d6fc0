package com.dratatia.singlescreen.model;

import java.io.Serializable;

/**
 * One service line of an order.
 */
public class OrderDetail implements Serializable {

    /**
     * Kept fixed so serialized copies stay readable across field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * May be null when absent.
     */
    private Service service;

    public Service getService() {
        return service;
    }
}
