package com.dratatia.singlescreen.model;

import com.dratatia.singlescreen.enumuration.AdvertisementType;

import java.io.Serializable;

/**
 * An advertisement shown on the idle screen: an image or a video at url, shown for duration
 * seconds.
 */
public class Advertisement implements Serializable {

    /**
     * Kept fixed so Java serialization stays compatible while fields are added. Change it only to
     * reject old serialized objects.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private AdvertisementType advertisementType;
    private String url;
    private String fileName;
    /**
     * Boxed, so it is null when absent, and unboxing it then throws.
     */
    private Integer duration;

    public Long getId() {
        return id;
    }

    public AdvertisementType getAdvertisementType() {
        return advertisementType;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public Integer getDuration() {
        return duration;
    }
}
