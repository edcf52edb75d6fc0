/*
 * A mutable serializable record of one order: its plain values, its customer and tech, and three
 * selection lists. The accessors are uneven. wiTime and temp can be set but not read, while id,
 * billNo, createdBy and lastModifiedBy can be read but not set. The setters store the lists and
 * Dates they are given, and the getters return the same objects. A change made through either side
 * therefore shows in the order.
 */
package com.dratatia.singlescreen.model;

import com.dratatia.singlescreen.enumuration.OrderStatus;
import com.dratatia.singlescreen.enumuration.OrderType;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A customer's visit: walk-in or appointment, with the chosen tech, services, service categories
 * and drinks. uuid keeps one submit from being sent twice.
 */
public class Order implements Serializable {

    /**
     * The fixed UID keeps old serialized copies readable, as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * This is a plain String that the class stores but never generates; a caller must set it
     * through setUuid.
     */
    private String uuid;
    private Long posId;
    private OrderType type;
    private OrderStatus status;
    private String billNo;
    /**
     * The order has both a Date date and a String time; each is set on its own, and nothing here
     * keeps the two consistent.
     */
    private Date date;
    private String time;
    private Date orderDate;
    private Date wiTime;
    private String remarks;
    private String interest;
    private String temp;
    private Customer customer;
    private Tech tech;
    /**
     * The setters store these lists as given, so null, empty and duplicate entries all pass
     * through unchanged.
     */
    private List<Service> selectedServices;
    private List<ServiceCategory> selectedServicesCat;
    private List<Drink> selectedDrinks;
    private String createdBy;
    private Date createdDate;
    private String lastModifiedBy;
    private Date lastModifiedDate;
    /**
     * isSync is a Boolean that stays null until setSync is called, so a test such as if
     * (order.getSync()) throws a NullPointerException on a new order.
     */
    private Boolean isSync;

    public Long getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Long getPosId() {
        return posId;
    }

    public void setPosId(Long posId) {
        this.posId = posId;
    }

    public OrderType getType() {
        return type;
    }

    public void setType(OrderType type) {
        this.type = type;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    public String getBillNo() {
        return billNo;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(Date orderDate) {
        this.orderDate = orderDate;
    }

    /**
     * wiTime has no getter, so its value leaves the object only through serialization or
     * reflection.
     */
    public void setWiTime(Date wiTime) {
        this.wiTime = wiTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    /**
     * temp also has a setter but no getter.
     */
    public void setTemp(String temp) {
        this.temp = temp;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Tech getTech() {
        return tech;
    }

    public void setTech(Tech tech) {
        this.tech = tech;
    }

    public List<Service> getSelectedServices() {
        return selectedServices;
    }

    public void setSelectedServices(List<Service> selectedServices) {
        this.selectedServices = selectedServices;
    }

    public List<ServiceCategory> getSelectedServicesCat() {
        return selectedServicesCat;
    }

    public void setSelectedServicesCat(List<ServiceCategory> selectedServicesCat) {
        this.selectedServicesCat = selectedServicesCat;
    }

    public List<Drink> getSelectedDrinks() {
        return selectedDrinks;
    }

    public void setSelectedDrinks(List<Drink> selectedDrinks) {
        this.selectedDrinks = selectedDrinks;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    /**
     * The accessor pair is named getSync/setSync, while the field is named isSync.
     */
    public Boolean getSync() {
        return isSync;
    }

    public void setSync(Boolean sync) {
        isSync = sync;
    }
}
