/*
 * Serializable data holder for one catalogue service: identity, name and description, prices,
 * combo and add-on flags, media links, audit fields, category and POS ownership, and display
 * hints. Each field is private and read through a getter. displayOrder, time and serviceColor have
 * no setter, so no method here assigns them. The setters store values as given, with no checks and
 * no links between fields.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A service of the salon's catalogue, grouped by category. serviceColor picks the button
 * color on the customer screen.
 */
public class Service implements Serializable {

    /**
     * Fixed stream version: changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private String description;
    /**
     * Boxed like the other Double fields, so it is null until set, and unboxing it unchecked
     * throws NullPointerException.
     */
    private Double numberOfTurn;
    private Double salePrice;
    private Double originalPrice;
    /**
     * Primitive, so an unset flag reads false rather than null; additionalService behaves the same
     * way.
     */
    private boolean plusAmount;
    private Long comboServiceId;
    private boolean additionalService;
    private String imageUrl;
    private String videoUrl;
    private Double deduction;
    private Long metaId;
    private String createdBy;
    private String lastModifiedBy;
    private Date lastModifiedDate;
    /**
     * categoryId and categoryName are separate fields; setting one never updates the other, so a
     * caller must keep them consistent itself.
     */
    private Long categoryId;
    private String categoryName;
    /**
     * posId and posName are likewise independent of each other.
     */
    private Long posId;
    private String posName;
    /**
     * Boxed Boolean: getDeleted can return null, so a bare if on it throws NullPointerException;
     * Boolean.TRUE.equals avoids that.
     */
    private Boolean deleted;
    /**
     * Primitive int, so it starts at 0 and can never be null.
     */
    private int quantity;
    /**
     * displayOrder, time and serviceColor have no setter here, so they stay null unless filled by
     * some means outside this class's methods.
     */
    private Integer displayOrder;
    private Integer time;
    private Tech.TechColor serviceColor;
    /**
     * Kept as isSync but reached through getSync and setSync; null until set.
     */
    private Boolean isSync;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getNumberOfTurn() {
        return numberOfTurn;
    }

    public void setNumberOfTurn(Double numberOfTurn) {
        this.numberOfTurn = numberOfTurn;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public boolean isPlusAmount() {
        return plusAmount;
    }

    public void setPlusAmount(boolean plusAmount) {
        this.plusAmount = plusAmount;
    }

    public Long getComboServiceId() {
        return comboServiceId;
    }

    public void setComboServiceId(Long comboServiceId) {
        this.comboServiceId = comboServiceId;
    }

    public boolean isAdditionalService() {
        return additionalService;
    }

    public void setAdditionalService(boolean additionalService) {
        this.additionalService = additionalService;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Double getDeduction() {
        return deduction;
    }

    public void setDeduction(Double deduction) {
        this.deduction = deduction;
    }

    public Long getMetaId() {
        return metaId;
    }

    public void setMetaId(Long metaId) {
        this.metaId = metaId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    /**
     * Returns the stored Date itself, so changing the returned object changes this service's value
     * too.
     */
    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Long getPosId() {
        return posId;
    }

    public void setPosId(Long posId) {
        this.posId = posId;
    }

    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * An unset quantity reads 0, never null.
     */
    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public Integer getTime() {
        return time;
    }

    public Tech.TechColor getServiceColor() {
        return serviceColor;
    }

    public Boolean getSync() {
        return isSync;
    }

    public void setSync(Boolean sync) {
        isSync = sync;
    }
}
