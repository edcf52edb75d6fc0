/*
 * Fetches and posts a salon's configuration groups to the REST service and caches the latest copy
 * of each group in fields that callers read through getters. Every request URL is built from
 * ConfigUtil.REST_SERVICE_URI plus the access token from tokenInfo, so setTokenInfo must run
 * before any load or create call. loadData pulls most groups at once through loadMetaSetting, each
 * loadData* method refreshes one group, and each create* method sends a group as JSON and caches
 * whatever the server returns. All JSON is handled by Gson with one shared date pattern. Loaders
 * differ on empty replies: some store null, some store a fresh empty object, and the announcement
 * loader fills in default texts.
 */
package com.dratatia.singlescreen.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.HTTPMethod;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GeneralSettingModel {

    /**
     * Cached setting groups; each is replaced by loadData, by its own loader, by its create
     * method, or by its setter.
     */
    private GeneralSetting generalSetting;
    /**
     * Supplies the access_token query parameter appended to every request URL; loadData never
     * assigns it, so it must come from setTokenInfo.
     */
    private AuthTokenInfo tokenInfo;
    private GiftCardSetting giftcardSetting;
    private DayEndProcessSetting dayEndProcessSetting;
    private WeekEndProcessSetting weekEndProcessSetting;
    private AppointmentSetting appointmentSetting;
    private PromotionSetting promotionSetting;
    private CommissionSetting commissionSetting;

    private CustDisplaySetting custDisplaySetting;
    private MemberSetting memberSetting;
    private AnnouncementSetting announcementSetting;
    /**
     * Filled only by loadDataOppositeSetting or its setter; loadData does not copy it from the
     * meta response.
     */
    private OppositeScreenSetting oppositeScreenSetting;

    /**
     * The tech list, user guide, SMS status and register settings have no single-group loader here
     * and are filled only by loadData or their setters.
     */
    private List<TechSetting> techSettings;
    private UserGuideSetting userGuideSetting;
    private SMSStatusSetting smsStatusSetting;
    private RegisterSettingDto registerSettingDto;

    /**
     * Copies every group from the single meta response into the cache fields, except
     * oppositeScreenSetting and tokenInfo. loadMetaSetting substitutes an empty SettingMetaDTO
     * when parsing yields null, so this null check does not skip the copy in that case, and the
     * fields take whatever the empty DTO's getters return.
     */
    public void loadData(Long salonId) {
        // load tat ca general setting
        SettingMetaDTO smd =  this.loadMetaSetting(salonId);
        if (smd != null) {
            this.generalSetting = smd.getGeneralSetting();
            this.giftcardSetting = smd.getGiftcardSetting();
            this.dayEndProcessSetting = smd.getDayEndProcessSetting();
            this.appointmentSetting = smd.getAppointmentSetting();
            this.promotionSetting = smd.getPromotionSetting();
            this.commissionSetting = smd.getCommissionSetting();
            this.weekEndProcessSetting = smd.getWeekEndProcessSetting();
            this.custDisplaySetting = smd.getCustDisplaySetting();
            this.memberSetting = smd.getMemberSetting();
            this.techSettings = smd.getTechSettings();
            this.announcementSetting = smd.getAnnouncementSetting();
            this.smsStatusSetting = smd.getSmsStatusSetting();
            this.userGuideSetting = smd.getUserGuideSetting();
            this.registerSettingDto = smd.getRegisterSettingDto();
        }
    }

    /**
     * Posts one form parameter named version, taken from ConfigUtil.USER_GUIDE_VERSION, to the
     * salon's meta endpoint and parses the body as a SettingMetaDTO. It never returns null: when
     * Gson yields null, as it does for a null or empty body, a new empty SettingMetaDTO is
     * returned instead.
     */
    public SettingMetaDTO loadMetaSetting(Long salonId) {
        String url = ConfigUtil.REST_SERVICE_URI + "/api/generalsetting/meta/" + salonId + "?access_token=" + tokenInfo.getAccess_token();
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("version", ConfigUtil.USER_GUIDE_VERSION));

        String json = ConfigUtil.makePOSTRequest(url, params, HTTPMethod.POST);
        // The pattern expects year-month-day, a literal T, the time with milliseconds, then a
        // numeric zone offset such as +0700; each parse and serialize in this class builds a Gson
        // with this same pattern.
        Gson gson = new GsonBuilder().setPrettyPrinting()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        SettingMetaDTO settingMetaDTO = gson.fromJson(json, SettingMetaDTO.class);
        if (settingMetaDTO == null) {
            settingMetaDTO = new SettingMetaDTO();
        }
        return settingMetaDTO;

    }

    /**
     * Fetches the announcement texts with a GET that carries an empty body and stores the result
     * through setAnnouncementSetting. A reply that parses to null or has no id is treated as
     * having no saved setting and is replaced by built-in defaults, so the field is never null
     * after this call.
     */
    public void loadAnnouncementSetting(Long salonId) {
        String url = ConfigUtil.REST_SERVICE_URI + "/api/generalsetting/announcement/"
                + salonId + "?access_token=" + tokenInfo.getAccess_token();

        String json = ConfigUtil.makeRequestWithJSONData(url, "", HTTPMethod.GET);
        Gson gson = new GsonBuilder().setPrettyPrinting()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        AnnouncementSetting announcementSetting = gson.fromJson(json, AnnouncementSetting.class);
        if (announcementSetting == null || announcementSetting.getId() == null) {
            announcementSetting = new AnnouncementSetting();
            // Defaults: a duration of 10, and each message has three parts joined by '|': a
            // heading, a confirmation line and a follow-up line.
            announcementSetting.setAnnounceDuration(10);
            announcementSetting.setAvailableTech("THANK YOU!" + "|"
                    + "Your registration is submitted SUCCESSFULLY" + "|" + "The selected tech will assist you in a moment.");
            announcementSetting.setBusyUnknown("THANK YOU!" + "|"
                    + "Your registration is submitted SUCCESSFULLY" + "|" + "A representative will assist you in a moment.");
            // The [#remain_time] token is kept in the text as written; nothing in this class
            // substitutes it.
            announcementSetting.setBusyAvailEst("THANK YOU!" + "|"
                    + "Your registration is submitted SUCCESSFULLY" + "|" + "Estimate wait time is: [#remain_time] minutes");
            announcementSetting.setAppointmentSalon("THANK YOU!" + "|"
                    + "Your appointment is submitted SUCCESSFULLY" + "|" + "Look forward to serving you.");
        }
        setAnnouncementSetting(announcementSetting);
    }

    /**
     * Refreshes generalSetting alone. A null parse or a missing id sets the field to null instead
     * of keeping the old value, so callers must check getGeneralSetting for null after this.
     */
    public void loadDataGeneralSetting(Long salonId) {
        // load data generalSetting
        String url = ConfigUtil.REST_SERVICE_URI + "/api/generalsetting/"
                + salonId + "?access_token=" + tokenInfo.getAccess_token();
        String json = ConfigUtil.makeGETRequest(url);
        Gson gson = new GsonBuilder().setPrettyPrinting()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        GeneralSetting obj = gson.fromJson(json, GeneralSetting.class);
        generalSetting = (obj == null || obj.getId() == null) ? null : obj;
    }

    /**
     * Same rule as loadDataGeneralSetting: a reply without an id leaves giftcardSetting null.
     */
    public void loadDataGiftCardSetting(Long salonId) {
        // load data giftcard setting
        String url = ConfigUtil.REST_SERVICE_URI + "/api/generalsetting/giftcard/"
                + salonId + "?access_token=" + tokenInfo.getAccess_token();

        String json = ConfigUtil.makeGETRequest(url);
        Gson gson = new GsonBuilder().setPrettyPrinting().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        GiftCardSetting obj = gson.fromJson(json, GiftCardSetting.class);
        giftcardSetting = (obj == null || obj.getId() == null) ? null : obj;

    }

    /**
     * Only a null parse is replaced, here by an empty DayEndProcessSetting, so the field is never
     * null afterwards; an object without an id is kept as parsed.
     */
    public void loadDataDayEndSetting(Long salonId) {
        // load data day end setting
        String url = ConfigUtil.REST_SERVICE_URI + "/api/generalsetting/dayendproc/"
                + salonId + "?access_token=" + tokenInfo.getAccess_token();

        String json = ConfigUtil.makeGETRequest(url);
        Gson gson = new GsonBuilder().setPrettyPrinting().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        DayEndProcessSetting obj = gson.fromJson(json, DayEndProcessSetting.class);
        if (obj == null) {
            obj = new DayEndProcessSetting();
        }
        setDayEndProcessSetting(obj);
    }

    /**
     * Same null-to-empty rule as the day-end loader, applied to weekEndProcessSetting.
     */
    public void loadDataWeekEndSetting(Long salonId) {
        // load data week end setting
        String url = ConfigUtil.REST_SERVICE_URI + "/api/generalsetting/weekendproc/"
                + salonId + "?access_token=" + tokenInfo.getAccess_token();

        String json = ConfigUtil.makeGETRequest(url);
        Gson gson = new GsonBuilder().setPrettyPrinting().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        WeekEndProcessSetting obj = gson.fromJson(json, WeekEndProcessSetting.class);
        if (obj == null) {
            obj = new WeekEndProcessSetting();
        }
        setWeekEndProcessSetting(obj);

    }

    /**
     * Same null-to-empty rule as the day-end loader, applied to appointmentSetting.
     */
    public void loadDataAppointmentSetting(Long salonId) {
        // load data appointment setting
        String url = ConfigUtil.REST_SERVICE_URI + "/api/generalsetting/appointment/"
                + salonId + "?access_token=" + tokenInfo.getAccess_token();

        String json = ConfigUtil.makeGETRequest(url);
        Gson gson = new GsonBuilder().setPrettyPrinting().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        AppointmentSetting obj = gson.fromJson(json, AppointmentSetting.class);
        if (obj == null) {
            obj = new AppointmentSetting();
        }
        setAppointmentSetting(obj);
    }

    /**
     * Like the general and gift card loaders, this stores null when the reply has no id.
     */
    public void loadDataPromotionSetting(Long salonId) {
        // load data promotion setting
        String url = ConfigUtil.REST_SERVICE_URI + "/api/generalsetting/promotion/"
                + salonId + "?access_token=" + tokenInfo.getAccess_token();

        String json = ConfigUtil.makeGETRequest(url);
        Gson gson = new GsonBuilder().setPrettyPrinting().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        PromotionSetting obj = gson.fromJson(json, PromotionSetting.class);
        setPromotionSetting((obj == null || obj.getId() == null) ? null : obj);
    }

    /**
     * The only loader for oppositeScreenSetting; a null parse becomes an empty
     * OppositeScreenSetting.
     */
    public void loadDataOppositeSetting(Long salonId) {
        // load data opposite screen setting
        String url = ConfigUtil.REST_SERVICE_URI + "/api/generalsetting/opposite/"
                + salonId + "?access_token=" + tokenInfo.getAccess_token();

        String json = ConfigUtil.makeGETRequest(url);
        Gson gson = new GsonBuilder().setPrettyPrinting().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        OppositeScreenSetting obj = gson.fromJson(json, OppositeScreenSetting.class);
        if (obj == null) {
            obj = new OppositeScreenSetting();
        }
        setOppositeScreenSetting(obj);
    }

    /**
     * A reply without an id leaves commissionSetting null, as with promotions.
     */
    public void loadDataCommissionSetting(Long salonId) {
        // load data
        String url = ConfigUtil.REST_SERVICE_URI + "/api/generalsetting/commission/"
                + salonId + "?access_token=" + tokenInfo.getAccess_token();

        String json = ConfigUtil.makeGETRequest(url);
        Gson gson = new GsonBuilder().setPrettyPrinting().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        CommissionSetting obj = gson.fromJson(json, CommissionSetting.class);
        setCommissionSetting((obj == null || obj.getId() == null) ? null : obj);
    }

    /**
     * Serializes the whole GeneralSetting, POSTs it as the JSON body to the guest-list endpoint,
     * then caches and returns the server's reply. The reply is stored without the null or id check
     * the loaders apply, so a null parse clears generalSetting.
     */
    public GeneralSetting createGuestList(GeneralSetting generalSetting) {
        String url = ConfigUtil.REST_SERVICE_URI + "/api/generalsetting/guestlist?access_token=" + tokenInfo.getAccess_token();

        Gson gson = new GsonBuilder().setPrettyPrinting()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String json = gson.toJson(generalSetting);
        json = ConfigUtil.makeRequestWithJSONData(url, json, HTTPMethod.POST);
        GeneralSetting newGeneralSetting = gson.fromJson(json, GeneralSetting.class);
        setGeneralSetting(newGeneralSetting);
        return newGeneralSetting;
    }

    /**
     * Same round trip as createGuestList against the clock-in turn endpoint; this method,
     * createGuestList and createReceipts all overwrite generalSetting, so the latest reply wins.
     */
    public GeneralSetting createClockInTurnOrder(GeneralSetting generalSetting) {
        String url = ConfigUtil.REST_SERVICE_URI + "/api/generalsetting/clockinturntracker?access_token=" + tokenInfo.getAccess_token();

        Gson gson = new GsonBuilder().setPrettyPrinting()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String json = gson.toJson(generalSetting);
        json = ConfigUtil.makeRequestWithJSONData(url, json, HTTPMethod.POST);
        GeneralSetting newGeneralSetting = gson.fromJson(json, GeneralSetting.class);
        setGeneralSetting(newGeneralSetting);
        return newGeneralSetting;
    }

    /**
     * Replaces giftcardSetting with the parsed reply, null included.
     */
    public GiftCardSetting createGiftCardSetting(GiftCardSetting giftCardSetting) {
        String url = ConfigUtil.REST_SERVICE_URI + "/api/generalsetting/giftcard?access_token=" + tokenInfo.getAccess_token();

        Gson gson = new GsonBuilder().setPrettyPrinting()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String json = gson.toJson(giftCardSetting);
        json = ConfigUtil.makeRequestWithJSONData(url, json, HTTPMethod.POST);
        GiftCardSetting newGiftCardSetting = gson.fromJson(json, GiftCardSetting.class);
        setGiftcardSetting(newGiftCardSetting);
        return newGiftCardSetting;
    }

    /**
     * Third GeneralSetting post; its reply also replaces generalSetting.
     */
    public GeneralSetting createReceipts(GeneralSetting generalSetting) {
        String url = ConfigUtil.REST_SERVICE_URI + "/api/generalsetting/receipts?access_token=" + tokenInfo.getAccess_token();

        Gson gson = new GsonBuilder().setPrettyPrinting()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String json = gson.toJson(generalSetting);
        json = ConfigUtil.makeRequestWithJSONData(url, json, HTTPMethod.POST);
        GeneralSetting newGenSetting = gson.fromJson(json, GeneralSetting.class);
        setGeneralSetting(newGenSetting);
        return newGenSetting;
    }

    /**
     * The chained setter's return value is ignored here; the reply replaces weekEndProcessSetting
     * as parsed.
     */
    public WeekEndProcessSetting createWeekEnd(WeekEndProcessSetting weekEndProcessSetting) {
        String url = ConfigUtil.REST_SERVICE_URI + "/api/generalsetting/weekendproc?access_token=" + tokenInfo.getAccess_token();

        Gson gson = new GsonBuilder().setPrettyPrinting()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String json = gson.toJson(weekEndProcessSetting);
        json = ConfigUtil.makeRequestWithJSONData(url, json, HTTPMethod.POST);
        WeekEndProcessSetting newWeekEndProcessSetting = gson.fromJson(json, WeekEndProcessSetting.class);
        setWeekEndProcessSetting(newWeekEndProcessSetting);
        return newWeekEndProcessSetting;
    }

    /**
     * Replaces dayEndProcessSetting with the parsed reply, without the empty-object fallback used
     * by loadDataDayEndSetting.
     */
    public DayEndProcessSetting createDayEnd(DayEndProcessSetting dayEndProcessSetting) {
        String url = ConfigUtil.REST_SERVICE_URI + "/api/generalsetting/dayendproc?access_token=" + tokenInfo.getAccess_token();

        Gson gson = new GsonBuilder().setPrettyPrinting()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String json = gson.toJson(dayEndProcessSetting);
        json = ConfigUtil.makeRequestWithJSONData(url, json, HTTPMethod.POST);
        DayEndProcessSetting newDayEndProcessSetting = gson.fromJson(json, DayEndProcessSetting.class);
        setDayEndProcessSetting(newDayEndProcessSetting);
        return newDayEndProcessSetting;
    }

    /**
     * Replaces appointmentSetting with the parsed reply, which may be null.
     */
    public AppointmentSetting createAppointmentSetting(AppointmentSetting appointmentSetting) {
        String url = ConfigUtil.REST_SERVICE_URI + "/api/generalsetting/appointment?access_token=" + tokenInfo.getAccess_token();

        Gson gson = new GsonBuilder().setPrettyPrinting()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String json = gson.toJson(appointmentSetting);
        json = ConfigUtil.makeRequestWithJSONData(url, json, HTTPMethod.POST);
        // Logs the request body and the raw reply at debug level under an empty tag; the request
        // is serialized a second time just for this log.
        Log.d("","createAppointmentSetting:\n "+gson.toJson(appointmentSetting)+"\n "+json);
        AppointmentSetting newAppointmentSetting = gson.fromJson(json, AppointmentSetting.class);
        setAppointmentSetting(newAppointmentSetting);
        return newAppointmentSetting;
    }

    /**
     * Replaces promotionSetting with the parsed reply, even when it has no id.
     */
    public PromotionSetting createPromotionSetting(PromotionSetting promotionSetting) {
        String url = ConfigUtil.REST_SERVICE_URI + "/api/generalsetting/promotion?access_token=" + tokenInfo.getAccess_token();

        Gson gson = new GsonBuilder().setPrettyPrinting()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String json = gson.toJson(promotionSetting);
        json = ConfigUtil.makeRequestWithJSONData(url, json, HTTPMethod.POST);
        PromotionSetting newPromotionSetting = gson.fromJson(json, PromotionSetting.class);
        setPromotionSetting(newPromotionSetting);
        return newPromotionSetting;
    }

    /**
     * Replaces commissionSetting with the parsed reply, even when it has no id.
     */
    public CommissionSetting createCommissionSetting(CommissionSetting commissionSetting) {
        String url = ConfigUtil.REST_SERVICE_URI + "/api/generalsetting/commission?access_token=" + tokenInfo.getAccess_token();

        Gson gson = new GsonBuilder().setPrettyPrinting()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String json = gson.toJson(commissionSetting);
        json = ConfigUtil.makeRequestWithJSONData(url, json, HTTPMethod.POST);
        // Logs only the re-serialized request, not the reply.
        Log.d("","createCommissionSetting:\n "+gson.toJson(commissionSetting));
        CommissionSetting newCommissionSetting = gson.fromJson(json, CommissionSetting.class);
        setCommissionSetting(newCommissionSetting);
        return newCommissionSetting;
    }

    /**
     * Replaces custDisplaySetting with the parsed reply, which may be null.
     */
    public CustDisplaySetting createCustDisplaySetting(CustDisplaySetting custDisplaySetting) {
        String url = ConfigUtil.REST_SERVICE_URI + "/api/generalsetting/customerdisplay?access_token=" + tokenInfo.getAccess_token();

        Gson gson = new GsonBuilder().setPrettyPrinting()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String json = gson.toJson(custDisplaySetting);
        json = ConfigUtil.makeRequestWithJSONData(url, json, HTTPMethod.POST);
        CustDisplaySetting newCustDisplaySetting = gson.fromJson(json, CustDisplaySetting.class);
        setCustDisplaySetting(newCustDisplaySetting);
        return newCustDisplaySetting;
    }

    /**
     * Replaces memberSetting with the parsed reply, which may be null.
     */
    public MemberSetting createMembershipSetting(MemberSetting memberSetting) {
        String url = ConfigUtil.REST_SERVICE_URI + "/api/generalsetting/membership?access_token=" + tokenInfo.getAccess_token();

        Gson gson = new GsonBuilder().setPrettyPrinting()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String json = gson.toJson(memberSetting);
        // Logs the outgoing JSON at verbose level before the request is sent.
        Log.v("MSG",json);
        json = ConfigUtil.makeRequestWithJSONData(url, json, HTTPMethod.POST);
        MemberSetting newMemberSetting = gson.fromJson(json, MemberSetting.class);
        setMemberSetting(newMemberSetting);
        return newMemberSetting;
    }

    /**
     * A null parse becomes an empty CustDisplaySetting, so the field is never null afterwards.
     */
    public void loadDataCustomerDisplaySetting(Long salonId) {
        // load data customer display setting
        String url = ConfigUtil.REST_SERVICE_URI + "/api/generalsetting/customerdisplay/"
                + salonId + "?access_token=" + tokenInfo.getAccess_token();
        String json = ConfigUtil.makeGETRequest(url);
        Gson gson = new GsonBuilder().setPrettyPrinting().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        CustDisplaySetting obj = gson.fromJson(json, CustDisplaySetting.class);
        if (obj == null) {
            obj = new CustDisplaySetting();
        }
        setCustDisplaySetting(obj);
    }

    /**
     * A null parse becomes an empty MemberSetting, so the field is never null afterwards.
     */
    public void loadDataMembershipSetting(Long salonId) {
        // load data membership setting
        String url = ConfigUtil.REST_SERVICE_URI + "/api/generalsetting/membership/"
                + salonId + "?access_token=" + tokenInfo.getAccess_token();
        String json = ConfigUtil.makeGETRequest(url);
        Gson gson = new GsonBuilder().setPrettyPrinting().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        MemberSetting obj = gson.fromJson(json, MemberSetting.class);
        if (obj == null) {
            obj = new MemberSetting();
        }
        setMemberSetting(obj);
    }



    public GeneralSetting getGeneralSetting() {
        return generalSetting;
    }

    public void setGeneralSetting(GeneralSetting generalSetting) {
        this.generalSetting = generalSetting;
    }

    public AuthTokenInfo getTokenInfo() {
        return tokenInfo;
    }

    /**
     * Must be called before any load or create method, since each one reads the token while
     * building its URL.
     */
    public void setTokenInfo(AuthTokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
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

    /**
     * Unlike the void setters, this returns the model so calls can be chained; the announcement,
     * tech list, user guide, SMS status and register setters do the same.
     */
    public GeneralSettingModel setWeekEndProcessSetting(WeekEndProcessSetting weekEndProcessSetting) {
        this.weekEndProcessSetting = weekEndProcessSetting;
        return this;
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

    public AnnouncementSetting getAnnouncementSetting() {
        return announcementSetting;
    }

    public GeneralSettingModel setAnnouncementSetting(AnnouncementSetting announcementSetting) {
        this.announcementSetting = announcementSetting;
        return this;
    }

    public List<TechSetting> getTechSettings() {
        return techSettings;
    }

    public GeneralSettingModel setTechSettings(List<TechSetting> techSettings) {
        this.techSettings = techSettings;
        return this;
    }

    public UserGuideSetting getUserGuideSetting() {
        return userGuideSetting;
    }

    public GeneralSettingModel setUserGuideSetting(UserGuideSetting userGuideSetting) {
        this.userGuideSetting = userGuideSetting;
        return this;
    }

    public SMSStatusSetting getSmsStatusSetting() {
        return smsStatusSetting;
    }

    public GeneralSettingModel setSmsStatusSetting(SMSStatusSetting smsStatusSetting) {
        this.smsStatusSetting = smsStatusSetting;
        return this;
    }

    public RegisterSettingDto getRegisterSettingDto() {
        return registerSettingDto;
    }

    public GeneralSettingModel setRegisterSettingDto(RegisterSettingDto registerSettingDto) {
        this.registerSettingDto = registerSettingDto;
        return this;
    }
}
