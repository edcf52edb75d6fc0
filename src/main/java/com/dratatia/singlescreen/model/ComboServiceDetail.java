/*
 * A serializable, mutable bean that pairs a ComboService with a Service and carries a name, a
 * category, two prices, a turn count and a deleted flag. It has no logic beyond field defaults,
 * accessors and toString.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;

public class ComboServiceDetail implements Serializable{
    /**
     * Pinning serialVersionUID stops Java serialization from computing one from the class shape,
     * so adding a field does not on its own make older serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private ComboService comboServiceDTO;
    private Service serviceDTO;
    /**
     * salePrice and originalSalePrice start at 0 and deleted starts at false, so a new instance
     * reports zero prices and not deleted. id, name, numOfTurn and the object links start null,
     * and every setter accepts null.
     */
    private Double salePrice = 0D;
    private Integer numOfTurn;
    private Double originalSalePrice = 0D;
    private Boolean deleted = false;
    private ServiceCategory category;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ComboService getComboServiceDTO() {
        return comboServiceDTO;
    }

    public void setComboServiceDTO(ComboService comboServiceDTO) {
        this.comboServiceDTO = comboServiceDTO;
    }

    public Service getServiceDTO() {
        return serviceDTO;
    }

    public void setServiceDTO(Service serviceDTO) {
        this.serviceDTO = serviceDTO;
    }

    public Integer getNumOfTurn() {
        return numOfTurn;
    }

    public void setNumOfTurn(Integer numOfTurn) {
        this.numOfTurn = numOfTurn;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public Double getOriginalSalePrice() {
        return originalSalePrice;
    }

    public void setOriginalSalePrice(Double originalSalePrice) {
        this.originalSalePrice = originalSalePrice;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * getNumberOfTurn and setNumberOfTurn use the same numOfTurn field as getNumOfTurn and
     * setNumOfTurn, so each pair sees changes made through the other.
     */
    public Integer getNumberOfTurn() {
        return numOfTurn;
    }

    public void setNumberOfTurn(Integer numOfTurn) {
        this.numOfTurn = numOfTurn;
    }

    public ServiceCategory getCategory() {
        return category;
    }

    public void setCategory(ServiceCategory category) {
        this.category = category;
    }

    @Override
    public String toString() {
        // Null fields print as null, and the linked objects print through their own toString.
        return "ComboServiceDetail{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", comboServiceDTO=" + comboServiceDTO +
                ", category=" + category +
                ", serviceDTO=" + serviceDTO +
                ", salePrice=" + salePrice +
                ", numOfTurn=" + numOfTurn +
                ", originalSalePrice=" + originalSalePrice +
                ", deleted=" + deleted +
                '}';
    }
}
