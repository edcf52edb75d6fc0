/*
 * Groups one customer with that customer's payment elements and the ids of combos already shown,
 * as a Serializable holder whose setters return this for chaining.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<PaymentElement> paymentElements;

    private Customer customer;

    private List<Long> showedComboIds;

    /**
     * Both lists start as empty ArrayLists, so callers can add to them directly, while customer
     * stays null until set.
     */
    public PaymentGroup(){
        showedComboIds = new ArrayList<Long>();
        paymentElements = new ArrayList<PaymentElement>();
    }

    public Customer getCustomer() {
        return customer;
    }

    public PaymentGroup setCustomer(Customer customer) {
        this.customer = customer;
        return this;
    }

    public List<PaymentElement> getPaymentElements() {
        return paymentElements;
    }

    public PaymentGroup setPaymentElements(List<PaymentElement> paymentElements) {
        this.paymentElements = paymentElements;
        return this;
    }

    public List<Long> getShowedComboIds() {
        return showedComboIds;
    }

    public PaymentGroup setShowedComboIds(List<Long> showedComboIds) {
        this.showedComboIds = showedComboIds;
        return this;
    }
}
