/*
 * The class has setters only and no getters, so nothing in it reads the fields; they leave the
 * object only through serialization or reflection.
 */
package com.dratatia.singlescreen.model;

import com.dratatia.singlescreen.enumuration.OrderStatus;

import java.io.Serializable;
import java.util.Date;

/**
 * Search filter for a tech's orders between two dates.
 */
public class OrderSearch implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * from and to store the Date objects they are given, and any filter left unset stays null.
     */
    private Date from;
    private Date to;
    private Long techId;
    private OrderStatus status;

    public void setFrom(Date from) {
        this.from = from;
    }

    public void setTo(Date to) {
        this.to = to;
    }

    public void setTechId(Long techId) {
        this.techId = techId;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }
}
