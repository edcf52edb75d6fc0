/*
 * Keeps one process-wide instance that owns a single object per data model, the current station,
 * the login token and a WebSocket client. Callers set the context and fragment activity, call
 * initConstructor to create any missing models (and some local tables), then set the station and
 * token. getDataFromServer pulls catalog metadata, settings and tech data for the station's pos
 * id, merges each tech's daily turn records into local storage, marks techs active from today's
 * time logs and finally opens the socket. It also sends the login request and decrypts stored
 * credentials, and closeSessionLocal drops the instance.
 */
package com.dratatia.singlescreen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.dratatia.singlescreen.broadcast.WebSocketClient;
import com.dratatia.singlescreen.model.AdvertisementModel;
import com.dratatia.singlescreen.model.AuthTokenInfo;
import com.dratatia.singlescreen.model.ColorCategoryModel;
import com.dratatia.singlescreen.model.ColorModel;
import com.dratatia.singlescreen.model.CustomerBillModel;
import com.dratatia.singlescreen.model.CustomerColorModel;
import com.dratatia.singlescreen.model.CustomerDrinkModel;
import com.dratatia.singlescreen.model.CustomerModel;
import com.dratatia.singlescreen.model.DataInputMetaDTO;
import com.dratatia.singlescreen.model.DrinkCategoryModel;
import com.dratatia.singlescreen.model.DrinkModel;
import com.dratatia.singlescreen.model.GeneralSettingModel;
import com.dratatia.singlescreen.model.OrderDetailModel;
import com.dratatia.singlescreen.model.OrderModel;
import com.dratatia.singlescreen.model.PromotionModel;
import com.dratatia.singlescreen.model.ReportModel;
import com.dratatia.singlescreen.model.Salon;
import com.dratatia.singlescreen.model.SalonModel;
import com.dratatia.singlescreen.model.ServiceCategory;
import com.dratatia.singlescreen.model.ServiceCategoryModel;
import com.dratatia.singlescreen.model.ServiceModel;
import com.dratatia.singlescreen.model.Station;
import com.dratatia.singlescreen.model.Tech;
import com.dratatia.singlescreen.model.TechDaily;
import com.dratatia.singlescreen.model.TechDailyModel;
import com.dratatia.singlescreen.model.TechModel;
import com.dratatia.singlescreen.model.TimeLog;
import com.dratatia.singlescreen.model.TimeLogModel;
import com.scottyab.aescrypt.AESCrypt;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LocalDatabase {
    /**
     * Created lazily by getInstance and cleared by closeSessionLocal, so the next getInstance
     * after a close starts with every model null.
     */
    private static LocalDatabase mInstance;
    private SharedPreferences pref;

    /**
     * Passed to the models that own local tables, to the socket client and to preference reads, so
     * it must be set before initConstructor and setupWSConnection.
     */
    private Context context;
    private AuthTokenInfo authTokenInfo;

    private Salon salon = null;
    private Station station = null;

    private DrinkCategoryModel drinkCategoryModel;
    private ServiceCategoryModel serviceCategoryModel;
    private ColorCategoryModel colorCategoryModel;
    private PromotionModel promotionModel;
    private TechModel techModel;
    private ServiceModel serviceModel;
    private DrinkModel drinkModel;
    private ColorModel colorModel;
    private CustomerModel customerModel;
    private AdvertisementModel advertisementModel;
    private CustomerColorModel customerColorModel;
    private CustomerDrinkModel customerDrinkModel;
    private OrderDetailModel orderDetailModel;
    private OrderModel orderModel;
    private GeneralSettingModel generalSettingModel;
    private TechDailyModel techDailyModel;

    private SalonModel salonModel;

    private TimeLogModel timeLogModel;
    private ReportModel reportModel;
    private CustomerBillModel customerBillModel;
    private FragmentActivity fragmentActivity;

    /**
     * Built on the first setupWSConnection and reused afterwards; each later setup disconnects and
     * reconnects this same client.
     */
    WebSocketClient socketClient;

    private LocalDatabase() {
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }
    /**
     * Creates only the models that are still null, so calling it again keeps existing models and
     * their loaded data. The service category, promotion, tech daily, order and customer bill
     * models take the context.
     */
    public void initConstructor(){
        if(customerModel == null){
            setCustomerModel(new CustomerModel());
        }

        if(salonModel == null){
            setSalonModel(new SalonModel());
        }

        if(serviceCategoryModel == null){
            setServiceCategoryModel(new ServiceCategoryModel(context));
            // Creates the local table on first use when it is not there yet; the same check
            // follows for promotions, tech dailies and orders.
            if(!getServiceCategoryModel().isTableExists()){
                getServiceCategoryModel().onCreate(getServiceCategoryModel().getWritableDatabase());
            }
        }
        if(drinkCategoryModel == null){
            setDrinkCategoryModel(new DrinkCategoryModel());
        }
        if(colorCategoryModel == null){
            setColorCategoryModel(new ColorCategoryModel());
        }
        if(promotionModel == null){
            setPromotionModel(new PromotionModel(context));
            if(!getPromotionModel().isTableExists()){
                getPromotionModel().onCreate(getPromotionModel().getWritableDatabase());
            }
        }
        if(generalSettingModel == null){
            setGeneralSettingModel(new GeneralSettingModel());
        }
        if(techModel == null){
            setTechModel(new TechModel());
        }
        if(techDailyModel == null){
            setTechDailyModel(new TechDailyModel(context));
            if(!getTechDailyModel().isTableExists()){
                getTechDailyModel().onCreate(getTechDailyModel().getWritableDatabase());
            }
        }
        if(serviceModel == null){
            setServiceModel(new ServiceModel());
        }
        // Runs on every call, so the service category model is always linked to the current
        // service model even when neither was newly created.
        serviceCategoryModel.setServiceModel(serviceModel);

        if(drinkModel == null){
            setDrinkModel(new DrinkModel());
        }
        if(colorModel == null){
            setColorModel(new ColorModel());
        }
        if(advertisementModel == null){
            setAdvertisementModel(new AdvertisementModel());
        }
        if(customerColorModel == null){
            setCustomerColorModel(new CustomerColorModel());
        }
        if(customerDrinkModel == null){
            setCustomerDrinkModel(new CustomerDrinkModel());
        }
        if(orderDetailModel == null){
            setOrderDetailModel(new OrderDetailModel());
        }
        if(orderModel == null){
            // Reads the context through getContext, so setContext must come first here as well.
            setOrderModel(new OrderModel(getContext()));
            if(!getOrderModel().isTableExists()){
                getOrderModel().onCreate(getOrderModel().getWritableDatabase());
            }
        }

        if(timeLogModel == null){
            setTimeLogModel(new TimeLogModel());
        }
        if(reportModel == null){
            setReportModel(new ReportModel());
        }
        if(customerBillModel == null){
            setCustomerBillModel(new CustomerBillModel(getContext()));
        }
    }

    /**
     * Returns the shared instance, creating an empty one on first use; its models stay null until
     * initConstructor runs.
     */
    public static LocalDatabase getInstance(){
        if(mInstance == null){
            mInstance = new LocalDatabase();
        }
        return mInstance;
    }

    /**
     * Reloads only the tech list for the station; unlike getDataFromServer it does not reapply
     * daily turn records or time logs.
     */
    public void refreshTurnTracker(){
        this.techModel.loadData(this.station.getPosId());
    }
    /**
     * Needs a station and initialized models, since every step reads the station's pos id or calls
     * a model directly. An exception from any load stops the sequence and reaches the caller, so
     * the socket is then not set up.
     */
    public void getDataFromServer() throws Exception {
        DataInputMetaDTO metaDTO =salonModel.loadMetaData(this.station.getPosId());
        if(metaDTO != null){
            this.serviceCategoryModel.setServiceCategories(metaDTO.getServiceCategorys());
            // The table is emptied before the loop so it holds exactly the server's categories;
            // when no metadata comes back, the catalog and the local table are left as they were.
            this.serviceCategoryModel.truncateTable();
            for (ServiceCategory category : metaDTO.getServiceCategorys()) {
                this.serviceCategoryModel.saveNewServiceCategoryToLocal(category, false);
            }
            this.drinkCategoryModel.setDrinkCategories(metaDTO.getDrinkCategorys());

            this.serviceModel.setListServices(metaDTO.getServices());
            this.drinkModel.setListDrinks(metaDTO.getDrinks());

        }

        // Settings load before the turn tracker because the tracker reads the clock-in flag from
        // them.
        this.generalSettingModel.loadData(this.station.getPosId());
        // Tech data must be loaded before the activated techs and staff are read on the next line.
        this.techModel.loadData(this.station.getPosId());
        List<Tech> techs = this.techModel.getActivatedTechsAndStaffs();
        loadTechTurnTrackerOptimize(techs);

        // Runs after the turn tracker, so for each tech with a time log today the log's open or
        // closed state replaces the active flag copied from the daily record.
        this.loadTimeLogsForTechOptimize(techs);
        System.out.println("********************** LOAD DATA DONE *************************");
        this.setupWSConnection();
    }

    /**
     * Copies each tech's daily counters onto the tech object and writes the same records to local
     * storage under local ids, so the in-memory turn tracker and the local table agree.
     */
    public void loadTechTurnTrackerOptimize(List<Tech> techs){
        boolean clockIn = false;
        // A missing clock-in setting counts as off, which turns on the carry-over of yesterday's
        // values below.
        if(generalSettingModel.getGeneralSetting().getClockIn() != null){
            clockIn = generalSettingModel.getGeneralSetting().getClockIn();
        }
        Date today = new Date();
        Date startDate = DateUtil.getStartDate(today);
        Date endDate = DateUtil.getEndDate(today);

        Date yesterday = DateUtil.getYesterday(today);
        Date startYesterday = DateUtil.getStartDate(yesterday);
        Date endYesterday = DateUtil.getEndDate(yesterday);


        // Fetched once for all techs; both the yesterday and today lookups search this same list
        // rather than querying per tech.
        List<TechDaily> techDailies = this.techDailyModel.getTechDailysByPosIdAndDate(station.getPosId(),new Date());
        for (Tech tech : techs){
            // default should be not busy
            tech.setBusy(false);
            // With clock-in off, a tech starts from yesterday's turn order, turn count and
            // available time. For example, a record from yesterday with turn order 3 and turn 5
            // gives the tech turn order 3 and yesterday turn 5 until today's record, if any,
            // overrides the order.
            if(clockIn == false){
                TechDaily techYesterday = getTechDailyFromList(tech.getId(), startYesterday,endYesterday, techDailies);
                if(techYesterday != null && techYesterday.getId() !=null && techYesterday.getId() != 0){
                    // Null turn order or turn become 0 so the tech never holds a null count from
                    // this path.
                    tech.setTurnOrder(techYesterday.getTurnOrder() == null ? 0: techYesterday.getTurnOrder());
                    tech.setYesterdayTurn(techYesterday.getTurn() == null ? 0: techYesterday.getTurn());
                    tech.setTimeAvailable(techYesterday.getTimeAvailable());
                    if(techYesterday.getId()!= null){
                        // find local tech daily for merge
                        TechDaily techDailyExist = techDailyModel.getLocalTechDaily(techYesterday.getTechId(),techYesterday.getDate());
                        if(techDailyExist == null){
                            // insert in case local is not exist
                            techYesterday.setId(null);
                        }else{
                            // replace id in case server id not same with local
                            techYesterday.setId(techDailyExist.getId());
                        }
                        // Marked as synced before the local save, as the record already matches
                        // the fetched data.
                        techYesterday.setSync(true);
                        techDailyModel.saveLocal(techYesterday);
                    }
                }
            }

            // A record whose id is null or 0 is ignored, leaving the tech as not busy with only
            // the carried-over values.
            TechDaily techDaily = getTechDailyFromList(tech.getId(), startDate,endDate, techDailies);

            if(techDaily != null && techDaily.getId() !=null && techDaily.getId() != 0) {
                tech.setTurn(techDaily.getTurn());
                tech.setAmountForLastTurn(techDaily.getAmountForLastTurn());
                tech.setAmountForCurrentTurn(techDaily.getAmountForCurrentTurn());
                tech.setTurnOrder(techDaily.getTurnOrder());
                tech.setTotalPerDay(techDaily.getTotal());
                tech.setTipPerDay(techDaily.getTip());
                tech.setBusy(techDaily.getBusy());
                if(techDaily.getClockin() != null){
                    tech.setClockin(techDaily.getClockin());
                }
                tech.setActive(techDaily.getActive());
                tech.setTotalAppt(techDaily.getTotalAppt());
                tech.setTotalTrans(techDaily.getTotalTrans());
                tech.setTotalGel(techDaily.getTotalGel());
                tech.setTotalMani(techDaily.getTotalMani());
                // A busy tech keeps its estimated free time and takes the record's date as its
                // start time; an idle one has the estimate cleared and uses the recorded available
                // time.
                if(tech.getBusy()){
                    tech.setEstTimeAvailable(techDaily.getEstTimeAvailable());
                    tech.setStartTime(techDaily.getDate());
                }else{
                    tech.setEstTimeAvailable(null);
                    tech.setTimeAvailable(techDaily.getTimeAvailable());
                }

                if(techDaily.getId()!= null){
                    // find local tech daily for merge
                    TechDaily techDailyExist = techDailyModel.getLocalTechDaily(techDaily.getTechId(),techDaily.getDate());
                    if(techDailyExist == null){
                        // insert in case local is not exist
                        techDaily.setId(null);
                    }else{
                        // replace id in case server id not same with local
                        techDaily.setId(techDailyExist.getId());
                    }
                    techDaily.setSync(true);
                    techDailyModel.saveLocal(techDaily);
                }
            }


        }


    }

  /**
   * Returns the first record for the tech whose date falls strictly inside the window, or null
   * when none does. The tech id and every record's tech id and date must be non-null.
   */
  private TechDaily getTechDailyFromList(Long id, Date start, Date end, List<TechDaily> techDailies){
    for (TechDaily t : techDailies){
        if(t.getTechId().longValue() == id.longValue()){
            // Both bounds are exclusive: with a window from start to end of day, a record stamped
            // exactly at the start instant is not matched.
            if(t.getDate().before(end) && t.getDate().after(start)){
                return t;
            }
        }
    }
    return null;
  }

    /**
     * Sets each tech's active flag from today's time logs for the station, treating an open log
     * (no end time) as clocked in.
     */
    public void loadTimeLogsForTechOptimize(List<Tech> techs){
        TimeLog techHis = new TimeLog();
        techHis.setPosId(this.station.getPosId());
        techHis.setStartTime(DateUtil.getStartDate(new Date()));
        techHis.setEndTime(DateUtil.getEndDate(new Date()));
        List<TimeLog> timeLogs =getTimeLogModel().getTimeLogHistoriesBySalon(this.station.getPosId(), techHis);
        for (Tech tech : techs){
            try {
                // With no logs at all, every tech is marked inactive.
                if( timeLogs == null || timeLogs.isEmpty()){
                    tech.setActive(false);
                }else{
                    for (TimeLog log :timeLogs){
                        // Only the first log for the tech decides, then the loop stops; a tech
                        // with no log in the list keeps whatever active flag it already had.
                        if(Objects.equals(log.getUserId(), tech.getId())){
                            if(log.getEndTime() == null){
                                tech.setActive(true);
                                break;
                            }else{
                                tech.setActive(false);
                                break;
                            }
                        }
                    }

                }
            } catch (Exception e){
                // A failure for one tech is printed and the loop goes on to the next, so one bad
                // entry does not stop the others.
                e.printStackTrace();
            }
        }
    }

    /**
     * The fragment activity is passed only when the client is first built, so setFragmentActivity
     * must be called before the first connection. An existing client is disconnected before
     * connecting again.
     */
    public void setupWSConnection(){
        if(this.socketClient != null){
            this.socketClient.disconnectStomp();
        }else{
            this.socketClient = new WebSocketClient(context);
            this.socketClient.setFragmentActivity(fragmentActivity);
        }
        this.socketClient.connectStomp();
        this.socketClient.checkNetwork();
    }

    /**
     * Builds and connects the client first if there is none, so the subscriptions always have a
     * client to attach to.
     */
    public void subscribeTopics(){
        if(this.socketClient == null){
            setupWSConnection();
        }

        this.socketClient.subscribeTechDaily();
        this.socketClient.subscribeDownSyncSetting();
        this.socketClient.subscribeDataInput();
    }

    public AuthTokenInfo getAuthTokenInfo() {
        return authTokenInfo;
    }

    /**
     * Stores the token and copies it into every model. When initConstructor has not run yet, only
     * the stored token changes, so models created later need this setter called again.
     */
    public void setAuthTokenInfo(AuthTokenInfo authTokenInfo) {
        this.authTokenInfo = authTokenInfo;
        if(serviceCategoryModel != null){
            promotionModel.setTokenInfo(getAuthTokenInfo());
            customerModel.setTokenInfo(getAuthTokenInfo());
            serviceCategoryModel.setTokenInfo(getAuthTokenInfo());
            drinkCategoryModel.setTokenInfo(getAuthTokenInfo());
            this.colorCategoryModel.setTokenInfo(getAuthTokenInfo());
            generalSettingModel.setTokenInfo(getAuthTokenInfo());

            techModel.setTokenInfo(getAuthTokenInfo());
            serviceModel.setTokenInfo(getAuthTokenInfo());
            drinkModel.setTokenInfo(getAuthTokenInfo());
            colorModel.setTokenInfo(getAuthTokenInfo());

            advertisementModel.setTokenInfo(getAuthTokenInfo());
            customerColorModel.setTokenInfo(getAuthTokenInfo());
            customerDrinkModel.setTokenInfo(getAuthTokenInfo());
            orderDetailModel.setTokenInfo(getAuthTokenInfo());
            orderModel.setTokenInfo(getAuthTokenInfo());

            techDailyModel.setTokenInfo(getAuthTokenInfo());
            salonModel.setTokenInfo(getAuthTokenInfo());

            timeLogModel.setTokenInfo(getAuthTokenInfo());
            reportModel.setTokenInfo(getAuthTokenInfo());
            customerBillModel.setTokenInfo(getAuthTokenInfo());
        }
    }
    public DrinkCategoryModel getDrinkCategoryModel() {
        return drinkCategoryModel;
    }

    public void setDrinkCategoryModel(DrinkCategoryModel drinkCategoryModel) {
        this.drinkCategoryModel = drinkCategoryModel;
    }

    public ServiceCategoryModel getServiceCategoryModel() {
        return serviceCategoryModel;
    }

    public void setServiceCategoryModel(ServiceCategoryModel serviceCategoryModel) {
        this.serviceCategoryModel = serviceCategoryModel;
    }

    public ColorCategoryModel getColorCategoryModel() {
        return colorCategoryModel;
    }

    public void setColorCategoryModel(ColorCategoryModel colorCategoryModel) {
        this.colorCategoryModel = colorCategoryModel;
    }

    public TechModel getTechModel() {
        return techModel;
    }

    public void setTechModel(TechModel techModel) {
        this.techModel = techModel;
    }

    public ServiceModel getServiceModel() {
        return serviceModel;
    }

    public void setServiceModel(ServiceModel serviceModel) {
        this.serviceModel = serviceModel;
    }

    public DrinkModel getDrinkModel() {
        return drinkModel;
    }

    public void setDrinkModel(DrinkModel drinkModel) {
        this.drinkModel = drinkModel;
    }

    public ColorModel getColorModel() {
        return colorModel;
    }

    public void setColorModel(ColorModel colorModel) {
        this.colorModel = colorModel;
    }

    public CustomerModel getCustomerModel() {
        return customerModel;
    }

    public void setCustomerModel(CustomerModel customerModel) {
        this.customerModel = customerModel;
    }

    public AdvertisementModel getAdvertisementModel() {
        return advertisementModel;
    }

    public void setAdvertisementModel(AdvertisementModel advertisementModel) {
        this.advertisementModel = advertisementModel;
    }

    public CustomerColorModel getCustomerColorModel() {
        return customerColorModel;
    }

    public void setCustomerColorModel(CustomerColorModel customerColorModel) {
        this.customerColorModel = customerColorModel;
    }

    public CustomerDrinkModel getCustomerDrinkModel() {
        return customerDrinkModel;
    }

    public void setCustomerDrinkModel(CustomerDrinkModel customerDrinkModel) {
        this.customerDrinkModel = customerDrinkModel;
    }

    public OrderDetailModel getOrderDetailModel() {
        return orderDetailModel;
    }

    public void setOrderDetailModel(OrderDetailModel orderDetailModel) {
        this.orderDetailModel = orderDetailModel;
    }

    public OrderModel getOrderModel() {
        return orderModel;
    }

    public void setOrderModel(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    public GeneralSettingModel getGeneralSettingModel() {
        return generalSettingModel;
    }

    public void setGeneralSettingModel(GeneralSettingModel generalSettingModel) {
        this.generalSettingModel = generalSettingModel;
    }

    public TechDailyModel getTechDailyModel() {
        return techDailyModel;
    }

    public void setTechDailyModel(TechDailyModel techDailyModel) {
        this.techDailyModel = techDailyModel;
    }

    /**
     * Disconnects the socket if one exists and drops the shared instance; the old object's models
     * are not touched, but getInstance will no longer return it.
     */
    public void closeSessionLocal(){
        if(socketClient != null){
            this.socketClient.disconnectStomp();
        }
        LocalDatabase.mInstance = null;
    }

    /**
     * Sends the credentials from the given token as form parameters of a password grant to the
     * given URL and parses the JSON reply with Gson into a new AuthTokenInfo. The passed object is
     * only read.
     */
    public AuthTokenInfo login(String urlService, AuthTokenInfo authTokenInfo) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("client_id", authTokenInfo.getClientId()));
        params.add(new BasicNameValuePair("grant_type", "password"));
        params.add(new BasicNameValuePair("username", authTokenInfo.getUsername()));
        params.add(new BasicNameValuePair("password", authTokenInfo.getPassword()));
        params.add(new BasicNameValuePair("client_secret", authTokenInfo.getSecret()));
        params.add(new BasicNameValuePair("resource_ids", "rest_ipos123"));
        String json = ConfigUtil.makePOSTRequest(urlService, params, HTTPMethod.POST);
        Gson gson = new Gson();
        return gson.fromJson(json, AuthTokenInfo.class);
    }

    /**
     * Rebuilds the credentials from two values in the private login preferences. The result is
     * never null: when a value is missing, decryption fails or the text has too few parts, the
     * fields are left unset.
     */
    public AuthTokenInfo decryptAccount() {
        AuthTokenInfo tokenInfo = new AuthTokenInfo();
        SharedPreferences pref = this.context.getSharedPreferences(ConfigUtil.PREFS_LOGIN, Context.MODE_PRIVATE);
        String encryptMsg = pref.getString(ConfigUtil.PREFS_ENCRYPT_MSG, "");
        String secretMsg = pref.getString(ConfigUtil.PREFS_SECRET_MSG, "");
        try {
            // Both stored values must be non-empty; otherwise decryption is skipped.
            if(encryptMsg.length() > 0 && secretMsg.length() > 0){
                // The stored secret message serves as the password and the encrypted message as
                // the cipher text.
                String infor = AESCrypt.decrypt(secretMsg, encryptMsg);
                // The decrypted text is split on the pipe character, in the order user, password,
                // client id, secret. Fewer than four parts leave the token empty.
                String[] res = infor.split("[|]");
                if (res.length > 3) {
                    tokenInfo.setUsername(res[0]);
                    tokenInfo.setPassword(res[1]);
                    tokenInfo.setClientId(res[2]);
                    tokenInfo.setSecret(res[3]);
                }
            }
        } catch (GeneralSecurityException e) {

        }
        return tokenInfo;
    }

    public Station getStation() {
        return station;
    }

    /**
     * All loading methods read this station's pos id, so it must be set before getDataFromServer,
     * refreshTurnTracker or the time log load.
     */
    public void setStation(Station station) {
        this.station = station;
    }

    public SalonModel getSalonModel() {
        return salonModel;
    }

    public void setSalonModel(SalonModel salonModel) {
        this.salonModel = salonModel;
    }

    public TimeLogModel getTimeLogModel() {
        return timeLogModel;
    }

    public void setTimeLogModel(TimeLogModel timeLogModel) {
        this.timeLogModel = timeLogModel;
    }

    public ReportModel getReportModel() {
        return reportModel;
    }

    public void setReportModel(ReportModel reportModel) {
        this.reportModel = reportModel;
    }

    public void setCustomerBillModel(CustomerBillModel customerBillModel) {
        this.customerBillModel = customerBillModel;
    }

    public CustomerBillModel getCustomerBillModel() {
        return customerBillModel;
    }

    public PromotionModel getPromotionModel() {
        return promotionModel;
    }

    /**
     * Private, so only initConstructor assigns the promotion model.
     */
    private void setPromotionModel(PromotionModel promotionModel) {
        this.promotionModel = promotionModel;
    }
}
