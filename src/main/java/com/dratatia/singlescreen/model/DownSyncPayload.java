package com.dratatia.singlescreen.model;

import java.io.Serializable;

/**
 * A message of the down-sync topics: type names a DownSyncType, payload is the changed object as
 * a JSON string.
 */
public class DownSyncPayload implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    /**
     * type decides which class this string is parsed into, so read type first.
     */
    private String payload;

    public String getType() {
        return type;
    }

    public String getPayload() {
        return payload;
    }
}
