package com.dratatia.singlescreen.model;

/**
 * One appointment time slot, as "HH:mm".
 */
public class TimeUnit {

    private String time;

    public String getTime() {
        return time;
    }

    /**
     * Stored as given; nothing here checks the HH:mm form.
     */
    public void setTime(String time) {
        this.time = time;
    }
}
