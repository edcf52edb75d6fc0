/*
 * Advertisement content kinds (image, video, PDF, HTML), each with an integer code from 1 to 4.
 */
package com.dratatia.singlescreen.enumuration;

public enum AdvertisementType {
    IMAGE(1),
    VIDEO(2),
    PDF(3),
    HTML(4);

    private final int value;

    AdvertisementType(int value ) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
