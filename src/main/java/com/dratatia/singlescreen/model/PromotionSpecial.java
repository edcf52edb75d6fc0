/*
 * Holds one set of promotion and reward-point settings as a serializable bean. There is no logic:
 * each getter returns its stored field and each setter overwrites it. Most promotion groups
 * (birthday, spending, un-return, number of visits, referral) pair an on/off flag with a threshold
 * value, a percent, a promo amount, an expiry count defaulting to 30, a message text and a Boolean
 * mode. First-time settings use two Dates instead. A second block holds point settings:
 * conversion, rates and referral rewards. Callers may set fields in any order, and nothing checks
 * that related fields agree.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Implementing Serializable means every non-static, non-transient field is part of the serialized
 * form. A renamed or retyped field changes what older serialized instances can be read back into.
 */
public class PromotionSpecial implements Serializable{
    /**
     * Pins the stream version at 1 instead of letting the JVM derive one from the class shape.
     * Instances written before an edit still deserialize, provided the edit is one Java counts as
     * a compatible change, such as adding a field. An added field comes back as its type default
     * when the stream lacks it.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A Long wrapper, so it is null until set and toString prints "id=null". posId, by contrast,
     * is a primitive that reads 0 when never set.
     */
    private Long id;
    /**
     * Primitive boolean flags start false. Their getters use the is-prefix because the JavaBeans
     * naming convention pairs is-getters with primitive booleans.
     */
    private boolean birthday;
    private boolean spending;
    /**
     * spendingValue is a double while referalValue and unReturnValue are ints. A caller that
     * copies one threshold into another must convert the type, and may lose a fraction.
     */
    private double spendingValue;
    private boolean referal;
    private int referalValue;
    private boolean unReturn;
    private int unReturnValue;
    private String birthdaySMS;
    private String spendingSMS;
    private String unReturnSMS;
    /**
     * Sits alongside unReturn and unReturnSMS, but only the getters and setters below read or
     * write it. The shown code does not tie it to the other un-return fields.
     */
    private boolean unReturnNoPromo;
    private String unReturnSMSNoPromo;
    /**
     * Explicitly false, which matches the Java default for a boolean. Its setter is the only one
     * in the class that returns the instance.
     */
    private boolean unReturnByCheckin = false;
    /**
     * An int that defaults to 0. The shown code gives it no unit.
     */
    private int sendNotificationBefore;

    private long posId;
    /**
     * The five SMS mode flags are Boolean wrappers with no initializer, so they start null and
     * their getters return null. Unboxing such a value, as in if (getBirthdaySMSMode()), throws
     * NullPointerException; compare with Boolean.TRUE.equals(...) instead.
     */
    private Boolean birthdaySMSMode;
    private Boolean spendingSMSMode;
    private Boolean unReturnSMSMode;
    private Boolean referralSMSMode;
    private Boolean noOfVisitSMSMode;


    /**
     * Starts false rather than null. The setter still accepts null, so the unboxing caution
     * applies after a null is set.
     */
    private Boolean enableFirstTime = false;

    //1) First time promotion.
    private Date firstTimeEffDate;
    /**
     * Date is mutable, and the getters and setters hand over the stored reference without copying.
     * Calling setTime on a Date returned from getFirstTimeExpDate changes this object's value as
     * well.
     */
    private Date firstTimeExpDate;
    private double firstTimePercent;
    private double firstTimePromoAmount;

    //2) Birthday promotion.
    private double birthdayPercent;
    private double birthdayPromoAmount;
    /**
     * Birthday, spending, unReturn, noOfVisit and referral each default their expiry count to 30.
     * A freshly built instance therefore reports 30 for all five even if nothing else is
     * configured.
     */
    private int birthdayExpiredAfter = 30;
    //3) Spending Promotion
    private double spendingPercent;
    private double spendingPromoAmount;
    private int spendingExpiredAfter = 30;
    //4) Unreturn Promotion
    private double unReturnPercent;
    private double unReturnPromoAmount;
    private int unReturnExpiredAfter = 30;

    //5) No of visit Promotion
    private boolean noOfVisit;
    private int noOfVisitValue;
    private double noOfVisitPercent;
    private double noOfVisitPromoAmount;
    private int noOfVisitExpiredAfter = 30;
    /**
     * Like the other message-text fields, this starts null. Code that builds a message from it
     * must handle the unset case.
     */
    private String noOfVisitSMS;

    //6) Referral Promotion
    private double referralPercent;
    private double referralPromoAmount;
    private int referralExpiredAfter = 30;
    private String referralSMS;

    //Point

    private int surveyPoint = 0;

    /**
     * Starts true, while rewardPoint, rewardByCustomer and rewardByTotal start false. A new
     * instance therefore reports displayRewardPoint true even though rewardPoint is false.
     */
    private Boolean displayRewardPoint = true;
    private Boolean rewardPoint = false;
    private Boolean rewardByCustomer = false;
    private Boolean rewardByTotal = false;
    /**
     * checkinPoint, fromPoint and toMoney all default to 0, and this class does not relate them to
     * each other.
     */
    private int checkinPoint;
    private int fromPoint;
    private double toMoney;

    //Point by diff
    private double pointDiffRate = 1;

    /**
     * The three pointDiffFrom flags start false. pointDiffRate just above defaults to 1 rather
     * than 0.
     */
    private Boolean pointDiffFromBill = false;
    private Boolean pointDiffFromOther = false;
    private Boolean pointDiffFromGiftcard = false;
    /**
     * All four per-source rates default to 0. Code that reads a rate without checking for zero
     * gets 0 back, not an error.
     */
    private double pointByCreditRate = 0;
    private double pointByBillRate = 0;
    private double pointByCheckRate = 0;
    private double pointByGiftcardRate = 0;

    //Referral rewards
    private int pointReferrer = 0;
    /**
     * pointReferrer and pointReferee are ints defaulting to 0.
     */
    private int pointReferee = 0;

    /**
     * pointRefereeMultify and moneyReferrer are doubles defaulting to 0. The spelling is part of
     * the accessor names getPointRefereeMultify and setPointRefereeMultify, so renaming the field
     * without them breaks the bean property name.
     */
    private double pointRefereeMultify = 0;
    private double moneyReferrer = 0;

    //Use to switch the reward of referrer or not.
    private Boolean rewardToOthersReferral = true;


    /**
     * A public no-argument constructor, which JavaBeans-style tools need to create instances by
     * reflection. Every field starts at its declared initializer or Java default. A new instance
     * has rewardToOthersReferral true and displayRewardPoint true, every expiry count at 30,
     * pointDiffRate at 1, and the SMS mode flags null.
     */
    public PromotionSpecial(){}

    public int getSendNotificationBefore() {
        return sendNotificationBefore;
    }

    public void setSendNotificationBefore(int sendNotificationBefore) {
        this.sendNotificationBefore = sendNotificationBefore;
    }

    /**
     * Returns the Boolean wrapper itself, so a caller gets null if null was stored through the
     * setter.
     */
    public Boolean getEnableFirstTime() {
        return enableFirstTime;
    }

    public void setEnableFirstTime(Boolean enableFirstTime) {
        this.enableFirstTime = enableFirstTime;
    }

    /**
     * Null until a Date is set, since the field has no initializer.
     */
    public Date getFirstTimeEffDate() {
        return firstTimeEffDate;
    }

    public void setFirstTimeEffDate(Date firstTimeEffDate) {
        this.firstTimeEffDate = firstTimeEffDate;
    }

    public Date getFirstTimeExpDate() {
        return firstTimeExpDate;
    }

    public void setFirstTimeExpDate(Date firstTimeExpDate) {
        this.firstTimeExpDate = firstTimeExpDate;
    }

    public double getFirstTimePercent() {
        return firstTimePercent;
    }

    public void setFirstTimePercent(double firstTimePercent) {
        this.firstTimePercent = firstTimePercent;
    }

    public double getFirstTimePromoAmount() {
        return firstTimePromoAmount;
    }

    public void setFirstTimePromoAmount(double firstTimePromoAmount) {
        this.firstTimePromoAmount = firstTimePromoAmount;
    }

    public Boolean getRewardByCustomer() {
        return rewardByCustomer;
    }

    public void setRewardByCustomer(Boolean rewardByCustomer) {
        this.rewardByCustomer = rewardByCustomer;
    }

    public Boolean getRewardByTotal() {
        return rewardByTotal;
    }

    public void setRewardByTotal(Boolean rewardByTotal) {
        this.rewardByTotal = rewardByTotal;
    }

    public int getFromPoint() {
        return fromPoint;
    }

    public void setFromPoint(int fromPoint) {
        this.fromPoint = fromPoint;
    }

    public double getToMoney() {
        return toMoney;
    }

    public void setToMoney(double toMoney) {
        this.toMoney = toMoney;
    }

    public Boolean getRewardPoint() {
        return rewardPoint;
    }

    public void setRewardPoint(Boolean rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public Boolean getDisplayRewardPoint() {
        return displayRewardPoint;
    }

    public void setDisplayRewardPoint(Boolean displayRewardPoint) {
        this.displayRewardPoint = displayRewardPoint;
    }

    public int getCheckinPoint() {
        return checkinPoint;
    }

    public void setCheckinPoint(int checkinPoint) {
        this.checkinPoint = checkinPoint;
    }

    /**
     * Returns null for an instance whose id has never been set.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Reads the primitive flag, so it is never null and is false unless set.
     */
    public boolean isBirthday() {
        return birthday;
    }

    public void setBirthday(boolean birthday) {
        this.birthday = birthday;
    }

    public boolean isSpending() {
        return spending;
    }

    public void setSpending(boolean spending) {
        this.spending = spending;
    }

    public double getSpendingValue() {
        return spendingValue;
    }

    public void setSpendingValue(double spendingValue) {
        this.spendingValue = spendingValue;
    }

    public boolean isReferal() {
        return referal;
    }

    public void setReferal(boolean referal) {
        this.referal = referal;
    }

    public int getReferalValue() {
        // Returns an int; there is no fractional threshold here, unlike getSpendingValue.
        return referalValue;
    }

    public void setReferalValue(int referalValue) {
        this.referalValue = referalValue;
    }

    public boolean isUnReturn() {
        return unReturn;
    }

    public void setUnReturn(boolean unReturn) {
        this.unReturn = unReturn;
    }

    public int getUnReturnValue() {
        return unReturnValue;
    }

    public void setUnReturnValue(int unReturnValue) {
        this.unReturnValue = unReturnValue;
    }

    public String getBirthdaySMS() {
        return birthdaySMS;
    }

    public void setBirthdaySMS(String birthdaySMS) {
        this.birthdaySMS = birthdaySMS;
    }

    public String getSpendingSMS() {
        return spendingSMS;
    }

    public void setSpendingSMS(String spendingSMS) {
        this.spendingSMS = spendingSMS;
    }

    public String getUnReturnSMS() {
        return unReturnSMS;
    }

    public void setUnReturnSMS(String unReturnSMS) {
        this.unReturnSMS = unReturnSMS;
    }

    /**
     * A primitive long, so it cannot distinguish "unset" from a real 0.
     */
    public long getPosId() {
        return posId;
    }

    public void setPosId(long posId) {
        this.posId = posId;
    }

    /**
     * May return null, because birthdaySMSMode has no initializer.
     */
    public Boolean getBirthdaySMSMode() {
        return birthdaySMSMode;
    }

    public void setBirthdaySMSMode(Boolean birthdaySMSMode) {
        this.birthdaySMSMode = birthdaySMSMode;
    }

    public Boolean getSpendingSMSMode() {
        return spendingSMSMode;
    }

    public void setSpendingSMSMode(Boolean spendingSMSMode) {
        this.spendingSMSMode = spendingSMSMode;
    }

    public Boolean getUnReturnSMSMode() {
        return unReturnSMSMode;
    }

    public void setUnReturnSMSMode(Boolean unReturnSMSMode) {
        this.unReturnSMSMode = unReturnSMSMode;
    }

    /**
     * Prints only id, the three main flags and their values, three of the message texts, three of
     * the mode flags, and posId. The percent, amount, expiry, first-time, number-of-visit,
     * referral-message and point fields are left out, so two instances with equal toString output
     * can still differ. Strings are wrapped in single quotes, and null values print as the text
     * null.
     */
    @Override
    public String toString() {
        return "PromotionSpecial{" +
                "id=" + id +
                ", birthday=" + birthday +
                ", spending=" + spending +
                ", spendingValue=" + spendingValue +
                ", referal=" + referal +
                ", referalValue=" + referalValue +
                ", unReturn=" + unReturn +
                ", unReturnValue=" + unReturnValue +
                ", birthdaySMS='" + birthdaySMS + '\'' +
                ", spendingSMS='" + spendingSMS + '\'' +
                ", unReturnSMS='" + unReturnSMS + '\'' +
                ", birthdaySMSMode=" + birthdaySMSMode +
                ", spendingSMSMode=" + spendingSMSMode +
                ", unReturnSMSMode=" + unReturnSMSMode +
                ", posId=" + posId +
                '}';
    }

    public boolean isNoOfVisit() {
        return noOfVisit;
    }

    public void setNoOfVisit(boolean noOfVisit) {
        this.noOfVisit = noOfVisit;
    }

    public int getNoOfVisitValue() {
        return noOfVisitValue;
    }

    public void setNoOfVisitValue(int noOfVisitValue) {
        this.noOfVisitValue = noOfVisitValue;
    }

    /**
     * Like the other mode getters, this returns null until set.
     */
    public Boolean getReferralSMSMode() {
        return referralSMSMode;
    }

    public void setReferralSMSMode(Boolean referralSMSMode) {
        this.referralSMSMode = referralSMSMode;
    }

    public Boolean getNoOfVisitSMSMode() {
        return noOfVisitSMSMode;
    }

    public void setNoOfVisitSMSMode(Boolean noOfVisitSMSMode) {
        this.noOfVisitSMSMode = noOfVisitSMSMode;
    }

    public String getReferralSMS() {
        return referralSMS;
    }

    public void setReferralSMS(String referralSMS) {
        this.referralSMS = referralSMS;
    }

    public String getNoOfVisitSMS() {
        return noOfVisitSMS;
    }

    public void setNoOfVisitSMS(String noOfVisitSMS) {
        this.noOfVisitSMS = noOfVisitSMS;
    }

    public double getBirthdayPercent() {
        return birthdayPercent;
    }

    public void setBirthdayPercent(double birthdayPercent) {
        this.birthdayPercent = birthdayPercent;
    }

    public double getBirthdayPromoAmount() {
        return birthdayPromoAmount;
    }

    public void setBirthdayPromoAmount(double birthdayPromoAmount) {
        this.birthdayPromoAmount = birthdayPromoAmount;
    }

    /**
     * Returns 30 on a new instance because of the field initializer.
     */
    public int getBirthdayExpiredAfter() {
        return birthdayExpiredAfter;
    }

    public void setBirthdayExpiredAfter(int birthdayExpiredAfter) {
        this.birthdayExpiredAfter = birthdayExpiredAfter;
    }

    public double getSpendingPercent() {
        return spendingPercent;
    }

    public void setSpendingPercent(double spendingPercent) {
        this.spendingPercent = spendingPercent;
    }

    public double getSpendingPromoAmount() {
        return spendingPromoAmount;
    }

    public void setSpendingPromoAmount(double spendingPromoAmount) {
        this.spendingPromoAmount = spendingPromoAmount;
    }

    public int getSpendingExpiredAfter() {
        return spendingExpiredAfter;
    }

    public void setSpendingExpiredAfter(int spendingExpiredAfter) {
        this.spendingExpiredAfter = spendingExpiredAfter;
    }

    public double getUnReturnPercent() {
        return unReturnPercent;
    }

    public void setUnReturnPercent(double unReturnPercent) {
        this.unReturnPercent = unReturnPercent;
    }

    public double getUnReturnPromoAmount() {
        return unReturnPromoAmount;
    }

    public void setUnReturnPromoAmount(double unReturnPromoAmount) {
        this.unReturnPromoAmount = unReturnPromoAmount;
    }

    public int getUnReturnExpiredAfter() {
        return unReturnExpiredAfter;
    }

    public void setUnReturnExpiredAfter(int unReturnExpiredAfter) {
        this.unReturnExpiredAfter = unReturnExpiredAfter;
    }

    public double getNoOfVisitPercent() {
        return noOfVisitPercent;
    }

    public void setNoOfVisitPercent(double noOfVisitPercent) {
        this.noOfVisitPercent = noOfVisitPercent;
    }

    public double getNoOfVisitPromoAmount() {
        return noOfVisitPromoAmount;
    }

    public void setNoOfVisitPromoAmount(double noOfVisitPromoAmount) {
        this.noOfVisitPromoAmount = noOfVisitPromoAmount;
    }

    public int getNoOfVisitExpiredAfter() {
        return noOfVisitExpiredAfter;
    }

    public void setNoOfVisitExpiredAfter(int noOfVisitExpiredAfter) {
        this.noOfVisitExpiredAfter = noOfVisitExpiredAfter;
    }

    public double getReferralPercent() {
        return referralPercent;
    }

    public void setReferralPercent(double referralPercent) {
        this.referralPercent = referralPercent;
    }

    public double getReferralPromoAmount() {
        return referralPromoAmount;
    }

    public void setReferralPromoAmount(double referralPromoAmount) {
        this.referralPromoAmount = referralPromoAmount;
    }

    public int getReferralExpiredAfter() {
        return referralExpiredAfter;
    }

    public void setReferralExpiredAfter(int referralExpiredAfter) {
        this.referralExpiredAfter = referralExpiredAfter;
    }

    public int getSurveyPoint() {
        return surveyPoint;
    }

    public void setSurveyPoint(int surveyPoint) {
        this.surveyPoint = surveyPoint;
    }

    /**
     * Returns 1 on a new instance, the only rate here whose default is not 0.
     */
    public double getPointDiffRate() {
        return pointDiffRate;
    }

    public void setPointDiffRate(double pointDiffRate) {
        this.pointDiffRate = pointDiffRate;
    }

    public Boolean getPointDiffFromBill() {
        return pointDiffFromBill;
    }

    public void setPointDiffFromBill(Boolean pointDiffFromBill) {
        this.pointDiffFromBill = pointDiffFromBill;
    }

    public Boolean getPointDiffFromOther() {
        return pointDiffFromOther;
    }

    public void setPointDiffFromOther(Boolean pointDiffFromOther) {
        this.pointDiffFromOther = pointDiffFromOther;
    }

    public Boolean getPointDiffFromGiftcard() {
        return pointDiffFromGiftcard;
    }

    public void setPointDiffFromGiftcard(Boolean pointDiffFromGiftcard) {
        this.pointDiffFromGiftcard = pointDiffFromGiftcard;
    }

    public double getPointByCreditRate() {
        return pointByCreditRate;
    }

    public void setPointByCreditRate(double pointByCreditRate) {
        this.pointByCreditRate = pointByCreditRate;
    }

    public double getPointByBillRate() {
        return pointByBillRate;
    }

    public void setPointByBillRate(double pointByBillRate) {
        this.pointByBillRate = pointByBillRate;
    }

    public double getPointByCheckRate() {
        return pointByCheckRate;
    }

    public void setPointByCheckRate(double pointByCheckRate) {
        this.pointByCheckRate = pointByCheckRate;
    }

    public double getPointByGiftcardRate() {
        return pointByGiftcardRate;
    }

    public void setPointByGiftcardRate(double pointByGiftcardRate) {
        this.pointByGiftcardRate = pointByGiftcardRate;
    }

    public int getPointReferrer() {
        return pointReferrer;
    }

    public void setPointReferrer(int pointReferrer) {
        this.pointReferrer = pointReferrer;
    }

    public int getPointReferee() {
        return pointReferee;
    }

    public void setPointReferee(int pointReferee) {
        this.pointReferee = pointReferee;
    }

    /**
     * Returns 0 on a new instance.
     */
    public double getPointRefereeMultify() {
        return pointRefereeMultify;
    }

    public void setPointRefereeMultify(double pointRefereeMultify) {
        this.pointRefereeMultify = pointRefereeMultify;
    }

    public double getMoneyReferrer() {
        return moneyReferrer;
    }

    public void setMoneyReferrer(double moneyReferrer) {
        this.moneyReferrer = moneyReferrer;
    }

    /**
     * Returns true on a new instance. It can become null only if null is passed to the setter.
     */
    public Boolean getRewardToOthersReferral() {
        return rewardToOthersReferral;
    }

    public void setRewardToOthersReferral(Boolean rewardToOthersReferral) {
        this.rewardToOthersReferral = rewardToOthersReferral;
    }

    /**
     * Primitive flag, false by default.
     */
    public boolean isUnReturnNoPromo() {
        return unReturnNoPromo;
    }

    public void setUnReturnNoPromo(boolean unReturnNoPromo) {
        this.unReturnNoPromo = unReturnNoPromo;
    }

    /**
     * Null until set.
     */
    public String getUnReturnSMSNoPromo() {
        return unReturnSMSNoPromo;
    }

    public void setUnReturnSMSNoPromo(String unReturnSMSNoPromo) {
        this.unReturnSMSNoPromo = unReturnSMSNoPromo;
    }

    public boolean isUnReturnByCheckin() {
        return unReturnByCheckin;
    }

    /**
     * Unlike every other setter here, it returns this, so calls can be chained, as in new
     * PromotionSpecial().setUnReturnByCheckin(true). java.beans.Introspector only treats
     * void-returning setters as write methods. Tools built on it may therefore see
     * unReturnByCheckin as read-only.
     */
    public PromotionSpecial setUnReturnByCheckin(boolean unReturnByCheckin) {
        this.unReturnByCheckin = unReturnByCheckin;
        return this;
    }

    /**
     * A static accessor that always returns 1L. Being static, it is not an instance bean property.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
