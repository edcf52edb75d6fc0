/*
 * Holds one salon's application and account record as mutable data: business and contact details,
 * primary and secondary contacts, equipment quantities, subscription cycle dates, application
 * tracking, audit stamps, address, location and ownership values. Every field is private and has
 * one getter and one setter, and every setter except setIntegratedPayment returns the same
 * instance, so values can be set in one chained expression. No method checks a value or derives
 * one field from another, so callers must keep related fields in step themselves. Fields with a
 * declared default start at false or 0; all others start null.
 */
package com.dratatia.singlescreen.model;

import java.util.Date;

/**
 * Declares no constructor, so only the implicit no-argument one exists and a new Salon is filled
 * field by field through the setters.
 */
public class Salon {

    /**
     * A Long wrapper, so an unset id is null rather than 0; nothing in this class assigns or
     * checks it.
     */
    private Long id;
    /**
     * These business fields are plain Strings stored exactly as passed, with no trimming or format
     * check, and each starts null.
     */
    private String name;
    private String company;
    private String applicationNo;
    private String website;
    private String fax;
    private String salonTel;


    /**
     * Has no default, so unlike completePOS and integratedPayment it starts null, not false.
     */
    private Boolean hasAccount;

    /**
     * Contact fields without a prefix; the five secondary-prefixed fields below repeat this group,
     * and nothing copies values from one group to the other.
     */
    private String firstName;
    private String lastName;
    private String title;
    private String email;
    private String mobilePhone;

    private String secondaryFirstName;
    private String secondaryLastName;
    private String secondaryTitle;
    private String secondaryEmail;
    private String secondaryMobilePhone;

    /**
     * These start at false and 0 rather than null, so unboxing them on a fresh Salon cannot throw;
     * a setter can still store null, after which unboxing throws NullPointerException.
     */
    private Boolean completePOS = false;
    private Integer qtySubStation = 0;
    private Integer qtyDatacap = 0;
    private Integer qtyPos = 0;
    private Integer qtyPrinter = 0;
    private Integer qtyReceiptPaper = 0;
    private Integer qtyCashierDraw = 0;
    private Boolean integratedPayment = false;

    /**
     * Starts at 0 like the quantities above, and is a separate count that no other field is
     * computed from.
     */
    private Integer additionalLane = 0;

    // membership subcription plan start and end

    private Date cycleStartDate;
    /**
     * The class keeps no ordering between this and cycleStartDate; each date is stored exactly as
     * passed, so an end before the start is accepted.
     */
    private Date cycleToDate;
    /**
     * dueDate and extraDate are independent of the cycle dates; nothing here computes one from
     * another.
     */
    private Date dueDate;
    private Date extraDate;

    // application story
    private String membershipType;
    /**
     * A free-form String like membershipType; no set of allowed values is enforced here.
     */
    private String smsPackage;

    /**
     * Application tracking values (received and activated dates, activator, status, remarks,
     * agent) are all null until set, and no rule here links one to another.
     */
    private Date dateReceived;
    private Date dateActivated;
    private String activatedBy;
    /**
     * A plain String, so any value is accepted; code comparing statuses needs equals, since ==
     * compares references.
     */
    private String applicationStatus;
    private String remarks;
    private String agentName;

    private String aid;
    /**
     * The setters do not fill these audit stamps automatically, so a caller that changes the
     * object must set lastModifiedBy and lastModifiedDate itself if they are to stay current.
     */
    private String createdBy;
    private Date createdDate;
    private String lastModifiedBy;
    private Date lastModifiedDate;
    /**
     * A Long wrapper, null until set; it has a different type from the String clientId below, and
     * the two are not linked in this class.
     */
    private Long locationId;

    private String clientId;
    /**
     * Stored and returned exactly as given; toString prints it along with every other field.
     */
    private String verifyCode;
    private String locationAddress;
    /**
     * Kept apart from locationAddress and from postalCode, city, state and country below; no code
     * here builds one from the others, so a caller changing a part must also update fullAddress if
     * the two are to agree.
     */
    private String fullAddress;
    /**
     * Kept as a String, not a java.util.TimeZone, so it is never parsed or validated here, and the
     * Date fields are not adjusted by it.
     */
    private String timeZone;

    private String postalCode;
    private String city;
    private String state;
    private String country;

    private String serialNumber;

    private Long userId;
    private String ownerName;
    /**
     * Has no default, so it starts null while the quantity fields start at 0; unboxing it on a
     * fresh Salon throws NullPointerException.
     */
    private Integer stationIndex;


    /**
     * Separate from membershipType above; setting one leaves the other unchanged.
     */
    private String memberType;
    /**
     * Has no default, unlike integratedPayment, so it starts null.
     */
    private Boolean manualPayment;

    public Long getId() {
        return id;
    }

    /**
     * Returns this so setters chain, e.g. new Salon().setId(1L).setName("A") yields one object
     * with both values set.
     */
    public Salon setId(Long id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public Salon setName(String name) {
        this.name = name;
        return this;
    }

    public String getCompany() {
        return company;
    }

    public Salon setCompany(String company) {
        this.company = company;
        return this;
    }

    public String getApplicationNo() {
        return applicationNo;
    }

    public Salon setApplicationNo(String applicationNo) {
        this.applicationNo = applicationNo;
        return this;
    }

    public String getWebsite() {
        return website;
    }

    public Salon setWebsite(String website) {
        this.website = website;
        return this;
    }

    public String getFax() {
        return fax;
    }

    public Salon setFax(String fax) {
        this.fax = fax;
        return this;
    }

    public String getSalonTel() {
        return salonTel;
    }

    public Salon setSalonTel(String salonTel) {
        this.salonTel = salonTel;
        return this;
    }

    /**
     * Returns the Boolean itself, possibly null; a test such as if (salon.getHasAccount()) throws
     * NullPointerException until setHasAccount has been given a non-null value.
     */
    public Boolean getHasAccount() {
        return hasAccount;
    }

    public Salon setHasAccount(Boolean hasAccount) {
        this.hasAccount = hasAccount;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public Salon setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public Salon setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Salon setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public Salon setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public Salon setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
        return this;
    }

    public String getSecondaryFirstName() {
        return secondaryFirstName;
    }

    public Salon setSecondaryFirstName(String secondaryFirstName) {
        this.secondaryFirstName = secondaryFirstName;
        return this;
    }

    public String getSecondaryLastName() {
        return secondaryLastName;
    }

    public Salon setSecondaryLastName(String secondaryLastName) {
        this.secondaryLastName = secondaryLastName;
        return this;
    }

    public String getSecondaryTitle() {
        return secondaryTitle;
    }

    public Salon setSecondaryTitle(String secondaryTitle) {
        this.secondaryTitle = secondaryTitle;
        return this;
    }

    public String getSecondaryEmail() {
        return secondaryEmail;
    }

    public Salon setSecondaryEmail(String secondaryEmail) {
        this.secondaryEmail = secondaryEmail;
        return this;
    }

    public String getSecondaryMobilePhone() {
        return secondaryMobilePhone;
    }

    public Salon setSecondaryMobilePhone(String secondaryMobilePhone) {
        this.secondaryMobilePhone = secondaryMobilePhone;
        return this;
    }

    /**
     * Returns false on a fresh Salon because of the field default, but null once
     * setCompletePOS(null) has been called.
     */
    public Boolean getCompletePOS() {
        return completePOS;
    }

    public Salon setCompletePOS(Boolean completePOS) {
        this.completePOS = completePOS;
        return this;
    }

    /**
     * Starts at 0; the setter takes any Integer, including negatives and null, without a check.
     */
    public Integer getQtySubStation() {
        return qtySubStation;
    }

    public Salon setQtySubStation(Integer qtySubStation) {
        this.qtySubStation = qtySubStation;
        return this;
    }

    public Integer getQtyDatacap() {
        return qtyDatacap;
    }

    public Salon setQtyDatacap(Integer qtyDatacap) {
        this.qtyDatacap = qtyDatacap;
        return this;
    }

    public Integer getQtyPos() {
        return qtyPos;
    }

    public Salon setQtyPos(Integer qtyPos) {
        this.qtyPos = qtyPos;
        return this;
    }

    public Integer getQtyPrinter() {
        return qtyPrinter;
    }

    public Salon setQtyPrinter(Integer qtyPrinter) {
        this.qtyPrinter = qtyPrinter;
        return this;
    }

    public Integer getQtyReceiptPaper() {
        return qtyReceiptPaper;
    }

    public Salon setQtyReceiptPaper(Integer qtyReceiptPaper) {
        this.qtyReceiptPaper = qtyReceiptPaper;
        return this;
    }

    public Integer getQtyCashierDraw() {
        return qtyCashierDraw;
    }

    public Salon setQtyCashierDraw(Integer qtyCashierDraw) {
        this.qtyCashierDraw = qtyCashierDraw;
        return this;
    }

    public Boolean getIntegratedPayment() {
        return integratedPayment;
    }

    /**
     * Returns nothing, unlike the other setters, so it cannot sit in the middle of a chain and
     * must be called as its own statement.
     */
    public void setIntegratedPayment(Boolean integratedPayment) {
        this.integratedPayment = integratedPayment;
    }

    public Integer getAdditionalLane() {
        return additionalLane;
    }

    public Salon setAdditionalLane(Integer additionalLane) {
        this.additionalLane = additionalLane;
        return this;
    }

    /**
     * Returns the stored Date object itself, not a copy, so mutating the result (for example with
     * setTime) changes this salon's value too; the same holds for every Date getter here.
     */
    public Date getCycleStartDate() {
        return cycleStartDate;
    }

    /**
     * Keeps the caller's Date object, so later changes the caller makes to it show up in this
     * field.
     */
    public Salon setCycleStartDate(Date cycleStartDate) {
        this.cycleStartDate = cycleStartDate;
        return this;
    }

    public Date getCycleToDate() {
        return cycleToDate;
    }

    public Salon setCycleToDate(Date cycleToDate) {
        this.cycleToDate = cycleToDate;
        return this;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public Salon setDueDate(Date dueDate) {
        this.dueDate = dueDate;
        return this;
    }

    public Date getExtraDate() {
        return extraDate;
    }

    public Salon setExtraDate(Date extraDate) {
        this.extraDate = extraDate;
        return this;
    }

    public String getMembershipType() {
        return membershipType;
    }

    public Salon setMembershipType(String membershipType) {
        this.membershipType = membershipType;
        return this;
    }

    public String getSmsPackage() {
        return smsPackage;
    }

    public Salon setSmsPackage(String smsPackage) {
        this.smsPackage = smsPackage;
        return this;
    }

    public Date getDateReceived() {
        return dateReceived;
    }

    /**
     * Stored as given; nothing requires it to come before dateActivated.
     */
    public Salon setDateReceived(Date dateReceived) {
        this.dateReceived = dateReceived;
        return this;
    }

    public Date getDateActivated() {
        return dateActivated;
    }

    public Salon setDateActivated(Date dateActivated) {
        this.dateActivated = dateActivated;
        return this;
    }

    public String getActivatedBy() {
        return activatedBy;
    }

    /**
     * Set independently of dateActivated; giving one does not fill the other.
     */
    public Salon setActivatedBy(String activatedBy) {
        this.activatedBy = activatedBy;
        return this;
    }

    public String getApplicationStatus() {
        return applicationStatus;
    }

    public Salon setApplicationStatus(String applicationStatus) {
        this.applicationStatus = applicationStatus;
        return this;
    }

    public String getRemarks() {
        return remarks;
    }

    public Salon setRemarks(String remarks) {
        this.remarks = remarks;
        return this;
    }

    public String getAgentName() {
        return agentName;
    }

    public Salon setAgentName(String agentName) {
        this.agentName = agentName;
        return this;
    }

    public String getAid() {
        return aid;
    }

    public Salon setAid(String aid) {
        this.aid = aid;
        return this;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public Salon setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
        return this;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public Salon setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
        return this;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public Salon setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
        return this;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public Salon setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
        return this;
    }

    public Long getLocationId() {
        return locationId;
    }

    public Salon setLocationId(Long locationId) {
        this.locationId = locationId;
        return this;
    }

    public String getClientId() {
        return clientId;
    }

    public Salon setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public Salon setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public Salon setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
        return this;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    /**
     * Replaces only fullAddress; locationAddress and the separate address parts keep their old
     * values.
     */
    public Salon setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
        return this;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public Salon setTimeZone(String timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public Salon setPostalCode(String postalCode) {
        this.postalCode = postalCode;
        return this;
    }

    public String getCity() {
        return city;
    }

    public Salon setCity(String city) {
        this.city = city;
        return this;
    }

    public String getState() {
        return state;
    }

    public Salon setState(String state) {
        this.state = state;
        return this;
    }

    public String getCountry() {
        return country;
    }

    public Salon setCountry(String country) {
        this.country = country;
        return this;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Stored exactly as passed, with no trimming or format check.
     */
    public Salon setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        return this;
    }

    public Long getUserId() {
        return userId;
    }

    public Salon setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public String getOwnerName() {
        return ownerName;
    }

    /**
     * Independent of firstName, lastName and userId; no setter here fills ownerName from them.
     */
    public Salon setOwnerName(String ownerName) {
        this.ownerName = ownerName;
        return this;
    }

    public Integer getStationIndex() {
        return stationIndex;
    }

    /**
     * Accepts null and any int; there is no range check against qtySubStation or any other count.
     */
    public Salon setStationIndex(Integer stationIndex) {
        this.stationIndex = stationIndex;
        return this;
    }

    public String getMemberType() {
        return memberType;
    }

    public Salon setMemberType(String memberType) {
        this.memberType = memberType;
        return this;
    }

    public Boolean getManualPayment() {
        return manualPayment;
    }

    /**
     * Set separately from integratedPayment; the class allows both flags to be true at once.
     */
    public Salon setManualPayment(Boolean manualPayment) {
        this.manualPayment = manualPayment;
        return this;
    }

    @Override
    public String toString() {
        // Builds one line with the fields in declaration order; String values are wrapped in
        // single quotes, so a null name prints as name='null' while a null id prints as id=null,
        // and Dates print through Date.toString in the JVM's default time zone.
        return "Salon{" +
            "id=" + id +
            ", name='" + name + '\'' +
            ", company='" + company + '\'' +
            ", applicationNo='" + applicationNo + '\'' +
            ", website='" + website + '\'' +
            ", fax='" + fax + '\'' +
            ", salonTel='" + salonTel + '\'' +
            ", hasAccount=" + hasAccount +
            ", firstName='" + firstName + '\'' +
            ", lastName='" + lastName + '\'' +
            ", title='" + title + '\'' +
            ", email='" + email + '\'' +
            ", mobilePhone='" + mobilePhone + '\'' +
            ", secondaryFirstName='" + secondaryFirstName + '\'' +
            ", secondaryLastName='" + secondaryLastName + '\'' +
            ", secondaryTitle='" + secondaryTitle + '\'' +
            ", secondaryEmail='" + secondaryEmail + '\'' +
            ", secondaryMobilePhone='" + secondaryMobilePhone + '\'' +
            ", completePOS=" + completePOS +
            ", qtySubStation=" + qtySubStation +
            ", qtyDatacap=" + qtyDatacap +
            ", qtyPos=" + qtyPos +
            ", qtyPrinter=" + qtyPrinter +
            ", qtyReceiptPaper=" + qtyReceiptPaper +
            ", qtyCashierDraw=" + qtyCashierDraw +
            ", integratedPayment=" + integratedPayment +
            ", additionalLane=" + additionalLane +
            ", cycleStartDate=" + cycleStartDate +
            ", cycleToDate=" + cycleToDate +
            ", dueDate=" + dueDate +
            ", extraDate=" + extraDate +
            ", membershipType='" + membershipType + '\'' +
            ", smsPackage='" + smsPackage + '\'' +
            ", dateReceived=" + dateReceived +
            ", dateActivated=" + dateActivated +
            ", activatedBy='" + activatedBy + '\'' +
            ", applicationStatus='" + applicationStatus + '\'' +
            ", remarks='" + remarks + '\'' +
            ", agentName='" + agentName + '\'' +
            ", aid='" + aid + '\'' +
            ", createdBy='" + createdBy + '\'' +
            ", createdDate=" + createdDate +
            ", lastModifiedBy='" + lastModifiedBy + '\'' +
            ", lastModifiedDate=" + lastModifiedDate +
            ", locationId=" + locationId +
            ", clientId='" + clientId + '\'' +
            ", verifyCode='" + verifyCode + '\'' +
            ", locationAddress='" + locationAddress + '\'' +
            ", fullAddress='" + fullAddress + '\'' +
            ", timeZone='" + timeZone + '\'' +
            ", postalCode='" + postalCode + '\'' +
            ", city='" + city + '\'' +
            ", state='" + state + '\'' +
            ", country='" + country + '\'' +
            ", serialNumber='" + serialNumber + '\'' +
            ", userId=" + userId +
            ", ownerName='" + ownerName + '\'' +
            ", stationIndex=" + stationIndex +
            ", memberType='" + memberType + '\'' +
            ", manualPayment=" + manualPayment +
            '}';
    }
}
