package com.dratatia.singlescreen.model;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of a customer's visit history. billType 1 is a plain bill (only those show a receipt
 * button); bankStatus is never null.
 */
public class CustomerBillReportDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long customerBillId;
    /**
     * A primitive, so an absent value reads as 0, not 1, and the row then shows no receipt button.
     */
    private int billType;
    /**
     * Boxed and may be null, unlike billType.
     */
    private Integer index;
    private Date transDate;
    private String billNo;
    private Double total;
    private String remarks;
    private String bankStatus;

    public Long getCustomerBillId() {
        return customerBillId;
    }

    public int getBillType() {
        return billType;
    }

    public Integer getIndex() {
        return index;
    }

    public Date getTransDate() {
        return transDate;
    }

    public String getBillNo() {
        return billNo;
    }

    public Double getTotal() {
        return total;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getBankStatus() {
        return bankStatus;
    }
}
