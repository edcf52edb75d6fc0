/*
 * Robolectric tests of FragmentCustomer, the registration form, on a 1920 by 1080 dp screen.
 * open() logs in, checks in a phone number and keeps the activity in a and the form in f; later
 * helpers read views through a. Steps move the form with click(), pick() for adapter items and
 * tapItem() or tap() for synthetic touches, each followed by running the looper; later() moves
 * timers. Results are read from the views, from f.dialog for validation messages, from
 * ShadowDialog's shown dialogs, and from the orders array in Backend.data().
 */
package com.dratatia.singlescreen;

import static com.dratatia.singlescreen.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.dratatia.singlescreen.adapter.TimeApptAdapter;
import com.dratatia.singlescreen.fragment.FragmentCustomer;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.LocalDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import backend.Backend;

/** J7, J8, J9, J10, J13: the registration form, its choices, the appointment time, submit and leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-mdpi")
public class RegistrationTest {
    /**
     * Set by open() and null before it; every helper that reads views or f.dialog needs open() to
     * have run first.
     */
    private MainActivity a;
    private FragmentCustomer f;

    @Before
    public void setUp() throws Exception {
        // Tests take today from new Date(), so the shadow clock is set to the same wall time to
        // make both agree on which day is today.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the app's DateUtils.isToday reads the shadow clock
        freshBackend();
    }

    @Test
    public void tabsBackNextAndRequiredFieldsFollowTheSettings() {
        // Service and tech become required, email is hidden and temperature is shown; the form is
        // opened only after these edits.
        register().addProperty("serviceRequire", true);
        register().addProperty("techRequire", true);
        register().addProperty("enableEmail", false);
        register().addProperty("enableTemp", true);
        open("4085550199");
        assertEquals("", text(R.id.edtFirstName));
        assertFalse(shown(v(R.id.layoutEmail)));
        assertTrue(shown(v(R.id.layoutTemp)) && shown(v(R.id.layoutSocialNetwork)) && shown(v(R.id.layoutDOB)));

        // Next on the first tab without a first name is refused and that tab stays on screen. Each
        // refusal is dismissed through refused() before the next step.
        click(R.id.btnNext);
        refused("Please enter First Name", R.id.layoutPersonalInfo);
        ((EditText) v(R.id.edtFirstName)).setText("Zoe");
        click(R.id.btnNext);
        assertTrue(shown(v(R.id.layoutServiceAndTech)));
        click(R.id.btnNext);
        refused("Please select service", R.id.layoutServiceAndTech);
        // A picked service clears the service check, so the next refusal is the tech one.
        pick(R.id.gridService, 0);
        click(R.id.btnNext);
        refused("Please select tech", R.id.layoutServiceAndTech);
        pick(R.id.gridActiveTech, 0);
        click(R.id.btnNext);
        assertTrue(shown(v(R.id.layoutOtherInfo)) && !shown(v(R.id.layoutServiceAndTech)));
        // Back steps one tab at a time, the reverse of Next.
        click(R.id.btnBack);
        assertTrue(shown(v(R.id.layoutServiceAndTech)));
        click(R.id.btnBack);
        assertTrue(shown(v(R.id.layoutPersonalInfo)));
    }

    @Test
    public void keyboardsTypeIntoFieldsAndTheBirthdayPickerFillsMonthDay() {
        open("4085550199");
        // tap() leaves the text keyboard as the newest dialog. Typing k, i, m then Del leaves two
        // letters, and the field reads Ki, with the first letter upper-case.
        tap(v(R.id.edtLastName));
        Dialog keyboard = ShadowDialog.getLatestDialog();
        for (String k : new String[]{"k", "i", "m"}) key(keyboard, k).performClick();
        key(keyboard, "Del").performClick();
        assertEquals("Ki", text(R.id.edtLastName));
        key(keyboard, "Enter").performClick();

        // The number keyboard edits the existing number: delete-right drops the last digit and 8
        // takes its place, so 0199 becomes 0198.
        tap(v(R.id.edtMobile));
        Dialog numbers = ShadowDialog.getLatestDialog();
        numbers.findViewById(R.id.btnKeyDelRight).performClick();
        numbers.findViewById(R.id.btnKey8).performClick();
        assertEquals("408-555-0198", text(R.id.edtMobile));

        click(R.id.edtDOB);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker month = picker.findViewById(R.id.picker_month), day = picker.findViewById(R.id.picker_day);
        // NumberPicker.setValue does not call the change listener, so the test calls it by hand;
        // with month 2 the day picker tops out at 29.
        month.setValue(2);
        shadowOf(month).getOnValueChangeListener().onValueChange(month, 1, 2);
        assertEquals(29, day.getMaxValue());
        day.setValue(29);
        // The positive button writes month and day as MM/dd, with no year.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("02/29", text(R.id.edtDOB));
    }

    @Test
    public void servicesTechsAndDrinksArePickedAndUnpicked() {
        open("4085550101");
        click(R.id.btnNext);
        // Service 1 of the first category and service 0 of the second give $60.00. Unpicking the
        // first row of the chosen list leaves one service and $25.00, so the estimate drops by
        // $35.00.
        pick(R.id.gridService, 1);
        tapItem(R.id.serviceCategory, 1);
        pick(R.id.gridService, 0);
        assertEquals("$60.00", text(R.id.tvEstimateAmount));
        pick(R.id.lvServices, 0);
        click(R.id.btnUnSelectService);
        assertEquals(1, count(R.id.lvServices));
        assertEquals("$25.00", text(R.id.tvEstimateAmount));

        // The active tech grid lists three techs, the third in color_red_2. The inactive grid
        // lists one tech and has no item click listener, so it cannot be picked.
        click(R.id.btTechList);
        AdapterView<?> techs = (AdapterView<?>) v(R.id.gridActiveTech), away = (AdapterView<?>) v(R.id.gridInactiveTech);
        assertEquals(List.of("Kevin", "Lily", "Mai"), labels(techs, R.id.tvTechName));
        assertEquals(a.getColor(R.color.color_red_2), tile(techs, 2, R.id.tvTechName).getCurrentTextColor());
        assertEquals(List.of("Rose"), labels(away, R.id.tvTechName));
        assertNull(away.getOnItemClickListener());
        // Picking a tech puts it alone in the chosen list, and the random button replaces it with
        // RANDOM.
        pick(R.id.gridActiveTech, 1);
        assertEquals(List.of("Lily"), rows(R.id.lvTechs));
        click(R.id.btnTechRandom);
        assertEquals(List.of("RANDOM"), rows(R.id.lvTechs));

        // Drinks toggle: picking one that is already chosen removes it, and the other stays in its
        // place.
        click(R.id.btnDrinks);
        pick(R.id.gridDrink, 0);
        pick(R.id.gridDrink, 1);
        assertEquals(List.of("Water", "Lemonade"), rows(R.id.lvDrinks));
        pick(R.id.gridDrink, 0);
        assertEquals(List.of("Lemonade"), rows(R.id.lvDrinks));
    }

    @Test
    public void techAppointmentsAndATimeSlotGoIntoTheForm() {
        open("4085550101");
        click(R.id.btnNext);
        click(R.id.btTechList);
        // The tech at grid position 2 is picked, so the appointments and time slots below are that
        // tech's.
        pick(R.id.gridActiveTech, 2);
        click(R.id.btnNext);
        click(R.id.btnMakeAppt);
        assertTrue(shown(v(R.id.layoutDate)));
        click(R.id.edtDate);
        AlertDialog datePicker = (AlertDialog) dialogWith(R.id.datePicker);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        ((DatePicker) datePicker.findViewById(R.id.datePicker)).updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(day(tomorrow.getTime()), text(R.id.edtDate));
        // Two appointments are listed for the chosen day once the list has loaded.
        waitUntil(() -> count(R.id.lvAppointment) == 2, 10000);

        click(R.id.edtTime);
        waitUntil(() -> dialogWith(R.id.gridTimesAbove) != null, 10000);
        Dialog slots = dialogWith(R.id.gridTimesAbove);
        // For that tech, 11:00 tomorrow is taken and 11:15 is free; the day after, 11:00 is free.
        waitUntil(() -> !free(slots, "11:00") && free(slots, "11:15"), 10000);
        slots.findViewById(R.id.btnNextDay).performClick();
        waitUntil(() -> free(slots, "11:00"), 10000);
        // Two steps back land on today, where a slot is free only if it is not past and is not
        // 15:30. HH:mm strings are zero-padded, so compareTo orders them as times, e.g. 09:45
        // before 10:00.
        slots.findViewById(R.id.btnPreDay).performClick();
        slots.findViewById(R.id.btnPreDay).performClick();
        String today = day(new Date()), now = new SimpleDateFormat("HH:mm").format(new Date());
        waitUntil(() -> !free(slots, "15:30"), 10000);
        for (String t : times(slots)) assertEquals(t, t.compareTo(now) >= 0 && !t.equals("15:30"), free(slots, t));
        // One more step back still shows today, so the dialog goes no earlier than today.
        slots.findViewById(R.id.btnPreDay).performClick();
        assertTrue(((TextView) slots.findViewById(R.id.displayTechDate)).getText().toString().endsWith(today));
        slots.findViewById(R.id.btnNextDay).performClick();
        ((Spinner) slots.findViewById(R.id.spinnerTech)).setSelection(2); // RANDOM, Kevin, Lily, ...
        // Changing the tech in the spinner also changes the form's chosen tech, and 11:00 tomorrow
        // is free for the new tech.
        waitUntil(() -> free(slots, "11:00") && rows(R.id.lvTechs).equals(List.of("Lily")), 10000);
        // Tapping a free slot closes the dialog and fills the time in 12-hour form, leaving the
        // chosen date unchanged.
        slot(slots, "14:00").performClick();
        idle();
        assertFalse(slots.isShowing());
        assertEquals("02:00 PM", text(R.id.edtTime));
        assertEquals(day(tomorrow.getTime()), text(R.id.edtDate));
    }

    @Test
    public void submitPostsTheNewOrderWithItsChoicesThenTheAdsReturn() {
        // announceDuration of 2 is what the idleFor of 2 seconds at the end waits out.
        Backend.data().getAsJsonObject("settings").getAsJsonObject("announcementSetting").addProperty("announceDuration", 2);
        open("4085550101");
        int before = orders().size();
        click(R.id.btnNext);
        pick(R.id.gridService, 1);
        click(R.id.btTechList);
        pick(R.id.gridActiveTech, 1);
        click(R.id.btnDrinks);
        pick(R.id.gridDrink, 0);
        click(R.id.btnNext);
        click(R.id.btnSubmit);
        // Submit asks first; OK sends the order, and the announcement follows.
        Dialog confirm = dialogWith(R.id.txtMessage);
        assertEquals("Are you sure to SUBMIT this registration?", ((TextView) confirm.findViewById(R.id.txtMessage)).getText().toString());
        confirm.findViewById(R.id.btnOK).performClick();
        waitUntil(() -> dialogWith(R.id.firstRow) != null, 10000);
        assertEquals("Your tech is ready for you", ((TextView) dialogWith(R.id.secondRow).findViewById(R.id.secondRow)).getText().toString());

        assertEquals(before + 1, orders().size());
        // The new order sits at index before, the first slot past the old end, and carries the
        // picked service, its category and the drink, each by id.
        JsonObject order = orders().get(before).getAsJsonObject();
        assertEquals(21, order.getAsJsonObject("customer").get("id").getAsInt());
        assertEquals(11, order.getAsJsonObject("tech").get("id").getAsInt());
        assertEquals("WI", order.get("status").getAsString());
        assertEquals(List.of(102L), ids(order, "selectedServices"));
        assertEquals(List.of(1L), ids(order, "selectedServicesCat"));
        assertEquals(List.of(3L), ids(order, "selectedDrinks"));

        // After the 2-second announcement the ads take the whole screen again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(onAds());
    }

    @Test
    public void submitOfACheckedInAppointmentPutsIt() {
        // This number has an appointment, so opening the form asks at once; OK fills the chosen
        // techs with the appointment's tech.
        open("4085550102");
        Dialog ask = dialogWith(R.id.txtMessage);
        assertTrue(((TextView) ask.findViewById(R.id.txtMessage)).getText().toString().startsWith("Check-in your appointment ?"));
        ask.findViewById(R.id.btnOK).performClick();
        idle();
        assertEquals(List.of("Mai"), rows(R.id.lvTechs));
        int before = orders().size();
        click(R.id.btnNext);
        click(R.id.btnNext);
        click(R.id.btnSubmit);
        dialogWith(R.id.txtMessage).findViewById(R.id.btnOK).performClick();
        waitUntil(() -> dialogWith(R.id.firstRow) != null, 10000);
        // Submit updates the appointment, order 901 at index 0, instead of appending: the count is
        // unchanged and the status is WI.
        assertEquals(before, orders().size());
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals(901, order.get("id").getAsInt());
        assertEquals("WI", order.get("status").getAsString());
        assertEquals(List.of(102L), ids(order, "selectedServices"));
        // the saved order is kept in the local table too
        try (Cursor c = LocalDatabase.getInstance().getOrderModel().getReadableDatabase()
                .rawQuery("SELECT is_sync FROM salon_order WHERE id = ?", new String[]{"901"})) {
            // The local row for 901 must exist, and its is_sync column reads 1.
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
        }
    }

    @Test
    public void submitRefusesWhatTheFormGetsWrong() {
        open("4085550101");
        int before = orders().size();
        click(R.id.btnNext);
        click(R.id.btnNext);
        String today = day(new Date());
        // Each row holds a field id, a bad value, the expected message and the tab that must be
        // showing. Cases run in order, and date and time are not restored, so they build on each
        // other. Today's date with no time asks for a time, 00:00 on that date is refused, then an
        // empty date asks for a date.
        Object[][] cases = {
                {R.id.edtMobile, "408555", "Please enter your mobile phone", R.id.layoutPersonalInfo},
                {R.id.edtFirstName, "", "Please enter First Name", R.id.layoutPersonalInfo},
                {R.id.edtEmail, "anna@", "In-corrected email format. Please retry again.", R.id.layoutPersonalInfo},
                {R.id.edtDate, today, "Please choose time", R.id.layoutOtherInfo},
                {R.id.edtTime, "00:00", "Incorrect time\nPlease re-enter", R.id.layoutOtherInfo},
                {R.id.edtDate, "", "Please choose date", R.id.layoutOtherInfo},
        };
        for (Object[] c : cases) {
            EditText field = (EditText) v((int) c[0]);
            String good = field.getText().toString();
            field.setText((String) c[1]);
            click(R.id.btnSubmit);
            refused((String) c[2], (int) c[3]);
            // Other fields get their good text back, so each later case trips only its own check.
            if ((int) c[0] != R.id.edtDate && (int) c[0] != R.id.edtTime) field.setText(good);
        }
        // None of the refused submits posts an order.
        assertEquals(before, orders().size());
    }

    @Test
    public void cancelAfterItsConfirmReturnsToTheAds() {
        open("4085550101");
        // Cancel asks first. Declining closes the dialog and keeps the form, while accepting
        // brings the ads back without finishing the activity.
        click(R.id.btnCancel);
        Dialog ask = dialogWith(R.id.btnOK);
        assertEquals("Are you sure to CANCEL this registration?", ((TextView) ask.findViewById(R.id.txtMessage)).getText().toString());
        ask.findViewById(R.id.btnCancel).performClick();
        assertFalse(ask.isShowing());
        assertFalse(onAds());
        click(R.id.btnCancel);
        dialogWith(R.id.btnOK).findViewById(R.id.btnOK).performClick();
        idle();
        assertTrue(onAds());
        assertFalse(a.isFinishing());
    }

    @Test
    public void idleTimeReturnsToTheAdsAndAKeyRestartsIt() {
        // registerScreen of 3 s is the form's idle limit. With the 400 ms inside tap(), the key
        // falls at 2400 ms and restarts the count. At 4400 ms the form is still up, and at 5900
        // ms, 3500 ms after the key, the ads are back.
        Backend.data().getAsJsonObject("settings").getAsJsonObject("custDisplaySetting").addProperty("registerScreen", 3);
        open("4085550101");
        tap(v(R.id.edtSocialNetwork));
        Dialog keyboard = ShadowDialog.getLatestDialog();
        later(2000);
        key(keyboard, "a").performClick();
        later(2000);
        assertFalse(onAds());
        later(1500);
        assertTrue(onAds());
    }

    @Test
    public void aTouchOnTheFormRestartsTheIdleTimer() {
        Backend.data().getAsJsonObject("settings").getAsJsonObject("custDisplaySetting").addProperty("registerScreen", 3);
        open("4085550101");
        later(2000);
        long t = SystemClock.uptimeMillis();
        // An ACTION_DOWN on the form's root view at 2000 ms restarts the 3-second count, so at
        // 4000 ms the form is still on screen.
        fragmentIn(a, R.id.fragment_activity).getView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        later(2000);
        assertFalse(onAds());
    }

    // slip 4: the number keyboard's keys restart the idle timer as the text keyboard's do
    @Test
    public void numberKeyboardKeysRestartTheIdleTimer() {
        Backend.data().getAsJsonObject("settings").getAsJsonObject("custDisplaySetting").addProperty("registerScreen", 3);
        open("4085550199");
        tap(v(R.id.edtMobile));
        Dialog numbers = ShadowDialog.getLatestDialog();
        later(2000);
        // A number key at 2400 ms does what the text keyboard's key does: at 4400 ms the form is
        // still up.
        numbers.findViewById(R.id.btnKey5).performClick();
        later(2000);
        assertFalse(onAds());
    }

    // slip 3: Change phone's OK marks the phone changed, and submit looks up the new number
    @Test
    public void aChangedPhoneThatBelongsToAnotherCustomerIsRefused() {
        open("4085550101");
        int before = orders().size();
        // Cancel in the change-phone dialog keeps the mobile field locked; OK unlocks it.
        click(R.id.btnChangePhone);
        dialogWith(R.id.btnOK).findViewById(R.id.btnCancel).performClick();
        assertFalse(v(R.id.edtMobile).isEnabled());
        click(R.id.btnChangePhone);
        dialogWith(R.id.btnOK).findViewById(R.id.btnOK).performClick();
        assertTrue(v(R.id.edtMobile).isEnabled());
        ((EditText) v(R.id.edtMobile)).setText("4085550102");
        click(R.id.btnNext);
        click(R.id.btnNext);
        click(R.id.btnSubmit);
        dialogWith(R.id.txtMessage).findViewById(R.id.btnOK).performClick();
        // The new number belongs to the customer who has the appointment, so submit refuses it
        // with this message and posts nothing.
        waitUntil(() -> dialogWithText("New phone number entered does EXISTED.\nPlease enter a different phone number.") != null, 10000);
        assertEquals(before, orders().size());
    }

    // slip 1: the category and drink lists highlight their own picked row; categories alone when enabled
    @Test
    public void pickedCategoryAndDrinkRowsAreHighlighted() {
        // With categories enabled, tapping a category adds it to the chosen category list, and the
        // service grid stays empty.
        register().addProperty("enableServiceCategory", true);
        open("4085550101");
        click(R.id.btnNext);
        tapItem(R.id.serviceCategory, 0);
        tapItem(R.id.serviceCategory, 2);
        assertEquals(0, ((AdapterView<?>) v(R.id.gridService)).getCount());
        assertEquals(List.of("Manicure", "Waxing"), rows(R.id.lvServicesCat));
        click(R.id.btnDrinks);
        pick(R.id.gridDrink, 0);
        pick(R.id.gridDrink, 1);
        // Row 1 is picked in both lists; each list then draws that row with color_Choose_Bg2 and
        // row 0 with another colour. The cast throws if a row's background is not a ColorDrawable.
        pick(R.id.lvServicesCat, 1);
        pick(R.id.lvDrinks, 1);
        for (int list : new int[]{R.id.lvServicesCat, R.id.lvDrinks}) {
            AdapterView<?> lv = (AdapterView<?>) v(list);
            assertEquals(a.getColor(R.color.color_Choose_Bg2), ((ColorDrawable) lv.getAdapter().getView(1, null, lv).getBackground()).getColor());
            assertNotEquals(a.getColor(R.color.color_Choose_Bg2), ((ColorDrawable) lv.getAdapter().getView(0, null, lv).getBackground()).getColor());
        }
        // Unselect removes the highlighted row and leaves the first category.
        click(R.id.btnUnSelectServiceCat);
        assertEquals(List.of("Manicure"), rows(R.id.lvServicesCat));
    }

    /**
     * +hdpi adds a density to the qualifiers the class sets.
     */
    @Test
    @Config(qualifiers = "+hdpi")
    public void techSpinnerRowsTakeTheirSizeInSpOnADenseScreen() {
        open("4085550101");
        click(R.id.btnNext);
        click(R.id.btnMakeAppt);
        click(R.id.edtDate);
        ((AlertDialog) dialogWith(R.id.datePicker)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        click(R.id.edtTime);
        waitUntil(() -> dialogWith(R.id.gridTimesAbove) != null, 10000);
        Spinner spinner = dialogWith(R.id.gridTimesAbove).findViewById(R.id.spinnerTech);
        TextView row = spinner.getAdapter().getView(0, null, spinner).findViewById(R.id.message);
        // The row's text is 16 sp, so in pixels it is 16 times scaledDensity. At hdpi with a font
        // scale of 1 that is 16 x 1.5 = 24 px, within 0.01.
        assertEquals(16 * row.getResources().getDisplayMetrics().scaledDensity, row.getTextSize(), 0.01);
    }

    // with no tech picked and no RANDOM tech at the salon, the time field does not crash,
    // nor does the announcement of the order saved without a tech
    @Test
    public void aTimeTapWithNoTechAndNoRandomTechKeepsTheForm() {
        JsonArray techs = Backend.data().getAsJsonArray("techs");
        // Walks backwards so that removing an element does not shift the indexes still to visit;
        // every RANDOM tech is removed.
        for (int i = techs.size() - 1; i >= 0; i--)
            if (techs.get(i).getAsJsonObject().get("nickName").getAsString().equals("RANDOM")) techs.remove(i);
        open("4085550101");
        click(R.id.btnNext);
        click(R.id.btnNext);
        ((EditText) v(R.id.edtDate)).setText(day(new Date()));
        // With today's date, no tech and no RANDOM tech, tapping the time field leaves the chosen
        // tech list empty and stays on the last tab.
        click(R.id.edtTime);
        assertEquals(List.of(), rows(R.id.lvTechs));
        assertTrue(shown(v(R.id.layoutOtherInfo)));
        // the order saved without a tech still gets its announcement
        ((EditText) v(R.id.edtDate)).setText("");
        // The date is cleared before submit, and the order is saved without a tech; the
        // announcement then uses its generic thank-you line.
        click(R.id.btnSubmit);
        dialogWith(R.id.txtMessage).findViewById(R.id.btnOK).performClick();
        waitUntil(() -> dialogWith(R.id.firstRow) != null, 10000);
        assertEquals("Thank you for checking in", ((TextView) dialogWith(R.id.secondRow).findViewById(R.id.secondRow)).getText().toString());
    }

    // a category with nothing in it empties the grid, so no stale tile is left to tap
    @Test
    public void aCategoryWithNoServicesOrDrinksEmptiesItsGrid() {
        // An empty fifth service category and third drink category are added. Tapping them leaves
        // the grids with zero items, down from 3 services and 2 drinks.
        Backend.data().getAsJsonArray("serviceCategorys").add(json("{\"id\": 5, \"posId\": 1001, \"name\": \"Lashes\", \"displayOrder\": 5, \"deleted\": false}"));
        Backend.data().getAsJsonArray("drinkCategorys").add(json("{\"id\": 3, \"posId\": 1001, \"name\": \"Juices\", \"deleted\": false, \"status\": true}"));
        open("4085550101");
        click(R.id.btnNext);
        assertEquals(3, count(R.id.gridService));
        tapItem(R.id.serviceCategory, 3);
        assertEquals(0, count(R.id.gridService));
        click(R.id.btnDrinks);
        assertEquals(2, count(R.id.gridDrink));
        tapItem(R.id.drinkCategory, 2);
        assertEquals(0, count(R.id.gridDrink));
    }

    // a submit refused offline (no confirm step) leaves submit working once online
    @Test
    public void aSubmitRefusedOfflineLetsTheNextSubmitThrough() {
        // With completeCheckInConfirm off, submit posts at once. Offline it is refused with
        // network_turn_off; once the flag is back on, the next submit adds an order.
        register().addProperty("completeCheckInConfirm", false);
        open("4085550101");
        int before = orders().size();
        click(R.id.btnNext);
        click(R.id.btnNext);
        ConfigUtil.NETWORK_STATUS_ONLINE = false;
        click(R.id.btnSubmit);
        refused(a.getString(R.string.network_turn_off), R.id.layoutOtherInfo);
        ConfigUtil.NETWORK_STATUS_ONLINE = true;
        click(R.id.btnSubmit);
        waitUntil(() -> orders().size() == before + 1, 10000);
    }

    // the form opens when the customer display settings are absent
    @Test
    public void theFormOpensWithoutCustomerDisplaySettings() {
        // custDisplaySetting is removed and service, tech and category are turned off; the form
        // still opens on its first tab, with no promotion panel.
        Backend.data().getAsJsonObject("settings").remove("custDisplaySetting");
        for (String flag : new String[]{"enableService", "enableTech", "enableServiceCategory"}) register().addProperty(flag, false);
        open("4085550101");
        assertTrue(shown(v(R.id.layoutPersonalInfo)));
        assertFalse(shown(v(R.id.layoutPromotion)));
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject register() {
        // The live settings object, which tests edit before open().
        return Backend.data().getAsJsonObject("settings").getAsJsonObject("registerSettingDto");
    }

    /**
     * The live orders array; its size before and after a submit shows whether an order was added.
     */
    private static JsonArray orders() {
        return Backend.data().getAsJsonArray("orders");
    }

    /**
     * Collects the id of each object in the named array, in array order; a missing array makes the
     * loop throw.
     */
    private static List<Long> ids(JsonObject order, String list) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray(list)) ids.add(e.getAsJsonObject().get("id").getAsLong());
        return ids;
    }

    /**
     * Runs the looper after check-in, so the form's views are built before the test reads them.
     */
    private void open(String phone) {
        a = loggedIn();
        f = checkIn(a, phone);
        idle();
    }

    /**
     * Looks only in the activity's view tree, not in dialog windows; dialogs are searched through
     * dialogWith or their own findViewById.
     */
    private View v(int id) {
        return a.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private void click(int id) {
        // idle() after every click, so work the click posted has run before the next assertion.
        v(id).performClick();
        idle();
    }

    /** The validation message shows (then is closed) and the tab holding the field is on. */
    private void refused(String message, int tab) {
        // A refusal shows in f.dialog, the form's own dialog field, and the message doubles as the
        // assertion's failure text. OK closes it before the next step.
        assertTrue(message, f.dialog != null && f.dialog.isShowing());
        assertEquals(message, ((TextView) f.dialog.findViewById(R.id.txtMessage)).getText().toString());
        assertTrue(shown(v(tab)));
        f.dialog.findViewById(R.id.btnOK).performClick();
    }

    private void pick(int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) v(listId);
        // The item view comes fresh from the adapter, not from the screen, and the position also
        // serves as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private void tapItem(int recyclerId, int position) {
        RecyclerView rv = (RecyclerView) v(recyclerId);
        // findViewByPosition gives null for an item that is not laid out, and the next line then
        // throws. A down and an up 50 ms apart at the item's centre make a tap that the
        // RecyclerView's listeners see.
        View item = rv.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A single tap at a field's end: the form opens its on-screen keyboard once the double-tap time is over. */
    private static void tap(View field) {
        long t = SystemClock.uptimeMillis();
        // The touch point is 5 px inside the right edge, at mid-height.
        float x = field.getWidth() - 5, y = field.getHeight() / 2f;
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        later(400);
    }

    private static void later(long ms) {
        // The same clock move as pass() in the check-in tests: it runs every message due within
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private int count(int listId) {
        View list = v(listId);
        // Zero for a missing view or a null adapter, such as the history list of a new number.
        return list == null || ((AdapterView<?>) list).getAdapter() == null ? 0 : ((AdapterView<?>) list).getAdapter().getCount();
    }

    private List<String> rows(int listId) {
        AdapterView<?> list = (AdapterView<?>) v(listId);
        List<String> rows = new ArrayList<>();
        // Each row is its item's String.valueOf, so the names compared depend on the items'
        // toString.
        for (int i = 0; i < count(listId); i++) rows.add(String.valueOf(list.getAdapter().getItem(i)));
        return rows;
    }

    private static TextView tile(AdapterView<?> grid, int position, int textId) {
        // Builds a fresh view for the position instead of reading the on-screen child.
        return grid.getAdapter().getView(position, null, grid).findViewById(textId);
    }

    private static List<String> labels(AdapterView<?> grid, int textId) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) labels.add(tile(grid, i, textId).getText().toString());
        return labels;
    }

    private boolean onAds() {
        // The ads count as shown when the form pane's weight is 0 and the ads pane's weight is 1,
        // so the ads fill the whole row.
        return ((LinearLayout.LayoutParams) v(R.id.fragment_activity).getLayoutParams()).weight == 0
                && ((LinearLayout.LayoutParams) v(R.id.fragment_adv).getLayoutParams()).weight == 1;
    }

    private static String day(Date date) {
        // Same MM/dd/yyyy pattern as the date field, so the two texts compare equal.
        return new SimpleDateFormat("MM/dd/yyyy").format(date);
    }

    private static Dialog dialogWith(int id) {
        // Looks once, newest shown dialog first, and returns the first one still showing that
        // holds the id, or null. Callers that must wait wrap it in waitUntil.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        return null;
    }

    private static Dialog dialogWithText(String text) {
        // Oldest first; it matches any TextView whose whole text equals the given text.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && find(d.getWindow().getDecorView(), TextView.class, text) != null) return d;
        return null;
    }

    private static View key(Dialog keyboard, String label) {
        // Keys are found by their label, such as Del or Enter.
        return find(keyboard.getWindow().getDecorView(), android.widget.Button.class, label);
    }

    private static <T extends TextView> T find(View root, Class<T> type, String text) {
        // Depth-first: the root is checked before its children, and the first match in child order
        // wins.
        if (type.isInstance(root) && ((TextView) root).getText().toString().equals(text)) return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        return null;
    }

    private static List<String> times(Dialog slots) {
        List<String> times = new ArrayList<>();
        // Slots from the upper grid come first, then the lower, each in adapter order.
        for (int grid : new int[]{R.id.gridTimesAbove, R.id.gridTimesBelow}) {
            TimeApptAdapter adapter = (TimeApptAdapter) ((AdapterView<?>) slots.findViewById(grid)).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) times.add(adapter.getItem(i).getTime());
        }
        return times;
    }

    private static boolean free(Dialog slots, String time) {
        // A slot counts as free when its view is enabled.
        return slot(slots, time).isEnabled();
    }

    private static View slot(Dialog slots, String time) {
        for (int grid : new int[]{R.id.gridTimesAbove, R.id.gridTimesBelow}) {
            AdapterView<?> g = slots.findViewById(grid);
            TimeApptAdapter adapter = (TimeApptAdapter) g.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++)
                if (adapter.getItem(i).getTime().equals(time)) return adapter.getView(i, null, g);
        }
        // A time found in neither grid fails the test with this AssertionError; a found slot's
        // view is built fresh by the adapter.
        throw new AssertionError("no slot " + time);
    }
}
