package com.dratatia.singlescreen.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * A drink offered to customers. Equality is by id (DrinkModel.editItem removes the cached copy
 * of a drink sent again).
 */
public class Drink implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private Double salePrice;
    private Long categoryId;
    /**
     * A primitive, so an absent value reads as false, meaning not deleted.
     */
    private boolean deleted;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public boolean getDeleted() {
        return deleted;
    }

    /**
     * Equal when the ids are equal, so a list can remove the cached copy of an item sent again
     * by the server.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass, not instanceof, so a subclass never equals a Drink.
        if (o == null || getClass() != o.getClass()) return false;
        // Two drinks with null ids are equal here, since Objects.equals(null, null) is true.
        return Objects.equals(id, ((Drink) o).id);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null id hashes to 0.
        return Objects.hashCode(id);
    }
}
