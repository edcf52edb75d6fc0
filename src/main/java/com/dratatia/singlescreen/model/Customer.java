/*
 * Holds one customer's profile, audit fields, sync flag and loyalty counters as plain fields with
 * getters and setters, and adds no persistence or network logic of its own. The name and email
 * setters trim their input and keep null as null, while the other setters store values unchanged.
 * Two aggregate getters combine the four earning sources (general, check-in, survey, referral)
 * into one point total and one money total. The money counters are initialised to zero so that
 * these sums and callers reading them see 0 rather than null on a new instance.
 */
package com.dratatia.singlescreen.model;

import com.dratatia.singlescreen.enumuration.Classification;
import com.dratatia.singlescreen.enumuration.UserStatus;

import java.util.Date;

/**
 * A Customer.
 */
public class Customer extends AbstractUser {

    private Long id;

    private Long posId;

    private String address;

    /**
     * Starts as an empty string, so getColorCode returns a non-null value until setColorCode is
     * given null.
     */
    private String colorCode = "";

    private String lastName;

    private String firstName;

    private String middleName;

    private String phone;

    private String email;

    private Date birthday;

    private String socialNetwork;

    private Classification classification;

    private UserStatus status;

    private String createdBy;

    private Date createdDate;

    private String lastModifiedBy;

    private Date lastModifiedDate;

    /**
     * Boxed Double, so a setter can store null here even though it starts at 0.0.
     */
    private Double totalAmountUsaged = 0.0;

    private Double totalAmountPromoted = 0.0;

    /**
     * Boxed Boolean with no initial value, so getSync returns null, not false, until setSync is
     * called.
     */
    private Boolean isSync;

    private Promotion promotion;

    private String preference;

    private Long naId;

    private String sideNotes;

    /**
     * No method of this class assigns totalVisits or totalVisitsPromoted, so a new Customer
     * reports 0 for both.
     */
    private int totalVisits;

    private int totalVisitsPromoted;

    /**
     * The point counters are primitive ints and can never be null, unlike the boxed money counters
     * below.
     */
    private int totalPointEarned = 0;

    private int totalPointRedeemed = 0;

    private Double totalMoneyEarned = 0.0;

    private Double totalMoneyRedeemed = 0.0;

    private int totalSurveyPointEarned = 0;

    /**
     * Survey and referral money are primitive doubles, while the general and check-in money totals
     * are boxed Doubles that can hold null.
     */
    private double totalSurveyMoneyEarned = 0.0;

    private int totalReferralPointEarned = 0;

    private double totalReferralMoneyEarned = 0.0;

    private int totalCheckinPointEarned = 0;

    private Double totalCheckinMoneyEarned = 0.0;

    public int getTotalVisits() {
        return totalVisits;
    }

    public int getTotalVisitsPromoted() {
        return totalVisitsPromoted;
    }

    public Double getTotalAmountPromoted() {
        return totalAmountPromoted;
    }

    public void setTotalAmountPromoted(Double totalAmountPromoted) {
        this.totalAmountPromoted = totalAmountPromoted;
    }
    /**
     * Adds the four earned-point counters; redeemed points are not subtracted. For example, 10
     * general + 5 check-in + 3 survey + 2 referral gives 20, whatever totalPointRedeemed holds.
     */
    public int getTotalPointEarnedAll() {
        return this.totalPointEarned + this.totalCheckinPointEarned + this.totalSurveyPointEarned + this.totalReferralPointEarned;
    }
    /**
     * Unboxes totalMoneyEarned and totalCheckinMoneyEarned before adding the two primitive totals,
     * so setting either boxed value to null makes this throw a NullPointerException. For example,
     * 4.0 + 1.5 + 0.5 + 2.0 returns 8.0; redeemed money is not subtracted.
     */
    public Double getTotalMoneyEarnedAll() {
        return this.totalMoneyEarned + this.totalCheckinMoneyEarned + this.totalSurveyMoneyEarned + this.totalReferralMoneyEarned;
    }

    public int getTotalPointEarned() {
        return totalPointEarned;
    }

    public void setTotalPointEarned(int totalPointEarned) {
        this.totalPointEarned = totalPointEarned;
    }

    public Double getTotalMoneyEarned() {
        return totalMoneyEarned;
    }

    public void setTotalMoneyEarned(Double totalMoneyEarned) {
        this.totalMoneyEarned = totalMoneyEarned;
    }

    public int getTotalPointRedeemed() {
        return totalPointRedeemed;
    }

    public void setTotalPointRedeemed(int totalPointRedeemed) {
        this.totalPointRedeemed = totalPointRedeemed;
    }

    public int getTotalSurveyPointEarned() {
        return totalSurveyPointEarned;
    }

    public void setTotalSurveyPointEarned(int totalSurveyPointEarned) {
        this.totalSurveyPointEarned = totalSurveyPointEarned;
    }

    public double getTotalSurveyMoneyEarned() {
        return totalSurveyMoneyEarned;
    }

    public void setTotalSurveyMoneyEarned(double totalSurveyMoneyEarned) {
        this.totalSurveyMoneyEarned = totalSurveyMoneyEarned;
    }

    public int getTotalReferralPointEarned() {
        return totalReferralPointEarned;
    }

    public void setTotalReferralPointEarned(int totalReferralPointEarned) {
        this.totalReferralPointEarned = totalReferralPointEarned;
    }

    public double getTotalReferralMoneyEarned() {
        return totalReferralMoneyEarned;
    }

    public void setTotalReferralMoneyEarned(double totalReferralMoneyEarned) {
        this.totalReferralMoneyEarned = totalReferralMoneyEarned;
    }

    public int getTotalCheckinPointEarned() {
        return totalCheckinPointEarned;
    }

    public void setTotalCheckinPointEarned(int totalCheckinPointEarned) {
        this.totalCheckinPointEarned = totalCheckinPointEarned;
    }

    public Double getTotalCheckinMoneyEarned() {
        return totalCheckinMoneyEarned;
    }

    public void setTotalCheckinMoneyEarned(Double totalCheckinMoneyEarned) {
        this.totalCheckinMoneyEarned = totalCheckinMoneyEarned;
    }

    public Double getTotalMoneyRedeemed() {
        return totalMoneyRedeemed;
    }

    public void setTotalMoneyRedeemed(Double totalMoneyRedeemed) {
        this.totalMoneyRedeemed = totalMoneyRedeemed;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Trims surrounding whitespace, so "  Ann " is stored as "Ann". A null argument is kept as
     * null rather than becoming an empty string; the first name, middle name and email setters
     * behave the same way.
     */
    public void setLastName(String lastName) {
        this.lastName = lastName == null ? null : lastName.trim();
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName == null ? null : firstName.trim();
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName == null ? null : middleName.trim();
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Unlike the name and email setters, the phone is stored exactly as given, without trimming.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email == null ? null : email.trim();
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getSocialNetwork() {
        return socialNetwork;
    }

    public void setSocialNetwork(String socialNetwork) {
        this.socialNetwork = socialNetwork;
    }

    public Classification getClassification() {
        return classification;
    }

    public void setClassification(Classification classification) {
        this.classification = classification;
    }

    public UserStatus getStatus() {
        return status;
    }

    public void setStatus(UserStatus status) {
        this.status = status;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {

        this.lastModifiedDate = lastModifiedDate;
    }

    public Double getTotalAmountUsaged() {
        return totalAmountUsaged;
    }

    public void setTotalAmountUsaged(Double totalAmountUsaged) {
        this.totalAmountUsaged = totalAmountUsaged;
    }

    public Long getPosId() {

        return posId;
    }

    public void setPosId(Long posId) {
        this.posId = posId;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns this, so calls can be chained, for example customer.setAddress(a).getId().
     */
    public Customer setAddress(String address) {
        this.address = address;
        return this;
    }

    /**
     * Returns the boxed isSync field directly, so callers testing it in a boolean context must
     * handle null.
     */
    public Boolean getSync() {
        return isSync;
    }

    public void setSync(Boolean sync) {
        isSync = sync;
    }

    @Override
    public String toString() {
        // Only identity, contact, audit, usage total and sync fields appear here; the loyalty
        // counters, promotion, preference, notes and colour code are left out.
        return "Customer{" +
                "id=" + id +
                ", posId=" + posId +
                ", lastName='" + lastName + '\'' +
                ", firstName='" + firstName + '\'' +
                ", middleName='" + middleName + '\'' +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                ", email='" + email + '\'' +
                ", birthday=" + birthday +
                ", socialNetwork='" + socialNetwork + '\'' +
                ", classification=" + classification +
                ", status=" + status +
                ", createdBy='" + createdBy + '\'' +
                ", createdDate=" + createdDate +
                ", lastModifiedBy='" + lastModifiedBy + '\'' +
                ", lastModifiedDate=" + lastModifiedDate +
                ", totalAmountUsaged=" + totalAmountUsaged +
                ", isSync=" + isSync +
                '}';
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public String getPreference() {
        return preference;
    }

    public void setPreference(String preference) {
        this.preference = preference;
    }

    public Long getNaId() {
        return naId;
    }

    public void setNaId(Long naId) {
        this.naId = naId;
    }

    public String getSideNotes() {
        return sideNotes;
    }

    public void setSideNotes(String sideNotes) {
        this.sideNotes = sideNotes;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }
}
