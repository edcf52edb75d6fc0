/*
 * Carries the totals of a customer report together with its CustomerDetail rows, as a serializable
 * bean. The constructor sets every count to 0 and the row list to an empty ArrayList, so a fresh
 * report reads as empty rather than null. The counts are stored as given, and no method here
 * recomputes them from customerDetails. Whoever fills the report must keep the totals and rows
 * consistent.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Object wrap Data for return All Customer Report
 */
public class CustomerReport implements Serializable  {
    /**
     * Fixed at 1; Java rejects a serialized report whose stored value differs.
     */
    private static final long serialVersionUID = 1L;

    // Total Items
    private Integer totalItems;
    // Total NA
    private Integer totalNA;

    // Total STD
    private Integer totalSTD;
    // vip items
    private Integer vipItems;
    // royal items
    private Integer royalItems;
    // new items
    private Integer newItems;
    private Integer firstTimeItems;
    // Total Appointment
    private Integer totalAppt;
    // Total Walkin
    private Integer totalWI;

    /**
     * Package-private, unlike the other fields, so classes in this package can read or replace the
     * list directly. The getter returns this same list object, not a copy.
     */
    List<CustomerDetail> customerDetails;

    public CustomerReport() {
        this.totalItems = 0;
        this.totalNA = 0;
        this.totalSTD = 0;
        this.vipItems = 0;
        this.royalItems = 0;
        this.newItems = 0;
        this.firstTimeItems = 0;
        this.totalAppt = 0;
        this.totalWI = 0;
       this.customerDetails = new ArrayList<>();

    }

    public Integer getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(Integer totalItems) {
        this.totalItems = totalItems;
    }

    public Integer getVipItems() {
        return vipItems;
    }

    public void setVipItems(Integer vipItems) {
        this.vipItems = vipItems;
    }

    public Integer getRoyalItems() {
        return royalItems;
    }

    public void setRoyalItems(Integer royalItems) {
        this.royalItems = royalItems;
    }

    public Integer getNewItems() {
        return newItems;
    }

    public void setNewItems(Integer newItems) {
        this.newItems = newItems;
    }

    public Integer getFirstTimeItems() {
        return firstTimeItems;
    }

    public void setFirstTimeItems(Integer firstTimeItems) {
        this.firstTimeItems = firstTimeItems;
    }

    public Integer getTotalAppt() {
        return totalAppt;
    }

    public void setTotalAppt(Integer totalAppt) {
        this.totalAppt = totalAppt;
    }

    public Integer getTotalWI() {
        return totalWI;
    }

    public void setTotalWI(Integer totalWI) {
        this.totalWI = totalWI;
    }

    public List<CustomerDetail> getCustomerDetails() {
        return customerDetails;
    }

    /**
     * Stores the given list as is, so passing null makes getCustomerDetails return null and
     * toString print customerDetails=null.
     */
    public void setCustomerDetails(List<CustomerDetail> customerDetails) {
        this.customerDetails = customerDetails;
    }

    public Integer getTotalNA() {
        return totalNA;
    }

    /**
     * setTotalNA and setTotalSTD return this so they can be chained, as in new
     * CustomerReport().setTotalNA(3).setTotalSTD(5); the other setters return nothing.
     */
    public CustomerReport setTotalNA(Integer totalNA) {
        this.totalNA = totalNA;
        return this;
    }

    public Integer getTotalSTD() {
        return totalSTD;
    }

    public CustomerReport setTotalSTD(Integer totalSTD) {
        this.totalSTD = totalSTD;
        return this;
    }

    @Override
    public String toString() {
        // customerDetails is printed through the list's own toString, which calls
        // CustomerDetail.toString for each row, so the output grows with the number of rows.
        return "CustomerReport{" +
                "totalItems=" + totalItems +
                ", totalNA=" + totalNA +
                ", totalSTD=" + totalSTD +
                ", vipItems=" + vipItems +
                ", royalItems=" + royalItems +
                ", newItems=" + newItems +
                ", firstTimeItems=" + firstTimeItems +
                ", totalAppt=" + totalAppt +
                ", totalWI=" + totalWI +
                ", customerDetails=" + customerDetails +
                '}';
    }
}
