/*
 * Advertisement scope levels, each carrying a fixed integer code from 1 to 5 that getValue
 * returns.
 */
package com.dratatia.singlescreen.enumuration;

public enum AdvertisementLevel {
    COMPANY(1),
    COUNTRY(2),
    LOCATION(3),
    COMPANY_POS(4),
    POS(5);

    private final int value;

    AdvertisementLevel(int value ) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
