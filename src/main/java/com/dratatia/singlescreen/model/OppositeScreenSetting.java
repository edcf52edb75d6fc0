/*
 * Stores display settings for a screen tied to a POS machine: two number-display switches with
 * their durations, a next-service duration, an ads switch with slide count, slide duration and
 * active duration, and a drink-menu switch. Every field is a wrapper type left null until set, so
 * callers must check before unboxing. The class only holds and prints values; how the durations
 * and counts are used is not decided here.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;

public class OppositeScreenSetting implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long id;

    /**
     * Each of these Boolean switches is followed by an Integer duration, but nothing enforces that
     * the duration is set when its switch is true.
     */
    private Boolean newNumber;

    private Integer durationNewCustomer;

    private Boolean allNumber;

    private Integer durationAllCustomer;

    /**
     * Has no switch of its own, unlike the two durations above.
     */
    private Integer durationNextService;

    private Boolean salonAds;

    /**
     * Integer counts and durations carry no unit or range check; zero or negative values are
     * stored as given.
     */
    private Integer numberOfSlide;

    private Integer durationOfSlide;

    private Integer durationOfActive;

    private Boolean drinkMenu;

    private Long     posMachineId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getNewNumber() {
        return newNumber;
    }

    public void setNewNumber(Boolean newNumber) {
        this.newNumber = newNumber;
    }

    public Integer getDurationNewCustomer() {
        return durationNewCustomer;
    }

    public void setDurationNewCustomer(Integer durationNewCustomer) {
        this.durationNewCustomer = durationNewCustomer;
    }

    public Boolean getAllNumber() {
        return allNumber;
    }

    public void setAllNumber(Boolean allNumber) {
        this.allNumber = allNumber;
    }

    public Integer getDurationNextService() {
        return durationNextService;
    }

    public void setDurationNextService(Integer durationNextService) {
        this.durationNextService = durationNextService;
    }

    public Boolean getSalonAds() {
        return salonAds;
    }

    public void setSalonAds(Boolean salonAds) {
        this.salonAds = salonAds;
    }

    public Integer getNumberOfSlide() {
        return numberOfSlide;
    }

    public void setNumberOfSlide(Integer numberOfSlide) {
        this.numberOfSlide = numberOfSlide;
    }

    public Integer getDurationOfSlide() {
        return durationOfSlide;
    }

    public void setDurationOfSlide(Integer durationOfSlide) {
        this.durationOfSlide = durationOfSlide;
    }

    public Integer getDurationOfActive() {
        return durationOfActive;
    }

    public void setDurationOfActive(Integer durationOfActive) {
        this.durationOfActive = durationOfActive;
    }

    public Boolean getDrinkMenu() {
        return drinkMenu;
    }

    public void setDrinkMenu(Boolean drinkMenu) {
        this.drinkMenu = drinkMenu;
    }

    public Long getPosMachineId() {
        return posMachineId;
    }

    public void setPosMachineId(Long posMachineId) {
        this.posMachineId = posMachineId;
    }

    /**
     * Its accessors sit last, after posMachineId, though the field is declared between allNumber
     * and durationNextService.
     */
    public Integer getDurationAllCustomer() {
        return durationAllCustomer;
    }

    public void setDurationAllCustomer(Integer durationAllCustomer) {
        this.durationAllCustomer = durationAllCustomer;
    }

    @Override
    public String toString() {
        // Labels the output OppositeScreenSettingDTO rather than the class name, so log lines from
        // this class carry that label.
        return "OppositeScreenSettingDTO [id=" + id + ", newNumber="
            + newNumber + ", durationNewCustomer=" + durationNewCustomer
            + ", allNumber=" + allNumber
            + ", durationAllCustomer="+durationAllCustomer
            + ", durationNextService="+ durationNextService + ", salonAds="
            + salonAds + ", numberOfSlide=" + numberOfSlide
            + ", durationOfSlide=" + durationOfSlide
            + ", durationOfActive=" + durationOfActive
            + ", drinkMenu=" + drinkMenu
            + ", posMachineId=" + posMachineId +
            "]";
    }
}
