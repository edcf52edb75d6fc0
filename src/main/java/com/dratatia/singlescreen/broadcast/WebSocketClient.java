/*
 * Keeps a STOMP-over-WebSocket link to the server and applies what the server pushes on this
 * station's topics to the local store and cached models. connectStomp opens the socket with the
 * stored access token and handles lifecycle events on the main thread. On open it asks
 * LocalDatabase to subscribe the topics. On close it starts ReSubcribeJob, which waits and then
 * reconnects or resubscribes. Data-input and setting messages are DownSyncPayload JSON, decoded on
 * thread-pool AsyncTasks that hold the client only by weak reference; tech-daily messages are
 * applied on the main thread. checkNetwork runs a probe loop that updates the global
 * ConfigUtil.NETWORK_STATUS_ONLINE flag, and while online it rechecks the session and may log in
 * again.
 */
package com.dratatia.singlescreen.broadcast;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dratatia.singlescreen.enumuration.DownSyncType;
import com.dratatia.singlescreen.fragment.FragmentGuestList;
import com.dratatia.singlescreen.model.AnnouncementSetting;
import com.dratatia.singlescreen.model.AppointmentSetting;
import com.dratatia.singlescreen.model.AuthTokenInfo;
import com.dratatia.singlescreen.model.Color;
import com.dratatia.singlescreen.model.ColorCategory;
import com.dratatia.singlescreen.model.CommissionSetting;
import com.dratatia.singlescreen.model.CustDisplaySetting;
import com.dratatia.singlescreen.model.DayEndProcessSetting;
import com.dratatia.singlescreen.model.DownSyncPayload;
import com.dratatia.singlescreen.model.Drink;
import com.dratatia.singlescreen.model.DrinkCategory;
import com.dratatia.singlescreen.model.GeneralSetting;
import com.dratatia.singlescreen.model.GiftCardSetting;
import com.dratatia.singlescreen.model.MemberSetting;
import com.dratatia.singlescreen.model.PromotionSetting;
import com.dratatia.singlescreen.model.RegisterSettingDto;
import com.dratatia.singlescreen.model.SMSStatusSetting;
import com.dratatia.singlescreen.model.Service;
import com.dratatia.singlescreen.model.ServiceCategory;
import com.dratatia.singlescreen.model.Tech;
import com.dratatia.singlescreen.model.TechDaily;
import com.dratatia.singlescreen.model.TechSetting;
import com.dratatia.singlescreen.model.WeekEndProcessSetting;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.HTTPMethod;
import com.dratatia.singlescreen.util.LocalDatabase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

import org.reactivestreams.Subscription;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;

public class WebSocketClient {
    /**
     * Context used for toasts, shared preferences and the salon model; runCheckSessionOnline
     * replaces it with the context it is given.
     */
    private Context mContext;
    private static final String TAG = "WebSocketClient";
    /**
     * Shared LocalDatabase singleton; every handler and background task reads and writes through
     * this one instance.
     */
    public final LocalDatabase mDatabase;
    /**
     * Created only by connectStomp, so connectStomp must run before any subscribe method, or those
     * methods dereference null.
     */
    private StompClient mStompClient;
    /**
     * One Gson with a fixed ISO-style date pattern (milliseconds and numeric zone offset), used to
     * decode every pushed payload on both the main thread and the pool threads.
     */
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
    /**
     * Handles kept so a repeated subscribe can cancel the previous one first, and so
     * disconnectStomp can cancel them all.
     */
    private Subscription subTechDaily, subDownSyncSetting, subDataInput, subDayEnd, subLifecycle;
    private Timer cleanUpTimer;
    /**
     * Must be set before tech-daily messages arrive, because that handler walks this activity's
     * fragments to redraw the guest list.
     */
    private FragmentActivity fragmentActivity;

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * Only stores the context and looks up the database singleton; no connection is opened until
     * connectStomp is called.
     */
    public WebSocketClient(Context context) {
        mContext = context;
        mDatabase = LocalDatabase.getInstance();
    }

    /**
     * Cancels each topic subscription and the lifecycle watcher before disconnecting the client,
     * so no handler runs against a closing socket; each null check lets this run before
     * connectStomp.
     */
    public void disconnectStomp() {
        cancelTimers();
        if (subTechDaily != null) subTechDaily.cancel();
        if (subDataInput != null) subDataInput.cancel();
        if (subDownSyncSetting != null) subDownSyncSetting.cancel();
        if (subDayEnd != null) subDayEnd.cancel();
        if (subLifecycle != null) subLifecycle.cancel();
        if (mStompClient != null) mStompClient.disconnect();
    }

    /**
     * Requires getAuthTokenInfo() to be non-null, since the token is put in the query string of
     * the socket URL; each call builds a new client and overwrites the previous handle.
     */
    public void connectStomp() {
        mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP,
                "ws://" + ConfigUtil.WS_END_POINT + "?access_token=" + mDatabase.getAuthTokenInfo().getAccess_token());
        // 1000 * 60 = 60000 ms, so client and server each expect a heartbeat at least once a
        // minute.
        mStompClient.withClientHeartbeat(1000 * 60);
        mStompClient.withServerHeartbeat(1000 * 60);
        mStompClient.connect();
        // Lifecycle events are watched on io but handled on the main thread, which the toast calls
        // need.
        subLifecycle = (Subscription) mStompClient.lifecycle().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(lifecycleEvent -> {
            switch (lifecycleEvent.getType()) {
                case OPENED:
                    // The flag is set to online only after the topic subscriptions are requested.
                    mDatabase.subscribeTopics();
                    Log.d(TAG, "Stomp connection opened");
                    toast("Stomp connection opened");
                    ConfigUtil.NETWORK_STATUS_ONLINE = true;
                    break;
                case ERROR:
                    Log.e(TAG, "Error", lifecycleEvent.getException());
                    break;
                case CLOSED:
                    toast("Stomp connection closed");
                    Log.d(TAG, "Stomp connection closed");
                    // Reconnection runs on the thread pool because ReSubcribeJob sleeps ten
                    // seconds before acting.
                    new ReSubcribeJob(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    break;
            }
        });
    }

    /**
     * Applies a pushed tech-daily record both to the stored tech-daily rows and to the cached
     * Tech, then redraws every guest-list fragment. The handler runs on the main thread.
     */
    public void subscribeTechDaily() {
        // Cancelling first keeps a resubscribe from leaving two handlers that would apply every
        // message twice.
        if (subTechDaily != null) subTechDaily.cancel();
        // The topic is scoped to this station by its posId, so the station must be loaded before
        // subscribing.
        subTechDaily = (Subscription) mStompClient.topic("/topic/tech-daily/" + mDatabase.getStation().getPosId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topicMessage -> {
                    // Empty payloads are skipped without decoding.
                    if (!TextUtils.isEmpty(topicMessage.getPayload())) {
                        Log.d(TAG, "Received tech-daily: " + topicMessage.getPayload());
                        TechDaily techDaily = gson.fromJson(topicMessage.getPayload(), TechDaily.class);
                        // local rows have their own ids: update the tech's row of that day, as the login load does
                        TechDaily local = mDatabase.getTechDailyModel().getLocalTechDaily(techDaily.getTechId(), techDaily.getDate());
                        // If a local row exists for that tech and date, its id is reused so
                        // saveLocal targets it; with no such row the id is set to null.
                        techDaily.setId(local == null ? null : local.getId());
                        mDatabase.getTechDailyModel().saveLocal(techDaily);
                        // The cached Tech is looked up by the record's techId and receives the
                        // turn, totals and status fields copied below.
                        Tech tech = mDatabase.getTechModel().findTechByIdInCache(techDaily.getTechId());
                        tech.setTurn(techDaily.getTurn());
                        tech.setAmountForLastTurn(techDaily.getAmountForLastTurn());
                        tech.setAmountForCurrentTurn(techDaily.getAmountForCurrentTurn());
                        tech.setTurnOrder(techDaily.getTurnOrder());
                        tech.setTotalPerDay(techDaily.getTotal());
                        tech.setTipPerDay(techDaily.getTip());
                        tech.setBusy(techDaily.getBusy());
                        tech.setClockin(techDaily.getClockin());
                        tech.setActive(techDaily.getActive());
                        tech.setTotalAppt(techDaily.getTotalAppt());
                        tech.setTotalTrans(techDaily.getTotalTrans());
                        tech.setTotalGel(techDaily.getTotalGel());
                        tech.setTotalMani(techDaily.getTotalMani());
                        // A busy tech gets an estimated free time and a start time taken from the
                        // record's date. A free tech has its estimate cleared and gets
                        // timeAvailable instead. For example, a record with busy=false and an
                        // estTimeAvailable set still leaves the estimate null.
                        if (tech.getBusy()) {
                            tech.setEstTimeAvailable(techDaily.getEstTimeAvailable());
                            tech.setStartTime(techDaily.getDate());

                        } else {
                            tech.setEstTimeAvailable(null);
                            tech.setTimeAvailable(techDaily.getTimeAvailable());
                        }
                        // The edited cached Tech is written back through the tech model before the
                        // list is redrawn, so the redraw reads the new values.
                        mDatabase.getTechModel().editItem(tech);
                        // Every FragmentGuestList currently held by the activity's fragment
                        // manager is redrawn, not only the visible one.
                        List<Fragment> fragments = fragmentActivity.getSupportFragmentManager().getFragments();
                        for (Fragment fragment : fragments) {
                            if (fragment instanceof FragmentGuestList) {
                                ((FragmentGuestList) fragment).renderTechList();
                            }
                        }
                    }
                });
    }

    /**
     * Catalog and tech changes are decoded and saved on the thread pool, so the main-thread
     * handler here only logs the payload and hands it off.
     */
    public void subscribeDataInput() {
        if (subDataInput != null) subDataInput.cancel();
        subDataInput = (Subscription) mStompClient.topic("/topic/downsync-datainput/" + mDatabase.getStation().getPosId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topicMessage -> {
                    if (!TextUtils.isEmpty(topicMessage.getPayload())) {
                        Log.d(TAG, "Received datainput: " + topicMessage.getPayload());
                        SubscribeDownSyncDataInputTask subDownSyncDataInputTask =
                                new SubscribeDownSyncDataInputTask(this);
                        subDownSyncDataInputTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, topicMessage.getPayload());
                    }
                });
    }

    /**
     * Setting changes follow the same hand-off as data input, to SubscribeDownSyncSettingTask.
     */
    public void subscribeDownSyncSetting() {
        if (subDownSyncSetting != null) subDownSyncSetting.cancel();
        subDownSyncSetting = (Subscription) mStompClient.topic("/topic/downsync-setting/" + mDatabase.getStation().getPosId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topicMessage -> {
                    if (!TextUtils.isEmpty(topicMessage.getPayload())) {
                        Log.d(TAG, "Received downsync setting: " + topicMessage.getPayload());
                        SubscribeDownSyncSettingTask subDownSyncSettingTask =
                                new SubscribeDownSyncSettingTask(this);
                        subDownSyncSettingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, topicMessage.getPayload());
                    }
                });
    }

    /**
     * Decodes the payload with the dated Gson, sets it on the general setting model, and also
     * writes it as JSON under its own key in the login preferences. The write uses a plain Gson,
     * so any Date fields are written in Gson's default format, not the field's pattern.
     */
    private void updateCustomerDisplaySetting(DownSyncPayload downSyncPayload) {
        CustDisplaySetting custDisplaySetting = gson.fromJson(downSyncPayload.getPayload(),
                CustDisplaySetting.class);
        mDatabase.getGeneralSettingModel().setCustDisplaySetting(custDisplaySetting);
        SharedPreferences preferences = mContext.getSharedPreferences(ConfigUtil.PREFS_LOGIN, Context.MODE_PRIVATE);
        if (preferences != null) {
            Gson gson = new Gson();
            String json = gson.toJson(custDisplaySetting);
            preferences.edit().putString(ConfigUtil.PREFS_CUST_DISPLAY_SETTING_INFO, json).apply();
        }
    }

    /**
     * Same model-then-preferences path as the customer display setting, stored under the
     * commission key.
     */
    private void updateCommissionSetting(DownSyncPayload downSyncPayload) {
        CommissionSetting commissionSetting = gson.fromJson(downSyncPayload.getPayload(),
                CommissionSetting.class);
        mDatabase.getGeneralSettingModel().setCommissionSetting(commissionSetting);
        SharedPreferences preferences = mContext.getSharedPreferences(ConfigUtil.PREFS_LOGIN, Context.MODE_PRIVATE);
        if (preferences != null) {
            Gson gson = new Gson();
            String json = gson.toJson(commissionSetting);
            preferences.edit().putString(ConfigUtil.PREFS_COMMISSION_SETTING_INFO, json).apply();
        }
    }

    /**
     * Same model-then-preferences path, stored under the promotion key.
     */
    private void updatePromotionSetting(DownSyncPayload downSyncPayload) {
        PromotionSetting promotionSetting = gson.fromJson(downSyncPayload.getPayload(),
                PromotionSetting.class);
        mDatabase.getGeneralSettingModel().setPromotionSetting(promotionSetting);
        SharedPreferences preferences = mContext.getSharedPreferences(ConfigUtil.PREFS_LOGIN, Context.MODE_PRIVATE);
        if (preferences != null) {
            Gson gson = new Gson();
            String json = gson.toJson(promotionSetting);
            preferences.edit().putString(ConfigUtil.PREFS_PROMOTION_SETTING_INFO, json).apply();
        }
    }

    /**
     * Same model-then-preferences path, stored under the general setting key.
     */
    private void updateGeneralSetting(DownSyncPayload downSyncPayload) {
        GeneralSetting generalSetting = gson.fromJson(downSyncPayload.getPayload(),
                GeneralSetting.class);
        mDatabase.getGeneralSettingModel().setGeneralSetting(generalSetting);
        SharedPreferences preferences = mContext.getSharedPreferences(ConfigUtil.PREFS_LOGIN, Context.MODE_PRIVATE);
        if (preferences != null) {
            Gson gson = new Gson();
            String json = gson.toJson(generalSetting);
            preferences.edit().putString(ConfigUtil.PREFS_GENERAL_SETTING_INFO, json).apply();
        }
    }

    /**
     * Cancels and purges the timer, then clears the field, so repeated calls do nothing after the
     * first.
     */
    private void cancelTimers() {
        if (cleanUpTimer != null) {
            cleanUpTimer.cancel();
            cleanUpTimer.purge();
            cleanUpTimer = null;
        }
    }

    /**
     * Logs the text and shows a short toast; Toast must be shown from a thread with a Looper,
     * which is the main thread for the lifecycle handler that calls this.
     */
    private void toast(String text) {
        Log.i(TAG, text);
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The probe currently running, if any; checkNetwork cancels it before starting a new one, so
     * normally one probe is active at a time.
     */
    private CheckNetworkStatusJob checkNetworkStatusJob;

    /**
     * Starts a probe that waits 30 seconds, checks the server and then decides the next step in
     * CheckNetworkStatusJob.onPostExecute.
     */
    public void checkNetwork() {
        if (checkNetworkStatusJob != null) {
            checkNetworkStatusJob.cancel(true);
        }
        checkNetworkStatusJob = new CheckNetworkStatusJob(this);
        checkNetworkStatusJob.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Swaps in the given context before the session check runs, because the check passes mContext
     * to the salon model. Failures while starting the task are only logged.
     */
    private void runCheckSessionOnline(Context context) {
        mContext = context;
        try {
            CheckSessionSecurity subCheckSessionSecurity = new CheckSessionSecurity(this);
            subCheckSessionSecurity.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            Log.e("runCheckSessionOnline", e.getMessage());
        }
    }

    /**
     * Decodes one data-input DownSyncPayload and inserts or updates the matching tech or catalog
     * record in the local models. Returns false when the client is gone or the type is combo
     * services, and true otherwise.
     */
    private static class SubscribeDownSyncDataInputTask extends AsyncTask<String, Void, Boolean> {

        private WeakReference<WebSocketClient> reference;
        /**
         * Holds the type of the last decoded payload; it starts empty and is only set in
         * doInBackground.
         */
        private String type = "";

        SubscribeDownSyncDataInputTask(WebSocketClient reference) {
            this.reference = new WeakReference<>(reference);
        }

        @Override
        protected Boolean doInBackground(String... mMessage) {
            WebSocketClient client = reference.get();
            // The weak reference lets the client be collected while a task is queued; then nothing
            // is applied.
            if (client == null) return false;
            DownSyncPayload downSyncPayload = client.gson.fromJson(mMessage[0],
                    DownSyncPayload.class);
            type = downSyncPayload.getType();
            if (type.equals(DownSyncType.SMSBALANCE.name())) {

            } else if (type.equals(DownSyncType.TECH.name())) {
                // Insert-or-update by id. The tech is treated as known only if an equal id appears
                // among getAllExcludedRandomTech(), so a tech outside that list is added rather
                // than edited.
                boolean isOldTech = false;
                Tech tech = client.gson.fromJson(downSyncPayload.getPayload(), Tech.class);
                // Marked as synced before saving, as are categories and services below.
                tech.setSync(true);
                for (Tech savedTech : client.mDatabase.getTechModel().getAllExcludedRandomTech()) {
                    if (Objects.equals(tech.getId(), savedTech.getId())) {
                        isOldTech = true;
                        break;
                    }
                }
                if (isOldTech) {
                    client.mDatabase.getTechModel().editItem(tech);
                } else {
                    client.mDatabase.getTechModel().addItem(tech);
                }
            } else if (type.equals(DownSyncType.TIMELOGS.name())) {

            } else if (type.equals(DownSyncType.STATION.name())) {

            }

            // A second if chain. Its type names differ from the first chain's, so for any one
            // payload at most one branch across both chains does work.
            if (type.equals(DownSyncType.SERVICESCATEGORIES.name())) {
                ServiceCategory serviceCategory = client.gson.fromJson(downSyncPayload.getPayload(),
                        ServiceCategory.class);
                serviceCategory.setSync(true);
                // Service categories are passed straight to the model with the flag true, without
                // the id scan used for the other catalogs.
                client.mDatabase.getServiceCategoryModel().saveNewServiceCategoryToLocal(serviceCategory, true);
            } else if (type.equals(DownSyncType.DRINKCATEGORIES.name())) {
                DrinkCategory drinkCategory = client.gson.fromJson(downSyncPayload.getPayload(),
                        DrinkCategory.class);
                // Skipped entirely when the model or its list is null. With a list, a matching id
                // means edit. Otherwise the category is added only if isCheckExistDrinkCategory
                // also reports no match. For example, ids [3, 7] and an incoming id of 7 give an
                // edit.
                if (client.mDatabase.getDrinkCategoryModel() != null && client.mDatabase.getDrinkCategoryModel().getDrinkCategorys() != null) {
                    boolean isExist = false;
                    for (DrinkCategory savedDrinkCategory : client.mDatabase.getDrinkCategoryModel().getDrinkCategorys()) {
                        if (Objects.equals(savedDrinkCategory.getId(), drinkCategory.getId())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (isExist) {
                        client.mDatabase.getDrinkCategoryModel().editItem(drinkCategory);
                    } else if (!client.mDatabase.getDrinkCategoryModel().isCheckExistDrinkCategory(drinkCategory)) {
                        client.mDatabase.getDrinkCategoryModel().addNewItem(drinkCategory);
                    }
                }
            } else if (type.equals(DownSyncType.COLORCATEGORIES.name())) {
                ColorCategory colorCategory = client.gson.fromJson(downSyncPayload.getPayload(),
                        ColorCategory.class);
                // Same id scan as drink categories, but an unmatched category is added without a
                // second existence check.
                if (client.mDatabase.getColorCategoryModel() != null && client.mDatabase.getColorCategoryModel().getColorCategories() != null) {
                    boolean isExist = false;
                    for (ColorCategory savedColorCategory : client.mDatabase.getColorCategoryModel().getColorCategories()) {
                        if (Objects.equals(savedColorCategory.getId(), colorCategory.getId())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (isExist) {
                        client.mDatabase.getColorCategoryModel().editItem(colorCategory);
                    } else {
                        client.mDatabase.getColorCategoryModel().addNewItem(colorCategory);
                    }
                }
            } else if (type.equals(DownSyncType.SERVICES.name())) {
                Service service = client.gson.fromJson(downSyncPayload.getPayload(), Service.class);
                service.setSync(true);
                // Services go straight to the model's caching method with no id scan here.
                client.mDatabase.getServiceModel().saveNewServiceToCaching(service);
            } else if (type.equals(DownSyncType.DRINKS.name())) {
                Drink drink = client.gson.fromJson(downSyncPayload.getPayload(), Drink.class);
                // Same edit-or-add rule as drink categories: an edit on a matching id, otherwise
                // an add only when isCheckExistDrink finds no match.
                if (client.mDatabase.getDrinkModel() != null && client.mDatabase.getDrinkModel().getAllDrinks() != null) {
                    boolean isExit = false;
                    for (Drink savedDrink : client.mDatabase.getDrinkModel().getAllDrinks()) {
                        if (Objects.equals(savedDrink.getId(), drink.getId())) {
                            isExit = true;
                            break;
                        }
                    }
                    if (isExit) {
                        client.mDatabase.getDrinkModel().editItem(drink);
                    } else {
                        if (!client.mDatabase.getDrinkModel().isCheckExistDrink(drink)) {
                            client.mDatabase.getDrinkModel().addNewItem(drink);
                        }
                    }
                }
            } else if (type.equals(DownSyncType.COLORS.name())) {
                // Same id scan as color categories: a matching id is edited, any other is added.
                Color color = client.gson.fromJson(downSyncPayload.getPayload(), Color.class);
                if (client.mDatabase.getColorModel() != null && client.mDatabase.getColorModel().getAllColors() != null) {
                    boolean isExit = false;
                    for (Color savedColor : client.mDatabase.getColorModel().getAllColors()) {
                        if (Objects.equals(savedColor.getId(), color.getId())) {
                            isExit = true;
                            break;
                        }
                    }
                    if (isExit) {
                        client.mDatabase.getColorModel().editItem(color);
                    } else {
                        client.mDatabase.getColorModel().addNewItem(color);
                    }
                }
            } else if (type.equals(DownSyncType.COMBOSERVICES.name())) {
                // combo services skip the post-execute step
                return false;
            }
            // Reached for every handled type, and for unknown types as well.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean resultBoolean) {
            WebSocketClient reference = this.reference.get();
            if (reference == null || !resultBoolean) return;
            reference.fragmentActivity.getSupportFragmentManager();
            cancel(true);
        }
    }

    /**
     * Decodes one setting DownSyncPayload and dispatches it by type name. The general, promotion,
     * customer display and commission settings go through the helpers that also write to the login
     * preferences. The remaining types are only set on the general setting model.
     */
    private static class SubscribeDownSyncSettingTask extends AsyncTask<String, Void, Boolean> {
        private WeakReference<WebSocketClient> reference;

        SubscribeDownSyncSettingTask(WebSocketClient reference) {
            this.reference = new WeakReference<>(reference);
        }

        @Override
        protected Boolean doInBackground(String... mMessage) {
            WebSocketClient mDownSyncReference = reference.get();
            // With the client collected, nothing is decoded and false is returned.
            if (mDownSyncReference == null) return false;
            DownSyncPayload downSyncPayload = mDownSyncReference.gson.fromJson(mMessage[0],
                    DownSyncPayload.class);
            if (downSyncPayload.getType().equals(DownSyncType.GENERALSETTING.name())) {
                mDownSyncReference.updateGeneralSetting(downSyncPayload);
            } else if (downSyncPayload.getType().equals(DownSyncType.MEMBERSHIPSETTING.name())) {
                MemberSetting memberSetting = mDownSyncReference.gson.fromJson(downSyncPayload.getPayload(), MemberSetting.class);
                mDownSyncReference.mDatabase.getGeneralSettingModel().setMemberSetting(memberSetting);
            } else if (downSyncPayload.getType().equals(DownSyncType.GIFTCARDSETTING.name())) {
                GiftCardSetting cardSetting = mDownSyncReference.gson.fromJson(downSyncPayload.getPayload(), GiftCardSetting.class);
                mDownSyncReference.mDatabase.getGeneralSettingModel().setGiftcardSetting(cardSetting);
            } else if (downSyncPayload.getType().equals(DownSyncType.APPOINTMENTSETTING.name())) {
                AppointmentSetting appointmentSetting = mDownSyncReference.gson.fromJson(downSyncPayload.getPayload(), AppointmentSetting.class);
                mDownSyncReference.mDatabase.getGeneralSettingModel().setAppointmentSetting(appointmentSetting);
            } else if (downSyncPayload.getType().equals(DownSyncType.ANNOUNCEMENTSETTING.name())) {
                AnnouncementSetting announcementSetting = mDownSyncReference.gson.fromJson(downSyncPayload.getPayload(), AnnouncementSetting.class);
                mDownSyncReference.mDatabase.getGeneralSettingModel().setAnnouncementSetting(announcementSetting);
            } else if (downSyncPayload.getType().equals(DownSyncType.SMSSTATUSSETTING.name())) {
                SMSStatusSetting smsStatusSetting = mDownSyncReference.gson.fromJson(downSyncPayload.getPayload(), SMSStatusSetting.class);
                mDownSyncReference.mDatabase.getGeneralSettingModel().setSmsStatusSetting(smsStatusSetting);
            } else if (downSyncPayload.getType().equals(DownSyncType.PROMOTIONSETTING.name())) {
                mDownSyncReference.updatePromotionSetting(downSyncPayload);
            } else if (downSyncPayload.getType().equals(DownSyncType.CUSTOMERDISPLAYSETTING.name())) {
                mDownSyncReference.updateCustomerDisplaySetting(downSyncPayload);
            } else if (downSyncPayload.getType().equals(DownSyncType.COMMISSIONSETTING.name())) {
                mDownSyncReference.updateCommissionSetting(downSyncPayload);
            } else if (downSyncPayload.getType().equals(DownSyncType.DAYENDPROCESSSETTING.name())) {
                DayEndProcessSetting dayEndProcessSetting = mDownSyncReference.gson.fromJson(downSyncPayload.getPayload(), DayEndProcessSetting.class);
                mDownSyncReference.mDatabase.getGeneralSettingModel().setDayEndProcessSetting(dayEndProcessSetting);
            } else if (downSyncPayload.getType().equals(DownSyncType.WEEKENDPROCESSSETTING.name())) {
                WeekEndProcessSetting weekEndProcessSetting = mDownSyncReference.gson.fromJson(downSyncPayload.getPayload(), WeekEndProcessSetting.class);
                mDownSyncReference.mDatabase.getGeneralSettingModel().setWeekEndProcessSetting(weekEndProcessSetting);
            } else if (downSyncPayload.getType().equals(DownSyncType.OTHERDEDUCTIONS.name())) {
                // The payload is a JSON array decoded through a TypeToken. A null result, for
                // example from a JSON null payload, becomes an empty list, so the model never
                // receives null.
                List<TechSetting> techSettings = mDownSyncReference.gson.fromJson(downSyncPayload.getPayload(), new TypeToken<List<TechSetting>>() {
                }.getType());
                if (techSettings == null) {
                    techSettings = new ArrayList<>();
                }
                mDownSyncReference.mDatabase.getGeneralSettingModel().setTechSettings(techSettings);
            } else if (downSyncPayload.getType().equals(DownSyncType.REGISTERSETTING.name())) {
                RegisterSettingDto registerSettingDto = mDownSyncReference.gson.fromJson(downSyncPayload.getPayload(),
                        RegisterSettingDto.class);
                mDownSyncReference.mDatabase.getGeneralSettingModel().setRegisterSettingDto(registerSettingDto);
            }
            // Unknown type names fall through every branch and still return true.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            cancel(true);
        }
    }

    /**
     * Confirms that the stored access token still works by fetching this station's service
     * categories, and logs in again with the stored account when the fetch yields nothing or no
     * token is stored. Returns FALSE when logged out or when no station posId is available after
     * the check, null when the client is gone, and TRUE otherwise.
     */
    static class CheckSessionSecurity extends AsyncTask<Void, Void, Boolean> {

        private WeakReference<WebSocketClient> reference;

        CheckSessionSecurity(WebSocketClient reference) {
            this.reference = new WeakReference<>(reference);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // When not logged in, nothing is checked or refreshed.
            if (!ConfigUtil.LOGIN_STATUS) return Boolean.FALSE;
            WebSocketClient mCheckSessionReference = reference.get();
            // Null, not FALSE, signals a collected client; onPostExecute returns early on null.
            if (mCheckSessionReference == null) return null;
            // Both a token object and an access token string must be present to probe the session;
            // otherwise the else branch logs in directly.
            if (mCheckSessionReference.mDatabase.getAuthTokenInfo() != null &&
                    mCheckSessionReference.mDatabase.getAuthTokenInfo().getAccess_token() != null) {
                String mUrlPath = ConfigUtil.REST_SERVICE_URI + "/api/service-categories/pos/" +
                        mCheckSessionReference.mDatabase.getStation().getPosId()
                        + "?access_token=" + mCheckSessionReference.mDatabase.getAuthTokenInfo().getAccess_token();
                List<ServiceCategory> mServiceCategories = new ArrayList<>();
                try {
                    // Any request or parse exception is logged and leaves the list empty, which
                    // the next check treats like an expired session.
                    String mJson = ConfigUtil.makeGETRequest(mUrlPath);
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
                    Type collectionType = new TypeToken<List<ServiceCategory>>() {
                    }.getType();
                    mServiceCategories = gson.fromJson(mJson, collectionType);
                } catch (Exception e) {
                    Log.e(TAG, "WebSocketClient=>CheckSessionSecurity ERROR service-categories =" + e.getMessage());
                }
                // Both a failed fetch and an empty category list lead to a fresh login, so a
                // station with zero service categories logs in again on every check.
                if (mServiceCategories == null || mServiceCategories.size() == 0) {
                    String mPath = ConfigUtil.REST_SERVICE_URI + "/oauth/token";
                    // On this path initConstructor runs before the account is decrypted and the
                    // login request is sent.
                    mCheckSessionReference.mDatabase.initConstructor();
                    AuthTokenInfo mAuthTokenInfoDecrypt = mCheckSessionReference.mDatabase.decryptAccount();
                    AuthTokenInfo mAuthTokenInfo = mCheckSessionReference.mDatabase
                            .login(mPath, mAuthTokenInfoDecrypt);
                    // The token returned by login gets the decrypted account's username, password,
                    // client id and secret copied onto it before it is stored.
                    mAuthTokenInfo.setUsername(mAuthTokenInfoDecrypt.getUsername());
                    mAuthTokenInfo.setPassword(mAuthTokenInfoDecrypt.getPassword());
                    mAuthTokenInfo.setClientId(mAuthTokenInfoDecrypt.getClientId());
                    mAuthTokenInfo.setSecret(mAuthTokenInfoDecrypt.getSecret());
                    mCheckSessionReference.mDatabase.setAuthTokenInfo(mAuthTokenInfo);
                    mCheckSessionReference.mDatabase.getSalonModel().setContext(mCheckSessionReference.mContext);
                    // The station is loaded again through the salon model using the client id and
                    // secret, after the salon model has been given the current context.
                    mCheckSessionReference.mDatabase.setStation(mCheckSessionReference.mDatabase.getSalonModel()
                            .getStation(mAuthTokenInfo.getClientId(), mAuthTokenInfo.getSecret()));
                } else {
                    Log.d(TAG, "WebSocketClient=>CheckSessionSecurity access good");
                }
            } else {

                // The stored token is cleared first, then the login runs; here initConstructor
                // runs after login and before the new token is stored.
                mCheckSessionReference.mDatabase.setAuthTokenInfo(null);
                String path = ConfigUtil.REST_SERVICE_URI + "/oauth/token";
                AuthTokenInfo mAuthTokenInfoDecrypt = mCheckSessionReference.mDatabase.decryptAccount();
                AuthTokenInfo mAuthTokenInfo = mCheckSessionReference.mDatabase.login(path, mAuthTokenInfoDecrypt);
                mAuthTokenInfo.setUsername(mAuthTokenInfoDecrypt.getUsername());
                mAuthTokenInfo.setPassword(mAuthTokenInfoDecrypt.getPassword());
                mAuthTokenInfo.setClientId(mAuthTokenInfoDecrypt.getClientId());
                mAuthTokenInfo.setSecret(mAuthTokenInfoDecrypt.getSecret());
                mCheckSessionReference.mDatabase.initConstructor();
                mCheckSessionReference.mDatabase.setAuthTokenInfo(mAuthTokenInfo);
                mCheckSessionReference.mDatabase.getSalonModel().setContext(mCheckSessionReference.mContext);
                mCheckSessionReference.mDatabase.setStation(mCheckSessionReference.mDatabase.getSalonModel()
                        .getStation(mAuthTokenInfo.getClientId(), mAuthTokenInfo.getSecret()));
            }
            if (mCheckSessionReference.mDatabase.getAuthTokenInfo() != null) {
                Log.d(TAG, "WebSocketClient=>CheckSessionSecurity=>"
                        + mCheckSessionReference.mDatabase.getAuthTokenInfo().toString());
            }
            // FALSE when no station, or a station without posId, is available after the check.
            if ((mCheckSessionReference.mDatabase.getStation() == null || mCheckSessionReference.mDatabase.getStation().getPosId() == null)) {
                return Boolean.FALSE;
            }
            return Boolean.TRUE;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // The null result from a collected client is ignored.
            if (aBoolean == null) return;
            super.onPostExecute(aBoolean);
        }
    }

    /**
     * One round of the network probe: waits, asks the server's check endpoint for a status code,
     * and updates the global online flag. onPostExecute then chooses the next step. doInBackground
     * reports whether the flag changed.
     */
    private static class CheckNetworkStatusJob extends AsyncTask<Void, Void, Boolean> {

        private WeakReference<WebSocketClient> reference;

        CheckNetworkStatusJob(WebSocketClient reference) {
            this.reference = new WeakReference<>(reference);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean statusChanged = false;
            // The flag before this probe, compared at the end to compute statusChanged.
            boolean old_status = ConfigUtil.NETWORK_STATUS_ONLINE;
            int network_status;
            try {
                // The 30000 ms sleep sets the spacing between probes when onPostExecute schedules
                // another one.
                Thread.sleep(30000L);
                String path = ConfigUtil.REST_SERVICE_URI + "/api/serer/check";
                HttpURLConnection urlConnection = (HttpURLConnection)
                        new URL(path).openConnection();
                // A 5000 ms connect timeout; a timeout throws and is handled below as offline.
                urlConnection.setConnectTimeout(5000);
                urlConnection.setRequestMethod(HTTPMethod.GET);
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setDoInput(false);
                urlConnection.setDoOutput(false);
                urlConnection.connect();
                network_status = urlConnection.getResponseCode();
                urlConnection.disconnect();
                // 401 still means the server is reachable
                if (network_status == HttpURLConnection.HTTP_OK || network_status == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    ConfigUtil.NETWORK_STATUS_ONLINE = true;
                } else {
                    ConfigUtil.NETWORK_STATUS_ONLINE = false;
                }
            } catch (Exception e) {
                Log.i("CheckNetworkStatusJob", "exception = " + e.getMessage());
                ConfigUtil.NETWORK_STATUS_ONLINE = false;
            }
            // True only when this probe flipped the flag, e.g. from offline to online.
            if (old_status != ConfigUtil.NETWORK_STATUS_ONLINE) {
                statusChanged = true;
            }
            return statusChanged;
        }

        @Override
        protected void onPostExecute(Boolean statusChanged) {
            WebSocketClient mCheckNetworkStatusReference = reference.get();
            if (mCheckNetworkStatusReference == null) return;
            // Both branches make the same calls; statusChanged only decides whether the new status
            // is logged.
            if (statusChanged) {
                Log.i("CheckNetworkStatusJob", "NETWORK_STATUS_ONLINE ->"
                        + ConfigUtil.NETWORK_STATUS_ONLINE);
                if (ConfigUtil.NETWORK_STATUS_ONLINE) {
                    // When online, a session check runs and no further probe is scheduled from
                    // here.
                    mCheckNetworkStatusReference.runCheckSessionOnline(mCheckNetworkStatusReference.mContext);
                } else {
                    if (ConfigUtil.LOGIN_STATUS) {
                        // While offline and logged in, another probe is started, which waits 30
                        // seconds; when logged out the loop stops.
                        mCheckNetworkStatusReference.checkNetwork();
                    }
                }
            } else {
                if (ConfigUtil.NETWORK_STATUS_ONLINE) {
                    mCheckNetworkStatusReference.runCheckSessionOnline(mCheckNetworkStatusReference.mContext);
                } else {
                    if (ConfigUtil.LOGIN_STATUS) {
                        mCheckNetworkStatusReference.checkNetwork();
                    }
                }
            }
        }
    }

    /**
     * Runs after the socket closes. It waits ten seconds, then either sets up a new connection
     * through the database or only resubscribes the topics if the client is still connected.
     */
    private static class ReSubcribeJob extends AsyncTask<Void, Void, Boolean> {
        private WeakReference<WebSocketClient> reference;

        ReSubcribeJob(WebSocketClient reference) {
            this.reference = new WeakReference<>(reference);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Login status is checked before and again after the sleep, so a logout during the
            // wait stops the reconnect.
            if (ConfigUtil.LOGIN_STATUS) {
                WebSocketClient mReSubcribeReference = reference.get();
                if (mReSubcribeReference == null) return false;
                try {
                    Thread.sleep(10 * 1000);
                    // Any cleanup timer is stopped before reconnecting or resubscribing.
                    mReSubcribeReference.cancelTimers();
                    if (ConfigUtil.LOGIN_STATUS) {
                        Log.d(TAG, "ReSubcribeJob is runing ");
                        // A disconnected client triggers setupWSConnection in LocalDatabase; a
                        // connected one only gets its topics subscribed again.
                        if (!mReSubcribeReference.mStompClient.isConnected()) {
                            mReSubcribeReference.mDatabase.setupWSConnection();
                            Log.d(TAG, "ReSubcribeJob is reconecting ");
                        } else {
                            mReSubcribeReference.mDatabase.subscribeTopics();
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are only printed, and the job still returns true.
                    e.printStackTrace();
                }
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            cancel(true);
        }
    }

}
