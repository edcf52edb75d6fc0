package com.dratatia.singlescreen.model;

import java.io.Serializable;

/**
 * An extra charge added to a bill.
 */
public class ExtraChargeDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so it may be null; check before adding it.
     */
    private Double price;

    public Double getPrice() {
        return price;
    }
}
