package com.dratatia.singlescreen.model;

import java.io.Serializable;
import java.util.List;

/**
 * A past receipt of a customer: the bill, its service lines and the amounts taken off.
 */
public class CustomerBill implements Serializable {

    private static final long serialVersionUID = 1L;

    private Customer customer;
    private Bill bill;
    /**
     * May be null when absent; check before iterating.
     */
    private List<BillDetail> details;
    /**
     * Boxed amounts: any of them may be null, so check before unboxing or adding them.
     */
    private Double subTotal;
    private Double promotion;
    private Double discount;

    public Customer getCustomer() {
        return customer;
    }

    public Bill getBill() {
        return bill;
    }

    public List<BillDetail> getDetails() {
        return details;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public Double getPromotion() {
        return promotion;
    }

    public Double getDiscount() {
        return discount;
    }
}
