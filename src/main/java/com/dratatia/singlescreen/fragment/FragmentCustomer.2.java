package com.dratatia.singlescreen.fragment;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.adapter.ChoosenServiceAdapter;
import com.dratatia.singlescreen.enumuration.Classification;
import com.dratatia.singlescreen.model.Customer;
import com.dratatia.singlescreen.model.Drink;
import com.dratatia.singlescreen.model.Service;
import com.dratatia.singlescreen.model.ServiceCategory;
import com.dratatia.singlescreen.model.Tech;
import com.dratatia.singlescreen.util.DateUtil;
import com.dratatia.singlescreen.util.LocalDatabase;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FragmentCustomer extends AbstractFragment {

    private Button btnSubmit;
    private Button btnCancel;
    private TextView btnPersonalInfo;
    private TextView btnOtherInfo;
    private TextView btnSelectServiceAndTech;
    Dialog confirmCancelDialog;

    private LinearLayout layoutNo;
    private LinearLayout layoutDate, layoutTime, layoutControl, layoutOtherInfo, layoutPersonalInfo;
    private LinearLayout layoutYesNo;
    private Customer CUST_INFO;
    private EditText edtFirstName, edtLastName, edtMiddleName, edtTemp, edtDOB;
    private EditText edtEmail, edtSocialNetwork, edtRemarks, edtCustomerPrefer;
    private EditText edtDate;
    private EditText edtTime;
    private TextView tvBookingType, tvEstimateAmount;
    private CheckBox cbYes, cbNo;
    private Button btnSelectService, btnUnSelectService, btnSelectServiceCat, btnUnSelectServiceCat, btnSelectTech, btnUnSelectTech, btnSelectDrink, btnUnSelectDrink,
            btnCleanDate, btnCleanTime;
    private ListView lvServices, lvServicesCat, lvTechs, lvDrinks, lvColors;
    private LinearLayout layoutPromotion, layoutServiceAndTech, layoutShowContent;
    private Button btnDrinks, btnServices, btnAppointment;
    private Button btTechList;
    private Button btnMakeAppt;
    EditText edtMobile;
    Dialog cancelDialog;

    private ArrayAdapter<String> adapterDrink;
    private ChoosenServiceAdapter adapterService;
    private ArrayAdapter<String> adapterServiceCat;
    private ArrayAdapter<String> adapterTech;

    public final LocalDatabase mDatabase = LocalDatabase.getInstance();

    boolean isTimeShowingDialog = false;
    private int SERVICE_SELECTED_CURRENT_INDEX = -1;
    private int SERVICE_CAT_SELECTED_CURRENT_INDEX = -1;
    private int TECH_SELECTED_CURRENT_INDEX = -1;
    private int DRINK_SELECTED_CURRENT_INDEX = -1;
    private String KEEP_TIME_24H_FORMAT = "";
    private List<Service> selectedServices;
    private List<Drink> selectedDrinks;
    private List<Tech> selectedTechs;
    private List<ServiceCategory> selectedServicesCat = new ArrayList<>();

    private boolean isMakeAppt = false;
    private int tabIndex = 1;
    private LinearLayout lnListView;
    private LinearLayout lnContent;
    private LinearLayout lnLeftContent;
    private LinearLayout lnRightContent;
    private View viewServiceAndTech;
    private View viewOtherInfo;
    private View viewLeftContent;
    private View viewPromo;
    private Button btnNext;
    private Button btnBack;
    private Button btnTechRandom;
    private boolean isTechRegRequired = false;
    private boolean isServiceRegRequired = false;
    private boolean isServiceCatRegRequired = false;
    private Button btnChangePhone;
    private int decreaseYear = 0;
    private long timeForCustomerService = 0L;

    /**
     * Wires every view and listener of the registration screen and opens it on the personal-info
     * tab. CUST_INFO must be set before this runs because its classification is read without a
     * null check further down.
     */
    private void initialize(View view) {
        // idle time of the register screen in milliseconds, 120 seconds by default
        timeForCustomerService = (mDatabase.getGeneralSettingModel().getCustDisplaySetting() != null
                && mDatabase.getGeneralSettingModel().getCustDisplaySetting().getRegisterScreen() != null
                && mDatabase.getGeneralSettingModel().getCustDisplaySetting().getRegisterScreen().intValue() > 0
                ? mDatabase.getGeneralSettingModel().getCustDisplaySetting().getRegisterScreen().intValue() : 120L)
                * 1000L;
        // The lists are created again on each run, so an earlier selection does not carry over.
        selectedServicesCat = new ArrayList<>();
        selectedServices = new ArrayList<>();
        selectedTechs = new ArrayList<>();
        selectedDrinks = new ArrayList<>();
        layoutPromotion = (LinearLayout) view.findViewById(R.id.layoutPromotion);
        layoutPersonalInfo = (LinearLayout) view.findViewById(R.id.layoutPersonalInfo);
        btnPersonalInfo = (TextView) view.findViewById(R.id.btnPersonalInfo);
        edtMobile = (EditText) view.findViewById(R.id.edtMobile);
        edtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // detach while reformatting so the change does not fire this watcher again
                edtMobile.removeTextChangedListener(this);
                // An empty field is left alone, so clearing the number is not reformatted.
                if (editable.length() > 0) {
                    AbstractFragment.reformatPhone(edtMobile, editable);
                }
                edtMobile.addTextChangedListener(this);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        edtFirstName = (EditText) view.findViewById(R.id.edtFirstName);
        edtLastName = (EditText) view.findViewById(R.id.edtLastName);
        edtMiddleName = (EditText) view.findViewById(R.id.edtMiddleName);
        edtTemp = (EditText) view.findViewById(R.id.edtTemp);
        edtDOB = (EditText) view.findViewById(R.id.edtDOB);
        edtSocialNetwork = (EditText) view.findViewById(R.id.edtSocialNetwork);
        edtEmail = (EditText) view.findViewById(R.id.edtEmail);
        layoutYesNo = (LinearLayout) view.findViewById(R.id.layoutYesNo);
        layoutNo = (LinearLayout) view.findViewById(R.id.layoutNo);
        cbYes = (CheckBox) view.findViewById(R.id.cbYes);
        cbNo = (CheckBox) view.findViewById(R.id.cbNo);
        btnChangePhone = (Button) view.findViewById(R.id.btnChangePhone);
        AbstractFragment.setButtonEffect(btnChangePhone, R.color.color_teal);
        // sync works as a re-entry guard: a click is ignored while another handler holds it, and
        // each handler sets it back to false when done.
        btnChangePhone.setOnClickListener(v -> {
            if (!sync.get()) {
                sync.set(true);
                if (confirmCancelDialog != null && confirmCancelDialog.isShowing()) {
                    confirmCancelDialog.dismiss();
                }
                confirmCancelDialog = new Dialog(getContext());
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_confirm_dialog, null);
                Button btnOk = (Button) dialogView.findViewById(R.id.btnOK);
                Button btnDialogCancel = (Button) dialogView.findViewById(R.id.btnCancel);
                ((TextView) dialogView.findViewById(R.id.txtMessage)).setText("Are you sure to UPDATE your new PHONE No.?");
                confirmCancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                confirmCancelDialog.setContentView(dialogView);
                confirmCancelDialog.setCanceledOnTouchOutside(false);
                btnDialogCancel.setOnClickListener(cancelView -> confirmCancelDialog.dismiss());
                // Confirming only unlocks the phone field and focuses it. The new number is read
                // from the field later, not here.
                btnOk.setOnClickListener(okView -> {
                    confirmCancelDialog.dismiss();
                    edtMobile.setEnabled(true);
                    edtMobile.requestFocus();
                    resetDelayTimeAsyncTask();
                });
                confirmCancelDialog.show();
                confirmCancelDialog.getWindow().setGravity(Gravity.CENTER);
                // The dialog is 900 pixels wide, with height following its content. The layout is
                // set after show() so that the window exists by then.
                confirmCancelDialog.getWindow().setLayout(900, ViewGroup.LayoutParams.WRAP_CONTENT);
                resetDelayTimeAsyncTask();
                sync.set(false);
            }
        });
        // a placeholder phone number cannot be changed
        if (CUST_INFO != null && !TextUtils.isEmpty(CUST_INFO.getPhone())
                && CUST_INFO.getPhone().equalsIgnoreCase("XXXXXXXXXX")) {
            btnChangePhone.setVisibility(View.GONE);
        } else {
            btnChangePhone.setVisibility(View.VISIBLE);
        }
        edtDOB.setOnClickListener(v -> {
            // Set before the picker opens: the birthday picker gets -10, while the appointment
            // date picker sets 0.
            decreaseYear = -10;
            showBirthdayDatePickerDialog(edtDOB);
            resetDelayTimeAsyncTask();
            LOGGER("choose edtDOB");
        });
        layoutServiceAndTech = (LinearLayout) view.findViewById(R.id.layoutServiceAndTech);
        btnSelectServiceAndTech = (TextView) view.findViewById(R.id.btnSelectServiceAndTech);
        // The tab title becomes "Tech" when only techs are enabled, and "Service" when services or
        // categories are enabled but techs are not. Any other mix keeps the layout's own text.
        if (mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableTech()
                && !mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableService()
                && !mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableServiceCategory()) {
            btnSelectServiceAndTech.setText("Tech");
        }
        if (!mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableTech()
                && (mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableService()
                || mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableServiceCategory())) {
            btnSelectServiceAndTech.setText("Service");
        }
        btnSelectService = (Button) view.findViewById(R.id.btnSelectService);
        btnUnSelectService = (Button) view.findViewById(R.id.btnUnSelectService);
        btnSelectServiceCat = (Button) view.findViewById(R.id.btnSelectServiceCat);
        btnUnSelectServiceCat = (Button) view.findViewById(R.id.btnUnSelectServiceCat);
        btnSelectTech = (Button) view.findViewById(R.id.btnSelectTech);
        btnUnSelectTech = (Button) view.findViewById(R.id.btnUnSelectTech);
        lvServices = (ListView) view.findViewById(R.id.lvServices);
        lvServicesCat = (ListView) view.findViewById(R.id.lvServicesCat);
        lvTechs = (ListView) view.findViewById(R.id.lvTechs);
        tvEstimateAmount = (TextView) view.findViewById(R.id.tvEstimateAmount);
        // This path does not set sync to true. It hands off to the services tab button and then
        // releases the flag.
        btnSelectService.setOnClickListener(v -> {
            if (!sync.get()) {
                btnServices.performClick();
                resetDelayTimeAsyncTask();
                LOGGER("choose btnSelectService");
                sync.set(false);
            }
        });
        btnUnSelectService.setOnClickListener(v -> {
            if (!sync.get()) {
                sync.set(true);
                // The index goes back to -1 after a removal, so a second click removes nothing
                // until the user picks another row.
                if (SERVICE_SELECTED_CURRENT_INDEX > -1 && selectedServices.size() > 0) {
                    selectedServices.remove(SERVICE_SELECTED_CURRENT_INDEX);
                    SERVICE_SELECTED_CURRENT_INDEX = -1;
                    renderSelectedService();
                }
                resetDelayTimeAsyncTask();
                LOGGER("choose btnUnSelectService");
                sync.set(false);
            }
        });
        btnSelectServiceCat.setOnClickListener(v -> {
            if (!sync.get()) {
                btnServices.performClick();
                resetDelayTimeAsyncTask();
                LOGGER("choose btnSelectServiceCat");
                sync.set(false);
            }
        });
        btnUnSelectServiceCat.setOnClickListener(v -> {
            if (!sync.get()) {
                sync.set(true);
                if (SERVICE_CAT_SELECTED_CURRENT_INDEX > -1 && selectedServicesCat.size() > 0) {
                    selectedServicesCat.remove(SERVICE_CAT_SELECTED_CURRENT_INDEX);
                    SERVICE_CAT_SELECTED_CURRENT_INDEX = -1;
                    renderSelectedServiceCat();
                }
                resetDelayTimeAsyncTask();
                LOGGER("choose btnUnSelectService");
                sync.set(false);
            }
        });
        btnSelectTech.setOnClickListener(v -> {
            if (!sync.get()) {
                btTechList.performClick();
                resetDelayTimeAsyncTask();
                LOGGER("choose btnSelectTech");
                sync.set(false);
            }
        });
        btnUnSelectTech.setOnClickListener(v -> {
            if (!sync.get()) {
                sync.set(true);
                if (TECH_SELECTED_CURRENT_INDEX > -1 && selectedTechs.size() > 0) {
                    // Unlike services and drinks, this clears the whole tech list rather than
                    // removing the highlighted entry. The index only has to be above -1 for this
                    // to run.
                    selectedTechs.clear();
                    TECH_SELECTED_CURRENT_INDEX = -1;
                    displaySelectedTech();
                }
                resetDelayTimeAsyncTask();
                LOGGER("choose btnSelectTech");
                sync.set(false);
            }
        });
        // A row tap only records the position and redraws the highlight. The item is removed only
        // by the matching unselect button.
        lvServicesCat.setOnItemClickListener((parent, itemView, position, id) -> {
            SERVICE_CAT_SELECTED_CURRENT_INDEX = position;
            adapterServiceCat.notifyDataSetChanged();
            resetDelayTimeAsyncTask();
            LOGGER("choose list view Services cat");
        });
        lvServices.setOnItemClickListener((parent, itemView, position, id) -> {
            SERVICE_SELECTED_CURRENT_INDEX = position;
            adapterService.notifyDataSetChanged();
            resetDelayTimeAsyncTask();
            LOGGER("choose list view Services");
        });
        lvTechs.setOnItemClickListener((parent, itemView, position, id) -> {
            TECH_SELECTED_CURRENT_INDEX = position;
            adapterTech.notifyDataSetChanged();
            resetDelayTimeAsyncTask();
            LOGGER("choose list view tech");
        });
        btnTechRandom = (Button) view.findViewById(R.id.btnTechRandom);
        // A random tech replaces any earlier choice, and only when one with an id comes back. The
        // chosen time is cleared because it was picked for the previous tech.
        btnTechRandom.setOnClickListener(v -> {
            btTechList.performClick();
            Tech randomTech = mDatabase.getTechModel().getRandomTech();
            if (randomTech != null && randomTech.getId() != null) {
                selectedTechs.clear();
                selectedTechs.add(randomTech);
                displaySelectedTech();
                edtTime.getText().clear();
            }
            resetDelayTimeAsyncTask();
        });
        // The check boxes depend on the customer's classification. With none set, both start
        // unchecked and the two listeners keep at most one of them checked. With STU, Yes is
        // checked and its row is hidden. With any other value, the yes/no row is replaced by
        // layoutNo and No is checked.
        if (CUST_INFO.getClassification() == null) {
            layoutYesNo.setVisibility(View.VISIBLE);
            layoutNo.setVisibility(View.GONE);
            cbYes.setChecked(false);
            cbNo.setChecked(false);
            cbYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    if (isChecked) {
                        cbNo.setChecked(false);
                    }
                }
            });
            cbNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    if (isChecked) {
                        cbYes.setChecked(false);
                    }
                }
            });
        } else if (CUST_INFO.getClassification().toString().equalsIgnoreCase(Classification.STU.toString())) {
            layoutYesNo.setVisibility(View.VISIBLE);
            layoutNo.setVisibility(View.GONE);
            cbYes.setChecked(true);
            ((LinearLayout) view.findViewById(R.id.lnCbYes)).setVisibility(View.GONE);
            cbNo.setChecked(false);
            cbYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    if (isChecked) {
                        cbNo.setChecked(false);
                    }
                }
            });
            cbNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    if (isChecked) {
                        cbYes.setChecked(false);
                    }
                }
            });
        } else {
            layoutYesNo.setVisibility(View.GONE);
            cbYes.setChecked(false);
            cbNo.setChecked(true);
            layoutNo.setVisibility(View.VISIBLE);
        }
        layoutOtherInfo = (LinearLayout) view.findViewById(R.id.layoutOtherInfo);
        btnOtherInfo = (TextView) view.findViewById(R.id.btnOtherInfo);
        viewOtherInfo = view.findViewById(R.id.viewOtherInfo);
        viewServiceAndTech = view.findViewById(R.id.viewServiceAndTech);
        viewLeftContent = view.findViewById(R.id.viewLeftContent);
        edtDate = (EditText) view.findViewById(R.id.edtDate);
        edtTime = (EditText) view.findViewById(R.id.edtTime);
        edtRemarks = (EditText) view.findViewById(R.id.edtRemarks);
        edtCustomerPrefer = (EditText) view.findViewById(R.id.edtCustomerPrefer);
        tvBookingType = (TextView) view.findViewById(R.id.tvBookingType);
        btnSelectDrink = (Button) view.findViewById(R.id.btnSelectDrink);
        btnUnSelectDrink = (Button) view.findViewById(R.id.btnUnSelectDrink);
        btnCleanDate = (Button) view.findViewById(R.id.btnCleanDate);
        btnCleanTime = (Button) view.findViewById(R.id.btnCleanTime);
        lvDrinks = (ListView) view.findViewById(R.id.lvDrinks);
        lvColors = (ListView) view.findViewById(R.id.lvColors);
        btnBack = (Button) view.findViewById(R.id.btnBack);
        btnNext = (Button) view.findViewById(R.id.btnNext);
        AbstractFragment.setButtonEffect(btnBack, R.color.color_teal);
        AbstractFragment.setButtonEffect(btnNext, R.color.color_teal);
        layoutControl = (LinearLayout) view.findViewById(R.id.layoutControl);
        // Back moves one tab down. From tab 3, the tab 2 list reopens on techs when techs are the
        // only enabled choice, and on services otherwise. Tab 1 has nothing to go back to.
        btnBack.setOnClickListener(v -> {
            if (tabIndex == 2) {
                clickToBtnPersonalInfo();
                setEnableButton(true, true, true, true, true);
            } else if (tabIndex == 3) {
                clickToBtnSelectServiceAndTech();
                if (mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableTech()
                        && !mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableService()
                        && !mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableServiceCategory()) {
                    clickToBtTechlist();
                } else {
                    clickToBtnService();
                }
            }
        });
        // Next checks the current tab before moving on. On tab 1, first name is checked before
        // last name, and only when the register settings exist. On tab 2, services are checked,
        // then categories, then tech, each only if required. The first failure shows a message,
        // returns to its tab and resets the idle timer.
        btnNext.setOnClickListener(v -> {
            if (tabIndex == 1) {
                if (mDatabase.getGeneralSettingModel().getRegisterSettingDto() != null
                        && mDatabase.getGeneralSettingModel().getRegisterSettingDto().getRequireFirstName()
                        && TextUtils.isEmpty(edtFirstName.getText())) {
                    sync.set(false);
                    requiredFieldInForm("Please enter First Name");
                    clickToBtnPersonalInfo();
                    edtFirstName.requestFocus();
                    sync.set(false);
                    resetDelayTimeAsyncTask();
                } else if (mDatabase.getGeneralSettingModel().getRegisterSettingDto() != null
                        && mDatabase.getGeneralSettingModel().getRegisterSettingDto().getRequireLastName()
                        && TextUtils.isEmpty(edtLastName.getText())) {
                    sync.set(false);
                    requiredFieldInForm("Please enter Last Name");
                    clickToBtnPersonalInfo();
                    edtLastName.requestFocus();
                    sync.set(false);
                    resetDelayTimeAsyncTask();
                } else {
                    clickToBtnSelectServiceAndTech();
                    if (mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableTech()
                            && !mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableService()
                            && !mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableServiceCategory()) {
                        clickToBtTechlist();
                    } else {
                        clickToBtnService();
                    }
                }
            } else if (tabIndex == 2) {
                if (isServiceRegRequired && selectedServices.size() == 0) {
                    sync.set(false);
                    requiredFieldInForm("Please select service");
                    clickToBtnSelectServiceAndTech();
                    clickToBtnService();
                    sync.set(false);
                    resetDelayTimeAsyncTask();
                } else if (isServiceCatRegRequired && selectedServicesCat.size() == 0) {
                    sync.set(false);
                    requiredFieldInForm("Please select service category");
                    clickToBtnSelectServiceAndTech();
                    clickToBtnService();
                    sync.set(false);
                    resetDelayTimeAsyncTask();
                } else if (isTechRegRequired && selectedTechs.size() == 0) {
                    sync.set(false);
                    requiredFieldInForm("Please select tech");
                    // This branch does not release sync the way the two above do.
                    clickToBtnSelectServiceAndTech();
                    clickToBtTechlist();
                    resetDelayTimeAsyncTask();
                } else {
                    clickToBtnOtherInfo();
                    // Leaving for the last tab empties the shared content area, so the tab 2 list
                    // is no longer shown there.
                    layoutShowContent.removeAllViewsInLayout();
                    setEnableButton(true, true, true, true, true);
                }
            }
        });
        btnMakeAppt = (Button) view.findViewById(R.id.btnMakeAppt);
        AbstractFragment.setButtonEffect(btnMakeAppt, R.color.color_green);
        btnMakeAppt.setOnClickListener(v -> {
            // Each tap flips between showing and hiding the date and time rows. The icon changes
            // to match.
            isMakeAppt ^= true;
            if (isMakeAppt) {
                layoutDate.setVisibility(View.VISIBLE);
                layoutTime.setVisibility(View.VISIBLE);
                btnMakeAppt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.play_on, 0, 0, 0);
            } else {
                layoutDate.setVisibility(View.INVISIBLE);
                layoutTime.setVisibility(View.INVISIBLE);
                btnMakeAppt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.play_off, 0, 0, 0);
            }
            resetDelayTimeAsyncTask();
        });
        // The listener above reads these fields only when it is clicked, so looking them up after
        // attaching it works. They start hidden to match isMakeAppt being false.
        layoutDate = (LinearLayout) view.findViewById(R.id.layoutDate);
        layoutTime = (LinearLayout) view.findViewById(R.id.layoutTime);
        layoutDate.setVisibility(View.INVISIBLE);
        layoutTime.setVisibility(View.INVISIBLE);
        btnCleanDate.setOnClickListener(v -> {
            if (!sync.get()) {
                sync.set(true);
                edtDate.getText().clear();
                resetDelayTimeAsyncTask();
                sync.set(false);
            }
        });
        btnCleanTime.setOnClickListener(v -> {
            if (!sync.get()) {
                sync.set(true);
                edtTime.getText().clear();
                resetDelayTimeAsyncTask();
                sync.set(false);
            }
        });
        // With a tech chosen, the appointment view opens first, then the date picker.
        edtDate.setOnClickListener(v -> {
            if (!selectedTechs.isEmpty()) {
                btnAppointment.performClick();
            }
            decreaseYear = 0;
            showDatePickerDialog(edtDate, false);
            resetDelayTimeAsyncTask();
            LOGGER("choose date appt");
        });
        // Picking a time needs a date first. With no tech chosen, a random tech is put in the
        // list. A tech whose nick name is "RANDOM" opens the time dialog with an empty list
        // instead of going through the appointment view.
        edtTime.setOnClickListener(v -> {
            if (TextUtils.isEmpty(edtDate.getText())) {
                requiredFieldInForm("Date is required.");
                edtDate.requestFocus();
                return;
            }
            if (selectedTechs == null) {
                selectedTechs = new ArrayList<>();
            }
            if (selectedTechs.isEmpty()) {
                Tech randomTech = mDatabase.getTechModel().getRandomTech();
                selectedTechs.add(randomTech);
            }
            // This reads the first entry without a null check, so the random tech added just above
            // must not be null here.
            if (!selectedTechs.isEmpty() && selectedTechs.get(0).getNickName().equals("RANDOM")) {
                renderDialogTime(edtDate.getText().toString(), new ArrayList<>());
                return;
            }
            if (!selectedTechs.isEmpty()) {
                // The flag is set before the appointment view is opened, so that view knows a time
                // dialog was asked for.
                isTimeShowingDialog = true;
                btnAppointment.performClick();
            }
            resetDelayTimeAsyncTask();
            LOGGER("choose time appt");
        });
        // Calling setText inside afterTextChanged runs this watcher again. The loop stops only
        // when the new 12h text no longer passes validate24Hours. KEEP_TIME_24H_FORMAT keeps the
        // last 24h value, so "14:30" is stored while "02:30 PM" is shown.
        edtTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // keep the 24h value and show it in 12h format
                if (DateUtil.validate24Hours(editable.toString())) {
                    KEEP_TIME_24H_FORMAT = editable.toString();
                    Date date = DateUtil.formatStringToDate(KEEP_TIME_24H_FORMAT, "HH:mm");
                    edtTime.setText(DateUtil.convertDatetoStringByPattern("hh:mm a", date));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        btnSelectDrink.setOnClickListener(v -> {
            if (!sync.get()) {
                btnDrinks.performClick();
                resetDelayTimeAsyncTask();
                LOGGER("choose btnSelectDrink");
                sync.set(false);
            }
        });
        btnUnSelectDrink.setOnClickListener(v -> {
            if (!sync.get()) {
                sync.set(true);
                if (DRINK_SELECTED_CURRENT_INDEX > -1 && selectedDrinks.size() > 0) {
                    selectedDrinks.remove(DRINK_SELECTED_CURRENT_INDEX);
                    DRINK_SELECTED_CURRENT_INDEX = -1;
                    displaySelectedDrink();
                }
                resetDelayTimeAsyncTask();
                LOGGER("choose btnUnSelectDrink");
                sync.set(false);
            }
        });
        lvDrinks.setOnItemClickListener((parent, itemView, position, id) -> {
            DRINK_SELECTED_CURRENT_INDEX = position;
            adapterDrink.notifyDataSetChanged();
            resetDelayTimeAsyncTask();
            LOGGER("choose list view drinks");
        });
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        displayBasicCustomerInfos();
        processActionMenu(view);
        lnListView = (LinearLayout) view.findViewById(R.id.lnListView);
        lnContent = (LinearLayout) view.findViewById(R.id.lnContent);
        lnLeftContent = (LinearLayout) view.findViewById(R.id.lnLeftContent);
        lnRightContent = (LinearLayout) view.findViewById(R.id.lnRightContent);
        // The other-info tab is hidden when preference, status and remarks are all disabled.
        if (!mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnablePreference()
                && !mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableStatus()
                && !mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableRemarks()) {
            btnOtherInfo.setVisibility(View.GONE);
            viewOtherInfo.setVisibility(View.GONE);
        }
        // only personal info is shown when neither services nor techs are enabled
        if (!mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableService()
                && !mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableTech()
                && !mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableServiceCategory()) {
            layoutPersonalInfo.setVisibility(View.VISIBLE);
            layoutPersonalInfo.setBackgroundResource(R.drawable.bg_cut_2);
            lnListView.setVisibility(View.GONE);
            lnContent.setVisibility(View.GONE);
            btnSelectServiceAndTech.setVisibility(View.GONE);
            viewServiceAndTech.setVisibility(View.GONE);
            btnOtherInfo.setVisibility(View.GONE);
            viewOtherInfo.setVisibility(View.GONE);
            layoutControl.setVisibility(View.GONE);
            btnPersonalInfo.setAllCaps(true);
            btnPersonalInfo.setTextSize(17.5F);
            btnPersonalInfo.setTextColor(Color.WHITE);
            viewLeftContent = view.findViewById(R.id.viewLeftContent);
            viewPromo = view.findViewById(R.id.viewPromo);
            // The promotion column is shown only when DisplayPromotion is true; when it is null,
            // nothing changes.
            if (mDatabase.getGeneralSettingModel().getCustDisplaySetting().getDisplayPromotion() != null
                    && !mDatabase.getGeneralSettingModel().getCustDisplaySetting().getDisplayPromotion()) {
                lnLeftContent.setVisibility(View.GONE);
                viewLeftContent.setVisibility(View.GONE);
                viewPromo.setVisibility(View.GONE);
            }
            if (mDatabase.getGeneralSettingModel().getCustDisplaySetting().getDisplayPromotion() != null
                    && mDatabase.getGeneralSettingModel().getCustDisplaySetting().getDisplayPromotion()) {
                // Promotion and form share the width 0.2 to 0.8. With a width of 0, the weights
                // alone set the size.
                LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                leftParams.weight = 0.2F;
                lnLeftContent.setLayoutParams(leftParams);
                LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                rightParams.weight = 0.8F;
                lnRightContent.setLayoutParams(rightParams);
                viewLeftContent.setVisibility(View.GONE);
            }
            ((LinearLayout.LayoutParams) ((LinearLayout) layoutPersonalInfo.getParent()).getLayoutParams())
                    .setMargins(6, 6, 6, 6);
        }
        registerItemShowKeyboard();
        // The cancel dialog works like the phone one: it replaces any open copy, and OK leaves the
        // screen through the activity's back handling.
        btnCancel.setOnClickListener(v -> {
            if (!sync.get()) {
                sync.set(true);
                if (cancelDialog != null && cancelDialog.isShowing()) {
                    cancelDialog.dismiss();
                }
                cancelDialog = new Dialog(getContext());
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_confirm_dialog, null);
                Button btnOk = (Button) dialogView.findViewById(R.id.btnOK);
                Button btnDialogCancel = (Button) dialogView.findViewById(R.id.btnCancel);
                ((TextView) dialogView.findViewById(R.id.txtMessage)).setText("Are you sure to CANCEL this registration?");
                cancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                cancelDialog.setContentView(dialogView);
                cancelDialog.setCanceledOnTouchOutside(false);
                btnDialogCancel.setOnClickListener(cancelView -> cancelDialog.dismiss());
                btnOk.setOnClickListener(okView -> {
                    cancelDialog.dismiss();
                    getActivity().onBackPressed();
                });
                cancelDialog.show();
                cancelDialog.getWindow().setGravity(Gravity.CENTER);
                cancelDialog.getWindow().setLayout(900, ViewGroup.LayoutParams.WRAP_CONTENT);
                sync.set(false);
            }
        });
        btnSubmit.setOnClickListener(new BtnSubmitOnClickListener(this));
        // The screen always opens on the personal-info tab, and the idle timer starts from here.
        clickToBtnPersonalInfo();
        resetDelayTimeAsyncTask();
    }
}
