package com.dratatia.singlescreen.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.adapter.TimeApptAdapter;
import com.dratatia.singlescreen.enumuration.Classification;
import com.dratatia.singlescreen.enumuration.OrderStatus;
import com.dratatia.singlescreen.enumuration.OrderType;
import com.dratatia.singlescreen.enumuration.UserStatus;
import com.dratatia.singlescreen.model.Customer;
import com.dratatia.singlescreen.model.CustomerBill;
import com.dratatia.singlescreen.model.Drink;
import com.dratatia.singlescreen.model.Order;
import com.dratatia.singlescreen.model.RegisterSettingDto;
import com.dratatia.singlescreen.model.Service;
import com.dratatia.singlescreen.model.ServiceCategory;
import com.dratatia.singlescreen.model.Tech;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.DateUtil;
import com.dratatia.singlescreen.util.LocalDatabase;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class FragmentCustomer extends AbstractFragment {
    private int decreaseYear = 0;
    private Handler completeOrderHandler = new Handler();


    private Order ORDER_INFO;
    private Customer CUST_INFO;
    public final LocalDatabase mDatabase = LocalDatabase.getInstance();

    private boolean isTechRegRequired = false;


    private LinearLayout layoutShowContent;


    EditText edtMobile;

    private CheckBox cbYes;
    private EditText edtFirstName;
    private EditText edtLastName;
    private EditText edtMiddleName;
    private EditText edtEmail;
    private EditText edtSocialNetwork;
    private EditText edtDOB;
    private EditText edtTemp;
    private EditText edtCustomerPrefer;

    private EditText edtDate;
    private EditText edtRemarks;

    private Button btnCancel;


    TimeApptAdapter timeApptAdapter, timeApptAdapterBelow;

    private Handler mainHandler;

    private List<Service> selectedServices;
    private List<Drink> selectedDrinks;
    private List<Tech> selectedTechs;
    private List<ServiceCategory> selectedServicesCat = new ArrayList<>();

    private AlertDialog customDialogDatePicker;
    boolean isChangedPhone = false;

    private Dialog confirmSubmitDialog;
    private String KEEP_TIME_24H_FORMAT = "";

    Dialog dialogTime;
    private AlertDialog dialogPickerDate;
    Date choosingDate;

    /**
     * The text stays empty when no tech is selected. Otherwise choosingDate must be non-null, and
     * the result reads like "NICKNAME - Mon, MM/dd/yyyy", with the nickname in upper case.
     */
    private void renderTechAndDate(TextView edtTime) {
        String time = "";
        if (selectedTechs != null && !selectedTechs.isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat("E");
            time = selectedTechs.get(0).getNickName().toUpperCase() + " - ";
            time += sdf.format(choosingDate) + ", ";
            time += DateUtil.formatDate(choosingDate, "MM/dd/yyyy");
        }
        edtTime.setText(time);
    }

    private void hideTimeDialog() {
        // The adapters' confirm dialogs are closed only when both adapters exist. If only one
        // exists, its dialog is left open.
        if (timeApptAdapter != null && timeApptAdapterBelow != null) {
            timeApptAdapter.hideConfirmDialog();
            timeApptAdapterBelow.hideConfirmDialog();
        }
        if (dialogPickerDate != null && dialogPickerDate.isShowing()) {
            dialogPickerDate.dismiss();
        }
        if (dialogTime != null && dialogTime.isShowing()) {
            dialogTime.dismiss();
        }
    }

    public void showCustomerBill(CustomerBill customerBillResponse) {
        resetDelayTimeAsyncTask();
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Returns without showing the bill when no fragment manager is available.
        if (fm == null) {
            return;
        }

        FragmentTransaction fTransaction = fm.beginTransaction();
        ReportCustomerBill popupDialog = new ReportCustomerBill();
        // The fragment's own arguments bundle is reused, so the "data" entry is also written into
        // this fragment's arguments.
        Bundle bundle = getArguments();
        if (bundle == null) bundle = new Bundle();
        bundle.putString("data", new Gson().toJson(customerBillResponse));
        popupDialog.setArguments(bundle);
        popupDialog.show(fTransaction, popupDialog.getClass().getSimpleName());
    }

    private void saveOrder() {
        // Dashes are stripped so the phone is stored as digits only.
        CUST_INFO.setPhone(edtMobile.getText().toString().replaceAll("-", ""));
        // Empty first or last names are stored as "Unk" rather than as empty text.
        CUST_INFO.setFirstName(!TextUtils.isEmpty(edtFirstName.getText()) ? edtFirstName.getText().toString(): "Unk");
        CUST_INFO.setLastName(!TextUtils.isEmpty(edtLastName.getText()) ? edtLastName.getText().toString() : "Unk");
        // Middle name, social network, email and preference are stored as typed, including empty
        // text.
        CUST_INFO.setMiddleName(edtMiddleName.getText().toString());
        CUST_INFO.setSocialNetwork(edtSocialNetwork.getText().toString());

        if (!TextUtils.isEmpty(edtDOB.getText())) {
            // the birthday field holds only month/day, so a fixed year completes the date
            String curentDateWithYear = edtDOB.getText().toString() + "/1992";
            // 1992 is a leap year, so a 02/29 birthday from the picker still parses into a real
            // date instead of failing.
            CUST_INFO.setBirthday(DateUtil.formatStringToDate(curentDateWithYear, "MM/dd/yyyy"));
        } else {
            CUST_INFO.setBirthday(null);
        }

        // The created date is set only for a customer without an id, so existing customers keep
        // theirs.
        if (CUST_INFO.getId() == null) {
            CUST_INFO.setCreatedDate(new Date());
        }
        // A checked box marks the customer STU; unchecked always gives NEW, even for a returning
        // customer.
        CUST_INFO.setClassification(cbYes.isChecked() ? Classification.STU : Classification.NEW);
        CUST_INFO.setEmail(edtEmail.getText().toString());
        CUST_INFO.setLastModifiedDate(new Date());
        CUST_INFO.setStatus(UserStatus.ACTIVATED);
        CUST_INFO.setPreference(edtCustomerPrefer.getText().toString());
        CUST_INFO.setPosId(mDatabase.getStation().getPosId());

        ORDER_INFO.setCustomer(CUST_INFO);
        ORDER_INFO.setTemp(edtTemp.getText().toString());

        // An empty date field leaves the order's existing date untouched.
        if (edtDate.getText().toString().length() > 0) {
            ORDER_INFO.setDate(DateUtil.formatStringToDate(edtDate.getText().toString(), "MM/dd/yyyy"));
        }
        if (KEEP_TIME_24H_FORMAT.length() > 0) {
            ORDER_INFO.setTime(KEEP_TIME_24H_FORMAT);
        }
        if (ORDER_INFO.getId() == null) {
            ORDER_INFO.setStatus(OrderStatus.WI); // auto WI when submit in registration
            ORDER_INFO.setType(OrderType.WI);
            // This runs after the time copy above, so a new walk-in always ends with an empty time
            // even if a time was picked. Keep this order if the steps move.
            ORDER_INFO.setTime("");
        } else {
            // an existing appointment becomes a walk-in
            if (ORDER_INFO.getStatus() == OrderStatus.APPT) {
                ORDER_INFO.setStatus(OrderStatus.WI);
            }
        }

        // The order, walk-in, created and modified dates all get the submit time. This includes
        // the created date of an existing order.
        ORDER_INFO.setOrderDate(new Date());
        ORDER_INFO.setWiTime(new Date());
        // When a tech is required but none is selected, the order keeps whatever tech it already
        // had.
        if (isTechRegRequired) {
            // only the first selected tech is assigned
            if (selectedTechs.size() > 0) {
                ORDER_INFO.setTech(selectedTechs.get(0));
            }
        } else {
            if (selectedTechs.isEmpty()) {
                // With no tech selected and none required, a random tech is assigned if one with
                // an id exists. Otherwise the order's tech is left unchanged.
                Tech randomTech = mDatabase.getTechModel().getRandomTech();
                if (randomTech != null && randomTech.getId() != null) {
                    ORDER_INFO.setTech(randomTech);
                }
            } else {
                ORDER_INFO.setTech(selectedTechs.get(0));
            }
        }
        ORDER_INFO.setCreatedDate(new Date());
        ORDER_INFO.setLastModifiedDate(new Date());
        ORDER_INFO.setRemarks(edtRemarks.getText().toString());
        ORDER_INFO.setInterest("");

        ORDER_INFO.setPosId(mDatabase.getStation().getPosId());

        // && binds tighter than ||, so a new UUID is made when the order has no id, or its UUID is
        // null or empty. An existing order with a UUID keeps it, so resubmitting does not create a
        // second identity.
        if (ORDER_INFO.getId() == null || ORDER_INFO.getUuid() == null || ORDER_INFO.getUuid() != null && ORDER_INFO.getUuid().length() == 0) {
            // only generate new if it is new order or has no uuid yet
            ORDER_INFO.setUuid(UUID.randomUUID().toString());
        }

        RegisterSettingDto resBody = mDatabase.getGeneralSettingModel().getRegisterSettingDto();
        // A null setting counts as disabled, so the categories are then built from the services.
        if (resBody.getEnableServiceCategory() != null && resBody.getEnableServiceCategory()) {
            ORDER_INFO.setSelectedServicesCat(selectedServicesCat);
        } else {
            // derive the categories from the selected services
            List<ServiceCategory> defaultCat = new ArrayList<>();
            for (Service service : selectedServices) {
                // One category is added per service, so two services in the same category add it
                // twice. A service whose category is not found locally is skipped.
                ServiceCategory serviceCat = mDatabase.getServiceCategoryModel().findServiceCategoryByIdInLocal(service.getCategoryId());
                if (serviceCat != null && serviceCat.getId() != null) {
                    defaultCat.add(serviceCat);
                }
            }
            ORDER_INFO.setSelectedServicesCat(defaultCat);
        }
        ORDER_INFO.setSelectedServices(selectedServices);
        ORDER_INFO.setSelectedDrinks(selectedDrinks);

        // Saving continues in CreateOrderTask after the order has been filled in.
        new CreateOrderTask(this).execute();
    }

    private class BtnSubmitOnClickListener implements View.OnClickListener {
        FragmentCustomer custPresenter;

        BtnSubmitOnClickListener(FragmentCustomer custPresenter) {
            this.custPresenter = custPresenter;
        }

        @Override
        public void onClick(View v) {
            // sync blocks a second tap only while this handler runs. It is cleared at the end of
            // onClick on every path, so on the confirm path it is already free while the dialog
            // waits for the user.
            if (!sync.get()) {
                sync.set(true);
                // A failed validation clears the flag here and skips submitting. The flag is
                // cleared again below, which does no harm.
                if (validateOrder()) {
                    if(mDatabase.getGeneralSettingModel().getRegisterSettingDto() != null && (Objects.equals(mDatabase.getGeneralSettingModel().getRegisterSettingDto().getCompleteCheckInConfirm(), Boolean.TRUE))){
                        // ask the customer to confirm before submitting
                        if (confirmSubmitDialog != null && confirmSubmitDialog.isShowing()) {
                            // Any confirm dialog still open is closed before a new one replaces
                            // the field.
                            confirmSubmitDialog.dismiss();
                        }
                        confirmSubmitDialog = new Dialog(getContext());
                        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                        View vv = LayoutInflater.from(getContext()).inflate(R.layout.layout_confirm_dialog, null);
                        Button btnOK = vv.findViewById(R.id.btnOK);
                        Button btnCancel = vv.findViewById(R.id.btnCancel);
                        String message = "Are you sure to SUBMIT this registration?";
                        TextView txtMessage = vv.findViewById(R.id.txtMessage);
                        txtMessage.setText(message);
                        confirmSubmitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        confirmSubmitDialog.setContentView(vv);
                        confirmSubmitDialog.setCanceledOnTouchOutside(false);
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmSubmitDialog.dismiss();
                            }
                        });
                        btnOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmSubmitDialog.dismiss();
                                // The network check runs only after the user confirms, so an
                                // offline state is reported after OK and nothing is submitted.
                                if (!ConfigUtil.NETWORK_STATUS_ONLINE) {
                                    requiredFieldInForm(getContext().getString(R.string.network_turn_off));
                                    return;
                                }

                                // When the phone was edited, the customer lookup runs instead of
                                // saveOrder, so the order is not saved from this click directly.
                                if (isChangedPhone) {
                                    // look up the customer for the changed phone first
                                    new GetInfoCustomerTask(custPresenter).execute(CUST_INFO.getPhone());
                                } else {
                                    saveOrder();
                                }
                                resetDelayTimeAsyncTask();
                            }
                        });
                        confirmSubmitDialog.show();
                        confirmSubmitDialog.getWindow().setGravity(Gravity.CENTER);
                        // A fixed width of 900 px is applied after show, because the window layout
                        // is set once the dialog is displayed.
                        confirmSubmitDialog.getWindow().setLayout(900 , ViewGroup.LayoutParams.WRAP_CONTENT);
                    }else{
                        if (!ConfigUtil.NETWORK_STATUS_ONLINE) {
                            requiredFieldInForm(getContext().getString(R.string.network_turn_off));
                            return;
                        }

                        if (isChangedPhone) {
                            // look up the customer for the changed phone first
                            new GetInfoCustomerTask(custPresenter).execute(CUST_INFO.getPhone());
                        } else {
                            saveOrder();
                        }
                        resetDelayTimeAsyncTask();
                    }
                } else {
                    sync.set(false);
                }
                resetDelayTimeAsyncTask();
                sync.set(false);
            }
        }
    }

    private class BtnApptOnClickListener implements View.OnClickListener {
        FragmentCustomer custPresenter;

        BtnApptOnClickListener(FragmentCustomer custPresenter) {
            this.custPresenter = custPresenter;
        }

        @Override
        public void onClick(View v) {
            if (!sync.get()) {
                sync.set(true);
                showProcessing();
                // The content area is cleared before the tech check, so it stays empty even when
                // no tech is selected and nothing loads.
                layoutShowContent.removeAllViewsInLayout();
                setEnableButton(true, true,  true, false, true);

                // With no tech selected, the handler quietly stops and releases the flag.
                if (selectedTechs == null || selectedTechs.isEmpty()) {
                    hideProcessing();
                    sync.set(false);
                    return;
                }

                if (!ConfigUtil.NETWORK_STATUS_ONLINE) {
                    requiredFieldInForm(getContext().getString(R.string.network_turn_off));
                    sync.set(false);
                    return;
                }
                // load the appointments of the selected tech
                new HttpRequestGetApptByTech(custPresenter).execute(selectedTechs.get(0).getId());
                resetDelayTimeAsyncTask();
                LOGGER("btnAppointment");
                sync.set(false);
            }
        }
    }


    @Override
    public void onDestroy() {
        if (mainHandler != null) {
            // Queued callbacks are removed before super.onDestroy so none of them run against a
            // destroyed fragment.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if (completeOrderHandler != null) {
            completeOrderHandler.removeCallbacksAndMessages(null);
            completeOrderHandler = null;
        }
        // Open dialogs are closed here so they do not outlive the fragment's window.
        closeAllDialog();
        super.onDestroy();
    }

    private void showDatePickerDialog(EditText edtTxtDate, boolean withoutYear) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.datepicker_dialog, null);
        DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        datePicker.setFirstDayOfWeek(Calendar.MONDAY);
        datePicker.setCalendarViewShown(true);

        Calendar currentDay = Calendar.getInstance();
        int currentYear = currentDay.get(Calendar.YEAR);
        // A negative decreaseYear moves the latest selectable date back that many years. For
        // example, -18 makes the latest pick today's date 18 years ago. Zero or positive blocks
        // past dates instead.
        if (decreaseYear < 0) {
            currentDay.set(Calendar.YEAR, currentYear + decreaseYear);
            datePicker.setMaxDate(currentDay.getTimeInMillis());
        } else {
            datePicker.setMinDate(Calendar.getInstance().getTimeInMillis());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), AlertDialog.THEME_TRADITIONAL);

        // Set up the input
        builder.setView(view);
        final boolean finalWithoutYear = withoutYear;
        // Set up the buttons
        builder.setPositiveButton("OK", (dialog, which) -> {
            int day = datePicker.getDayOfMonth();
            int month = datePicker.getMonth();
            int year = datePicker.getYear();
            String dateText = "";
            if (finalWithoutYear) {
                // DatePicker months are zero-based, hence +1. For example, month 2 and day 5 give
                // "03/05"; without year the result matches the birthday field's MM/dd shape.
                dateText = ((month + 1) < 10 ? "0" : "") + (month + 1) + "/" +
                        (day < 10 ? "0" : "") + day;
            } else {
                dateText = ((month + 1) < 10 ? "0" : "") + (month + 1) + "/" +
                        (day < 10 ? "0" : "") + day + "/" + year;
            }
            edtTxtDate.setText(dateText);
            resetDelayTimeAsyncTask();
        }).setNegativeButton("CANCEL ", (dialog, which) -> {
            resetDelayTimeAsyncTask();
        });
        customDialogDatePicker = builder.create();
        customDialogDatePicker.setCanceledOnTouchOutside(false);
        customDialogDatePicker.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // This reaches into the DatePicker's own child layout and assumes its first child holds
        // two views, sized 300x600 and 800x600 px. A different picker layout would make these
        // casts or indexes fail.
        ViewGroup llFirst = (ViewGroup) datePicker.getChildAt(0);
        llFirst.getChildAt(0).setLayoutParams(new LinearLayout.LayoutParams(300, 600));
        llFirst.getChildAt(1).setLayoutParams(new LinearLayout.LayoutParams(800, 600));
        customDialogDatePicker.show();
    }

    private void showBirthdayDatePickerDialog(EditText edtTxtDate) {
        View viewTmp = LayoutInflater.from(getContext()).inflate(R.layout.cust_present_number_date_picker_dialog, null);
        Calendar calendarTmp = Calendar.getInstance();
        NumberPicker dayPicker = (NumberPicker) viewTmp.findViewById(R.id.picker_day);
        dayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                resetDelayTimeAsyncTask();
            }
        });
        NumberPicker monthPicker = (NumberPicker) viewTmp.findViewById(R.id.picker_month);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);

        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // adjust the day range to the chosen month
                onChangeDayByMonthForBirthdayCalendar(newVal, dayPicker);
                resetDelayTimeAsyncTask();
            }
        });
        if (!TextUtils.isEmpty(edtTxtDate.getText())) {
            calendarTmp.setTime(DateUtil.formatStringToDate(edtTxtDate.getText().toString(), "MM/dd"));
            monthPicker.setValue((calendarTmp.get(Calendar.MONTH) + 1));
            // The day range is set before the day value because NumberPicker clamps the value to
            // the current range. Setting 31 first under a 30-day range would change it.
            onChangeDayByMonthForBirthdayCalendar((calendarTmp.get(Calendar.MONTH) + 1), dayPicker);
            dayPicker.setValue(calendarTmp.get(Calendar.DAY_OF_MONTH));
        } else {
            // With no stored birthday, the day range starts at January's 31 days to match the
            // month picker's default.
            onChangeDayByMonthForBirthdayCalendar(1, dayPicker);
        }

        TextView tv = new TextView(getContext());
        tv.setText("Select Date");
        tv.setPadding(20, 20, 20, 20);
        tv.setTextColor(Color.WHITE);
        tv.setCompoundDrawablePadding(30);
        tv.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_dialog_alert, 0, 0, 0);
        tv.setTextSize(18);

        AlertDialog.Builder builderTime = new AlertDialog.Builder(getContext(), AlertDialog.THEME_TRADITIONAL);

        // Set up the input
        builderTime.setCustomTitle(tv);
        builderTime.setView(viewTmp);
        final NumberPicker finalMonthPicker = monthPicker;
        // Set up the buttons
        builderTime.setPositiveButton("OK", (dialog, which) -> {
            int day = dayPicker.getValue();
            int month = finalMonthPicker.getValue();
            // Both parts are zero-padded to two digits. For example, month 7 and day 4 give
            // "07/04", the same MM/dd text that is parsed when the dialog reopens.
            edtTxtDate.setText(((month) < 10 ? "0" : "") + month + "/" +
                    (day >= 10 ? "" : "0") + day);
            resetDelayTimeAsyncTask();
        }).setNegativeButton("CANCEL ", (dialog, which) -> {
            resetDelayTimeAsyncTask();
        });
        customDialogDatePicker = builderTime.create();
        customDialogDatePicker.setCanceledOnTouchOutside(false);
        customDialogDatePicker.show();
        customDialogDatePicker.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        resetDelayTimeAsyncTask();
    }

    private void onChangeDayByMonthForBirthdayCalendar(int monthFromPicker, NumberPicker dayPicker) {
        // February allows 29 so leap-day birthdays can be entered, since no year is chosen. Any
        // value outside 1..12 leaves the day range as it was.
        switch (monthFromPicker) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                dayPicker.setMinValue(1);
                dayPicker.setMaxValue(31);
                break;
            case 2:
                dayPicker.setMinValue(1);
                dayPicker.setMaxValue(29);
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                dayPicker.setMinValue(1);
                dayPicker.setMaxValue(30);
                break;
        }
    }

    private void LOGGER(String logTag) {
    }


}
