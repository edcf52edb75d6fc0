/*
 * Holds visit-count and amount values for three tiers (new, royal, VIP), each group behind a
 * boolean switch and with its own month figure, plus a POS machine id. Apart from id and
 * posMachineId every field is a primitive, so unset values read as false, 0 or 0.0 and never as
 * null. The class only stores and prints values; nothing here compares or applies them.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;

/**
 * A DTO for the MemberSetting entity.
 */
public class MemberSetting implements Serializable {
    /**
     * No serialVersionUID is declared, so Java serialization computes one from the class shape,
     * and adding or renaming a field makes earlier serialized instances fail to read.
     */
    private Long id;
    /**
     * Plain boolean, so its getter is isVisited rather than getVisited; the same holds for amount
     * and isAmount.
     */
    private boolean visited;
    private int visitedNew;
    private int visitedRoyal;
    private int visitedVip;
    private int monthVisitedVip;
    private boolean amount;
    /**
     * Amounts are double while visit counts are int, so a visit value cannot hold a fraction such
     * as 2.5.
     */
    private double amountNew;
    private double amountRoyal;
    private double amountVip;
    private int monthAmountVip;
    private Long posMachineId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isVisited() {
        return visited;
    }

    public void setVisited(boolean visited) {
        this.visited = visited;
    }

    public int getVisitedNew() {
        return visitedNew;
    }

    public void setVisitedNew(int visitedNew) {
        this.visitedNew = visitedNew;
    }

    public int getVisitedRoyal() {
        return visitedRoyal;
    }

    public void setVisitedRoyal(int visitedRoyal) {
        this.visitedRoyal = visitedRoyal;
    }

    public int getVisitedVip() {
        return visitedVip;
    }

    public void setVisitedVip(int visitedVip) {
        this.visitedVip = visitedVip;
    }

    public int getMonthVisitedVip() {
        return monthVisitedVip;
    }

    public void setMonthVisitedVip(int monthVisitedVip) {
        this.monthVisitedVip = monthVisitedVip;
    }

    public boolean isAmount() {
        return amount;
    }

    public void setAmount(boolean amount) {
        this.amount = amount;
    }

    public double getAmountNew() {
        return amountNew;
    }

    public void setAmountNew(double amountNew) {
        this.amountNew = amountNew;
    }

    public double getAmountRoyal() {
        return amountRoyal;
    }

    public void setAmountRoyal(double amountRoyal) {
        this.amountRoyal = amountRoyal;
    }

    public double getAmountVip() {
        return amountVip;
    }

    public void setAmountVip(double amountVip) {
        this.amountVip = amountVip;
    }

    public int getMonthAmountVip() {
        return monthAmountVip;
    }

    public void setMonthAmountVip(int monthAmountVip) {
        this.monthAmountVip = monthAmountVip;
    }

    public Long getPosMachineId() {
        return posMachineId;
    }

    public void setPosMachineId(Long posMachineId) {
        this.posMachineId = posMachineId;
    }

    @Override
    public String toString() {
        return "MemberSetting{" +
            "id=" + id +
            ", visited=" + visited +
            ", visitedNew=" + visitedNew +
            ", visitedRoyal=" + visitedRoyal +
            ", visitedVip=" + visitedVip +
            ", monthVisitedVip=" + monthVisitedVip +
            ", amount=" + amount +
            ", amountNew=" + amountNew +
            ", amountRoyal=" + amountRoyal +
            ", amountVip=" + amountVip +
            ", monthAmountVip=" + monthAmountVip +
            ", posMachineId=" + posMachineId +
            '}';
    }
}
