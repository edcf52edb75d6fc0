/*
 * Holds one technician's record: profile and license details, pay and printing settings, per-day
 * counters, queue state (turn, turnOrder, busy and availability times) and two child lists,
 * appointments as Order objects and turn trackers as Customer objects. compareTo ranks technicians
 * by turn and then turnOrder, so sorting a list of them yields their queue order. Adding to either
 * child list always clears the isSync flag, while removing by id clears it only when a matching id
 * was found. Only setSync can set the flag back to true. Child entries are matched by id through
 * Objects.equals, never by object identity, and toRemarks renders four counters as one padded text
 * row.
 */
package com.dratatia.singlescreen.model;

import com.dratatia.singlescreen.enumuration.UserStatus;
import com.dratatia.singlescreen.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * compareTo returns 0 for two distinct Tech objects that share turn and turnOrder, while equals is
 * inherited from Object and compares identity, so the natural ordering is not consistent with
 * equals; a TreeSet or TreeMap keyed on Tech keeps only one of such a pair.
 */
public class Tech implements Serializable, Comparable<Tech> {

    public boolean isAlternateColorPink() {
        return alternateColorPink;
    }

    public void setAlternateColorPink(boolean alternateColorPink) {
        this.alternateColorPink = alternateColorPink;
    }

    public TechColor getTechColor() {
        return techColor;
    }

    public void setTechColor(TechColor techColor) {
        this.techColor = techColor;
    }

    /**
     * Colour choices for a technician; a new Tech starts with BLUE, and the value is only stored
     * and returned here.
     */
    public enum TechColor{BLUE, PINK, TEAL, ORANGE, YELLOW, GRAY, BROWN, VIOLET, PINK2, TEAL2, ORANGE2, YELLOW2, GRAY2, BROWN2, VIOLET2, DARKPINK, DARKVIOLET, BLUE2, DARKBLUE, RED, LIGHTGREEN, DARKGREEN, GREEN}
    /**
     * Stays at 1 so streams written before a field change still pass the version check on
     * deserialization; changing it makes such streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        // Prints most fields, with string values wrapped in single quotes and nulls printed as
        // null. totalServices, printCycleEndSummary, alternateColorPink, techColor and both child
        // lists are left out, so the lists are never traversed here.
        return "Tech{" +
                "id=" + id +
                ", nickName='" + nickName + '\'' +
                ", mobilePhone='" + mobilePhone + '\'' +
                ", email='" + email + '\'' +
                ", turn=" + turn +
                ", busy=" + busy +
                ", turnOrder=" + turnOrder +
                ", clockin=" + clockin +
                ", totalPerDay=" + totalPerDay +
                ", tipPerDay=" + tipPerDay +
                ", amountForCurrentTurn=" + amountForCurrentTurn +
                ", amountForLastTurn=" + amountForLastTurn +
                ", timeAvailable=" + timeAvailable +
                ", estTimeAvailable=" + estTimeAvailable +
                ", startTime=" + startTime +
                ", active=" + active +
                ", remarks='" + remarks + '\'' +
                ", totalTrans=" + totalTrans +
                ", totalAppt=" + totalAppt +
                ", totalGel=" + totalGel +
                ", totalMani=" + totalMani +
                ", yesterdayTurn=" + yesterdayTurn +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", middleName='" + middleName + '\'' +
                ", login='" + login + '\'' +
                ", personalAddress='" + personalAddress + '\'' +
                ", city='" + city + '\'' +
                ", state='" + state + '\'' +
                ", zipCode='" + zipCode + '\'' +
                ", homePhone='" + homePhone + '\'' +
                ", userStatus=" + userStatus +
                ", birthday='" + birthday + '\'' +
                ", driverLicenseNo='" + driverLicenseNo + '\'' +
                ", driverLicenseExpDate='" + driverLicenseExpDate + '\'' +
                ", driverLicenseState='" + driverLicenseState + '\'' +
                ", socialSecurity='" + socialSecurity + '\'' +
                ", licenseType='" + licenseType + '\'' +
                ", licenseNo='" + licenseNo + '\'' +
                ", licenseExp='" + licenseExp + '\'' +
                ", alternateColor=" + alternateColor +
                ", commissionRate=" + commissionRate +
                ", ckCaRatio=" + ckCaRatio +
                ", effectiveDate=" + effectiveDate +
                ", tipReduction=" + tipReduction +
                ", tipCheckPayoutRatio=" + tipCheckPayoutRatio +
                ", payAtCounter=" + payAtCounter +
                ", printDetail=" + printDetail +
                ", printSummary=" + printSummary +
                ", smsDayendSummary=" + smsDayendSummary +
                ", isCoverage=" + isCoverage +
                ", coverageAmount=" + coverageAmount +
                ", msrId='" + msrId + '\'' +
                ", empId='" + empId + '\'' +
                ", salonStaff=" + salonStaff +
                ", displayStaff=" + displayStaff +
                ", coverageDate='" + coverageDate + '\'' +
                ", coverageWeekNumber=" + coverageWeekNumber +
                ", posId=" + posId +
                ", isSync=" + isSync +
                '}';
    }

    private String nickName;

    private String mobilePhone;

    private String email;

    /**
     * Primary sort key in compareTo, where a lower value ranks earlier; fractional values such as
     * 1.5 are compared exactly.
     */
    private double turn = 0;
    /**
     * Stored as a primitive but exposed through Boolean getBusy and setBusy, so setBusy(null)
     * throws NullPointerException while unboxing; callers must pass a non-null value.
     */
    private boolean busy = false;
    /**
     * Tie-breaker in compareTo when two turns are equal; smaller values rank first.
     */
    private int turnOrder = 0;
    private Date clockin ;

    /**
     * These boxed amounts start at zero rather than null, but their setters accept null; only
     * getAmountForLastTurn maps null back to zero.
     */
    private Double totalPerDay = (double) 0;

    private Double  tipPerDay = (double) 0;

    private Double amountForCurrentTurn = (double) 0;
    private Double amountForLastTurn = (double) 0;

    private Date timeAvailable;

    private Date estTimeAvailable;

    private Date startTime;

    /**
     * No initializer, so getActive returns null until it is set.
     */
    private Boolean active;

    private String remarks = "";

    /**
     * Counters start at zero. toRemarks unboxes totalAppt, totalTrans, totalGel and totalMani, so
     * setting any of those four to null makes toRemarks throw NullPointerException; totalServices
     * is not rendered there.
     */
    private Integer totalTrans = 0;
    private Integer totalAppt = 0;
    private Integer totalServices = 0;
    private Integer totalGel = 0;
    private Integer totalMani = 0;

    /**
     * Not considered by compareTo, which looks only at turn and turnOrder.
     */
    private  double yesterdayTurn  = 0;

    private String firstName;

    private String lastName;

    private String middleName;

    private String login;

    private String personalAddress;

    private String city;

    private String state;

    private String zipCode;

    private String homePhone;

    private UserStatus userStatus;

    private String birthday;

    private String driverLicenseNo;

    private String driverLicenseExpDate;

    private String driverLicenseState;

    private String socialSecurity;

    private String licenseType;

    private String licenseNo;

    private String licenseExp;

    /**
     * Independent of alternateColorPink and techColor; nothing in this class keeps the three in
     * agreement.
     */
    private boolean alternateColor = false;

    private Double commissionRate;

    private Double ckCaRatio;

    private Date effectiveDate;
    private Double tipReduction;
    private Double tipCheckPayoutRatio;
    private boolean payAtCounter ;

    private boolean printDetail ;
    private boolean printSummary ;

    private boolean printCycleEndSummary ;
    private boolean smsDayendSummary ;

    /**
     * Left null until setCoverage is called, so getCoverage can return null; coverageAmount,
     * coverageDate and coverageWeekNumber have no default either.
     */
    private Boolean isCoverage;
    private Double coverageAmount;
    /**
     * These two default to empty strings rather than null, unlike the other identifying strings.
     */
    private String msrId = "";
    private String empId = "";
    private Boolean salonStaff = false;
    private Boolean displayStaff = false;

    private String coverageDate;

    private Integer coverageWeekNumber;

    private Long id;

    private Long posId;

    /**
     * Starts false; the add and remove methods for both child lists clear it.
     */
    private Boolean isSync = false;

    /**
     * getAppointments reorders this list in place, and removeAppointments swaps in a new list
     * object.
     */
    private List<Order> appointments = new ArrayList<>();

    /**
     * Kept in insertion order; removeNaFromTurn edits it in place, while removeTurnTracker
     * replaces it with a new list.
     */
    private List<Customer> turnTrackers = new ArrayList<>();

    private boolean alternateColorPink;
    private TechColor techColor = TechColor.BLUE;

    /**
     * Every default comes from the field initializers, and both child lists start as empty
     * ArrayLists.
     */
    public Tech() {
    }

    /**
     * Each counter is shown as its number, or as a dash when it is zero, then centred with
     * StringUtils.center in widths 14, 18, 18 and 18, and the four pieces are joined by single
     * spaces. For example, totalAppt 3, totalTrans 0, totalGel 2 and totalMani 0 give
     * center("3",14), center("-",18), center("2",18) and center("-",18). The output order is
     * appointments, transactions, gel, mani, which differs from the field declaration order.
     */
    public String toRemarks() {
        return String.format("%s %s %s %s",
                StringUtils.center( totalAppt == 0 ? "-": totalAppt.toString() , 14),
                StringUtils.center(totalTrans == 0 ? "-" : totalTrans.toString(), 18),
                StringUtils.center(totalGel == 0 ? "-": totalGel.toString(), 18),
                StringUtils.center( totalMani == 0 ? "-": totalMani.toString(), 18)
        );
    }

    public String getCoverageDate() {
        return coverageDate;
    }

    public void setCoverageDate(String coverageDate) {
        this.coverageDate = coverageDate;
    }

    /**
     * @return the id
     */
    public Long getId() {
        return id;
    }


    /**
     * @param id the id to set
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPersonalAddress() {
        return personalAddress;
    }

    public void setPersonalAddress(String personalAddress) {
        this.personalAddress = personalAddress;
    }

    public Double getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(Double commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public UserStatus getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(UserStatus userStatus) {
        this.userStatus = userStatus;
    }

    public String getDriverLicenseState() {
        return driverLicenseState;
    }

    public void setDriverLicenseState(String driverLicenseState) {
        this.driverLicenseState = driverLicenseState;
    }

    public String getSocialSecurity() {
        return socialSecurity;
    }

    public void setSocialSecurity(String socialSecurity) {
        this.socialSecurity = socialSecurity;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getDriverLicenseExpDate() {
        return driverLicenseExpDate;
    }

    public void setDriverLicenseExpDate(String driverLicenseExpDate) {
        this.driverLicenseExpDate = driverLicenseExpDate;
    }

    public String getLicenseExp() {
        return licenseExp;
    }

    public void setLicenseExp(String licenseExp) {
        this.licenseExp = licenseExp;
    }

    public Double getTipReduction() {
        return tipReduction;
    }

    public void setTipReduction(Double tipReduction) {
        this.tipReduction = tipReduction;
    }

    public Double getCkCaRatio() {
        return ckCaRatio;
    }

    public void setCkCaRatio(Double ckCaRatio) {
        this.ckCaRatio = ckCaRatio;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Long getPosId() {
        return posId;
    }

    /**
     * Returns this so calls can be chained, for example new Tech().setPosId(7L).setSync(true).
     */
    public Tech setPosId(Long posId) {
        this.posId = posId;
        return this;
    }



    public double getTurn() {
        return turn;
    }

    public void setTurn(double turn) {
        this.turn = turn;
    }

    public double getYesterdayTurn() {
        return yesterdayTurn;
    }

    public void setYesterdayTurn(double yesterdayTurn) {
        this.yesterdayTurn = yesterdayTurn;
    }

    public int getTurnOrder() {
        return turnOrder;
    }

    public void setTurnOrder(int turnOrder) {
        this.turnOrder = turnOrder;
    }

    public Date getClockin() {
        return clockin;
    }

    public void setClockin(Date clockin) {
        this.clockin = clockin;
    }

    public Double getTotalPerDay() {
        return totalPerDay;
    }

    public void setTotalPerDay(Double totalPerDay) {
        this.totalPerDay = totalPerDay;
    }

    public Double getAmountForCurrentTurn() {
        return amountForCurrentTurn;
    }

    public void setAmountForCurrentTurn(Double amountForCurrentTurn) {
        this.amountForCurrentTurn = amountForCurrentTurn;
    }

    public Date getTimeAvailable() {
        return timeAvailable;
    }

    public void setTimeAvailable(Date timeAvailable) {
        this.timeAvailable = timeAvailable;
    }

    /**
     * A null field is reported as 0, so callers can do arithmetic on the result without a null
     * check; the field itself stays null.
     */
    public Double getAmountForLastTurn() {
        return amountForLastTurn == null ? 0 : amountForLastTurn;
    }

    public void setAmountForLastTurn(Double amountForLastTurn) {
        this.amountForLastTurn = amountForLastTurn;
    }

    public String getDriverLicenseNo() {
        return driverLicenseNo;
    }

    public void setDriverLicenseNo(String driverLicenseNo) {
        this.driverLicenseNo = driverLicenseNo;
    }

    /**
     * Returns the Boolean as stored, which is null until set; unboxing it in a condition would
     * then throw NullPointerException.
     */
    public Boolean getCoverage() {
        return isCoverage;
    }

    public void setCoverage(Boolean coverage) {
        isCoverage = coverage;
    }

    public Double getCoverageAmount() {
        return coverageAmount;
    }

    public void setCoverageAmount(Double coverageAmount) {
        this.coverageAmount = coverageAmount;
    }

    public Integer getCoverageWeekNumber() {
        return coverageWeekNumber;
    }

    public void setCoverageWeekNumber(Integer coverageWeekNumber) {
        this.coverageWeekNumber = coverageWeekNumber;
    }

    public Boolean getBusy() {
        return busy;
    }

    public void setBusy(Boolean busy) {
        this.busy = busy;
    }

    /**
     * Orders by turn ascending and, on an equal turn, by turnOrder ascending. The difference is
     * reduced by its sign to -1 or 1 instead of being cast to int, so a gap of 0.5 is not
     * truncated to 0. Example: A with turn 1.0 against B with 1.5 gives -0.5, so -1 and A comes
     * first; A (1.5, order 2) against B (1.5, order 1) gives 2 - 1 = 1, so B comes first.
     */
    @Override
    public int compareTo(Tech another) {
        double turnDiff = this.getTurn() - another.getTurn();
        if(turnDiff == 0){
            return this.getTurnOrder() - another.getTurnOrder();
        }
        return turnDiff < 0 ? -1 : 1;
    }

    public Double getTipPerDay() {
        return tipPerDay;
    }

    public void setTipPerDay(Double tipPerDay) {
        this.tipPerDay = tipPerDay;
    }

    public Date getEstTimeAvailable() {
        return estTimeAvailable;
    }

    public void setEstTimeAvailable(Date estTimeAvailable) {
        this.estTimeAvailable = estTimeAvailable;
    }

    public Boolean getSync() {
        return isSync;
    }

    /**
     * Returns this for chaining like setPosId, and is the only method here that can set isSync to
     * true.
     */
    public Tech setSync(Boolean sync) {
        isSync = sync;
        return this;
    }

    public Double getTipCheckPayoutRatio() {
        return tipCheckPayoutRatio;
    }

    public void setTipCheckPayoutRatio(Double tipCheckPayoutRatio) {
        this.tipCheckPayoutRatio = tipCheckPayoutRatio;
    }

    public Integer getTotalTrans() {
        return totalTrans;
    }

    public void setTotalTrans(Integer totalTrans) {
        this.totalTrans = totalTrans;
    }

    public Integer getTotalAppt() {
        return totalAppt;
    }

    public void setTotalAppt(Integer totalAppt) {
        this.totalAppt = totalAppt;
    }

    public Integer getTotalGel() {
        return totalGel;
    }

    public void setTotalGel(Integer totalGel) {
        this.totalGel = totalGel;
    }

    public Integer getTotalMani() {
        return totalMani;
    }

    public void setTotalMani(Integer totalMani) {
        this.totalMani = totalMani;
    }

    public boolean isPayAtCounter() {
        return payAtCounter;
    }

    public void setPayAtCounter(boolean payAtCounter) {
        this.payAtCounter = payAtCounter;
    }

    public Date getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(Date effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public boolean isPrintDetail() {
        return printDetail;
    }

    public void setPrintDetail(boolean printDetail) {
        this.printDetail = printDetail;
    }

    public boolean isPrintSummary() {
        return printSummary;
    }

    public void setPrintSummary(boolean printSummary) {
        this.printSummary = printSummary;
    }

    public boolean isAlternateColor() {
        return alternateColor;
    }

    public void setAlternateColor(boolean alternateColor) {
        this.alternateColor = alternateColor;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public boolean isSmsDayendSummary() {
        return smsDayendSummary;
    }

    public void setSmsDayendSummary(boolean smsDayendSummary) {
        this.smsDayendSummary = smsDayendSummary;
    }

    public String getMsrId() {
        return msrId;
    }

    public void setMsrId(String msrId) {
        this.msrId = msrId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public Boolean getSalonStaff() {
        return salonStaff;
    }

    public void setSalonStaff(Boolean salonStaff) {
        this.salonStaff = salonStaff;
    }

    public Boolean getDisplayStaff() {
        return displayStaff;
    }

    public void setDisplayStaff(Boolean displayStaff) {
        this.displayStaff = displayStaff;
    }

    public boolean isPrintCycleEndSummary() {
        return printCycleEndSummary;
    }

    public void setPrintCycleEndSummary(boolean printCycleEndSummary) {
        this.printCycleEndSummary = printCycleEndSummary;
    }

    /**
     * Returns true as soon as one appointment's orderDate is strictly after the current time; an
     * empty or null list gives false. The list is scanned unsorted, so its order does not matter.
     * Each appointment must have a non-null orderDate, or after throws NullPointerException.
     */
    public boolean hasNextAppointment(){
        if (appointments == null){
            return false;
        }
        for(Order appointment : appointments){
            if (appointment.getOrderDate().after(new Date())){
                return true;
            }
        }
        return false;
    }


    /**
     * Sorts the stored list in place by orderDate ascending on every call, then returns that same
     * list rather than a copy, so a caller's changes to it change this Tech. The list and every
     * orderDate must be non-null, or the sort throws NullPointerException. The sort is stable, so
     * orders with the same date keep their insertion order.
     */
    public List<Order> getAppointments() {
        Collections.sort(appointments, (lhs, rhs) -> lhs.getOrderDate().compareTo(rhs.getOrderDate()));
        return appointments;
    }

    /**
     * Builds a new list of every order whose id differs from the given one and replaces the field
     * with it, so lists obtained earlier from getAppointments stop tracking this Tech. Every order
     * with a matching id is dropped. Because Objects.equals treats two null ids as equal, passing
     * an order with a null id removes every order whose id is null. isSync is cleared only when at
     * least one entry was removed, yet the list is a new object even with no match.
     */
    public void removeAppointments(Order appointment){
        List<Order> appointments = new ArrayList<>();
        for(Order order: this.appointments){
            if(Objects.equals(order.getId(), appointment.getId())){
                isSync = false;
            }else{
                appointments.add(order);
            }
        }
        this.appointments = appointments;
    }
    /**
     * Uses the same filter-and-replace scheme as removeAppointments, applied to turn trackers by
     * Customer id; isSync is cleared only on a match.
     */
    public void removeTurnTracker(Customer customer){
        List<Customer> turnTrackers = new ArrayList<>();
        for(Customer turnTracker: this.turnTrackers){
            if(Objects.equals(turnTracker.getId(), customer.getId())){
                isSync = false;
            }else{
                turnTrackers.add(turnTracker);
            }
        }
        this.turnTrackers = turnTrackers;
    }
    /**
     * Adds the order only if no order with the same id is already present, so adding twice keeps
     * one entry. The sync flag is cleared even when nothing was added. A null list is replaced by
     * an empty one first, and the new order goes at the end.
     */
    public void addAppointments(Order appointment) {
        if ( this.appointments == null){
            this.setAppointments(new ArrayList<>());
        }
        if(!contains(appointment)){
            this.appointments.add(appointment);
        }
        isSync = false;
    }

    /**
     * Linear scan by id, so each add costs time proportional to the list size; a null id matches
     * any entry whose id is null.
     */
    private boolean contains(Order appointment) {
        for(Order order: this.appointments){
            if(Objects.equals(order.getId(), appointment.getId())){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live list without sorting or copying it.
     */
    public List<Customer> getTurnTrackers() {
        return turnTrackers;
    }

    /**
     * Drops every turn tracker whose id is 0, editing the list in place through the iterator,
     * which avoids the ConcurrentModificationException that a remove inside a for-each loop would
     * raise. Unlike removeTurnTracker, it leaves isSync unchanged and keeps the same list object.
     */
    public void removeNaFromTurn(){
        Iterator<Customer> iter = turnTrackers.listIterator();
        while (iter.hasNext()) {
            if ( iter.next().getId() == 0) {
                iter.remove();
            }
        }
    }
    /**
     * Skips a tracker whose id is already present, yet clears isSync either way. Unlike
     * addAppointments, there is no null-list guard, so turnTrackers must be non-null.
     */
    public void addTurnTracker(Customer turnTracker) {
        if(!contains(turnTracker)){
            this.turnTrackers.add(turnTracker);
        }
        isSync = false;
    }

    /**
     * Public overload for Customer that matches by id with Objects.equals; the Order overload is
     * private.
     */
    public boolean contains(Customer turnTracker) {
        for(Customer c: this.turnTrackers){
            if(Objects.equals(c.getId(), turnTracker.getId())){
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the given list reference as is. A null list is tolerated by addAppointments and
     * hasNextAppointment, but makes getAppointments and removeAppointments throw
     * NullPointerException.
     */
    public void setAppointments(List<Order> appointments) {
        this.appointments = appointments;
    }

    /**
     * Stores the reference as is; every turn tracker method here assumes it is non-null.
     */
    public void setTurnTrackers(List<Customer> turnTrackers) {
        this.turnTrackers = turnTrackers;
    }

    /**
     * Kept apart from the four counters that toRemarks renders, and absent from toString.
     */
    public Integer getTotalServices() {
        return totalServices;
    }

    public void setTotalServices(Integer totalServices) {
        this.totalServices = totalServices;
    }
}
