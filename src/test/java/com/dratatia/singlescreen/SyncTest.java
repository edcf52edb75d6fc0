/*
 * Robolectric tests that log the app in against the Backend test server, publish frames on its
 * three STOMP topics and check the app's caches, SQLite tables and shared preferences. They also
 * check that the app reconnects and logs in again on its own, and test the crash handler. Each
 * test resets the Backend in setUp, then calls subscribed(), which logs in and waits until all
 * three topics have a subscriber. Frames are handled asynchronously, so every check polls with
 * waitUntil and a time limit instead of asserting at once.
 */
package com.dratatia.singlescreen;

import static com.dratatia.singlescreen.AppHarness.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.dratatia.singlescreen.handler.MyExceptionHandler;
import com.dratatia.singlescreen.model.ServiceCategory;
import com.dratatia.singlescreen.model.Tech;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.LocalDatabase;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.Backend;

/** B1-B5: the STOMP connection, its three topics and the network watchdog; B6: the crash handler. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    /**
     * Each topic ends in 1001, the posId that the frames carry and that b5 expects the station to
     * keep after logging in again.
     */
    private static final String TECH_DAILY = "/topic/tech-daily/1001";
    private static final String DATA_INPUT = "/topic/downsync-datainput/1001";
    private static final String SETTING = "/topic/downsync-setting/1001";

    @Before
    public void setUp() throws Exception {
        // Runs before every test method, so each test begins from freshBackend rather than from
        // what an earlier test published.
        freshBackend();
    }

    private static LocalDatabase db() {
        // Looked up on every call rather than kept in a field, so each test reads whatever
        // instance exists after its own login.
        return LocalDatabase.getInstance();
    }

    /** Logs in and waits until the app holds its three subscriptions on the stand-in. */
    private static MainActivity subscribed() {
        MainActivity activity = loggedIn();
        // Tests publish only after this returns, so every frame they send has a subscription to
        // reach.
        waitUntil(SyncTest::allSubscribed, 10000);
        return activity;
    }

    private static boolean allSubscribed() {
        // True only when each of the three topics has at least one subscription; if any one is
        // missing, the wait keeps polling.
        return Backend.subscriptions(TECH_DAILY) > 0 && Backend.subscriptions(DATA_INPUT) > 0 && Backend.subscriptions(SETTING) > 0;
    }

    /**
     * Builds today's date with the given hour and minute; the seconds and milliseconds stay those
     * of the current time, and Z adds the zone offset, such as +0000.
     */
    private static String today(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(c.getTime());
    }

    @Test
    public void b1_connectsWithTheTokenSubscribesAndConnectsAgainAfterAClose() {
        // the stand-in's websocket refuses a handshake without a token it issued
        subscribed();
        Backend.dropConnections();
        // Waits until the drop has taken effect before waiting for the new subscriptions; without
        // this, the next wait could pass on the old subscriptions.
        waitUntil(() -> Backend.subscriptions(TECH_DAILY) == 0, 5000);
        // ReSubcribeJob waits 10 s, then opens a new connection and subscribes again
        waitUntil(SyncTest::allSubscribed, 20000);
    }

    @Test
    public void b2_techDailyFrameUpdatesTheTechAndItsRow() {
        subscribed();
        // A tech-daily record for tech 11 at this station; turn 2.5 is the value the test polls
        // for, and busy and active are both true.
        String frame = "{\"id\": 701, \"techId\": 11, \"posId\": 1001, \"date\": \"" + today(8, 30) + "\", \"turn\": 2.5,"
                + " \"turnOrder\": 4, \"total\": 90.0, \"tip\": 12.0, \"busy\": true, \"active\": true,"
                + " \"estTimeAvailable\": \"" + today(23, 0) + "\", \"amountForLastTurn\": 45.0, \"amountForCurrentTurn\": 30.0,"
                + " \"totalTrans\": 2, \"totalAppt\": 0, \"totalGel\": 1, \"totalMani\": 1}";
        Backend.publish(TECH_DAILY, frame);
        // Fetched before the frame is handled, so the polling below passes only if the update
        // changes this same cached object.
        Tech lily = db().getTechModel().findTechByIdInCache(11L);
        waitUntil(() -> lily.getTurn() == 2.5, 5000);
        assertTrue(lily.getBusy());
        assertTrue(lily.getActive());
        // Reads the table directly; it expects exactly one row for tech 11, with busy stored as
        // the integer 1.
        try (Cursor c = db().getTechDailyModel().getReadableDatabase()
                .rawQuery("SELECT turn, busy FROM tech_daily WHERE tech_id = 11", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(2.5, c.getDouble(0), 0);
            assertEquals(1, c.getInt(1));
        }
    }

    @Test
    public void b3_dataInputFramesAddToTheCaches() {
        subscribed();
        // One frame per entity type, each wrapped by downSync under its type name; all five go to
        // the same data-input topic.
        Backend.publish(DATA_INPUT, Backend.downSync("TECH", json("{\"id\": 16, \"posId\": 1001, \"nickName\": \"Nina\", \"userStatus\": \"ACTIVATED\"}")));
        Backend.publish(DATA_INPUT, Backend.downSync("SERVICESCATEGORIES", json("{\"id\": 5, \"posId\": 1001, \"name\": \"Facial\", \"displayOrder\": 5, \"deleted\": false}")));
        Backend.publish(DATA_INPUT, Backend.downSync("SERVICES", json("{\"id\": 501, \"posId\": 1001, \"categoryId\": 5, \"name\": \"Basic Facial\", \"salePrice\": 30.0, \"deleted\": false, \"serviceColor\": \"PINK\"}")));
        Backend.publish(DATA_INPUT, Backend.downSync("DRINKCATEGORIES", json("{\"id\": 3, \"posId\": 1001, \"name\": \"Juices\", \"deleted\": false, \"status\": true}")));
        Backend.publish(DATA_INPUT, Backend.downSync("DRINKS", json("{\"id\": 5, \"posId\": 1001, \"categoryId\": 3, \"name\": \"Orange Juice\", \"salePrice\": 3.0, \"deleted\": false}")));
        // One combined wait, because the frames may be handled in any order; the count of 3 active
        // drink categories includes the new active category 3.
        waitUntil(() -> db().getTechModel().findTechByNick("Nina") != null
                && db().getServiceModel().getServicesByCategoryIdForMainScreen(5L).size() == 1
                && db().getDrinkModel().getDrinkById(5L) != null
                && db().getDrinkCategoryModel().getDrinkCategoriesActive().size() == 3, 5000);
        boolean facial = false;
        // Checks by name across all categories; the |= keeps the flag true once any category
        // matches.
        for (ServiceCategory c : db().getServiceCategoryModel().getServiceCategories()) facial |= c.getName().equals("Facial");
        assertTrue(facial);
        // the submit finds a service's category in the local table
        assertEquals("Facial", db().getServiceCategoryModel().findServiceCategoryByIdInLocal(5L).getName());
    }

    @Test
    public void b3_framesForKnownIdsEditInPlace() {
        subscribed();
        // Fetched before the edit, so the later nickname check shows that the cached object was
        // edited in place.
        Tech kevin = db().getTechModel().findTechByIdInCache(13L);
        Backend.publish(DATA_INPUT, Backend.downSync("COLORS", json("{\"id\": 31, \"categoryId\": 1}")));
        // Color 31 must be stored under category 1 before the next frame, so that the second
        // COLORS frame edits a known id instead of adding a new one.
        waitUntil(() -> db().getColorModel().getColorsByCategoryId(1L) != null, 5000);
        // the color moves to a category that has no colors yet
        Backend.publish(DATA_INPUT, Backend.downSync("COLORS", json("{\"id\": 31, \"categoryId\": 2}")));
        Backend.publish(DATA_INPUT, Backend.downSync("TECH", json("{\"id\": 13, \"posId\": 1001, \"nickName\": \"Kev\", \"userStatus\": \"ACTIVATED\"}")));
        Backend.publish(DATA_INPUT, Backend.downSync("SERVICES", json("{\"id\": 101, \"posId\": 1001, \"categoryId\": 1, \"name\": \"Classic Manicure\", \"salePrice\": 22.0, \"deleted\": false, \"serviceColor\": \"PINK\"}")));
        Backend.publish(DATA_INPUT, Backend.downSync("DRINKS", json("{\"id\": 4, \"posId\": 1001, \"categoryId\": 2, \"name\": \"Pink Lemonade\", \"salePrice\": 2.5, \"deleted\": false}")));
        // Category 2 arrives with status false, which brings the active count in the wait below
        // down to 1.
        Backend.publish(DATA_INPUT, Backend.downSync("DRINKCATEGORIES", json("{\"id\": 2, \"posId\": 1001, \"name\": \"Cold Drinks\", \"deleted\": false, \"status\": false}")));
        waitUntil(() -> "Kev".equals(kevin.getNickName())
                && "Pink Lemonade".equals(db().getDrinkModel().getDrinkById(4L).getName())
                && db().getDrinkCategoryModel().getDrinkCategoriesActive().size() == 1, 5000);
        // Polled separately until service 101 shows the new price of 22.0.
        waitUntil(() -> db().getServiceModel().getServicesByCategoryIdForMainScreen(1L).get(0).getSalePrice() == 22.0, 5000);
        // Counts taken after the edits; an edit that appended a copy instead of replacing the
        // entry would raise these.
        assertEquals(3, db().getServiceModel().getServicesByCategoryIdForMainScreen(1L).size());
        assertEquals(2, db().getDrinkModel().getDrinksByCategoryId(2L).size());
        assertEquals(5, db().getTechModel().getAllExcludedRandomTech().size());
        waitUntil(() -> db().getColorModel().getColorsByCategoryId(2L) != null, 5000);
        // Color 31 is now found under category 2, and only one color exists in total, so the move
        // did not leave a copy in category 1.
        assertEquals(1, db().getColorModel().getAllColors().size());
        // an edit keeps the turn state the tech-daily records gave the tech
        assertTrue(kevin.getActive());
    }

    @Test
    public void b4_settingFramesReplaceTheSettingAndItsPrefs() {
        MainActivity activity = subscribed();
        // Two setting types on the setting topic; each should replace only its own setting.
        Backend.publish(SETTING, Backend.downSync("CUSTOMERDISPLAYSETTING", json("{\"id\": 1, \"mobileRegisteredEntry\": 15, \"registerScreen\": 45, \"displayPromotion\": false}")));
        Backend.publish(SETTING, Backend.downSync("REGISTERSETTING", json("{\"id\": 1, \"directCheckin\": true, \"enableTech\": false}")));
        waitUntil(() -> db().getGeneralSettingModel().getCustDisplaySetting().getRegisterScreen() == 45
                && db().getGeneralSettingModel().getRegisterSettingDto().getDirectCheckin(), 5000);
        assertFalse(db().getGeneralSettingModel().getRegisterSettingDto().getEnableTech());
        // The preference is polled on its own, because it may be written after the model changes;
        // the match is on compact JSON with no spaces.
        SharedPreferences pref = activity.getSharedPreferences(ConfigUtil.PREFS_LOGIN, Context.MODE_PRIVATE);
        waitUntil(() -> pref.getString(ConfigUtil.PREFS_CUST_DISPLAY_SETTING_INFO, "").contains("\"registerScreen\":45"), 5000);
    }

    @Test
    public void b4_eachSettingTypeGoesToItsOwnSetting() {
        MainActivity activity = subscribed();
        // Promotion and commission are only checked for presence, since their frames carry nothing
        // but an id.
        Backend.publish(SETTING, Backend.downSync("GENERALSETTING", json("{\"id\": 1, \"receiptHeader\": \"New Name|1 Road\", \"clockIn\": false}")));
        Backend.publish(SETTING, Backend.downSync("ANNOUNCEMENTSETTING", json("{\"id\": 1, \"announceDuration\": 9}")));
        Backend.publish(SETTING, Backend.downSync("PROMOTIONSETTING", json("{\"id\": 7}")));
        Backend.publish(SETTING, Backend.downSync("COMMISSIONSETTING", json("{\"id\": 8}")));
        waitUntil(() -> db().getGeneralSettingModel().getGeneralSetting().getReceiptHeader().startsWith("New Name")
                && db().getGeneralSettingModel().getAnnouncementSetting().getAnnounceDuration() == 9
                && db().getGeneralSettingModel().getPromotionSetting() != null
                && db().getGeneralSettingModel().getCommissionSetting() != null, 5000);
        SharedPreferences pref = activity.getSharedPreferences(ConfigUtil.PREFS_LOGIN, Context.MODE_PRIVATE);
        // Each setting type is also checked under its own preference key, matched by the id or
        // text its frame carried.
        waitUntil(() -> pref.getString(ConfigUtil.PREFS_GENERAL_SETTING_INFO, "").contains("New Name")
                && pref.getString(ConfigUtil.PREFS_PROMOTION_SETTING_INFO, "").contains("\"id\":7")
                && pref.getString(ConfigUtil.PREFS_COMMISSION_SETTING_INFO, "").contains("\"id\":8"), 5000);
    }

    @Test
    public void b5_watchdogLogsInAgainWhenTheTokenIsNoLongerAccepted() {
        subscribed();
        // The token is captured before forgetTokens, after which the Backend no longer accepts it.
        String before = db().getAuthTokenInfo().getAccess_token();
        Backend.forgetTokens();
        // CheckNetworkStatusJob waits 30 s, finds the server, and the session check takes a new token
        waitUntil(() -> !before.equals(db().getAuthTokenInfo().getAccess_token()), 45000);
        assertFalse(db().getAuthTokenInfo().getAccess_token().isEmpty());
        // Logging in again keeps the same station and user.
        assertEquals(1001L, db().getStation().getPosId().longValue());
        assertEquals("frontdesk", db().getAuthTokenInfo().getUsername());
    }

    @Test
    public void b6_uncaughtExceptionIsPrintedAndHandedToThePreviousHandler() {
        List<Throwable> handedOn = new ArrayList<>();
        // Installed before launch, so the handler that launch installs finds this recorder as the
        // previous default.
        Thread.setDefaultUncaughtExceptionHandler((thread, exception) -> handedOn.add(exception));
        launch();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof MyExceptionHandler);
        // System.out is swapped to capture the handler's output; the finally block restores it
        // even if the call throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // Called directly instead of throwing, so the test thread keeps running to make the
            // assertions.
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom on main"));
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("CAUSE OF ERROR"));
        assertTrue(printed.toString().contains("IllegalStateException: boom on main"));
        // the previous default handler (Android's ends the process) gets it, so the app is not left frozen
        assertEquals(1, handedOn.size());
        assertEquals("boom on main", handedOn.get(0).getMessage());
    }
}
