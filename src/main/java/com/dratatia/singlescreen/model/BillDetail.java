/*
 * A serializable line-item record for a bill: one service at a price, done by a tech for a
 * customer, linked back to its bill by billId, with flags that track whether the row is deleted,
 * new or synced. It has no behavior beyond accessors and toString.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;

/**
 * No equals or hashCode override, so two details compare equal only when they are the same object,
 * and List.remove or contains finds only that exact instance.
 */
public class BillDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long billId;
    private Long customerId;
    private Long techId;
    private String techNick;
    private Long serviceId;
    private String serviceName;
    private Double servicePrice;
    private Double originalPrice;
    /**
     * Starts at 0 rather than null, so a detail outside any combo reads as 0 unless a setter
     * stores something else.
     */
    private Long comboServiceId = 0L;
    /**
     * Unlike the other flags it has no default and starts null, so unboxing it before it is set
     * throws.
     */
    private Boolean mainTech;
    /**
     * Deduction, combo id and the three flags have initializers; as with Bill, a deserialized
     * object whose stream lacks a field gets null for it, not these defaults.
     */
    private Double deduction = 0.0;
    private Boolean deleted = false;
    private Boolean isNew = false;
    private Boolean isSync = false;

    public BillDetail() {

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }


    public Long getTechId() {
        return techId;
    }

    public void setTechId(Long techId) {
        this.techId = techId;
    }

    public Long getServiceId() {
        return serviceId;
    }

    public void setServiceId(Long serviceId) {
        this.serviceId = serviceId;
    }

    public Double getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(Double servicePrice) {
        this.servicePrice = servicePrice;
    }

    public Boolean getMainTech() {
        return mainTech;
    }

    public void setMainTech(Boolean mainTech) {
        this.mainTech = mainTech;
    }

    public String getTechNick() {
        return techNick;
    }

    public void setTechNick(String techNick) {
        this.techNick = techNick;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    /**
     * Setters from here on return this for chaining, while the earlier ones return void.
     */
    public BillDetail setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
        return this;
    }

    public Long getComboServiceId() {
        return comboServiceId;
    }

    public BillDetail setComboServiceId(Long comboServiceId) {
        this.comboServiceId = comboServiceId;
        return this;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public BillDetail setDeleted(Boolean deleted) {
        this.deleted = deleted;
        return this;
    }

    public Boolean getNew() {
        return isNew;
    }

    public BillDetail setNew(Boolean aNew) {
        isNew = aNew;
        return this;
    }

    public Long getBillId() {
        return billId;
    }

    public BillDetail setBillId(Long billId) {
        this.billId = billId;
        return this;
    }

    public Boolean getSync() {
        return isSync;
    }

    public BillDetail setSync(Boolean sync) {
        isSync = sync;
        return this;
    }

    /**
     * Omits deduction, so it never appears in the printed text.
     */
    @Override
    public String toString() {
        return "BillDetail{" +
            "id=" + id +
            ", billId=" + billId +
            ", customerId=" + customerId +
            ", techId=" + techId +
            ", techNick='" + techNick + '\'' +
            ", serviceId=" + serviceId +
            ", serviceName='" + serviceName + '\'' +
            ", servicePrice=" + servicePrice +
            ", originalPrice=" + originalPrice +
            ", comboServiceId=" + comboServiceId +
            ", mainTech=" + mainTech +
            ", deleted=" + deleted +
            ", isNew=" + isNew +
            ", isSync=" + isSync +
            '}';
    }

    public Double getDeduction() {
        return deduction;
    }

    public BillDetail setDeduction(Double deduction) {
        this.deduction = deduction;
        return this;
    }
}
