package com.dratatia.singlescreen.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A tech's clock-in period. A log without endTime means the tech is still clocked in.
 */
public class TimeLog implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * userId has no setter and startTime no getter; this class only reads userId and writes
     * startTime.
     */
    private Long userId;
    private Long posId;
    private Date startTime;
    private Date endTime;

    public Long getUserId() {
        return userId;
    }

    public void setPosId(Long posId) {
        this.posId = posId;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    /**
     * Passing null here marks the tech as clocked in again.
     */
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
}
