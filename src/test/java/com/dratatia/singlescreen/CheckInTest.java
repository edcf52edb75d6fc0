/*
 * Robolectric tests for the advertisement pane, the phone keypad that opens from it, and what a
 * submitted number leads to: the customer form, a direct check-in with its announcement, or an
 * error. Each test edits the JSON held by Backend.data() (settings, ads, techs, orders) before
 * loggedIn() starts the activity. It then drives the UI and reads back both the views and that
 * same JSON. Time moves only when pass() or a harness wait idles the main looper, so each app
 * timer is checked at exact offsets. Dialogs are found through ShadowDialog, which records the
 * dialogs the app shows.
 */
package com.dratatia.singlescreen;

import static com.dratatia.singlescreen.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratatia.singlescreen.fragment.FragmentCustomer;
import com.dratatia.singlescreen.fragment.FragmentHibernation;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;

/** J4, J5, J5b, J6, J11, J12: the advertisement screen and the check-in by phone. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {

    /**
     * JUnit calls this before every test method, so freshBackend() runs before a test edits
     * Backend.data() or launches the activity.
     */
    @Before
    public void setUp() throws Exception {
        freshBackend();
    }

    /**
     * Returns the live object under settings, so addProperty on the result changes what the app is
     * served; every caller here edits it before loggedIn(). A missing name yields null, and the
     * caller's next call then throws.
     */
    private static JsonObject setting(String name) {
        return Backend.data().getAsJsonObject("settings").getAsJsonObject(name);
    }

    /** Lets the app's clock run on (timers, delayed posts) and runs what falls due. */
    private static void pass(long ms) {
        // Moves the main looper's clock forward by ms and runs each message that falls due on the
        // way. Tests bracket a deadline with two calls, e.g. pass(2900) then pass(200) around a
        // 3-second timer, so the view is checked 100 ms either side of it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if no such view is under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View content(Dialog d) {
        // The decor view is the root of the whole dialog window, so text() and findViewById reach
        // every view the dialog holds.
        return d.getWindow().getDecorView();
    }

    /** Id of the advertisement the ads pane shows, or null (nothing, or the default image). */
    private static Object shownAd(MainActivity activity) {
        // Exactly one child means something is on screen; its tag is the advertisement id as a
        // Long. The default image carries no tag, so it gives null, as does an empty pane or one
        // with several children.
        ViewGroup adv = fragmentIn(activity, R.id.fragment_adv).getView().findViewById(R.id.advScreen);
        return adv.getChildCount() == 1 ? adv.getChildAt(0).getTag() : null;
    }

    private static void waitForAd(MainActivity activity, long id) {
        // Boxes id as a Long because Long.equals is false against any other type, so the wait ends
        // only when the shown tag is a Long of that value; 10000 is the limit handed to waitUntil.
        waitUntil(() -> Long.valueOf(id).equals(shownAd(activity)), 10000);
    }

    /** Types a number on the keypad and submits it. */
    private static void submitNumber(MainActivity activity, String digits) {
        Dialog keypad = touchAds(activity);
        typeOnKeypad(keypad, digits);
        // Submit hands the typed digits to the app; what opens next depends on the settings the
        // test changed beforehand.
        keypad.findViewById(R.id.keySubmit).performClick();
    }

    /** The dialog that shows next holding a view with this id (announcement: firstRow). */
    private static Dialog dialogWith(int viewId) {
        // Reads getLatestDialog afresh on each poll, so only the newest dialog can match. An older
        // dialog still on screen never matches once a newer one has been shown; 20000 is the limit
        // handed to waitUntil.
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(viewId) != null, 20000);
        return ShadowDialog.getLatestDialog();
    }

    private static JsonObject order(long id) {
        // Linear scan by id that returns null when no order has that id. Every order passed over
        // must carry a numeric id member, or getAsLong throws.
        for (JsonElement e : Backend.data().getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("id").getAsLong() == id) return order;
        }
        return null;
    }

    private static JsonObject lastOrder() {
        JsonArray orders = Backend.data().getAsJsonArray("orders");
        // The last element is the order appended most recently; on an empty array the index is -1
        // and get throws.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    private static String string(int id) {
        // Resolves a string resource, so assertions follow the app's own text rather than a copy
        // of it.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    // ------------------------------------------------------------------ one test per job

    @Test
    public void adsRotateEachForItsDuration() {
        // Durations go to the first three ads by array position; the waits below expect those ads
        // to have ids 1, 2 and 3.
        JsonArray ads = Backend.data().getAsJsonArray("advertisements");
        long[] seconds = {2, 3, 1};
        for (int i = 0; i < 3; i++) ads.get(i).getAsJsonObject().addProperty("duration", seconds[i]);
        MainActivity activity = loggedIn();

        waitForAd(activity, 1);
        for (int i = 0; i < 3; i++) {
            // 100 ms before ad i+1's time ends it is still shown, and 100 ms after it the next ad
            // is awaited. For i = 0 the check falls at 1900 ms and the switch at 2100 ms; after
            // the third ad the rotation wraps back to id 1.
            pass(seconds[i] * 1000 - 100);
            assertEquals(i + 1L, shownAd(activity));
            pass(200);
            waitForAd(activity, i == 2 ? 1 : i + 2);
        }
    }

    /**
     * A number with a stored customer fills the form from that customer: names, a locked mobile
     * field, three history rows and the spending total. Meanwhile the ads pane holds
     * FragmentHibernation.
     */
    @Test
    public void knownCustomerOpensThePrefilledForm() {
        MainActivity activity = loggedIn();
        View form = checkIn(activity, "4085550101").getView();
        assertEquals("Anna", text(form, R.id.edtFirstName));
        assertEquals("Smith", text(form, R.id.edtLastName));
        assertFalse(form.findViewById(R.id.edtMobile).isEnabled());
        assertEquals(3, ((ListView) form.findViewById(R.id.reportDetails)).getAdapter().getCount());
        assertEquals("$240.00", text(form, R.id.textYourSpending));
        assertTrue(fragmentIn(activity, R.id.fragment_adv) instanceof FragmentHibernation);
    }

    @Test
    public void noMobileButtonChecksInWithoutANumber() {
        MainActivity activity = loggedIn();
        Dialog keypad = touchAds(activity);
        keypad.findViewById(R.id.registerNoMobile).performClick();
        // Waits for both the FragmentCustomer and its view, since reading the form needs the view
        // to exist, not only the fragment.
        waitUntil(() -> fragmentIn(activity, R.id.fragment_activity) instanceof FragmentCustomer
                && fragmentIn(activity, R.id.fragment_activity).getView() != null, 20000);
        View form = fragmentIn(activity, R.id.fragment_activity).getView();
        assertEquals("", text(form, R.id.edtFirstName));
        // With no number the mobile field holds a placeholder pattern and the change-phone button
        // is gone.
        assertEquals("XXX-XXX-XXXX", text(form, R.id.edtMobile));
        assertEquals(View.GONE, form.findViewById(R.id.btnChangePhone).getVisibility());
    }

    @Test
    public void directCheckinSavesANewOrderAndAnnouncesItForItsDuration() {
        // directCheckin skips the form and saves the order at once; announceDuration of 3 sets how
        // long the announcement stays, checked further down.
        setting("registerSettingDto").addProperty("directCheckin", true);
        setting("announcementSetting").addProperty("announceDuration", 3);
        MainActivity activity = loggedIn();
        // Order count before the submit, so the save shows as exactly one more.
        int orders = Backend.data().getAsJsonArray("orders").size();

        submitNumber(activity, "4085559999");
        Dialog announce = dialogWith(R.id.firstRow);
        // a walk-in without a tech gets the RANDOM tech, so the "busy, unknown" text
        assertEquals("A tech will be with you shortly", text(content(announce), R.id.thirdRow));
        assertEquals(orders + 1, Backend.data().getAsJsonArray("orders").size());
        JsonObject stored = lastOrder();
        assertEquals("4085559999", stored.getAsJsonObject("customer").get("phone").getAsString());
        assertEquals("WI", stored.get("status").getAsString());
        assertEquals("RANDOM", stored.getAsJsonObject("tech").get("nickName").getAsString());
        assertEquals("Direct checkin", stored.get("remarks").getAsString());

        // The 3-second announcement, measured from when dialogWith returned: still up at 2900 ms
        // and gone by 3100 ms. Once it closes the ads pane is back to hibernation and the form
        // fragment has been removed.
        pass(2900);
        assertTrue(announce.isShowing());
        pass(200);
        assertFalse(announce.isShowing());
        assertTrue(fragmentIn(activity, R.id.fragment_adv) instanceof FragmentHibernation);
        assertNull(fragmentIn(activity, R.id.fragment_activity));
    }

    @Test
    public void receiptButtonOpensThatBillWithItsPaymentsAndServices() {
        MainActivity activity = loggedIn();
        // Row 1 of the history list is built through the adapter; its receipt button opens the
        // bill as a DialogFragment tagged ReportCustomerBill.
        ListView list = checkIn(activity, "4085550101").getView().findViewById(R.id.reportDetails);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("R1-000148", text(row, R.id.tktNumber));
        row.findViewById(R.id.btnViewReceipt).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("ReportCustomerBill") != null, 20000);
        // The fragment can exist before its dialog has built its views, so the looper is run once
        // more before they are read.
        idle();

        View bill = content(((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ReportCustomerBill")).getDialog());
        assertEquals("Anna", text(bill, R.id.customerName));
        assertEquals("R1-000148", text(bill, R.id.textBillNo));
        // The bill shows the promotion as a negative amount and the card payment equal to the
        // total. For this bill the cash row's parent is hidden. The service grid has two entries,
        // and each tech label ends with a count in brackets.
        assertEquals("-8.50", text(bill, R.id.textPromotion));
        assertEquals("91.50", text(bill, R.id.textTotalPayment));
        assertEquals("$91.50", text(bill, R.id.textCreditCard));
        assertFalse(shown((View) bill.findViewById(R.id.textCash).getParent()));
        assertEquals(2, ((GridView) bill.findViewById(R.id.serviceList)).getAdapter().getCount());
        assertEquals("Lily (1)", text(bill, R.id.mainTechServices));
        assertEquals("Mai (2)", text(bill, R.id.supportTechServices));
    }

    @Test
    public void promotionPanelShowsTheCustomersFigures() {
        MainActivity activity = loggedIn();
        // This customer has promotion figures. The panel writes percentages with " %", dollar
        // offers as "$ 15", spending with cents, and points with a thousands separator.
        View form = checkIn(activity, "4085550103").getView();
        assertTrue(shown(form.findViewById(R.id.layoutPromotion)));
        assertEquals("10 %", text(form, R.id.textPromoBirthdayDiscount));
        assertEquals("$ 15", text(form, R.id.textPromoSpendingDiscount));
        assertEquals("$250.00", text(form, R.id.textYourSpending));
        assertEquals("5", text(form, R.id.textYourVisits));
        assertEquals("1,445", text(form, R.id.textPointEarned));
        assertEquals("645", text(form, R.id.textPointBalance));
        assertEquals("$32.25", text(form, R.id.textMoneyBalance));
        assertEquals("4. Rewards", text(form, R.id.textRewardPoint));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void aFailedAdLeavesTheRotation() {
        // Every ad lasts 1 s, and the second one's url is replaced, which makes it fail to load as
        // the comment below says.
        JsonArray ads = Backend.data().getAsJsonArray("advertisements");
        for (int i = 0; i < 3; i++) ads.get(i).getAsJsonObject().addProperty("duration", 1);
        ads.get(1).getAsJsonObject().addProperty("url", Backend.BASE + "/media/missing.png");
        MainActivity activity = loggedIn();

        waitForAd(activity, 1);
        pass(1000);
        // ad 2 fails to load: it is dropped and the rotation starts again from the first
        waitForAd(activity, 1);
        pass(1000);
        // After the restart the failed ad is skipped: the order runs 1, 3, 1 with no return to ad
        // 2.
        waitForAd(activity, 3);
        pass(1000);
        waitForAd(activity, 1);
    }

    @Test
    public void noAdsShowTheDefaultImage() {
        // An empty array replaces the advertisements, so the pane ends with one child whose tag is
        // null, the default image.
        Backend.data().add("advertisements", new JsonArray());
        MainActivity activity = loggedIn();
        ViewGroup adv = activity.findViewById(R.id.advScreen);
        waitUntil(() -> adv.getChildCount() == 1, 10000);
        assertNull(adv.getChildAt(0).getTag());
    }

    @Test
    public void keypadFormatsDeletesResetsRefusesShortNumbersAndCancels() {
        MainActivity activity = loggedIn();
        Dialog keypad = touchAds(activity);
        View v = content(keypad);
        // Nine digits show grouped 3-3-3 with dashes. Del removes one digit and the grouping is
        // redone, giving 408-555-01.
        typeOnKeypad(keypad, "408555010");
        assertEquals("408-555-010", text(v, R.id.edtPhoneNumber));
        keypad.findViewById(R.id.keycodeDel).performClick();
        assertEquals("408-555-01", text(v, R.id.edtPhoneNumber));

        // Eight digits are too few. Submit shows the insufficient-digits message instead of
        // opening a form, and the message is gone again by 4100 ms.
        keypad.findViewById(R.id.keySubmit).performClick();
        assertTrue(shown(v.findViewById(R.id.layoutMsg)));
        assertEquals(string(R.string.msg_insufficient_digits), text(v, R.id.txtErrorMsg));
        pass(4100);
        assertFalse(shown(v.findViewById(R.id.layoutMsg)));
        assertNull(fragmentIn(activity, R.id.fragment_activity));

        // Reset empties the field and Cancel dismisses the keypad dialog.
        keypad.findViewById(R.id.keyReset).performClick();
        assertEquals("", text(v, R.id.edtPhoneNumber));
        keypad.findViewById(R.id.btnCancel).performClick();
        assertFalse(keypad.isShowing());
    }

    @Test
    public void keypadRefusesANumberWhileOffline() {
        MainActivity activity = loggedIn();
        Dialog keypad = touchAds(activity);
        typeOnKeypad(keypad, "4085550101");
        // The flag is set after typing, so only the submit runs with the app offline. The keypad
        // then shows network_turn_off and no form fragment appears.
        ConfigUtil.NETWORK_STATUS_ONLINE = false;
        keypad.findViewById(R.id.keySubmit).performClick();
        assertEquals(string(R.string.network_turn_off), text(content(keypad), R.id.txtErrorMsg));
        idle();
        assertNull(fragmentIn(activity, R.id.fragment_activity));
    }

    @Test
    public void keypadClosesAfterTheEntryTimeWithoutAKey() {
        // mobileRegisteredEntry of 3 gives the keypad 3 s without a key. The key at 2000 ms
        // restarts that count: at 4800 ms, past the first 3 s, the keypad is still up, and by 5100
        // ms, 3.1 s after the key, it has closed.
        setting("custDisplaySetting").addProperty("mobileRegisteredEntry", 3);
        MainActivity activity = loggedIn();
        Dialog keypad = touchAds(activity);
        pass(2000);
        typeOnKeypad(keypad, "4");
        pass(2800);
        assertTrue(keypad.isShowing());
        pass(300);
        assertFalse(keypad.isShowing());
    }

    @Test
    public void termsComeFirstWhenEnabled() {
        // With enableTerms the first touch shows the terms text taken from the settings. Cancel
        // closes it and no other dialog follows, since the latest dialog is still the terms. A
        // second touch and OK lead to the keypad, the dialog holding edtPhoneNumber.
        setting("registerSettingDto").addProperty("enableTerms", true);
        MainActivity activity = loggedIn();
        Dialog terms = touchAds(activity);
        assertEquals(setting("registerSettingDto").get("terms").getAsString(), text(content(terms), R.id.txtTerms));
        terms.findViewById(R.id.btnCancel).performClick();
        idle();
        assertSame(terms, ShadowDialog.getLatestDialog());
        assertFalse(terms.isShowing());

        terms = touchAds(activity);
        terms.findViewById(R.id.btnOK).performClick();
        idle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.edtPhoneNumber));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newNumberOpensAnEmptyFormWithThatNumber() {
        MainActivity activity = loggedIn();
        // An unknown number opens an editable form with that number formatted, and the history
        // list gets no adapter at all.
        View form = checkIn(activity, "4085559999").getView();
        assertEquals("408-555-9999", text(form, R.id.edtMobile));
        assertTrue(form.findViewById(R.id.edtMobile).isEnabled());
        assertEquals("", text(form, R.id.edtFirstName));
        assertNull(((ListView) form.findViewById(R.id.reportDetails)).getAdapter());
        // no customer id: the customer's own figures and rewards are left out, the offers stay
        assertEquals("$ 15", text(form, R.id.textPromoSpendingDiscount));
        assertFalse(shown((View) form.findViewById(R.id.textYourSpending).getParent()));
        assertFalse(shown((View) form.findViewById(R.id.textRewardPoint).getParent().getParent()));
    }

    @Test
    public void noMobileButtonHiddenWithoutItsSetting() {
        // enableDisplayNoMobile set to false hides the no-mobile button's parent row on the
        // keypad.
        setting("registerSettingDto").addProperty("enableDisplayNoMobile", false);
        MainActivity activity = loggedIn();
        View noMobile = touchAds(activity).findViewById(R.id.registerNoMobile);
        assertFalse(shown((View) noMobile.getParent()));
    }

    @Test
    public void directCheckinOfAnAppointmentConfirmsThenUpdatesIt() {
        // This number has an appointment, order 901, which stays APPT while the confirm dialog
        // asks. The message ends with the appointment time.
        setting("registerSettingDto").addProperty("directCheckin", true);
        MainActivity activity = loggedIn();
        int orders = Backend.data().getAsJsonArray("orders").size();

        submitNumber(activity, "4085550102");
        Dialog confirm = dialogWith(R.id.txtMessage);
        assertTrue(text(content(confirm), R.id.txtMessage).startsWith("Check-in your appointment ?\nAppt : "));
        assertTrue(text(content(confirm), R.id.txtMessage).endsWith(" 3:30 PM"));
        assertEquals("APPT", order(901).get("status").getAsString());
        // Accepting updates order 901 in place: the count stays the same, the status becomes WI
        // and the direct-check-in remark is set. The announcement shows the tech's wait in
        // minutes.
        confirm.findViewById(R.id.btnOK).performClick();

        Dialog announce = dialogWith(R.id.firstRow);
        // the appointment's tech Mai is busy with an estimate 25 minutes ahead
        assertEquals("25", text(content(announce), R.id.remainsTime));
        assertEquals(orders, Backend.data().getAsJsonArray("orders").size());
        assertEquals("WI", order(901).get("status").getAsString());
        assertEquals("Direct checkin", order(901).get("remarks").getAsString());
    }

    @Test
    public void directCheckinDecliningTheAppointmentSavesANewWalkIn() {
        setting("registerSettingDto").addProperty("directCheckin", true);
        MainActivity activity = loggedIn();
        submitNumber(activity, "4085550102");
        Dialog confirm = dialogWith(R.id.txtMessage);
        // Declining leaves order 901 as APPT and appends a separate WI order for the same customer
        // id.
        confirm.findViewById(R.id.btnCancel).performClick();
        dialogWith(R.id.firstRow);
        assertEquals("APPT", order(901).get("status").getAsString());
        JsonObject walkIn = lastOrder();
        assertEquals(22, walkIn.getAsJsonObject("customer").get("id").getAsLong());
        assertEquals("WI", walkIn.get("type").getAsString());
    }

    @Test
    public void directCheckinTellsWhenTheOrderCannotBeSaved() {
        setting("registerSettingDto").addProperty("directCheckin", true);
        // without its order list the stand-in answers the order calls with an error
        Backend.data().remove("orders");
        MainActivity activity = loggedIn();
        submitNumber(activity, "4085559999");
        Dialog failed = dialogWith(R.id.txtMessage);
        // The failed save ends in a message dialog instead of an announcement.
        assertEquals("CANNOT Save Appointment!", text(content(failed), R.id.txtMessage));
    }

    @Test
    public void directCheckinWithNoRandomTechSavesWithoutATechAndAnnouncesTheBusyText() {
        setting("registerSettingDto").addProperty("directCheckin", true);
        JsonArray techs = Backend.data().getAsJsonArray("techs");
        techs.remove(techs.size() - 1); // the RANDOM tech
        MainActivity activity = loggedIn();
        submitNumber(activity, "4085559999");
        Dialog announce = dialogWith(R.id.firstRow);
        assertEquals("A tech will be with you shortly", text(content(announce), R.id.thirdRow));
        // With no RANDOM tech the saved order has no tech member, yet the announcement shows the
        // same busy text as with RANDOM.
        assertFalse(lastOrder().has("tech"));
    }

    @Test
    public void historyRowsMarkRefundsAndOfferReceiptsOnlyForSales() {
        MainActivity activity = loggedIn();
        ListView list = checkIn(activity, "4085550101").getView().findViewById(R.id.reportDetails);
        // Row 0 is a refund: it has no receipt button and its total is red. Row 2 is a sale with a
        // visible receipt button and a total in another colour, written with two decimals and no
        // dollar sign.
        View refund = list.getAdapter().getView(0, null, list);
        assertEquals("R1-000171", text(refund, R.id.tktNumber));
        assertEquals(View.GONE, refund.findViewById(R.id.btnViewReceipt).getVisibility());
        assertEquals(Color.RED, ((TextView) refund.findViewById(R.id.totalByService)).getCurrentTextColor());
        View sale = list.getAdapter().getView(2, null, list);
        assertTrue(shown(sale.findViewById(R.id.btnViewReceipt)));
        assertNotEquals(Color.RED, ((TextView) sale.findViewById(R.id.totalByService)).getCurrentTextColor());
        assertEquals("42.00", text(sale, R.id.totalByService));
    }

    @Test
    public void historyAndPromotionsHiddenWithoutTheirSettings() {
        // Each setting hides its own part: the history list's parent row and the promotion layout.
        setting("registerSettingDto").addProperty("enableDisplayCustHistory", false);
        setting("custDisplaySetting").addProperty("displayPromotion", false);
        MainActivity activity = loggedIn();
        View form = checkIn(activity, "4085550101").getView();
        assertFalse(shown((View) form.findViewById(R.id.reportDetails).getParent()));
        assertFalse(shown(form.findViewById(R.id.layoutPromotion)));
    }

    @Test
    public void historyHiddenWhenNeitherTechNorServiceIsOffered() {
        // With both tech and service turned off the history is hidden, even though its own display
        // setting is left unchanged.
        setting("registerSettingDto").addProperty("enableTech", false);
        setting("registerSettingDto").addProperty("enableService", false);
        MainActivity activity = loggedIn();
        View form = checkIn(activity, "4085550101").getView();
        assertFalse(shown((View) form.findViewById(R.id.reportDetails).getParent()));
    }
}
