/*
 * Bundles a POS's settings into one serializable object: the pos id, one object per settings area
 * and a list of TechSetting entries. It holds no logic, and no field has a default, so any area
 * that was never set reads as null. Each field is reached only through its plain getter and
 * setter.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class implements Serializable, each non-null settings object stored here must itself
 * be serializable for Java serialization of this object to succeed.
 */
public class SettingMetaDTO implements Serializable {
    /**
     * Identifies the POS these settings belong to; null until set.
     */
    private Long posId;
    private GeneralSetting generalSetting;
    /**
     * Mappers that go by field or property name see giftcardSetting with a lowercase c, unlike the
     * type name.
     */
    private GiftCardSetting giftcardSetting;
    private DayEndProcessSetting dayEndProcessSetting;
    private AppointmentSetting appointmentSetting;
    private PromotionSetting promotionSetting;
    private OppositeScreenSetting oppositeScreenSetting;
    private CommissionSetting commissionSetting;
    private WeekEndProcessSetting weekEndProcessSetting;
    private CustDisplaySetting custDisplaySetting;
    private MemberSetting memberSetting;
    /**
     * A list rather than a single object; null until setTechSettings is called.
     */
    private List<TechSetting> techSettings;
    private UserGuideSetting userGuideSetting;
    private AnnouncementSetting announcementSetting;
    private SMSStatusSetting smsStatusSetting;
    private  RegisterSettingDto registerSettingDto;

    public Long getPosId() {
        return posId;
    }

    public void setPosId(Long posId) {
        this.posId = posId;
    }

    public GeneralSetting getGeneralSetting() {
        return generalSetting;
    }

    public void setGeneralSetting(GeneralSetting generalSetting) {
        this.generalSetting = generalSetting;
    }

    public GiftCardSetting getGiftcardSetting() {
        return giftcardSetting;
    }

    public void setGiftcardSetting(GiftCardSetting giftcardSetting) {
        this.giftcardSetting = giftcardSetting;
    }

    public DayEndProcessSetting getDayEndProcessSetting() {
        return dayEndProcessSetting;
    }

    public void setDayEndProcessSetting(DayEndProcessSetting dayEndProcessSetting) {
        this.dayEndProcessSetting = dayEndProcessSetting;
    }

    public AppointmentSetting getAppointmentSetting() {
        return appointmentSetting;
    }

    public void setAppointmentSetting(AppointmentSetting appointmentSetting) {
        this.appointmentSetting = appointmentSetting;
    }

    public PromotionSetting getPromotionSetting() {
        return promotionSetting;
    }

    public void setPromotionSetting(PromotionSetting promotionSetting) {
        this.promotionSetting = promotionSetting;
    }

    public OppositeScreenSetting getOppositeScreenSetting() {
        return oppositeScreenSetting;
    }

    public void setOppositeScreenSetting(OppositeScreenSetting oppositeScreenSetting) {
        this.oppositeScreenSetting = oppositeScreenSetting;
    }

    public CommissionSetting getCommissionSetting() {
        return commissionSetting;
    }

    public void setCommissionSetting(CommissionSetting commissionSetting) {
        this.commissionSetting = commissionSetting;
    }

    public WeekEndProcessSetting getWeekEndProcessSetting() {
        return weekEndProcessSetting;
    }

    public void setWeekEndProcessSetting(WeekEndProcessSetting weekEndProcessSetting) {
        this.weekEndProcessSetting = weekEndProcessSetting;
    }

    public CustDisplaySetting getCustDisplaySetting() {
        return custDisplaySetting;
    }

    public void setCustDisplaySetting(CustDisplaySetting custDisplaySetting) {
        this.custDisplaySetting = custDisplaySetting;
    }

    public MemberSetting getMemberSetting() {
        return memberSetting;
    }

    public void setMemberSetting(MemberSetting memberSetting) {
        this.memberSetting = memberSetting;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object.
     */
    public List<TechSetting> getTechSettings() {
        return techSettings;
    }

    /**
     * Stores the caller's list by reference, with no copy made.
     */
    public void setTechSettings(List<TechSetting> techSettings) {
        this.techSettings = techSettings;
    }

    public UserGuideSetting getUserGuideSetting() {
        return userGuideSetting;
    }

    public void setUserGuideSetting(UserGuideSetting userGuideSetting) {
        this.userGuideSetting = userGuideSetting;
    }

    public AnnouncementSetting getAnnouncementSetting() {
        return announcementSetting;
    }

    public void setAnnouncementSetting(AnnouncementSetting announcementSetting) {
        this.announcementSetting = announcementSetting;
    }

    public SMSStatusSetting getSmsStatusSetting() {
        return smsStatusSetting;
    }

    public void setSmsStatusSetting(SMSStatusSetting smsStatusSetting) {
        this.smsStatusSetting = smsStatusSetting;
    }

    public RegisterSettingDto getRegisterSettingDto() {
        return registerSettingDto;
    }

    public void setRegisterSettingDto(RegisterSettingDto registerSettingDto) {
        this.registerSettingDto = registerSettingDto;
    }
}
