package com.dratatia.singlescreen.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * A color of the salon's color catalogue. Equality is by id (ColorModel.editItem removes the
 * cached copy of a color sent again).
 */
public class Color implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long categoryId;

    public Long getId() {
        return id;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    /**
     * Equal when the ids are equal, so a list can remove the cached copy of an item sent again
     * by the server.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass, not instanceof, so a subclass never equals a Color.
        if (o == null || getClass() != o.getClass()) return false;
        // Two colors with null ids are equal here, since Objects.equals(null, null) is true.
        return Objects.equals(id, ((Color) o).id);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null id hashes to 0.
        return Objects.hashCode(id);
    }
}
