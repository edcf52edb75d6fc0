package com.dratatia.singlescreen.model;

import java.io.Serializable;

/**
 * A drink chosen for an order.
 */
public class CustomerDrink implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so it is null when unset.
     */
    private Long drinkId;

    public Long getDrinkId() {
        return drinkId;
    }
}
