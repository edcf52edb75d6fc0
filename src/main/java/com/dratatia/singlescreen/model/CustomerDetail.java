/*
 * Holds one row of a customer report as a plain serializable bean: identity, contact and class
 * text, dates kept as strings, visit and spending figures, and the names tied to the last service.
 * The constructor fills every field except customerId with an empty string or a zero, and
 * customerId starts at 0 from its declaration. A fresh instance therefore returns no null from any
 * getter until a setter stores one. setCustomerId returns the instance so it can be chained after
 * construction; the other setters return nothing.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;

/**
 * Data model for generating the CustomerDetail report
 */

public class CustomerDetail implements Serializable {
    /**
     * Fixed at 1; Java compares this value on deserialization and rejects a stream whose stored
     * value differs.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Text fields start as empty strings, counts at 0 and amounts at 0.0, so toString and any code
     * reading the getters see defaults rather than null.
     */
    public CustomerDetail() {
        this.index = 0;
        this.dob = "";
        this.firstCust = "";
        this.mobileCust = "";
        this.classCust = "";
        this.lastDateService = "";
        this.totalNumberOfVisit = 0;
        this.lastServAmt = 0.0;
        this.uptodateSpendings = 0.0;
        this.noOfDateUnReturn = 0;
        this.mainTechLastServ = "";
        this.status = "";
        this.supportTechLastServ = "";
        this.remarks = "";
    }

    /**
     * Set here rather than in the constructor; field initializers run before the constructor body,
     * so it is already 0 when any setter runs. The lowercase l suffix makes this a long literal.
     */
    private Long customerId = 0l;
    // STT
    private Integer index;
    // Date of Birth
    private String dob;
    // Customer name
    private String firstCust;
    // Cust Phone
    private String mobileCust;
    // Class Customer
    private String classCust;
    // last date service
    private String lastDateService;
    // total visit - Number of visist
    private Integer totalNumberOfVisit;
    // Last Service Amt
    private Double lastServAmt;
    // Up to date spendings
    private Double uptodateSpendings;
    // no date unreturn
    private Integer noOfDateUnReturn;
    // Main
    private String mainTechLastServ;
    //status
    private String status;
    // Support
    private String supportTechLastServ;
    // Remarks
    private String remarks;


    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getFirstCust() {
        return firstCust;
    }

    public void setFirstCust(String firstCust) {
        this.firstCust = firstCust;
    }

    public String getMobileCust() {
        return mobileCust;
    }

    public void setMobileCust(String mobileCust) {
        this.mobileCust = mobileCust;
    }

    public String getClassCust() {
        return classCust;
    }

    public void setClassCust(String classCust) {
        this.classCust = classCust;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Date of birth and the last service date are plain text; this class does no parsing or format
     * checking, so callers decide the format.
     */
    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getLastDateService() {
        return lastDateService;
    }

    public void setLastDateService(String lastDateService) {
        this.lastDateService = lastDateService;
    }

    public Integer getTotalNumberOfVisit() {
        return totalNumberOfVisit;
    }

    public void setTotalNumberOfVisit(Integer totalNumberOfVisit) {
        this.totalNumberOfVisit = totalNumberOfVisit;
    }

    /**
     * Amounts are boxed Double, so the setter accepts null, and a caller unboxing the getter's
     * result would then get a NullPointerException.
     */
    public Double getLastServAmt() {
        return lastServAmt;
    }

    public void setLastServAmt(Double lastServAmt) {
        this.lastServAmt = lastServAmt;
    }

    public Double getUptodateSpendings() {
        return uptodateSpendings;
    }

    public void setUptodateSpendings(Double uptodateSpendings) {
        this.uptodateSpendings = uptodateSpendings;
    }

    public Integer getNoOfDateUnReturn() {
        return noOfDateUnReturn;
    }

    public void setNoOfDateUnReturn(Integer noOfDateUnReturn) {
        this.noOfDateUnReturn = noOfDateUnReturn;
    }

    public String getMainTechLastServ() {
        return mainTechLastServ;
    }

    public void setMainTechLastServ(String mainTechLastServ) {
        this.mainTechLastServ = mainTechLastServ;
    }

    public String getSupportTechLastServ() {
        return supportTechLastServ;
    }

    public void setSupportTechLastServ(String supportTechLastServ) {
        this.supportTechLastServ = supportTechLastServ;
    }

    public Long getCustomerId() {
        return customerId;
    }

    /**
     * Unlike the other setters it returns this, so new CustomerDetail().setCustomerId(5L) yields
     * the same instance with customerId 5.
     */
    public CustomerDetail setCustomerId(Long customerId) {
        this.customerId = customerId;
        return this;
    }


    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so a fresh instance
        // prints firstCust='' but totalNumberOfVisit=0.
        return "CustomerDetail{" +
                "customerId=" + customerId +
                ", index=" + index +
                ", dob='" + dob + '\'' +
                ", firstCust='" + firstCust + '\'' +
                ", mobileCust='" + mobileCust + '\'' +
                ", classCust='" + classCust + '\'' +
                ", lastDateService='" + lastDateService + '\'' +
                ", totalNumberOfVisit=" + totalNumberOfVisit +
                ", lastServAmt=" + lastServAmt +
                ", uptodateSpendings=" + uptodateSpendings +
                ", noOfDateUnReturn=" + noOfDateUnReturn +
                ", mainTechLastServ='" + mainTechLastServ + '\'' +
                ", status='" + status + '\'' +
                ", supportTechLastServ='" + supportTechLastServ + '\'' +
                ", remarks='" + remarks + '\'' +
                '}';
    }
}
