/*
 * Records one technician's state for a day: clock-in time, turn count and turn position, running
 * total and tip, a busy flag, availability times and service counters, plus a sync flag. Values
 * are only stored and returned, because nothing here computes turns, totals or availability.
 * Several setters return this for chaining, while the others return void.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;
import java.util.Date;

public class TechDaily implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * Holds plain ids rather than object references, so this record carries only the keys of the
     * related technician and POS entries.
     */
    private Long techId;
    private Long posId;
    private Date date;
    private Date fromDate;
    private Date toDate;
    private Date clockin;
    /**
     * turn is a Double, so it can hold non-whole values. It and turnOrder start at 0.
     */
    private Double turn = 0d;
    private Integer turnOrder = 0;
    private Double total = 0d;
    private Double tip = 0d;
    /**
     * busy, the availability dates and the two amount-for-turn fields have no defaults and stay
     * null until set. A caller unboxing busy or either amount must check for null first.
     */
    private Boolean busy;
    private Date timeAvailable;
    private Date estTimeAvailable;
    private Double amountForLastTurn;
    private Double amountForCurrentTurn;

    /**
     * The counters are primitive ints but their accessors use Integer. The getters autobox, and
     * passing null to a count setter throws NullPointerException when the value is unboxed.
     */
    private int totalTrans = 0;
    private int totalAppt = 0;
    private int totalGel = 0;
    private int totalMani = 0;
    /**
     * active starts false rather than null, so getActive returns false until it is set.
     */
    private Boolean active = false;

    /**
     * Starts false and is reached through getSync and setSync.
     */
    private Boolean isSync = false;

    public TechDaily() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTechId() {
        return techId;
    }

    public void setTechId(Long techId) {
        this.techId = techId;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Double getTurn() {
        return turn;
    }

    public void setTurn(Double turn) {
        this.turn = turn;
    }

    public Integer getTurnOrder() {
        return turnOrder;
    }

    public void setTurnOrder(Integer turnOrder) {
        this.turnOrder = turnOrder;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public Date getClockin() {
        return clockin;
    }

    public void setClockin(Date clockin) {
        this.clockin = clockin;
    }

    public Double getTip() {
        return tip;
    }

    public void setTip(Double tip) {
        this.tip = tip;
    }

    public Boolean getBusy() {
        return busy;
    }

    public void setBusy(Boolean busy) {
        this.busy = busy;
    }

    public Date getTimeAvailable() {
        return timeAvailable;
    }

    public TechDaily setTimeAvailable(Date timeAvailable) {
        this.timeAvailable = timeAvailable;
        return this;
    }

    public Double getAmountForLastTurn() {
        return amountForLastTurn;
    }

    public TechDaily setAmountForLastTurn(Double amountForLastTurn) {
        this.amountForLastTurn = amountForLastTurn;
        return this;
    }

    public Double getAmountForCurrentTurn() {
        return amountForCurrentTurn;
    }

    public TechDaily setAmountForCurrentTurn(Double amountForCurrentTurn) {
        this.amountForCurrentTurn = amountForCurrentTurn;
        return this;
    }

    public Boolean getSync() {
        return isSync;
    }

    public TechDaily setSync(Boolean sync) {
        isSync = sync;
        return this;
    }

    public Integer getTotalTrans() {
        return totalTrans;
    }

    /**
     * Unboxes the argument into the int field, so setTotalTrans(null) throws NullPointerException.
     * The same holds for setTotalAppt, setTotalGel and setTotalMani.
     */
    public TechDaily setTotalTrans(Integer totalTrans) {
        this.totalTrans = totalTrans;
        return this;
    }

    public Integer getTotalAppt() {
        return totalAppt;
    }

    public TechDaily setTotalAppt(Integer totalAppt) {
        this.totalAppt = totalAppt;
        return this;
    }

    public Integer getTotalGel() {
        return totalGel;
    }

    public TechDaily setTotalGel(Integer totalGel) {
        this.totalGel = totalGel;
        return this;
    }

    public Integer getTotalMani() {
        return totalMani;
    }

    public TechDaily setTotalMani(Integer totalMani) {
        this.totalMani = totalMani;
        return this;
    }

    public Long getPosId() {
        return posId;
    }

    public TechDaily setPosId(Long posId) {
        this.posId = posId;
        return this;
    }

    @Override
    public String toString() {
        // Leaves out fromDate, toDate, estTimeAvailable and active, so log output does not show
        // them.
        return "TechDaily{" +
                "id=" + id +
                ", techId=" + techId +
                ", posId=" + posId +
                ", date=" + date +
                ", turn=" + turn +
                ", turnOrder=" + turnOrder +
                ", total=" + total +
                ", clockin=" + clockin +
                ", tip=" + tip +
                ", busy=" + busy +
                ", timeAvailable=" + timeAvailable +
                ", amountForLastTurn=" + amountForLastTurn +
                ", amountForCurrentTurn=" + amountForCurrentTurn +
                ", totalTrans=" + totalTrans +
                ", totalAppt=" + totalAppt +
                ", totalGel=" + totalGel +
                ", totalMani=" + totalMani +
                ", isSync=" + isSync +
                '}';
    }

    public Date getFromDate() {
        return fromDate;
    }

    public TechDaily setFromDate(Date fromDate) {
        this.fromDate = fromDate;
        return this;
    }

    public Date getToDate() {
        return toDate;
    }

    public TechDaily setToDate(Date toDate) {
        this.toDate = toDate;
        return this;
    }

    public Date getEstTimeAvailable() { return estTimeAvailable; }

    public TechDaily setEstTimeAvailable(Date estTimeAvailable) {
        this.estTimeAvailable = estTimeAvailable;
        return this;
    }

    public Boolean getActive() {
        return active;
    }

    /**
     * Returns void unlike the chaining setters, so a chain has to end before this call.
     */
    public void setActive(Boolean active) {
        this.active = active;
    }
}
