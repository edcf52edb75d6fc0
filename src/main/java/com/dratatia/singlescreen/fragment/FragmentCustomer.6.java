package com.dratatia.singlescreen.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.adapter.AdapterHeaderTimeAppt;
import com.dratatia.singlescreen.adapter.CustomArrayAdapter;
import com.dratatia.singlescreen.adapter.TimeApptAdapter;
import com.dratatia.singlescreen.dialog.CustomizeKeyBoardDialog;
import com.dratatia.singlescreen.dialog.NumberSymbolKeyBoardDialog;
import com.dratatia.singlescreen.model.Customer;
import com.dratatia.singlescreen.model.Order;
import com.dratatia.singlescreen.model.Tech;
import com.dratatia.singlescreen.model.TimeRange;
import com.dratatia.singlescreen.util.DateUtil;
import com.dratatia.singlescreen.util.LocalDatabase;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class FragmentCustomer extends AbstractFragment {
    public final LocalDatabase mDatabase = LocalDatabase.getInstance();
    private List<Tech> selectedTechs;
    private Handler mainHandler;
    private Handler completeOrderHandler = new Handler();
    private Customer CUST_INFO;
    private EditText edtTime;
    private CountDownTimer countDownTimer;
    private AlertDialog customerBillDialog;
    private AlertDialog customDialogDatePicker;
    private AlertDialog dialogPickerDate;
    private AlertDialog messageDialog;
    private CustomizeKeyBoardDialog keyBoardDialog;
    private NumberSymbolKeyBoardDialog numberSymbolKeyBoardDialog;
    Dialog dialogTime;
    Date choosingDate;
    private EditText edtDate;
    private AlertDialog confirmCancelAlertDialog;
    private Dialog confirmSubmitDialog;
    Dialog cancelDialog;
    Dialog confirmCancelDialog;


    /**
     * Tears down everything this screen may have open: pending handler callbacks, the countdown,
     * every dialog and keyboard, then the processing indicator. Both handlers and the timer are
     * set to null afterwards, so any later use of them needs a null check or a fresh instance.
     */
    public void closeAllDialog() {
        if (mainHandler != null) {
            // Passing null removes every pending callback and message, not just one token, so
            // nothing queued runs after teardown.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

        if (completeOrderHandler != null) {
            completeOrderHandler.removeCallbacksAndMessages(null);
            completeOrderHandler = null;
        }

        if (customerBillDialog != null && customerBillDialog.isShowing()) {
            customerBillDialog.dismiss();
        }


        if (customDialogDatePicker != null && customDialogDatePicker.isShowing()) {
            customDialogDatePicker.dismiss();
        }

        if(confirmCancelDialog != null && confirmCancelDialog.isShowing()) {
            confirmCancelDialog.dismiss();
        }

        if(confirmCancelAlertDialog != null && confirmCancelAlertDialog.isShowing()){
            confirmCancelAlertDialog.dismiss();
        }

        if(confirmSubmitDialog != null && confirmSubmitDialog.isShowing()){
            confirmSubmitDialog.dismiss();
        }

        if(cancelDialog != null && cancelDialog.isShowing()){
            cancelDialog.dismiss();
        }


        // The timer is cancelled before it is dropped, so it can no longer fire onFinish into a
        // closed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (keyBoardDialog != null && keyBoardDialog.isShowing()) {
            keyBoardDialog.dismiss();
        }

        if (numberSymbolKeyBoardDialog != null && numberSymbolKeyBoardDialog.isShowing()) {
            numberSymbolKeyBoardDialog.dismiss();
        }

        if(dialogTime != null && dialogTime.isShowing()) {
            dialogTime.dismiss();
        }

        if(messageDialog != null && messageDialog.isShowing()){
            messageDialog.dismiss();
        }

        hideProcessing();
    }

    /**
     * Shows the dialog for picking an appointment time, with the booked times of the
     * given orders disabled, day navigation, a date picker and a technician spinner.
     */
    private void renderDialogTime(String date, List<Order> orders) {
        // With null orders no dialog is built at all, and only the delay reset at the end runs.
        if (orders != null) {
            //Prepare time was booking order
            List<String> timeOrders = new ArrayList<>();
            for(Order item : orders) {
                // Slots booked by other customers are disabled. The current customer's own
                // bookings stay selectable. When there is no customer or no customer id, every
                // booked time is disabled.
                if(CUST_INFO == null || CUST_INFO.getId() == null || !Objects.equals(CUST_INFO.getId(), item.getCustomer().getId()))
                    timeOrders.add(item.getTime());
            }

            View dialogContent = LayoutInflater.from(getContext()).inflate(R.layout.appt_available_time_dialog, null);
            dialogTime = new Dialog(getContext());
            TimeRange timeRange = new TimeRange();

            // Slots already past today are disabled on top of the booked ones. For any other date
            // this adds nothing.
            timeOrders.addAll(timeRange.getExcludeTimeIfDateIsToday(date));
            //Header Above
            GridView gvHeaderAbove = (GridView) dialogContent.findViewById(R.id.headerAbove);
            // The seven header labels must line up one to one with the hourly slots 8 to 14 built
            // below. Changing either side alone shifts the columns.
            AdapterHeaderTimeAppt adapterHeaderTimeAppt = new AdapterHeaderTimeAppt(getContext(), new String[]{"8 AM","9 AM","10 AM","11 AM","12 PM","1 PM","2 PM"});
            gvHeaderAbove.setAdapter(adapterHeaderTimeAppt);

            //Body Above
            GridView gvTimeAbove = (GridView) dialogContent.findViewById(R.id.gridTimesAbove);
            // Both grids share one excluded-times list, so a booked time is disabled in whichever
            // half contains it.
            timeApptAdapter = new TimeApptAdapter(getContext(), timeRange.getListUnitTimeFromHourToHour(8,14));
            timeApptAdapter.setFragmentCustomer(this);
            timeApptAdapter.setDialog(dialogTime);
            timeApptAdapter.setLstExcludedTime(timeOrders);
            gvTimeAbove.setAdapter(timeApptAdapter);

            //Header Below
            GridView headerBelow = (GridView) dialogContent.findViewById(R.id.headerBelow);
            // The labels run from 3 PM to 9 PM, matching hours 15 to 21 in the lower grid.
            AdapterHeaderTimeAppt headerBelowAdapter = new AdapterHeaderTimeAppt(getContext(), new String[]{"3 PM", "4 PM", "5 PM", "6 PM", "7 PM", "8 PM", "9 PM"});
            headerBelow.setAdapter(headerBelowAdapter);

            GridView gvTimeBelow = (GridView) dialogContent.findViewById(R.id.gridTimesBelow);
            timeApptAdapterBelow = new TimeApptAdapter(getContext(), timeRange.getListUnitTimeFromHourToHour(15,21));
            timeApptAdapterBelow.setFragmentCustomer(this);
            timeApptAdapterBelow.setDialog(dialogTime);
            timeApptAdapterBelow.setLstExcludedTime(timeOrders);
            gvTimeBelow.setAdapter(timeApptAdapterBelow);

            // The no-title feature must be requested before setContentView, or the dialog throws.
            dialogTime.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialogTime.setContentView(dialogContent);

            dialogTime.show();
            // The window size is set after show(), because the window's layout is applied when the
            // dialog is shown. The width is a fixed 1500 pixels.
            dialogTime.getWindow().setLayout(1500, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Day navigation starts from the date currently typed in the date field, not from
            // today.
            choosingDate = DateUtil.formatStringToDate(edtDate.getText().toString(), "MM/dd/yyyy");
            displayTechDate = (TextView) dialogContent.findViewById(R.id.displayTechDate);
            renderTechAndDate(displayTechDate);

            Button btnPreDay = (Button) dialogContent.findViewById(R.id.btnPreDay);
            AbstractFragment.setButtonEffect(btnPreDay, R.color.color_sky_bold);
            btnPreDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // syncFlag blocks re-entry from rapid taps. Every exit path, including the
                    // early return, must clear it, or all three date buttons stay dead.
                    if (!syncFlag.get()) {
                        syncFlag.set(true);
                        Calendar c = Calendar.getInstance();
                        c.setTime(choosingDate);
                        c.add(Calendar.DAY_OF_YEAR, -1);// number of days
                        //Check pre-day after today
                        if(c.getTime().before(DateUtil.getTodayStartTimeStamp())) {
                            syncFlag.set(false);
                            resetDelayTimeAsyncTask();
                            return;
                        }
                        choosingDate = c.getTime();
                        if (!selectedTechs.isEmpty()) {
                            // "RANDOM" means no specific technician. No schedule is fetched, and
                            // only today's past slots are disabled. A named technician triggers a
                            // fetch of that technician's bookings for the new date.
                            if (!selectedTechs.get(0).getNickName().equals("RANDOM")) {
                                GetApptForTechByDate getApptForTechByDate = new GetApptForTechByDate(FragmentCustomer.this);
                                getApptForTechByDate.setDate(DateUtil.formatDate(choosingDate, "MM/dd/yyyy"));
                                getApptForTechByDate.execute();
                            } else {
                                List<String> excludeTimeRandomList = new ArrayList<>();
                                excludeTimeRandomList.addAll(new TimeRange().getExcludeTimeIfDateIsToday(DateUtil.formatDate(choosingDate, "MM/dd/yyyy")));
                                timeApptAdapter.setLstExcludedTime(excludeTimeRandomList);
                                timeApptAdapter.notifyDataSetChanged();
                                timeApptAdapterBelow.setLstExcludedTime(excludeTimeRandomList);
                                timeApptAdapterBelow.notifyDataSetChanged();
                            }
                        }
                        // Rendering the (: technician title & date) of the dialog time appointment
                        renderTechAndDate(displayTechDate);
                        resetDelayTimeAsyncTask();
                        syncFlag.set(false);
                    }
                }
            });

            Button btnNextDay = (Button) dialogContent.findViewById(R.id.btnNextDay);
            AbstractFragment.setButtonEffect(btnNextDay, R.color.color_sky_bold);
            btnNextDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!syncFlag.get()) {
                        syncFlag.set(true);
                        Calendar c = Calendar.getInstance();
                        c.setTime(choosingDate);
                        // There is no upper bound when moving forward.
                        c.add(Calendar.DAY_OF_YEAR, 1);  // number of days to add
                        choosingDate = c.getTime();

                        if (!selectedTechs.isEmpty()) {
                            if (!selectedTechs.get(0).getNickName().equals("RANDOM")) {
                                GetApptForTechByDate getApptForTechByDate = new GetApptForTechByDate(FragmentCustomer.this);
                                getApptForTechByDate.setDate(DateUtil.formatDate(choosingDate, "MM/dd/yyyy"));
                                getApptForTechByDate.execute();
                            } else {
                                // reset excludeTimes list so only past time slots of today stay disabled
                                List<String> excludeTimeRandomList = new ArrayList<>();
                                excludeTimeRandomList.addAll(new TimeRange().getExcludeTimeIfDateIsToday(DateUtil.formatDate(choosingDate, "MM/dd/yyyy")));
                                timeApptAdapter.setLstExcludedTime(excludeTimeRandomList);
                                timeApptAdapter.notifyDataSetChanged();
                                timeApptAdapterBelow.setLstExcludedTime(excludeTimeRandomList);
                                timeApptAdapterBelow.notifyDataSetChanged();
                            }
                        }
                        renderTechAndDate(displayTechDate);
                        resetDelayTimeAsyncTask();
                        syncFlag.set(false);
                    }
                }
            });

            Button btnSelectDate = (Button) dialogContent.findViewById(R.id.btnSelectDate);
            AbstractFragment.setButtonEffect(btnSelectDate, R.color.color_sky_bold);
            btnSelectDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!syncFlag.get()) {
                        syncFlag.set(true);
                        final Calendar c = Calendar.getInstance();
                        int mYear = c.get(Calendar.YEAR); // current year
                        int mMonth = c.get(Calendar.MONTH); // current month
                        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                        // date picker dialog
                        final View datePickerView = LayoutInflater.from(getContext()).inflate(R.layout.datepicker_dialog, null);
                        final DatePicker datePicker = datePickerView.findViewById(R.id.datePicker);
                        datePicker.init(mYear, mMonth, mDay, null);
                        datePicker.setCalendarViewShown(true);
                        datePicker.setFirstDayOfWeek(Calendar.MONDAY);
                        // The picker cannot go earlier than the current moment, which matches the
                        // rule on the previous-day button.
                        datePicker.setMinDate(c.getTimeInMillis());

                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("Select Date");
                        builder.setView(datePickerView);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                int day = datePicker.getDayOfMonth();
                                int month = datePicker.getMonth();
                                int year = datePicker.getYear();
                                // DatePicker months are zero-based, so 1 is added, and padding is
                                // applied when month is below 9, i.e. when month + 1 is a single
                                // digit. For example, month 0, day 5, year 2024 gives
                                // "01/05/2024".
                                String date = (month < 9 ? "0" : "") + (month + 1) + "/" + (day < 10 ? "0" : "") + day + "/" + year;
                                choosingDate = DateUtil.formatStringToDate(date, "MM/dd/yyyy");
                                if(!selectedTechs.isEmpty()) {
                                    if(!selectedTechs.get(0).getNickName().equals("RANDOM")) {
                                        GetApptForTechByDate getApptForTechByDate = new GetApptForTechByDate(FragmentCustomer.this);
                                        // This passes the string just built rather than
                                        // re-formatting choosingDate, so both must use the same
                                        // MM/dd/yyyy pattern.
                                        getApptForTechByDate.setDate(date);
                                        getApptForTechByDate.execute();
                                    } else {
                                        // reset excludeTimes list so only past time slots of today stay disabled
                                        List<String> excludeTimeRandomList = new ArrayList<>();
                                        excludeTimeRandomList.addAll(new TimeRange().getExcludeTimeIfDateIsToday(DateUtil.formatDate(choosingDate, "MM/dd/yyyy")));
                                        timeApptAdapter.setLstExcludedTime(excludeTimeRandomList);
                                        timeApptAdapter.notifyDataSetChanged();
                                        timeApptAdapterBelow.setLstExcludedTime(excludeTimeRandomList);
                                        timeApptAdapterBelow.notifyDataSetChanged();
                                    }
                                }
                                renderTechAndDate(displayTechDate);
                                resetDelayTimeAsyncTask();
                            }
                        });

                        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                resetDelayTimeAsyncTask();
                            }
                        });

                        dialogPickerDate = builder.create();
                        // This reaches into the DatePicker's internal child order to resize the
                        // calendar part to 800 by 600. It depends on the platform layout having
                        // that structure.
                        ViewGroup gridLayout = (ViewGroup) datePicker.getChildAt(0);
                        gridLayout.getChildAt(1).setLayoutParams(new LinearLayout.LayoutParams(800, 600));
                        dialogPickerDate.show();

                        // The month, day and year edit fields are looked up by the platform's
                        // internal ids, and the soft keyboard is stopped from popping up on them.
                        // Each block is skipped when the id is not found in the current picker
                        // style.
                        ViewGroup monthView = (ViewGroup) datePicker.findViewById(Resources.getSystem().getIdentifier("month", "id", "android"));
                        if (monthView != null) {
                            for (int i = 0; i < monthView.getChildCount(); i++) {
                                View child = monthView.getChildAt(i);
                                if (child instanceof EditText) {
                                    EditText editText = (EditText) child;
                                    editText.setShowSoftInputOnFocus(false);
                                }
                            }
                        }

                        ViewGroup dayView = (ViewGroup) datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
                        if (dayView != null) {
                            for (int i = 0; i < dayView.getChildCount(); i++) {
                                View child = dayView.getChildAt(i);
                                if (child instanceof EditText) {
                                    EditText editText = (EditText) child;
                                    editText.setShowSoftInputOnFocus(false);
                                }
                            }
                        }

                        ViewGroup yearView = (ViewGroup) datePicker.findViewById(Resources.getSystem().getIdentifier("year", "id", "android"));
                        if (yearView != null) {
                            for (int i = 0; i < yearView.getChildCount(); i++) {
                                View child = yearView.getChildAt(i);
                                if (child instanceof EditText) {
                                    EditText editText = (EditText) child;
                                    editText.setShowSoftInputOnFocus(false);
                                }
                            }
                        }
                        resetDelayTimeAsyncTask();
                        // The flag is cleared as soon as the picker is shown, not when OK or
                        // CANCEL is pressed. The picker's buttons therefore do not touch syncFlag.
                        syncFlag.set(false);
                    }
                }
            });

            dialogTime.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // This clears the separate sync flag, not syncFlag, so the time dialog can be
                    // opened again. Whatever date was last navigated to is written back to the
                    // date field on dismiss, even without choosing a slot.
                    sync.set(false);
                    edtDate.setText(DateUtil.formatDate(choosingDate, "MM/dd/yyyy"));
                }
            });

            List<String> techNames = new ArrayList<>();
            // "RANDOM" is always at index 0, so spinner positions are the technician list index
            // plus one. That is why select is i+1 and the lookup below uses position - 1.
            techNames.add("RANDOM");
            final List<Tech> lstTechActivated = mDatabase.getTechModel().getTechsActivated();
            int select = 0;
            for(int i = 0; i < lstTechActivated.size(); i++) {
                Tech tech = lstTechActivated.get(i);
                // This requires selectedTechs to be non-empty when the dialog opens. The
                // preselected entry stays 0 (RANDOM) unless a technician's nickname matches.
                if(!selectedTechs.get(0).getNickName().equals("RANDOM") && selectedTechs.get(0).getNickName().equals(tech.getNickName())) {
                    select = i+1;
                }
                techNames.add(tech.getNickName());
            }
            CustomArrayAdapter dataAdapter = new CustomArrayAdapter(getContext(), techNames.toArray(new String[0]));
            dataAdapter.setBold(true);
            dataAdapter.setDropDownViewResource
                    (android.R.layout.simple_spinner_dropdown_item);
            final Spinner spinner = (Spinner) dialogContent.findViewById(R.id.spinnerTech);
            spinner.setAdapter(dataAdapter);
            // Setting the selection can fire onItemSelected, which replaces the selected
            // technician and re-fetches the schedule for choosingDate.
            spinner.setSelection(select);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    //If not  RANDOM tech,  use specific techID to get schedule and do booking, If RANDOM tech, assigned a random techID to do scheduling
                    if(position == 0){
                        // Position 0 swaps in a technician chosen by the model. The current
                        // selection is kept when the result or its id is null, so selectedTechs
                        // never becomes empty here.
                        Tech tech = mDatabase.getTechModel().getRandomTech();
                        if (tech != null && tech.getId() != null) {
                            // The list is cleared and refilled in place, because other code reads
                            // selectedTechs.get(0) as the active technician.
                            selectedTechs.clear();
                            selectedTechs.add(tech);
                        }
                    } else {
                        Tech tech = lstTechActivated.get(position - 1);
                        if (tech != null && tech.getId() != null) {
                            selectedTechs.clear();
                            selectedTechs.add(tech);
                        }
                    }

                    //displayTechOnScreen the Tech on input text box
                    displaySelectedTech();

                    // ReRendering do enable or disable Time slot
                    if(!selectedTechs.isEmpty()) {
                        if (!selectedTechs.get(0).getNickName().equals("RANDOM")) {
                            GetApptForTechByDate getApptForTechByDate = new GetApptForTechByDate(FragmentCustomer.this);
                            getApptForTechByDate.setDate(DateUtil.formatDate(choosingDate, "MM/dd/yyyy"));
                            getApptForTechByDate.execute();
                        } else {
                            // reset excludeTimes list so only past time slots of today stay disabled
                            List<String> excludeTimeRandomList = new ArrayList<>();
                            excludeTimeRandomList.addAll(new TimeRange().getExcludeTimeIfDateIsToday(DateUtil.formatDate(choosingDate, "MM/dd/yyyy")));
                            timeApptAdapter.setLstExcludedTime(excludeTimeRandomList);
                            timeApptAdapter.notifyDataSetChanged();

                            timeApptAdapterBelow.setLstExcludedTime(excludeTimeRandomList);
                            timeApptAdapterBelow.notifyDataSetChanged();
                        }
                    }
                    renderTechAndDate(displayTechDate);
                    resetDelayTimeAsyncTask();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    resetDelayTimeAsyncTask();
                }
            });
        }
        // The delay timer is reset even when no dialog was shown.
        resetDelayTimeAsyncTask();
    }


    TimeApptAdapter timeApptAdapter;
    TimeApptAdapter timeApptAdapterBelow;

    TextView displayTechDate;

    /**
     * This guards the date navigation buttons inside the time dialog only. It is separate from the
     * sync flag cleared on dismiss.
     */
    AtomicBoolean syncFlag = new AtomicBoolean(false);

    /**
     * This writes the chosen slot text straight into the time field without any format check.
     */
    public void displayTimeAppt(String time){
        edtTime.setText(time);
    }

    /**************************Appointment time Dialog ends*************************************************************************************************************************************/
}
