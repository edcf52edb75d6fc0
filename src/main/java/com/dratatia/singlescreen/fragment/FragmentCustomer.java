package com.dratatia.singlescreen.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dratatia.singlescreen.MainActivity;
import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.adapter.AdapterHeaderTimeAppt;
import com.dratatia.singlescreen.adapter.ChoosenServiceAdapter;
import com.dratatia.singlescreen.adapter.CustApptAdapter;
import com.dratatia.singlescreen.adapter.CustDrinkAdapter;
import com.dratatia.singlescreen.adapter.CustDrinkCatAdapter;
import com.dratatia.singlescreen.adapter.CustServiceAdapter;
import com.dratatia.singlescreen.adapter.CustServiceCatAdapter;
import com.dratatia.singlescreen.adapter.CustTechAdapter;
import com.dratatia.singlescreen.adapter.CustomArrayAdapter;
import com.dratatia.singlescreen.adapter.ReportCustomerHistoryAdapter;
import com.dratatia.singlescreen.adapter.TimeApptAdapter;
import com.dratatia.singlescreen.custom.NoScrollableGridView;
import com.dratatia.singlescreen.dialog.CustomizeKeyBoardDialog;
import com.dratatia.singlescreen.dialog.NumberSymbolKeyBoardDialog;
import com.dratatia.singlescreen.enumuration.Classification;
import com.dratatia.singlescreen.enumuration.OrderStatus;
import com.dratatia.singlescreen.enumuration.OrderType;
import com.dratatia.singlescreen.enumuration.UserStatus;
import com.dratatia.singlescreen.listener.RecyclerItemClickListener;
import com.dratatia.singlescreen.model.Customer;
import com.dratatia.singlescreen.model.CustomerBill;
import com.dratatia.singlescreen.model.CustomerBillReport;
import com.dratatia.singlescreen.model.Drink;
import com.dratatia.singlescreen.model.DrinkCategory;
import com.dratatia.singlescreen.model.Order;
import com.dratatia.singlescreen.model.PromotionSpecial;
import com.dratatia.singlescreen.model.RegisterSettingDto;
import com.dratatia.singlescreen.model.Service;
import com.dratatia.singlescreen.model.ServiceCategory;
import com.dratatia.singlescreen.model.Tech;
import com.dratatia.singlescreen.model.TimeRange;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.DateUtil;
import com.dratatia.singlescreen.util.FormatUtils;
import com.dratatia.singlescreen.util.LocalDatabase;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Inherits from AbstractFragment the sync flag that most handlers test and set, plus
 * showProcessing, hideProcessing, requiredFieldInForm and setButtonEffect. The static task classes
 * at the end reach this fragment's private fields through weak references, so a destroyed fragment
 * is simply skipped.
 */
public class FragmentCustomer extends AbstractFragment {
    private final static String TAG = FragmentCustomer.class.getSimpleName();
    /**
     * Customer being registered. onViewCreated takes it from ORDER_INFO, and saveOrder fills it
     * from the form fields and attaches it back to ORDER_INFO before the order is written. Many
     * methods read it without a null check, so it must be set before initialize runs.
     */
    private Customer CUST_INFO;
    /**
     * Order being built or checked in. A non-null id marks an existing order: saveOrder then
     * converts an APPT status to a walk-in instead of applying walk-in defaults, and
     * CreateOrderTask updates it when the id is above 0 instead of creating it. Declining the
     * check-in dialog replaces it with an empty Order.
     */
    private Order ORDER_INFO;
    private ArrayAdapter<String> adapterDrink;
    private ChoosenServiceAdapter adapterService;
    private ArrayAdapter<String> adapterServiceCat;
    private ArrayAdapter<String> adapterTech;
    private Button btTechList;
    private Button btnBack;
    private Button btnCancel;
    private Button btnChangePhone;
    private Button btnColors;
    private Button btnMakeAppt;
    private Button btnNext;
    private TextView btnOtherInfo;
    private TextView btnPersonalInfo;
    private TextView btnSelectServiceAndTech;
    private Button btnSubmit;
    private Button btnTechRandom;
    Dialog cancelDialog;
    /**
     * Day currently browsed in the time dialog. The previous-day, next-day and date-picker buttons
     * and the tech spinner move it or query with it. Dismissing the dialog writes it back into
     * edtDate, so browsing to another day changes the appointment date even when no slot is
     * tapped.
     */
    Date choosingDate;
    private AlertDialog confirmCancelAlertDialog;
    Dialog confirmCancelDialog;
    private Dialog confirmSubmitDialog;
    /**
     * Single idle timer. reserveTimer cancels any previous instance before starting a new one, so
     * only one countdown is live at a time. closeAllDialog cancels it and sets it to null.
     */
    private CountDownTimer countDownTimer;
    private AlertDialog customDialogDatePicker;
    private AlertDialog customerBillDialog;
    private AlertDialog dialogPickerDate;
    Dialog dialogTime;
    TextView displayTechDate;
    private CustDrinkCatAdapter drinkCatAdapter;
    private EditText edtDate;
    EditText edtMobile;
    private EditText edtTime;
    private AlertDialog errorDialog;
    private CustomizeKeyBoardDialog keyBoardDialog;
    private LinearLayout layoutColors;
    private LinearLayout layoutDOB;
    private LinearLayout layoutDrinks;
    private LinearLayout layoutEmail;
    private LinearLayout layoutLastName;
    private LinearLayout layoutMidName;
    private LinearLayout layoutNo;
    private LinearLayout layoutPreference;
    private LinearLayout layoutRemarks;
    private LinearLayout layoutServices;
    private LinearLayout layoutSocialNetwork;
    private LinearLayout layoutStatus;
    private LinearLayout layoutStudent;
    private LinearLayout layoutSumTotalPrice;
    private LinearLayout layoutTech;
    private LinearLayout layoutTechRandom;
    private LinearLayout layoutYesNo;
    private LinearLayout lnContent;
    private LinearLayout lnLeftContent;
    private LinearLayout lnListView;
    private LinearLayout lnRightContent;
    /**
     * Main-looper handler created in onCreateView. resetDelayTimeAsyncTask posts every timer
     * restart through it. closeAllDialog and onDestroy remove its pending posts and set it to
     * null.
     */
    private Handler mainHandler;
    private AlertDialog messageDialog;
    private NumberSymbolKeyBoardDialog numberSymbolKeyBoardDialog;
    protected ProgressDialog progressDialog;
    /**
     * Selection lists fed by the picker grids and the unselect buttons. initialize creates them,
     * renderOrderInfo may swap in the order's own lists, and saveOrder hands them to ORDER_INFO.
     */
    private List<Color> selectedColors;
    private List<Drink> selectedDrinks;
    private List<Service> selectedServices;
    /**
     * Holds at most one tech, because every path that adds one either clears the list first or
     * adds only when it is empty. Several handlers read only the first entry.
     */
    private List<Tech> selectedTechs;
    private CustServiceCatAdapter serviceCatAdapter;
    private View viewLeftContent;
    private View viewOtherInfo;
    private View viewPromo;
    private View viewServiceAndTech;
    /**
     * LocalDatabase singleton that supplies the settings, the catalog models and the order and
     * customer calls. The background tasks reach it through the fragment they reference.
     */
    public final LocalDatabase mDatabase = LocalDatabase.getInstance();
    /**
     * Set by a tap on the time field just before the appointment load starts.
     * HttpRequestGetApptByTech checks it after loading, opens the time dialog with that tech's
     * appointments for the chosen day, and clears it again.
     */
    boolean isTimeShowingDialog = false;
    /**
     * When true, Submit first runs GetInfoCustomerTask on the typed phone instead of calling
     * saveOrder at once. The YES answer of that task's warning sets it to true, so the next Submit
     * checks the phone again.
     */
    boolean isChangedPhone = false;
    private int COLOR_SELECTED_CURRENT_INDEX = -1;
    /**
     * Last time typed or picked in 24-hour form. The field itself is rewritten to 12-hour text by
     * edtTime's watcher, so this value is the one saveOrder stores. While it is empty, saveOrder
     * leaves the order time untouched.
     */
    private String KEEP_TIME_24H_FORMAT = "";
    /**
     * Toggled by btnMakeAppt. When true, the date and time rows are visible. The rows start
     * INVISIBLE, which matches the initial false.
     */
    private boolean isMakeAppt = false;
    private List<ServiceCategory> currentCategoryServices = new ArrayList<>();
    private List<DrinkCategory> currentCategoryDrinks = new ArrayList<>();
    private List<Service> currentServices = new ArrayList<>();
    private List<Drink> currentDrinks = new ArrayList<>();
    private List<Tech> activeTechs = new ArrayList<>();
    private List<Tech> inactiveTechs = new ArrayList<>();
    private List<Order> currentAppt = new ArrayList<>();
    private List<Color> currentColors = new ArrayList<>();
    private List<ServiceCategory> selectedServicesCat = new ArrayList<>();
    /**
     * Required-section flags. applyRegisterSetting copies them from the settings and forces each
     * one to false when its section is disabled. btnNext and validateOrder test them in the order
     * service, category, tech.
     */
    private boolean isStudent = false;
    private boolean isTechRegRequired = false;
    private boolean isServiceRegRequired = false;
    private boolean isServiceCatRegRequired = false;
    /**
     * Year offset read by showDatePickerDialog. A negative value caps the picker at today minus
     * that many years; zero or more makes today the earliest day. The date field sets it to 0
     * before opening. The birthday field sets it to -10, but it then opens the month/day picker,
     * which does not read it.
     */
    private int decreaseYear = 0;
    /**
     * Idle timeout in milliseconds, computed once in initialize. For example, a register-screen
     * setting of 90 gives 90000 ms, and a missing or non-positive setting gives 120000 ms.
     */
    private long timeForCustomerService = 0L;
    /**
     * Posts the delayed switch to the hibernation screen after a saved order. CreateOrderTask
     * replaces it with a fresh handler before posting, because closeAllDialog and onDestroy clear
     * it and set it to null.
     */
    private Handler completeOrderHandler = new Handler();
    /**
     * CreateOrderTask records the uuid of each new order here before the create call, and it skips
     * a create whose uuid is already present. The map lives as long as the fragment, and the shown
     * code never removes entries from it.
     */
    private ConcurrentHashMap<String, Boolean> orderTransMap = new ConcurrentHashMap<>();

    /**
     * Serializes the three models into the fragment arguments with Gson, using a fixed date
     * pattern. onViewCreated decodes them with the same pattern, so the two patterns must change
     * together or dates will not round-trip. A null model is stored as JSON null and decodes back
     * to null.
     */
    public static FragmentCustomer newInstance(Order orderInfo, CustomerBillReport customerBillReport, PromotionSpecial promotionSpecial) {
        FragmentCustomer myFragment = new FragmentCustomer();

        Bundle args = new Bundle();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        args.putString(ConfigUtil.ORDER_INFO, gson.toJson(orderInfo));
        args.putString(ConfigUtil.CUST_HISTORY, gson.toJson(customerBillReport));
        args.putString(ConfigUtil.PROMO_SPECIAL, gson.toJson(promotionSpecial));

        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout and creates the handler. The views are looked up later, in
        // onViewCreated through initialize.
        View view = inflater.inflate(R.layout.fragment_customer_register, container, false);
        // Created here, before onViewCreated, because initialize ends with
        // resetDelayTimeAsyncTask, which posts through this handler. getContext must be non-null
        // at this point.
        mainHandler = new Handler(getContext().getMainLooper());
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        // The order argument must decode to a non-null Order with a customer. initialize reads
        // CUST_INFO.getClassification without a null check.
        ORDER_INFO = gson.fromJson(getArguments().getString(ConfigUtil.ORDER_INFO,""),Order.class);
        CUST_INFO = ORDER_INFO.getCustomer();
        // History and promotion may decode to null. Every later use of either one checks for null
        // first.
        CustomerBillReport customerBillReport = gson.fromJson(getArguments().getString(ConfigUtil.CUST_HISTORY,""),CustomerBillReport.class);
        PromotionSpecial promotionSpecial = gson.fromJson(getArguments().getString(ConfigUtil.PROMO_SPECIAL,""),PromotionSpecial.class);

        RegisterSettingDto registerSettingDto = mDatabase.getGeneralSettingModel().getRegisterSettingDto();

        // initialize must run before applyRegisterSetting. It binds the views that
        // applyRegisterSetting hides or shows, including btnServices, btTechList and btnDrinks,
        // which are only found inside processActionMenu.
        initialize(view);
        // A touch that reaches the root view restarts the idle timer.
        setOnTouchView(view);

        applyRegisterSetting(view, registerSettingDto);

        // Show History
        ListView listView = (ListView) view.findViewById(R.id.reportDetails);
        // History shows only when the setting is exactly Boolean.TRUE, so a null setting counts as
        // off. The settings object is checked for null here, unlike the next test.
        if (mDatabase.getGeneralSettingModel().getRegisterSettingDto() != null && Objects.equals(mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableDisplayCustHistory(), Boolean.TRUE)) {
            ((View) listView.getParent()).setVisibility(View.VISIBLE);
            // With history enabled but no report, the panel stays visible and the list has no
            // adapter.
            if (customerBillReport != null) {
                ReportCustomerHistoryAdapter reportCustomerHistoryAdapter = new ReportCustomerHistoryAdapter(getContext(), customerBillReport.getCustomerBillDetails());
                reportCustomerHistoryAdapter.setFragment(FragmentCustomer.this);
                listView.setAdapter(reportCustomerHistoryAdapter);
            }
        } else {
            ((View) listView.getParent()).setVisibility(View.GONE);
        }

        // History is hidden again when both techs and services are disabled, whatever the history
        // setting says. The service-category setting is not part of this test.
        if (!registerSettingDto.getEnableTech() && !registerSettingDto.getEnableService()) {
            ((View) listView.getParent()).setVisibility(View.GONE);
        }

        // Promotion Info
        layoutPromotion = (LinearLayout) view.findViewById(R.id.layoutPromotion);
        // Hidden first, and shown and filled only when displayPromotion is non-null and true. When
        // it is hidden, showPromoSpecial never runs and its fields keep their layout text.
        layoutPromotion.setVisibility(View.GONE);
        if (mDatabase.getGeneralSettingModel().getCustDisplaySetting() != null && mDatabase.getGeneralSettingModel().getCustDisplaySetting().getDisplayPromotion() != null && mDatabase.getGeneralSettingModel().getCustDisplaySetting().getDisplayPromotion()) {
            layoutPromotion.setVisibility(View.VISIBLE);
            showPromoSpecial(view, promotionSpecial);
        }

        // Effects are applied after initialize because btnServices, btTechList, btnDrinks and
        // btnAppointment exist only after processActionMenu has run inside it.
        setButtonEffect(btnServices);
        setButtonEffect(btTechList);
        setButtonEffect(btnDrinks);
        setButtonEffect(btnAppointment);
        setButtonEffect(btnSubmit, R.color.color_green);
        setButtonEffect(btnCancel, R.color.color_red);
        setButtonEffect(btnSelectService, R.color.color_blue);
        setButtonEffect(btnUnSelectService, R.color.color_red);
        setButtonEffect(btnSelectServiceCat, R.color.color_blue);
        setButtonEffect(btnUnSelectServiceCat, R.color.color_red);
        setButtonEffect(btnSelectTech, R.color.color_blue);
        setButtonEffect(btnUnSelectTech, R.color.color_red);
        setButtonEffect(btnSelectDrink, R.color.color_blue);
        setButtonEffect(btnUnSelectDrink, R.color.color_red);

        setButtonEffect(btnCleanDate, R.color.color_red);
        setButtonEffect(btnCleanTime, R.color.color_red);
        setButtonEffect(btnTechRandom, R.color.color_medium_grey);

    }

    // Fills the promotion panel; sections are numbered in the order they are shown.
    private void showPromoSpecial(View view, PromotionSpecial promotionSpecial) {
        TextView bdayText = view.findViewById(R.id.textPromoBirthday);
        TextView bdayPromo = view.findViewById(R.id.textPromoBirthdayDiscount);
        TextView spendingText = view.findViewById(R.id.textPromoSpending);
        TextView spendingValueText = view.findViewById(R.id.textPromoSpendingValue);
        TextView spendingPromo = view.findViewById(R.id.textPromoSpendingDiscount);
        TextView visitText = view.findViewById(R.id.textPromoVisits);
        TextView visitValueText = view.findViewById(R.id.textPromoVisitsValue);
        TextView visitPromo = view.findViewById(R.id.textPromoVisitsDiscount);
        TextView yourSpending = view.findViewById(R.id.textYourSpending);
        TextView yourVisits = view.findViewById(R.id.textYourVisits);
        // Running section number. Each section that is shown takes the next value: with birthday
        // off and spending and visits on, they read "1. Spending" and "2. Number of Visits". It
        // stays 0 when nothing is shown.
        int idx = 0;

        if (promotionSpecial != null && promotionSpecial.isBirthday() ){
            bdayText.setText(String.format("%s. Birthday", ++idx));
            // A percent below 0.0001 counts as zero, so the fixed amount is shown with a dollar
            // sign. Otherwise the percent is shown with a percent sign. A percent of 10 therefore
            // shows the formatted 10 followed by " %", and the amount is ignored.
            if (promotionSpecial.getBirthdayPercent() < 0.0001) {            // 0 => value fixed
                bdayPromo.setText(String.format("$ %s", FormatUtils.df2max.format(promotionSpecial.getBirthdayPromoAmount() )));
            } else {
                // The doubled %% in the format string prints a literal percent sign.
                bdayPromo.setText(String.format("%s %%", FormatUtils.df2max.format(promotionSpecial.getBirthdayPercent())));
            }
        } else {
            bdayText.setVisibility(View.GONE);
            ((View)bdayPromo.getParent()).setVisibility(View.GONE);
        }
        if (promotionSpecial != null && promotionSpecial.isSpending()) {
            spendingText.setText(String.format("%s. Spending", ++idx));
            spendingValueText.setText(String.format("$ %s", FormatUtils.df2max.format(promotionSpecial.getSpendingValue())));
            // Personal totals are shown only when the customer id is non-null and above 20.
            // Otherwise the row holding the customer's spending is hidden, while the promotion
            // threshold is still shown.
            if ( CUST_INFO.getId() != null && CUST_INFO.getId() > 20) {
                // Spending that has not yet counted toward a promotion is the total used minus the
                // total promoted. For example, 250.00 used and 200.00 promoted shows 50.00. Both
                // totals must be non-null here.
                double spendingNotPromoted = CUST_INFO.getTotalAmountUsaged().doubleValue() - CUST_INFO.getTotalAmountPromoted().doubleValue(); // currency
                yourSpending.setText(FormatUtils.dfCurrency.format(spendingNotPromoted));
            } else {
                ((View)yourSpending.getParent()).setVisibility(View.GONE);
            }
            // Same zero-percent rule as the birthday section: below 0.0001 the fixed amount is
            // shown.
            if (promotionSpecial.getSpendingPercent() < 0.0001) {            // 0 => value fixed
                spendingPromo.setText(String.format("$ %s", FormatUtils.df2max.format(promotionSpecial.getSpendingPromoAmount() )));
            } else {
                spendingPromo.setText(String.format("%s %%", FormatUtils.df2max.format(promotionSpecial.getSpendingPercent())));
            }
        } else {
            spendingText.setVisibility(View.GONE);
            ((View)spendingValueText.getParent()).setVisibility(View.GONE);
            ((View)spendingPromo.getParent()).setVisibility(View.GONE);
            ((View)yourSpending.getParent()).setVisibility(View.GONE);
        }

        // The visits section mirrors the spending section, with a count instead of a currency
        // value and the same id rule for the personal row.
        if ( promotionSpecial != null && promotionSpecial.isNoOfVisit() ) {
            visitText.setText(String.format("%s. Number of Visits", ++idx));
            visitValueText.setText(String.format("%s",FormatUtils.df2max.format(promotionSpecial.getNoOfVisitValue())));
            if (CUST_INFO.getId() != null && CUST_INFO.getId() > 20){
                // Visits not yet promoted are total visits minus promoted visits. For example, 12
                // visits with 10 promoted shows 2.
                double visitsNotPromoted = CUST_INFO.getTotalVisits() - CUST_INFO.getTotalVisitsPromoted(); // num
                yourVisits.setText(String.format("%s",FormatUtils.df2max.format(visitsNotPromoted)));
            } else {
                ((View)yourVisits.getParent()).setVisibility(View.GONE);
            }
            if (promotionSpecial.getNoOfVisitPercent() < 0.0001) {            // 0 => value fixed
                visitPromo.setText(String.format("$ %s", FormatUtils.df2max.format(promotionSpecial.getNoOfVisitPromoAmount() )));
            } else {
                visitPromo.setText(String.format("%s %%", FormatUtils.df2max.format(promotionSpecial.getNoOfVisitPercent() )));
            }
        } else {
            visitText.setVisibility(View.GONE);
            ((View)visitValueText.getParent()).setVisibility(View.GONE);
            ((View)visitPromo.getParent()).setVisibility(View.GONE);
            ((View)yourVisits.getParent()).setVisibility(View.GONE);
        }

        TextView ptEarnedText = view.findViewById(R.id.textPointEarned);
        TextView ptRedeemedText = view.findViewById(R.id.textPointRedeemed);
        TextView ptBalanceText = view.findViewById(R.id.textPointBalance);
        TextView mnEarnedText = view.findViewById(R.id.textMoneyEarned);
        TextView mnRedeemedText = view.findViewById(R.id.textMoneyRedeemed);
        TextView mnBalanceText = view.findViewById(R.id.textMoneyBalance);
        TextView rewardPointText = view.findViewById(R.id.textRewardPoint);
        TextView noteText = view.findViewById(R.id.textPromoNote);
        // The note is fixed HTML and is set even when no section is shown. Html.fromHtml renders
        // the bold label.
        noteText.setText(Html.fromHtml("<b>Note:</b> You will receive your promo with code via automated SMS once qualified. It will be applied toward your next usage.") );

        // Rewards need both reward flags on and a customer whose id is non-null and above 20. The
        // numbered title and its enclosing block are shown or hidden together.
        if ( promotionSpecial != null && promotionSpecial.getRewardPoint() && promotionSpecial.getDisplayRewardPoint() 
            && CUST_INFO != null && CUST_INFO.getId() != null && CUST_INFO.getId() > 20 ) {
            ptEarnedText.setText( FormatUtils.df2max.format(CUST_INFO.getTotalPointEarnedAll()));
            ptRedeemedText.setText( FormatUtils.df2max.format(CUST_INFO.getTotalPointRedeemed()));
            // Point balance is earned minus redeemed. For example, 120 earned and 30 redeemed
            // shows 90.
            ptBalanceText.setText( FormatUtils.df2max.format(CUST_INFO.getTotalPointEarnedAll() - CUST_INFO.getTotalPointRedeemed()) );
            mnEarnedText.setText( FormatUtils.dfCurrency.format(CUST_INFO.getTotalMoneyEarnedAll()) );
            mnRedeemedText.setText( FormatUtils.dfCurrency.format(CUST_INFO.getTotalMoneyRedeemed()));
            // Money balance is computed in doubles from the two totals and formatted as currency.
            // For example, 40.00 earned and 15.00 redeemed shows 25.00.
            mnBalanceText.setText( FormatUtils.dfCurrency.format(CUST_INFO.getTotalMoneyEarnedAll().doubleValue() - CUST_INFO.getTotalMoneyRedeemed().doubleValue()));
            // Rewards are numbered last, so with birthday and visits shown the title reads "3.
            // Rewards".
            rewardPointText.setText(String.format("%s. Rewards", ++idx));
            ((View)rewardPointText.getParent().getParent()).setVisibility(View.VISIBLE);
        } else {
            ((View)rewardPointText.getParent().getParent()).setVisibility(View.GONE);
        }

        // When no section took a number, the container of the visits title is hidden as well. This
        // removes the empty heading area that remains after the individual rows were hidden.
        if (idx == 0) {
            ((View)visitText.getParent()).setVisibility(View.GONE);
        }
    }

    private LinearLayout layoutDate, layoutTime, layoutControl, layoutOtherInfo, layoutPersonalInfo;
    private EditText edtFirstName, edtLastName, edtMiddleName, edtTemp, edtDOB;
    private EditText edtEmail, edtSocialNetwork, edtRemarks, edtCustomerPrefer;
    private TextView tvBookingType, tvEstimateAmount;
    private CheckBox cbYes, cbNo;
    private Button btnSelectService, btnUnSelectService, btnSelectServiceCat, btnUnSelectServiceCat, btnSelectTech, btnUnSelectTech, btnSelectDrink, btnUnSelectDrink,
            btnCleanDate, btnCleanTime;
    private ListView lvServices, lvServicesCat, lvTechs, lvDrinks, lvColors;
    private LinearLayout layoutPromotion, layoutServiceAndTech, layoutShowContent;
    private Button btnDrinks, btnServices, btnAppointment;

    /**
     * Binds the form views and installs their click and text handlers. It then fills the fields
     * from CUST_INFO, applies the layout used when no service, category or tech section is
     * enabled, attaches the custom keyboards, opens the personal group and starts the idle timer.
     * CUST_INFO and the register settings must be available, because both are read without null
     * checks.
     */
    private void initialize(View view) {
        // idle time of the register screen in milliseconds, 120 seconds by default
        timeForCustomerService = (mDatabase.getGeneralSettingModel().getCustDisplaySetting() != null
                && mDatabase.getGeneralSettingModel().getCustDisplaySetting().getRegisterScreen() != null
                && mDatabase.getGeneralSettingModel().getCustDisplaySetting().getRegisterScreen().intValue() > 0
                ? mDatabase.getGeneralSettingModel().getCustDisplaySetting().getRegisterScreen().intValue() : 120L)
                * 1000L;
        // The selection lists are created before any handler is attached and before
        // displayBasicCustomerInfos, whose renderOrderInfo path clears and fills them.
        selectedServicesCat = new ArrayList<>();
        selectedServices = new ArrayList<>();
        selectedTechs = new ArrayList<>();
        selectedDrinks = new ArrayList<>();
        layoutPromotion = (LinearLayout) view.findViewById(R.id.layoutPromotion);
        layoutPersonalInfo = (LinearLayout) view.findViewById(R.id.layoutPersonalInfo);
        btnPersonalInfo = (TextView) view.findViewById(R.id.btnPersonalInfo);
        edtMobile = (EditText) view.findViewById(R.id.edtMobile);
        // Phone formatting runs after each edit through AbstractFragment.reformatPhone. The
        // surrounding remove and add pair keeps the watcher from running again on its own change.
        edtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // detach while reformatting so the change does not fire this watcher again
                edtMobile.removeTextChangedListener(this);
                // An empty field is not reformatted, so clearing the phone never calls
                // reformatPhone.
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
        // Asks before unlocking the phone field. Any copy of the dialog that is already open is
        // dismissed and replaced. sync is held only while the dialog is built, so the dialog's
        // buttons run without the guard.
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
                // Touches outside do not close the dialog, so only its two buttons do.
                confirmCancelDialog.setCanceledOnTouchOutside(false);
                btnDialogCancel.setOnClickListener(new ConfirmCancelDismissListener(this));
                // Confirming unlocks the phone field and marks the phone changed, so Submit
                // checks the new number from the field.
                btnOk.setOnClickListener(new ConfirmCancelEditListener(this));
                confirmCancelDialog.show();
                confirmCancelDialog.getWindow().setGravity(Gravity.CENTER);
                // Width is fixed at 900 pixels and height wraps the content. It is set after show,
                // once the dialog's window has been laid out.
                confirmCancelDialog.getWindow().setLayout(900, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The idle timer restarts as the dialog opens, so the customer has the full
                // timeout to answer.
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
        // Opens the month/day picker for the birthday. displayBasicCustomerInfos disables this
        // field when the stored birthday formats to non-empty text, so a known birthday cannot be
        // changed here.
        edtDOB.setOnClickListener(v -> {
            decreaseYear = -10;
            showBirthdayDatePickerDialog(edtDOB);
            resetDelayTimeAsyncTask();
            LOGGER("choose edtDOB");
        });
        layoutServiceAndTech = (LinearLayout) view.findViewById(R.id.layoutServiceAndTech);
        btnSelectServiceAndTech = (TextView) view.findViewById(R.id.btnSelectServiceAndTech);
        // The group tab is relabelled to match what it holds: "Tech" when techs are the only
        // enabled section, and "Service" when techs are off but services or categories are on. Any
        // other mix keeps the layout's own label.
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
        // Forwards to btnServices without taking sync itself. clickToBtnService takes and releases
        // the flag, and this handler then releases it again.
        btnSelectService.setOnClickListener(v -> {
            if (!sync.get()) {
                btnServices.performClick();
                resetDelayTimeAsyncTask();
                LOGGER("choose btnSelectService");
                sync.set(false);
            }
        });
        // Removes the highlighted selected service. The index comes from a tap on lvServices,
        // whose rows mirror selectedServices in order. With -1, nothing is highlighted and the
        // button only restarts the timer.
        btnUnSelectService.setOnClickListener(v -> {
            if (!sync.get()) {
                sync.set(true);
                if (SERVICE_SELECTED_CURRENT_INDEX > -1 && selectedServices.size() > 0) {
                    selectedServices.remove(SERVICE_SELECTED_CURRENT_INDEX);
                    // Reset before redrawing, so the rebuilt list highlights no row.
                    SERVICE_SELECTED_CURRENT_INDEX = -1;
                    renderSelectedService();
                }
                resetDelayTimeAsyncTask();
                LOGGER("choose btnUnSelectService");
                sync.set(false);
            }
        });
        // Categories are picked from the same service picker as services, so this button also
        // opens btnServices.
        btnSelectServiceCat.setOnClickListener(v -> {
            if (!sync.get()) {
                btnServices.performClick();
                resetDelayTimeAsyncTask();
                LOGGER("choose btnSelectServiceCat");
                sync.set(false);
            }
        });
        // Same removal rule as for services, applied to the highlighted category row and
        // selectedServicesCat.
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
        // Opens the tech grid through btTechList, which takes and releases sync itself.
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
                // The whole list is cleared instead of one entry, because it never holds more than
                // one tech.
                if (TECH_SELECTED_CURRENT_INDEX > -1 && selectedTechs.size() > 0) {
                    selectedTechs.clear();
                    TECH_SELECTED_CURRENT_INDEX = -1;
                    displaySelectedTech();
                }
                resetDelayTimeAsyncTask();
                LOGGER("choose btnSelectTech");
                sync.set(false);
            }
        });
        // Row taps only record the highlighted position and redraw it. The matching unselect
        // button then acts on that position. These lists have rows only after a render has set an
        // adapter, so the adapter fields are non-null when a tap arrives.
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
        // Opens the tech grid, then replaces the selection with the tech from getRandomTech if it
        // has an id. The time is cleared so that a slot chosen for another tech is not kept. With
        // no such tech, the current selection stays.
        btnTechRandom.setOnClickListener(v -> {
            btTechList.performClick();
            // No sync guard here. The grid opening above takes and releases the flag on its own.
            Tech randomTech = mDatabase.getTechModel().getRandomTech();
            if (randomTech != null && randomTech.getId() != null) {
                selectedTechs.clear();
                selectedTechs.add(randomTech);
                displaySelectedTech();
                edtTime.getText().clear();
            }
            resetDelayTimeAsyncTask();
        });
        // The student question depends on the stored classification. Null asks it with both boxes
        // unchecked. STU shows it already answered yes, with the yes row hidden. Any other value
        // hides the question and shows the "no" layout with No checked.
        if (CUST_INFO.getClassification() == null) {
            layoutYesNo.setVisibility(View.VISIBLE);
            layoutNo.setVisibility(View.GONE);
            cbYes.setChecked(false);
            cbNo.setChecked(false);
            // The two boxes behave as a pair: checking one unchecks the other. Either can be
            // unchecked again, leaving no answer, and saveOrder treats that the same as No.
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
            // For any other classification the boxes get no listeners, because the question is
            // hidden. cbNo is checked so that saveOrder records NEW.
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
        // Back from group 2 returns to personal info and re-enables the picker buttons. Back from
        // group 3 reopens group 2 with the tech grid when techs are the only section, and with the
        // service grid otherwise. Back is disabled in group 1, so that case is not handled.
        btnBack.setOnClickListener(v -> {
            if (tabIndex == 2) {
                clickToBtnPersonalInfo();
                setEnableButton(true, true, true, true, true);
            } else if (tabIndex == 3) {
                clickToBtnSelectServiceAndTech();
                // The same tech-only test as in btnNext, so Back and Next land on the same picker.
                if (mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableTech()
                        && !mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableService()
                        && !mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableServiceCategory()) {
                    clickToBtTechlist();
                } else {
                    clickToBtnService();
                }
            }
        });
        // In group 1, Next checks the required first and last names before moving on. In group 2
        // it checks the required selections. A failure shows a message and jumps to the field or
        // picker concerned.
        btnNext.setOnClickListener(v -> {
            if (tabIndex == 1) {
                if (mDatabase.getGeneralSettingModel().getRegisterSettingDto() != null
                        && mDatabase.getGeneralSettingModel().getRegisterSettingDto().getRequireFirstName()
                        && TextUtils.isEmpty(edtFirstName.getText())) {
                    // sync is cleared before and after the message, because clickToBtnPersonalInfo
                    // does nothing while the flag is set and would not switch groups.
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
                // Checks run in the order service, category, tech, so only the first missing item
                // is reported. Unlike validateOrder, these checks do not require a phone.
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
                    clickToBtnSelectServiceAndTech();
                    clickToBtTechlist();
                    resetDelayTimeAsyncTask();
                } else {
                    // On success the form moves to other info. Its picker area is emptied and
                    // every picker button is enabled again.
                    clickToBtnOtherInfo();
                    layoutShowContent.removeAllViewsInLayout();
                    setEnableButton(true, true, true, true, true);
                }
            }
        });
        btnMakeAppt = (Button) view.findViewById(R.id.btnMakeAppt);
        AbstractFragment.setButtonEffect(btnMakeAppt, R.color.color_green);
        // XOR with true flips the flag. The rows become INVISIBLE rather than GONE, so the layout
        // keeps their space and nothing below them moves.
        btnMakeAppt.setOnClickListener(v -> {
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
        // The rows are looked up after the toggle handler is installed. That is fine because the
        // handler reads them only when tapped.
        layoutDate = (LinearLayout) view.findViewById(R.id.layoutDate);
        layoutTime = (LinearLayout) view.findViewById(R.id.layoutTime);
        layoutDate.setVisibility(View.INVISIBLE);
        layoutTime.setVisibility(View.INVISIBLE);
        // Clearing the date does not clear the time. validateOrder then rejects a time without a
        // date.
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
        // When a tech is chosen, the date tap also loads that tech's appointments into the content
        // area before the calendar opens. Setting decreaseYear to 0 makes today the earliest
        // selectable day.
        edtDate.setOnClickListener(v -> {
            if (!selectedTechs.isEmpty()) {
                btnAppointment.performClick();
            }
            decreaseYear = 0;
            showDatePickerDialog(edtDate, false);
            resetDelayTimeAsyncTask();
            LOGGER("choose date appt");
        });
        // Picking a time needs a date first. With no tech chosen, a random tech with an id is put
        // in the list. A tech whose nick name is "RANDOM" opens the time dialog with an empty list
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
                if (randomTech != null && randomTech.getId() != null) {
                    selectedTechs.add(randomTech);
                }
            }
            // The blank tech returned when no RANDOM tech exists is not added above, so the first
            // entry has a nick name here.
            if (!selectedTechs.isEmpty() && selectedTechs.get(0).getNickName().equals("RANDOM")) {
                renderDialogTime(edtDate.getText().toString(), new ArrayList<>());
                return;
            }
            // For a tech that was chosen, or one just picked above, the slot dialog opens only
            // after HttpRequestGetApptByTech has loaded that tech's appointments. The flag tells
            // that task to open it.
            if (!selectedTechs.isEmpty()) {
                isTimeShowingDialog = true;
                btnAppointment.performClick();
            }
            resetDelayTimeAsyncTask();
            LOGGER("choose time appt");
        });
        edtTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // keep the 24h value and show it in 12h format
                if (DateUtil.validate24Hours(editable.toString())) {
                    // Stored before setText, because setText rewrites the field in 12-hour form
                    // and calls this watcher again. For example, 14:30 is kept here and shown as
                    // 02:30 PM.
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
        // Same forwarding pattern as the service button, for the drink picker.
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
                // Same removal rule as for services: only the highlighted row goes, and -1 means
                // the tap does nothing.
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
        // Records the highlighted drink row for btnUnSelectDrink and redraws it.
        lvDrinks.setOnItemClickListener((parent, itemView, position, id) -> {
            DRINK_SELECTED_CURRENT_INDEX = position;
            adapterDrink.notifyDataSetChanged();
            resetDelayTimeAsyncTask();
            LOGGER("choose list view drinks");
        });
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        // Runs before processActionMenu. The renderOrderInfo path it may take needs only the
        // selection lists, edtRemarks and tvBookingType, all of which are bound above.
        displayBasicCustomerInfos();
        processActionMenu(view);
        lnListView = (LinearLayout) view.findViewById(R.id.lnListView);
        lnContent = (LinearLayout) view.findViewById(R.id.lnContent);
        lnLeftContent = (LinearLayout) view.findViewById(R.id.lnLeftContent);
        lnRightContent = (LinearLayout) view.findViewById(R.id.lnRightContent);
        // Without preference, status and remarks, the other-info tab and its divider are hidden.
        // Next is then disabled in group 2 by clickToBtnSelectServiceAndTech.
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
            // The personal group becomes the whole form: its content and menu lists, the other
            // tabs and Back/Next are hidden, and its tab label is styled as the only title.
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
            // With promotion explicitly false, the left column and its dividers are hidden. A null
            // setting leaves the layout as it is.
            if (mDatabase.getGeneralSettingModel().getCustDisplaySetting() != null
                    && mDatabase.getGeneralSettingModel().getCustDisplaySetting().getDisplayPromotion() != null
                    && !mDatabase.getGeneralSettingModel().getCustDisplaySetting().getDisplayPromotion()) {
                lnLeftContent.setVisibility(View.GONE);
                viewLeftContent.setVisibility(View.GONE);
                viewPromo.setVisibility(View.GONE);
            }
            if (mDatabase.getGeneralSettingModel().getCustDisplaySetting() != null
                    && mDatabase.getGeneralSettingModel().getCustDisplaySetting().getDisplayPromotion() != null
                    && mDatabase.getGeneralSettingModel().getCustDisplaySetting().getDisplayPromotion()) {
                // With promotion shown, the two columns are given weights of 0.2 and 0.8 of the
                // row width at zero base width.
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
        // Replaces the system soft keyboard on the text fields with the app's own keyboard
        // dialogs.
        registerItemShowKeyboard();
        // The cancel dialog works like the phone one: it replaces any open copy, and OK returns to
        // the advertisements.
        btnCancel.setOnClickListener(v -> {
            // Built like the phone-change dialog: any open copy is replaced, touches outside are
            // ignored, and the window is 900 pixels wide.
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
                btnDialogCancel.setOnClickListener(new CancelDialogDismissListener(this));
                btnOk.setOnClickListener(new HibernationClickListener(this));
                cancelDialog.show();
                cancelDialog.getWindow().setGravity(Gravity.CENTER);
                cancelDialog.getWindow().setLayout(900, ViewGroup.LayoutParams.WRAP_CONTENT);
                sync.set(false);
            }
        });
        // Submit is handled by BtnSubmitOnClickListener, which validates the form, may confirm or
        // look up the phone, and ends in saveOrder.
        btnSubmit.setOnClickListener(new BtnSubmitOnClickListener(this));
        // KEEP_GROUP_INSTANCE is still 0 here, so the switch to personal info runs and sets up
        // Back, Next and Submit.
        clickToBtnPersonalInfo();
        resetDelayTimeAsyncTask();
    }

    /**
     * Shows or hides each form section according to the register settings and records which
     * sections are required. With null settings, only the empty views are attached and every
     * section keeps its layout visibility. Boolean settings that are null count as disabled where
     * they are null-checked. The name and amount flags are unboxed directly, so they must be
     * non-null.
     */
    private void applyRegisterSetting(View view, RegisterSettingDto registerSettingDto) {
        // These flags decide afterwards whether the service-and-tech group and the other-info
        // group are shown at all.
        boolean isTechVisible = false;
        boolean isServiceOrDrinkVisible = false;

        boolean isShowOtherInfo = false;
        TextView highLightTechEmpty = view.findViewById(R.id.textEmptyTech);
        TextView highLightServiceEmpty = view.findViewById(R.id.textEmptyService);
        TextView highLightServiceCatEmpty = view.findViewById(R.id.textEmptyServiceCat);
        TextView highLightDrinkEmpty = view.findViewById(R.id.textEmptyDrink);
        TextView highLightColorEmpty = view.findViewById(R.id.textEmptyColor);


        if (registerSettingDto != null) {

            // personal info
            if (registerSettingDto.getRequireFirstName()) {
                // A required name shows "required" as a red hint while the field is empty.
                edtFirstName.setHint("required");
                edtFirstName.setHintTextColor(Color.RED);
                edtFirstName.setHighlightColor(Color.RED);
            }

            if (registerSettingDto.getRequireLastName()) {
                edtLastName.setHint("required");
                edtLastName.setHintTextColor(Color.RED);
                edtLastName.setHighlightColor(Color.RED);
            }

            // page 1
            LinearLayout layoutLastName = view.findViewById(R.id.layoutLastName);
            if (registerSettingDto.getEnableLastName() != null && registerSettingDto.getEnableLastName()) {
                layoutLastName.setVisibility(View.VISIBLE);
            } else {
                layoutLastName.setVisibility(View.GONE);
            }

            // The middle-name row is hidden here unconditionally, whatever the settings say.
            LinearLayout layoutMidName = view.findViewById(R.id.layoutMidName);
            layoutMidName.setVisibility(View.GONE);

            LinearLayout layoutTemp = view.findViewById(R.id.layoutTemp);
            if (registerSettingDto.getEnableTemp() != null && registerSettingDto.getEnableTemp()) {
                layoutTemp.setVisibility(View.VISIBLE);
            } else {
                layoutTemp.setVisibility(View.GONE);
            }

            LinearLayout layoutSocial = view.findViewById(R.id.layoutSocialNetwork);
            if (registerSettingDto.getEnableSocialNetwork() != null && registerSettingDto.getEnableSocialNetwork()) {
                layoutSocial.setVisibility(View.VISIBLE);
            } else {
                layoutSocial.setVisibility(View.GONE);
            }

            LinearLayout layoutDob = view.findViewById(R.id.layoutDOB);
            if (registerSettingDto.getEnableDOB() != null && registerSettingDto.getEnableDOB()) {
                layoutDob.setVisibility(View.VISIBLE);
            } else {
                layoutDob.setVisibility(View.GONE);
            }

            LinearLayout layoutEmail = view.findViewById(R.id.layoutEmail);
            if (registerSettingDto.getEnableEmail() != null && registerSettingDto.getEnableEmail()) {
                layoutEmail.setVisibility(View.VISIBLE);
            } else {
                layoutEmail.setVisibility(View.GONE);
            }

            LinearLayout layoutStudent = view.findViewById(R.id.layoutStudent);
            if (registerSettingDto.getEnableStudent() != null && registerSettingDto.getEnableStudent()) {
                layoutStudent.setVisibility(View.VISIBLE);
            } else {
                layoutStudent.setVisibility(View.GONE);
            }

            // services
            View braketService = view.findViewById(R.id.vService);
            // The services menu button and its divider start hidden. The service and category
            // blocks below each show them again, so either section alone is enough to keep them.
            btnServices.setVisibility(View.GONE);
            braketService.setVisibility(View.GONE);

            LinearLayout layoutService = view.findViewById(R.id.lnService);
            LinearLayout layoutServices = view.findViewById(R.id.layoutServices);
            LinearLayout layoutSumTotalPrice = view.findViewById(R.id.layoutSumTotalPrice);
            // When services are disabled, the outer block, the selected list and the total row are
            // all hidden, and the section is never required.
            if (registerSettingDto.getEnableService() != null && registerSettingDto.getEnableService()) {
                layoutServices.setVisibility(View.VISIBLE);
                // The total row follows displayServiceAmount, the same setting
                // renderSelectedService uses to show or hide the prices on each row.
                if (registerSettingDto.getDisplayServiceAmount()) {
                    layoutSumTotalPrice.setVisibility(View.VISIBLE);
                } else {
                    layoutSumTotalPrice.setVisibility(View.GONE);
                }

                // A required section shows a red "required" hint in its empty view. btnNext and
                // validateOrder then refuse to continue while nothing is selected.
                if (registerSettingDto.getServiceRequire() != null && registerSettingDto.getServiceRequire()) {
                    highLightServiceEmpty.setHint(getContext().getString(R.string.required));
                    highLightServiceEmpty.setHintTextColor(Color.RED);
                    isServiceRegRequired = true;
                } else {
                    isServiceRegRequired = false;
                }

                btnServices.setVisibility(View.VISIBLE);
                braketService.setVisibility(View.VISIBLE);

                isServiceOrDrinkVisible = true;
            } else {
                layoutService.setVisibility(View.GONE);
                layoutServices.setVisibility(View.GONE);
                layoutSumTotalPrice.setVisibility(View.GONE);
                isServiceRegRequired = false;
            }

            // service category
            LinearLayout layoutServicesCat = view.findViewById(R.id.layoutServicesCat);
            // Categories share the services button, so enabling them keeps the picker reachable
            // even when services are off.
            if (registerSettingDto.getEnableServiceCategory() != null && registerSettingDto.getEnableServiceCategory()) {
                layoutServicesCat.setVisibility(View.VISIBLE);
                if (registerSettingDto.getServiceCategoryRequire() != null && registerSettingDto.getServiceCategoryRequire()) {
                    highLightServiceCatEmpty.setHint(getContext().getString(R.string.required));
                    highLightServiceCatEmpty.setHintTextColor(Color.RED);
                    isServiceCatRegRequired = true;
                } else {
                    isServiceCatRegRequired = false;
                }
                btnServices.setVisibility(View.VISIBLE);
                braketService.setVisibility(View.VISIBLE);

                isServiceOrDrinkVisible = true;
            } else {
                layoutServicesCat.setVisibility(View.GONE);
                isServiceCatRegRequired = false;
            }

            LinearLayout layoutTech = view.findViewById(R.id.lnTech);
            LinearLayout layoutTechInner = view.findViewById(R.id.layoutTech);
            LinearLayout layoutRandomTech = view.findViewById(R.id.layoutTechRandom);
            View braketTech = view.findViewById(R.id.vTech);
            // The tech picker button is shown only in this branch. The tech divider is hidden only
            // in the disabled branch and otherwise keeps its layout visibility.
            if (registerSettingDto.getEnableTech() != null && registerSettingDto.getEnableTech()) {
                layoutTechInner.setVisibility(View.VISIBLE);
                layoutRandomTech.setVisibility(View.VISIBLE);
                if (registerSettingDto.getTechRequire() != null && registerSettingDto.getTechRequire()) {
                    highLightTechEmpty.setHint(getContext().getString(R.string.required));
                    highLightTechEmpty.setHintTextColor(Color.RED);
                    isTechRegRequired = true;
                } else {
                    isTechRegRequired = false;
                }

                btTechList.setVisibility(View.VISIBLE);
                isTechVisible = true;
            } else {
                layoutTech.setVisibility(View.GONE);
                layoutTechInner.setVisibility(View.GONE);
                layoutRandomTech.setVisibility(View.GONE);
                isTechRegRequired = false;
                btTechList.setVisibility(View.GONE);
                braketTech.setVisibility(View.GONE);
            }

            LinearLayout layoutDrink = view.findViewById(R.id.layoutDrinks);
            View braketDrink = view.findViewById(R.id.vDrink);
            if (registerSettingDto.getEnableDrink() != null && registerSettingDto.getEnableDrink()) {
                layoutDrink.setVisibility(View.VISIBLE);
                btnDrinks.setVisibility(View.VISIBLE);
                isServiceOrDrinkVisible = true;
            } else {
                layoutDrink.setVisibility(View.GONE);
                // Disabled drinks keep their space: the button and its divider become INVISIBLE
                // rather than GONE, so the other menu buttons do not move.
                btnDrinks.setVisibility(View.INVISIBLE);
                braketDrink.setVisibility(View.INVISIBLE);
            }

            // page 2
            LinearLayout layoutStatus = view.findViewById(R.id.layoutStatus);
            // Each other-info field that is enabled marks the group as having content.
            if (registerSettingDto.getEnableStatus() != null && registerSettingDto.getEnableStatus()) {
                layoutStatus.setVisibility(View.VISIBLE);
                isShowOtherInfo = true;
            } else {
                layoutStatus.setVisibility(View.GONE);
            }

            LinearLayout layoutPrefer = view.findViewById(R.id.layoutPreference);
            if (registerSettingDto.getEnablePreference() != null && registerSettingDto.getEnablePreference()) {
                layoutPrefer.setVisibility(View.VISIBLE);
                isShowOtherInfo = true;
            } else {
                layoutPrefer.setVisibility(View.GONE);
            }

            LinearLayout layoutRemarks = view.findViewById(R.id.layoutRemarks);
            if (registerSettingDto.getEnableRemarks() != null && registerSettingDto.getEnableRemarks()) {
                layoutRemarks.setVisibility(View.VISIBLE);
                isShowOtherInfo = true;
            } else {
                layoutRemarks.setVisibility(View.GONE);
            }

            LinearLayout layoutSubmit = view.findViewById(R.id.layoutSubmit);

            LinearLayout layoutPersonalInfo = view.findViewById(R.id.layoutPersonalInfo);
            layoutPersonalInfo.setVisibility(View.VISIBLE);

            // The whole service-and-tech group is hidden when no service, category, drink or tech
            // section is enabled.
            if (!isServiceOrDrinkVisible && !isTechVisible) {
                layoutServiceAndTech.setVisibility(View.GONE);
            }
            // Without status, preference or remarks, the other-info group and the first dash line
            // are hidden. The dash line is null-checked because the layout may not contain it.
            if (!isShowOtherInfo) {
                layoutOtherInfo.setVisibility(View.GONE);

                TextView dashLineOne = view.findViewById(R.id.dashLineOne);
                if (dashLineOne != null) {
                    dashLineOne.setVisibility(View.INVISIBLE);
                }
            }


        }

        // Each list shows its empty view, possibly with the red "required" hint, whenever it has
        // no adapter. The render methods set a null adapter for an empty selection to reach this
        // state.
        lvTechs.setEmptyView(highLightTechEmpty);
        lvServices.setEmptyView(highLightServiceEmpty);
        lvServicesCat.setEmptyView(highLightServiceCatEmpty);
        lvDrinks.setEmptyView(highLightDrinkEmpty);
    }

    /**
     * Posts the restart to mainHandler, so the timer is always created on the main looper,
     * whichever thread calls. mainHandler must be non-null, which holds from onCreateView until
     * closeAllDialog or onDestroy.
     */
    public synchronized void resetDelayTimeAsyncTask() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                reserveTimer();
            }
        });
    }

    /**
     * Only runs from the runnable posted by resetDelayTimeAsyncTask. Cancelling first means a
     * burst of taps leaves a single countdown, measured from the last tap.
     */
    private synchronized void reserveTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Interval and total are both timeForCustomerService and onTick is empty, so only onFinish
        // matters. With the default setting it calls displayHibernationScreen 120000 ms after the
        // last restart.
        countDownTimer = new CountDownTimer(timeForCustomerService, timeForCustomerService) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                displayHibernationScreen();
            }
        }.start();

    }

    /**
     * Returning true consumes the touches that reach the root view, so the view keeps receiving
     * the rest of the gesture. Touches already handled by child views do not arrive here and
     * restart the timer through their own handlers.
     */
    private void setOnTouchView(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                resetDelayTimeAsyncTask();
                return true;
            }
        });
    }

    /**
     * Suppresses the system soft keyboard on each text field and attaches the app's dialogs: the
     * number/symbol keyboard in phone mode for edtMobile, and the customized keyboard for the
     * name, contact, remark and preference fields.
     */
    private void registerItemShowKeyboard() {
        edtMobile.setShowSoftInputOnFocus(false);
        // Both flags are true: the number layout comes first, and setMobilePhoneMode receives
        // true.
        registerShowNumberSymbolKeyBoard(edtMobile, true, true);
        edtFirstName.setShowSoftInputOnFocus(false);
        edtLastName.setShowSoftInputOnFocus(false);
        edtMiddleName.setShowSoftInputOnFocus(false);
        edtSocialNetwork.setShowSoftInputOnFocus(false);
        edtEmail.setShowSoftInputOnFocus(false);
        edtRemarks.setShowSoftInputOnFocus(false);
        edtCustomerPrefer.setShowSoftInputOnFocus(false);
        edtTemp.setShowSoftInputOnFocus(false);

        registerShowKeyBoard(edtFirstName);
        registerShowKeyBoard(edtLastName);
        registerShowKeyBoard(edtMiddleName);
        registerShowKeyBoard(edtSocialNetwork);
        registerShowKeyBoard(edtEmail);
        registerShowKeyBoard(edtRemarks);
        registerShowKeyBoard(edtCustomerPrefer);
        registerShowKeyBoard(edtTemp);

        // The three name fields also go through setCapitalizeFirst, which the other text fields do
        // not.
        setCapitalizeFirst(edtFirstName);
        setCapitalizeFirst(edtLastName);
        setCapitalizeFirst(edtMiddleName);
    }

    /**
     * Splits the digits 3-3-rest. For example, 1234567890 becomes 123-456-7890. The input needs at
     * least 6 characters, or substring throws.
     */
    private String formatPhone(String phone) {
        return phone.substring(0, 3) + "-" + phone.substring(3, 6) + "-" + phone.substring(6);
    }


    /**
     * Fills the form from CUST_INFO. A customer with an id is an existing one: the phone is
     * locked, the details are prefilled, and an existing order is either loaded or, for a pending
     * appointment, offered for check-in. A customer without an id gets only the phone, the student
     * question and no change-phone button.
     */
    private void displayBasicCustomerInfos() {
        if (CUST_INFO != null) {
            edtMobile.setText(CUST_INFO.getPhone());
        }

        if (CUST_INFO != null && CUST_INFO.getId() != null) {
            // Existing customers keep their phone unless the change-phone confirmation unlocks the
            // field.
            edtMobile.setEnabled(false);
            edtFirstName.setText(CUST_INFO.getFirstName());
            edtLastName.setText(CUST_INFO.getLastName());
            edtMiddleName.setText(CUST_INFO.getMiddleName());
            edtSocialNetwork.setText(CUST_INFO.getSocialNetwork());
            edtEmail.setText(CUST_INFO.getEmail());

            // The birthday is shown as month/day only. A non-empty result locks the field, so a
            // stored birthday cannot be edited here. With none, the field stays editable.
            String birthdayAfterFormat = DateUtil.formatDate(CUST_INFO.getBirthday(), "MM/dd");
            edtDOB.setText(birthdayAfterFormat);

            if (!TextUtils.isEmpty(birthdayAfterFormat)) {
                edtDOB.setEnabled(false);
            } else {
                edtDOB.setEnabled(true);
            }

            if (CUST_INFO.getPreference() != null) {
                edtCustomerPrefer.setText(CUST_INFO.getPreference());
            }

            // Only an order with an id is loaded. An APPT-type order that is still in APPT status
            // asks first. An APPT-type order in any other status loads with the appointment label.
            // Any other type loads with the walk-in label.
            if (ORDER_INFO != null && ORDER_INFO.getId() != null) {
                if (ORDER_INFO.getType() != null && ORDER_INFO.getType() == OrderType.APPT) {
                    if (ORDER_INFO.getStatus() != null && ORDER_INFO.getStatus() == OrderStatus.APPT) {
                        if (confirmCancelDialog != null && confirmCancelDialog.isShowing()) {
                            confirmCancelDialog.dismiss();
                        }
                        // Reuses confirmCancelDialog, the same field the phone-change dialog uses,
                        // so only one of the two can be tracked at a time.
                        confirmCancelDialog = new Dialog(getContext());

                        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_confirm_dialog, null);
                        Button btnDialogOk = popupView.findViewById(R.id.btnOK);
                        Button btnDialogCancel = popupView.findViewById(R.id.btnCancel);
                        TextView txtMessage = popupView.findViewById(R.id.txtMessage);
                        StringBuilder stringBuilder = new StringBuilder();

                        // The message shows the appointment date as MM/dd/yyyy, followed by the
                        // time converted from 24-hour to "h:mm a". For example, a stored 14:30
                        // reads 2:30 PM.
                        stringBuilder.append(ORDER_INFO.getDate() != null ? DateUtil.formatDate(ORDER_INFO.getDate(), "MM/dd/yyyy") : "");
                        if (!TextUtils.isEmpty(ORDER_INFO.getTime())) {
                            Date time = DateUtil.formatStringToDate(ORDER_INFO.getTime(), "HH:mm");
                            stringBuilder.append(" ");
                            stringBuilder.append(DateUtil.convertDatetoStringByPattern("h:mm a", time));
                        }
                        txtMessage.setText("Check-in your appointment ?\n" + "Appt : " + stringBuilder.toString());


                        confirmCancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        confirmCancelDialog.setContentView(popupView);
                        confirmCancelDialog.setCanceledOnTouchOutside(false);
                        // Declining drops the appointment: ORDER_INFO becomes an empty Order, so
                        // saveOrder later treats the visit as a new walk-in with a fresh uuid and
                        // no stored selections.
                        btnDialogCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmCancelDialog.dismiss();
                                tvBookingType.setText(getContext().getString(R.string.appt_walkin));
                                ORDER_INFO = new Order();
                                resetDelayTimeAsyncTask();
                            }
                        });

                        // Accepting keeps ORDER_INFO and copies its tech, services, categories,
                        // drinks and remarks into the form.
                        btnDialogOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmCancelDialog.dismiss();
                                tvBookingType.setText(getContext().getString(R.string.appt_title));
                                renderOrderInfo();
                                resetDelayTimeAsyncTask();
                            }
                        });
                        confirmCancelDialog.show();
                        confirmCancelDialog.getWindow().setGravity(Gravity.CENTER);
                        confirmCancelDialog.getWindow().setLayout(900, ViewGroup.LayoutParams.WRAP_CONTENT);

                    } else {
                        tvBookingType.setText(getContext().getString(R.string.appt_title));
                        renderOrderInfo();
                    }
                } else {
                    tvBookingType.setText(getContext().getString(R.string.appt_walkin));
                    renderOrderInfo();
                }
            }
        } else {
            layoutYesNo.setVisibility(View.VISIBLE);
            btnChangePhone.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the selections with the order's own lists and redraws each one. A non-empty list
     * from the order becomes the selection object itself, not a copy, so later taps change the
     * order's list directly. An empty or null list leaves the cleared one in place.
     */
    private void renderOrderInfo() {
        // At most one tech comes from the order, which keeps the single-tech rule.
        selectedTechs.clear();
        if (ORDER_INFO.getTech() != null) {
            selectedTechs.add(ORDER_INFO.getTech());
        }
        displaySelectedTech();

        selectedServices.clear();
        if (ORDER_INFO.getSelectedServices() != null && !ORDER_INFO.getSelectedServices().isEmpty()) {
            selectedServices = ORDER_INFO.getSelectedServices();
        }
        renderSelectedService();

        selectedServicesCat.clear();
        if (ORDER_INFO.getSelectedServicesCat() != null && !ORDER_INFO.getSelectedServicesCat().isEmpty()) {
            selectedServicesCat = ORDER_INFO.getSelectedServicesCat();

        }
        renderSelectedServiceCat();

        selectedDrinks.clear();
        if (ORDER_INFO.getSelectedDrinks() != null && !ORDER_INFO.getSelectedDrinks().isEmpty()) {
            selectedDrinks = ORDER_INFO.getSelectedDrinks();
        }
        displaySelectedDrink();
        if (ORDER_INFO.getRemarks() != null) {
            edtRemarks.setText(ORDER_INFO.getRemarks());
        }
    }

    /**
     * Toggles a category by id: a second tap on the same category removes it. The loop keeps the
     * last matching index, so with duplicate ids only the last copy is removed.
     */
    private void processSelectedServiceCat(ServiceCategory selectedServiceCat) {
        int found = 0;
        int index = 0;

        for (int i = 0; i < selectedServicesCat.size(); i++) {
            if (Objects.equals(selectedServicesCat.get(i).getId(), selectedServiceCat.getId())) {
                found = 1;
                index = i;
            }
        }
        if (found != 0) {
            selectedServicesCat.remove(index);
        } else {
            selectedServicesCat.add(selectedServiceCat);
        }
        renderSelectedServiceCat();
    }

    /**
     * Rebuilds the adapter from scratch on every change. Names pass through cutLineWithMaxLength
     * with a limit of 27. An empty selection sets a null adapter, so the list's empty view
     * appears.
     */
    private void renderSelectedServiceCat() {
        lvServicesCat.removeAllViewsInLayout();
        if (selectedServicesCat.size() > 0) {

            String[] serviceCatNames = new String[selectedServicesCat.size()];
            for (int i = 0; i < selectedServicesCat.size(); i++) {
                serviceCatNames[i] = FormatUtils.cutLineWithMaxLength(selectedServicesCat.get(i).getName(), 27);
            }

            adapterServiceCat = new ArrayAdapter<String>(getContext(),
                    R.layout.layout_simple_item_service, serviceCatNames) {

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {

                    View view = super.getView(position, convertView, parent);

                    TextView textView = view.findViewById(android.R.id.text1);
                    textView.setMaxLines(1);
                    // Rows are 38 pixels high, matching the drink rows.
                    textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 38));
                    textView.setTextSize(18);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.BLACK);


                    // The row picked for the unselect button is highlighted; with -1 none is.
                    if (position == SERVICE_CAT_SELECTED_CURRENT_INDEX) {
                        view.setBackgroundColor(getContext().getResources().getColor(R.color.color_Choose_Bg2));
                        textView.setTextColor(Color.WHITE);
                    } else {
                        view.setBackgroundColor(getContext().getResources().getColor(R.color.color_Choose_Bg1));
                        textView.setTextColor(Color.BLACK);
                    }
                    return view;
                }
            };
            lvServicesCat.setAdapter(adapterServiceCat);
        } else {
            lvServicesCat.setAdapter(null);
        }
    }

    // Currently shown tab group: 1 personal info, 2 service and tech, 3 other info; 0 forces the next switch
    private int KEEP_GROUP_INSTANCE = 0;
    /**
     * Highlighted row in each selected list, or -1 for none. Row taps set them. Removals and new
     * picks reset them to -1, so a redraw highlights nothing and an unselect tap does nothing
     * until a row is tapped again.
     */
    private int SERVICE_SELECTED_CURRENT_INDEX = -1;
    private int SERVICE_CAT_SELECTED_CURRENT_INDEX = -1;
    private int TECH_SELECTED_CURRENT_INDEX = -1;
    private int DRINK_SELECTED_CURRENT_INDEX = -1;
    /**
     * Group number read by Back and Next: 1 personal info, 2 service and tech, 3 other info. Only
     * the three group-switch methods change it.
     */
    private int tabIndex = 1;
    /**
     * Becomes true once Submit has been enabled, and the shown code never sets it back. Moving
     * back to an earlier group therefore leaves Submit enabled.
     */
    private boolean canSubmit = false;

    /**
     * Binds the picker buttons of the service-and-tech group. Services, techs and drinks each open
     * their own picker in layoutShowContent, and the appointment button loads the chosen tech's
     * appointments.
     */
    private void processActionMenu(View rootView) {
        layoutShowContent = rootView.findViewById(R.id.layoutShowContent);
        btnServices = rootView.findViewById(R.id.btnServices);
        btTechList = rootView.findViewById(R.id.btTechList);
        btnDrinks = rootView.findViewById(R.id.btnDrinks);
        btnAppointment = rootView.findViewById(R.id.btnAppointment);
        btnColors = rootView.findViewById(R.id.btnColors);

        btnServices.setOnClickListener(v -> clickToBtnService());

        btTechList.setOnClickListener(v -> clickToBtTechlist());

        btnDrinks.setOnClickListener(v -> clickToBtnDrinks());

        btnAppointment.setOnClickListener(new BtnApptOnClickListener(this));

        // The colors button only re-enters the group and empties the content area. No color picker
        // is built.
        btnColors.setOnClickListener(v -> {
            if (!sync.get()) {
                sync.set(true);
                showProcessing();
                // Zeroing the group marker makes the following switch run even when group 2 is
                // already shown.
                KEEP_GROUP_INSTANCE = 0;
                sync.set(false);
                clickToBtnSelectServiceAndTech();
                layoutShowContent.removeAllViewsInLayout();
                hideProcessing();
            }
        });
    }

    /**
     * Shows the drink picker in the service-and-tech group. Setting sync to false before
     * clickToBtnSelectServiceAndTech lets the nested group switch run, after which sync is taken
     * again by that call and released, so the rest of this method runs unguarded until the final
     * release.
     */
    private void clickToBtnDrinks() {
        if (!sync.get()) {
            sync.set(true);
            showProcessing();
            // Zeroing the group marker forces clickToBtnSelectServiceAndTech to redo its setup
            // even when group 2 is already shown.
            KEEP_GROUP_INSTANCE = 0;
            sync.set(false);
            clickToBtnSelectServiceAndTech();
            layoutShowContent.removeAllViewsInLayout();
            // A fresh view is inflated on every open, so the category strip, the grid and their
            // listeners start clean each time.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.cust_presentation_layout_drink, null);
            renderCategoryDrinks(view);
            layoutShowContent.addView(view, new LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // Disables only the drinks button, which gets the active background to mark it as the
            // open picker.
            setEnableButton(true, true, false, true, true);
            hideProcessing();
            resetDelayTimeAsyncTask();
            LOGGER("btnDrinks");
            sync.set(false);
        }
    }

    /**
     * Switches to group 3 unless it is already shown. Next is disabled because no group follows,
     * and Submit is enabled with canSubmit set. The picker area is emptied as the form leaves
     * group 2.
     */
    private void clickToBtnOtherInfo() {
        if (!sync.get()) {
            sync.set(true);
            if (KEEP_GROUP_INSTANCE != 3) {
                KEEP_GROUP_INSTANCE = 3;
                layoutShowContent.removeAllViewsInLayout();
                layoutOtherInfo.setVisibility(View.VISIBLE);
                layoutServiceAndTech.setVisibility(View.GONE);
                layoutPersonalInfo.setVisibility(View.GONE);
                btnOtherInfo.setTextColor(Color.WHITE);
                btnSelectServiceAndTech.setTextColor(getContext().getResources().getColor(R.color.color_inactive));
                btnPersonalInfo.setTextColor(getContext().getResources().getColor(R.color.color_inactive));
                tabIndex = 3;
                btnNext.setEnabled(false);
                btnNext.setAlpha(0.3f);
                btnBack.setEnabled(true);
                btnBack.setAlpha(1f);
                btnSubmit.setAlpha(1f);
                btnSubmit.setEnabled(true);
                canSubmit = true;
                resetDelayTimeAsyncTask();
                LOGGER("choose other group");
            }
            sync.set(false);
        }
    }

    /**
     * Shows group 2 unless it is already the marked group, so callers that want a redraw zero
     * KEEP_GROUP_INSTANCE first. It does not touch layoutShowContent; its callers clear or fill
     * it. When other info is disabled this is the last group, so Next is disabled and Submit
     * enabled.
     */
    private void clickToBtnSelectServiceAndTech() {
        if (!sync.get()) {
            sync.set(true);
            if (KEEP_GROUP_INSTANCE != 2) {
                KEEP_GROUP_INSTANCE = 2;
                layoutServiceAndTech.setVisibility(View.VISIBLE);
                layoutPersonalInfo.setVisibility(View.GONE);
                layoutOtherInfo.setVisibility(View.GONE);
                btnSelectServiceAndTech.setTextColor(Color.WHITE);
                btnPersonalInfo.setTextColor(getContext().getResources().getColor(R.color.color_inactive));
                btnOtherInfo.setTextColor(getContext().getResources().getColor(R.color.color_inactive));
                tabIndex = 2;
                btnBack.setEnabled(true);
                btnBack.setAlpha(1f);
                btnNext.setEnabled(true);
                btnNext.setAlpha(1f);
                // Submit stays enabled once canSubmit has been set, even when moving back.
                if (!canSubmit) {
                    btnSubmit.setAlpha(0.3f);
                    btnSubmit.setEnabled(false);
                }
                if (!mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnablePreference()
                        && !mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableStatus()
                        && !mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableRemarks()) {
                    btnNext.setEnabled(false);
                    btnNext.setAlpha(0.3f);
                    btnSubmit.setAlpha(1f);
                    btnSubmit.setEnabled(true);
                    canSubmit = true;
                }
                resetDelayTimeAsyncTask();
                LOGGER("choose select service and tech group");
            }
            sync.set(false);
        }
    }

    /**
     * Shows group 1 and disables Back. When no service, category or tech section is enabled, it is
     * the only group, so Submit is enabled immediately and the tab loses its background.
     */
    private void clickToBtnPersonalInfo() {
        if (!sync.get()) {
            sync.set(true);
            if (KEEP_GROUP_INSTANCE != 1) {
                KEEP_GROUP_INSTANCE = 1;
                layoutShowContent.removeAllViewsInLayout();
                layoutPersonalInfo.setVisibility(View.VISIBLE);
                layoutServiceAndTech.setVisibility(View.GONE);
                layoutOtherInfo.setVisibility(View.GONE);
                btnPersonalInfo.setTextColor(Color.WHITE);
                btnSelectServiceAndTech.setTextColor(getContext().getResources().getColor(R.color.color_inactive));
                btnOtherInfo.setTextColor(getContext().getResources().getColor(R.color.color_inactive));
                tabIndex = 1;
                btnBack.setEnabled(false);
                btnBack.setAlpha(0.3f);
                btnNext.setEnabled(true);
                btnNext.setAlpha(1f);
                if (!canSubmit) {
                    btnSubmit.setAlpha(0.3f);
                    btnSubmit.setEnabled(false);
                }
                if (!mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableService()
                        && !mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableServiceCategory()
                        && !mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableTech()) {
                    btnPersonalInfo.setTextColor(Color.WHITE);
                    btnPersonalInfo.setBackground(null);
                    btnSubmit.setAlpha(1f);
                    btnSubmit.setEnabled(true);
                }
                resetDelayTimeAsyncTask();
                LOGGER("show personal infor V");
            }
            sync.set(false);
        }
    }

    /**
     * Opens the service picker, a category strip above a service grid, using the same sync
     * hand-off as clickToBtnDrinks. The services button is disabled and marked active while the
     * picker is open.
     */
    private void clickToBtnService() {
        if (!sync.get()) {
            sync.set(true);
            showProcessing();
            KEEP_GROUP_INSTANCE = 0;
            sync.set(false);
            clickToBtnSelectServiceAndTech();
            layoutShowContent.removeAllViewsInLayout();
            setEnableButton(false, true, true, true, true);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.cust_presentation_layout_service, null);
            renderCategoryServices(view);
            // Only the service picker sets this background. The other pickers leave whatever
            // background was last set.
            layoutShowContent.setBackgroundResource(R.color.color_bg);
            layoutShowContent.addView(view, new LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            hideProcessing();
            resetDelayTimeAsyncTask();
            LOGGER("btnServices");
            sync.set(false);
        }
    }

    /**
     * Opens the tech grid with the same sync hand-off as the other pickers. The tech button is
     * disabled and marked active.
     */
    private void clickToBtTechlist() {
        if (!sync.get()) {
            sync.set(true);
            showProcessing();
            KEEP_GROUP_INSTANCE = 0;
            sync.set(false);
            clickToBtnSelectServiceAndTech();
            layoutShowContent.removeAllViewsInLayout();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.cust_presentation_layout_tech, null);
            renderTech(view);
            layoutShowContent.addView(view, new LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            setEnableButton(true, false, true, true, true);
            hideProcessing();
            resetDelayTimeAsyncTask();
            LOGGER("btTechList");
            sync.set(false);
        }
    }

    /**
     * Lists the appointments loaded by HttpRequestGetApptByTech. With none, the list is left
     * without an adapter.
     */
    private void renderAppointment(View rootView) {
        ListView lvAppointment = rootView.findViewById(R.id.lvAppointment);
        if (currentAppt != null && currentAppt.size() != 0) {
            lvAppointment.setAdapter(new CustApptAdapter(getContext(), currentAppt));
        }
    }

    /**
     * Loads the active drink categories into a horizontal strip and shows the first category's
     * drinks. A tap on a category highlights it and refills the grid. With no categories, neither
     * the strip nor the grid gets an adapter.
     */
    private void renderCategoryDrinks(View rootView) {
        RecyclerView drinkCategoryList = rootView.findViewById(R.id.drinkCategory);
        drinkCategoryList.removeAllViewsInLayout();
        currentCategoryDrinks = mDatabase.getDrinkCategoryModel().getDrinkCategoriesActive();
        if (currentCategoryDrinks != null && currentCategoryDrinks.size() != 0) {
            drinkCategoryList.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));

            drinkCatAdapter = new CustDrinkCatAdapter(this.getContext(), this.currentCategoryDrinks);
            drinkCategoryList.setAdapter(drinkCatAdapter);

            // A listener is added on each call, but each call receives a freshly inflated view, so
            // listeners do not pile up on one strip.
            drinkCategoryList.addOnItemTouchListener(new RecyclerItemClickListener(this.getContext(), drinkCategoryList, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (!sync.get()) {
                        sync.set(true);
                        DrinkCategory category = currentCategoryDrinks.get(position);
                        // The adapter is told which position to highlight before it redraws.
                        drinkCatAdapter.setSelectedPosition(position);
                        drinkCatAdapter.notifyDataSetChanged();
                        renderDrinks(rootView, category.getId());
                        resetDelayTimeAsyncTask();
                        sync.set(false);
                    }
                }

                @Override
                public void onLongItemClick(View view, int position) {
                }
            }) {
            });
            // The first category is shown by default, although the strip does not mark it as
            // selected. The list is known to be non-empty here.
            renderDrinks(rootView, currentCategoryDrinks.get(0).getId());
        }
    }

    /**
     * Refills the drink grid for one category. With no drinks, the grid is left empty.
     */
    private void renderDrinks(View rootView, Long categoryId) {
        GridView gridDrink = rootView.findViewById(R.id.gridDrink);
        gridDrink.removeAllViewsInLayout();
        // Replaces currentDrinks, which the tap handler below reads by grid position. The grid and
        // this list must stay in step.
        currentDrinks = mDatabase.getDrinkModel().getDrinksByCategoryId(categoryId);
        if (currentDrinks != null && currentDrinks.size() != 0) {
            gridDrink.setAdapter(new CustDrinkAdapter(getContext(), currentDrinks));
            gridDrink.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!sync.get()) {
                        sync.set(true);
                        // Reset before the toggle, so the rebuilt list highlights nothing.
                        DRINK_SELECTED_CURRENT_INDEX = -1;
                        processSelectedDrink(currentDrinks.get(position));
                        resetDelayTimeAsyncTask();
                        sync.set(false);
                    }
                }
            });
        } else {
            gridDrink.setAdapter(null);
        }
    }

    /**
     * Splits the techs from getAvailableTechsAndStaffs into those with active exactly true and all
     * others, and sorts each group by nick name, ignoring case. Only the active grid reacts to
     * taps. The separator and "not available" label show only when there are techs in the second
     * group.
     */
    private void renderTech(View rootView) {
        View viewLine = rootView.findViewById(R.id.viewLine);
        TextView textNotAvailable = rootView.findViewById(R.id.textNotAvailable);

        NoScrollableGridView gridActiveTech = rootView.findViewById(R.id.gridActiveTech);
        gridActiveTech.removeAllViewsInLayout();

        NoScrollableGridView gridInactiveTech = rootView.findViewById(R.id.gridInactiveTech);
        gridInactiveTech.removeAllViewsInLayout();

        // The result must be non-null, because it is iterated without a check.
        List<Tech> techs = mDatabase.getTechModel().getAvailableTechsAndStaffs();
        activeTechs.clear();
        inactiveTechs.clear();
        for (Tech tech : techs) {
            if (tech.getActive() != null && tech.getActive())
                activeTechs.add(tech);
            else
                inactiveTechs.add(tech);
        }

        // sort
        Collections.sort(activeTechs, new Comparator<Tech>() {
            @Override
            public int compare(Tech t1, Tech t2) {
                // Nick names must be non-null, or the comparison throws.
                return t1.getNickName().compareToIgnoreCase(t2.getNickName());
            }
        });
        gridActiveTech.setAdapter(new CustTechAdapter(getContext(), activeTechs));
        gridActiveTech.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!sync.get()) {
                    sync.set(true);
                    resetDelayTimeAsyncTask();
                    // Picking a tech replaces the selection and clears the time, because a slot
                    // chosen against the previous tech's schedule no longer applies.
                    TECH_SELECTED_CURRENT_INDEX = -1;
                    processSelectedTech(activeTechs.get(position));
                    edtTime.getText().clear();
                    sync.set(false);
                }
            }
        });

        // sort
        Collections.sort(inactiveTechs, new Comparator<Tech>() {
            @Override
            public int compare(Tech t1, Tech t2) {
                return t1.getNickName().compareToIgnoreCase(t2.getNickName());
            }
        });
        // The inactive grid gets no item listener, so those techs are shown but cannot be picked.
        gridInactiveTech.setAdapter(new CustTechAdapter(getContext(), inactiveTechs));

        if (inactiveTechs.isEmpty()) {
            viewLine.setVisibility(View.GONE);
            textNotAvailable.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
            textNotAvailable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the service categories in a horizontal strip and the first category's services in the
     * grid. A category tap both refills the grid and toggles that category in selectedServicesCat,
     * so tapping the same category twice deselects it.
     */
    private void renderCategoryServices(View rootView) {
        RecyclerView serviceCategoryList = rootView.findViewById(R.id.serviceCategory);
        serviceCategoryList.removeAllViewsInLayout();
        serviceCategoryList.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        currentCategoryServices = mDatabase.getServiceCategoryModel().getServiceCategories();
        if (currentCategoryServices != null && currentCategoryServices.size() != 0) {

            serviceCatAdapter = new CustServiceCatAdapter(this.getContext(), this.currentCategoryServices);
            serviceCategoryList.setAdapter(serviceCatAdapter);

            // As with drinks, the root view is new on each open, so the listener is not duplicated
            // on one strip.
            serviceCategoryList.addOnItemTouchListener(new RecyclerItemClickListener(this.getContext(), serviceCategoryList, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (!sync.get()) {
                        sync.set(true);

                        ServiceCategory category = currentCategoryServices.get(position);
                        serviceCatAdapter.setSelectedPosition(position);
                        serviceCatAdapter.notifyDataSetChanged();
                        renderServices(rootView, category.getId());
                        resetDelayTimeAsyncTask();
                        sync.set(false);
                        // sync is released before the toggle. The toggle and its redraw do not
                        // read the flag.
                        SERVICE_CAT_SELECTED_CURRENT_INDEX = -1;
                        processSelectedServiceCat(currentCategoryServices.get(position));
                    }
                }

                @Override
                public void onLongItemClick(View view, int position) {
                }
            }) {
            });
            // The first category's services are shown without the category being added to the
            // selection. Only a tap selects it.
            renderServices(rootView, currentCategoryServices.get(0).getId());
        }
    }

    /**
     * Fills the service grid for one category. When the category setting is on, the grid is
     * cleared and left empty, and only categories can be picked. An empty result sets a null
     * adapter.
     */
    private void renderServices(View rootView, Long categoryId) {
        GridView gridService = rootView.findViewById(R.id.gridService);
        gridService.removeAllViewsInLayout();
        RegisterSettingDto registerSettingDto = mDatabase.getGeneralSettingModel().getRegisterSettingDto();
        // This test unboxes the category setting directly, so the setting must be non-null
        // whenever the settings object exists.
        if (registerSettingDto != null && registerSettingDto.getEnableServiceCategory()) return;
        currentServices = mDatabase.getServiceModel().getServicesByCategoryIdForMainScreen(categoryId);
        if (currentServices != null && currentServices.size() != 0) {
            gridService.setAdapter(new CustServiceAdapter(getContext(), currentServices));
            gridService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!sync.get()) {
                        sync.set(true);
                        // Reset before the toggle, so the rebuilt list highlights nothing.
                        SERVICE_SELECTED_CURRENT_INDEX = -1;
                        processSelectedService(currentServices.get(position));
                        resetDelayTimeAsyncTask();
                        sync.set(false);
                    }
                }
            });
        } else {
            gridService.setAdapter(null);
        }
    }

    /**
     * Called by the idle timer and by CreateOrderRunnable after a saved order. It closes this
     * fragment's dialogs and timers, asks MainActivity for full screen, dismisses any open
     * ReportCustomerBill dialog, then sets full-screen status on each FragmentHibernation and
     * calls its fullScreenAdv. It needs an attached context.
     */
    public void displayHibernationScreen() {
        closeAllDialog();
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof MainActivity) {
            ((MainActivity) fragmentActivity).fullScreen();
        }
        // One fragment list is read and used for both passes, so the bill dialogs are dismissed
        // before the hibernation fragments are told to go full screen.
        List<Fragment> fragments = (((FragmentActivity) Objects.requireNonNull(this.getContext())).getSupportFragmentManager().getFragments());
        for (Fragment fragment : fragments) {
            if (fragment instanceof ReportCustomerBill) {
                ((ReportCustomerBill) fragment).dismiss();
            }
        }
        for (Fragment fragment : fragments) {
            if (fragment instanceof FragmentHibernation) {
                ((FragmentHibernation) fragment).isFullScreenStatus = true;
                ((FragmentHibernation) fragment).fullScreenAdv();
            }
        }
    }

    /**
     * Default placement values passed to CustomizeKeyBoardDialog: left 0, top 720, width 1920,
     * height 460.
     */
    private void registerShowKeyBoard(EditText editText) {
        registerShowKeyBoard(editText, 0, 720, 1920, 460);
    }

    /**
     * Opens the keyboard on a confirmed single tap, not on every touch. The detector sees each
     * event, but the touch listener returns false, so the EditText still handles focus and cursor
     * placement itself. A double tap does not open it.
     */
    private void registerShowKeyBoard(final EditText editText, final int leftMargin, final int topMargin, final int width, final int height) {
        editText.setShowSoftInputOnFocus(false);
        GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Either kind of keyboard that is already open is closed first, so only one
                // keyboard dialog is shown at a time.
                if (keyBoardDialog != null && keyBoardDialog.isShowing()) {
                    keyBoardDialog.dismiss();
                }
                if (numberSymbolKeyBoardDialog != null && numberSymbolKeyBoardDialog.isShowing()) {
                    numberSymbolKeyBoardDialog.dismiss();
                }
                int[] location = new int[2];
                editText.getLocationInWindow(location);
                // y is the field's top in window coordinates. With the default height of 460, a
                // field at y 400 passes the test (400 <= 550) and keeps top 720. A field at y 700
                // fails it and gets top 90.
                int y = location[1];
                // Fields near the top keep the requested margin, lower ones get the keyboard moved up
                keyBoardDialog = new CustomizeKeyBoardDialog(getContext(), leftMargin, (y <= height + 90) ? topMargin : 90, width, height, false);
                keyBoardDialog.setFragmentCustomer(FragmentCustomer.this);
                keyBoardDialog.registerView(editText);
                keyBoardDialog.showKeyBoard();
                resetDelayTimeAsyncTask();
                LOGGER("choose keyboard");
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
        // Returning false leaves the touch to the EditText as well. The detector only watches the
        // events.
        editText.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return false;
        });
    }

    /**
     * Phone keyboard defaults: the same width, height and left margin as the text keyboard, but
     * top 620.
     */
    private void registerShowNumberSymbolKeyBoard(final EditText editText, boolean isPrimaryNumber, boolean showPhoneNumber) {
        registerShowNumberSymbolKeyBoard(editText, isPrimaryNumber, showPhoneNumber, 0, 620, 1920, 460);
    }

    /**
     * Same gesture scheme as registerShowKeyBoard, but the position is always the given margins
     * rather than being moved by the field's height. This method does not restart the idle timer
     * itself.
     */
    private void registerShowNumberSymbolKeyBoard(final EditText editText, boolean isPrimaryNumber, boolean showPhoneNumber, final int leftMargin, final int topMargin, final int width, final int height) {
        GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (keyBoardDialog != null && keyBoardDialog.isShowing()) {
                    keyBoardDialog.dismiss();
                }
                if (numberSymbolKeyBoardDialog != null && numberSymbolKeyBoardDialog.isShowing()) {
                    numberSymbolKeyBoardDialog.dismiss();
                }
                // This constructor takes width and height before the margins, the reverse of the
                // CustomizeKeyBoardDialog call above.
                numberSymbolKeyBoardDialog = new NumberSymbolKeyBoardDialog(getContext(), width, height, leftMargin, topMargin, isPrimaryNumber);
                numberSymbolKeyBoardDialog.setFragmentCustomer(FragmentCustomer.this);
                numberSymbolKeyBoardDialog.registerView(editText);
                numberSymbolKeyBoardDialog.setMobilePhoneMode(showPhoneNumber);
                numberSymbolKeyBoardDialog.showKeyBoard();
                numberSymbolKeyBoardDialog.getBtnKeyDelRight().setPadding(100, 0, 0, 0);
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
        // Returning false lets the phone field keep its own touch handling. The detector only
        // watches the events.
        editText.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return false;
        });
    }

    /**
     * Toggles a drink by id: picking a selected drink again removes it. With duplicate ids, the
     * last copy is the one removed.
     */
    private void processSelectedDrink(Drink drinkSelected) {
        boolean isContained = false;
        int pos = 0;
        for (int i = 0; i < selectedDrinks.size(); i++) {
            if (Objects.equals(selectedDrinks.get(i).getId(), drinkSelected.getId())) {
                isContained = true;
                pos = i;
            }
        }
        if (isContained) {
            selectedDrinks.remove(pos);
        } else {
            selectedDrinks.add(drinkSelected);
        }
        displaySelectedDrink();
    }

    /**
     * Rebuilds the selected-drinks list from scratch. Names pass through cutLineWithMaxLength with
     * a limit of 27. An empty selection sets a null adapter so the empty view shows.
     */
    private void displaySelectedDrink() {
        lvDrinks.removeAllViewsInLayout();
        if (selectedDrinks.size() > 0) {
            String[] drinkName = new String[selectedDrinks.size()];
            for (int index = 0; index < selectedDrinks.size(); index++) {
                drinkName[index] = FormatUtils.cutLineWithMaxLength(selectedDrinks.get(index).getName(), 27);
            }
            adapterDrink = new ArrayAdapter<String>(getContext(), R.layout.layout_simple_item_service, drinkName) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView text1 = view.findViewById(android.R.id.text1);
                    text1.setMaxLines(1);
                    // COMPLEX_UNIT_PX returns the value unchanged, so rows are 38 pixels high on
                    // any screen density.
                    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                            38,
                            getContext().getResources().getDisplayMetrics());
                    text1.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, height));
                    text1.setTextSize(18);
                    text1.setGravity(Gravity.CENTER);
                    text1.setTextColor(Color.WHITE);
                    // The highlighted row gets the second choice color with white text. Other rows
                    // get the first color with black text, which overrides the white set just
                    // above.
                    if (position == DRINK_SELECTED_CURRENT_INDEX) {
                        view.setBackgroundColor(getContext().getResources().getColor(R.color.color_Choose_Bg2));
                        text1.setTextColor(Color.WHITE);
                    } else {
                        view.setBackgroundColor(getContext().getResources().getColor(R.color.color_Choose_Bg1));
                        text1.setTextColor(Color.BLACK);
                    }
                    return view;
                }
            };
            lvDrinks.setAdapter(adapterDrink);
        } else {
            lvDrinks.setAdapter(null);
        }
    }

    /**
     * Single choice: any pick replaces the current tech.
     */
    private void processSelectedTech(Tech techSelected) {
        selectedTechs.clear();
        selectedTechs.add(techSelected);
        displaySelectedTech();
    }

    /**
     * Toggles a service by id, like processSelectedDrink, then redraws the list and the estimated
     * total.
     */
    private void processSelectedService(Service serviceSelected) {
        boolean isContained = false;
        int pos = 0;
        for (int i = 0; i < selectedServices.size(); i++) {
            if (Objects.equals(selectedServices.get(i).getId(), serviceSelected.getId())) {
                isContained = true;
                pos = i;
            }
        }
        if (isContained) {
            selectedServices.remove(pos);
        } else {
            selectedServices.add(serviceSelected);
        }
        renderSelectedService();
    }

    /**
     * Rebuilds the tech list with nick names as shown, without cutting them. Rows are 52 pixels
     * high, which is taller than the service and drink rows.
     */
    private void displaySelectedTech() {
        lvTechs.removeAllViewsInLayout();
        if (selectedTechs.size() > 0) {
            String[] techNames = new String[selectedTechs.size()];
            for (int i = 0; i < selectedTechs.size(); i++) {
                techNames[i] = selectedTechs.get(i).getNickName();
            }
            adapterTech = new ArrayAdapter<String>(getContext(), R.layout.layout_simple_item_service, techNames) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView text1 = view.findViewById(android.R.id.text1);
                    text1.setMaxLines(1);
                    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                            52,
                            getContext().getResources().getDisplayMetrics());
                    text1.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, height));
                    text1.setTextSize(18);
                    text1.setGravity(Gravity.CENTER);
                    text1.setTextColor(Color.WHITE);
                    if (position == TECH_SELECTED_CURRENT_INDEX) {
                        view.setBackgroundColor(getContext().getResources().getColor(R.color.color_Choose_Bg2));
                        text1.setTextColor(Color.WHITE);
                    } else {
                        view.setBackgroundColor(getContext().getResources().getColor(R.color.color_Choose_Bg1));
                        text1.setTextColor(Color.BLACK);
                    }
                    return view;
                }
            };
            lvTechs.setAdapter(adapterTech);
        } else {
            lvTechs.setAdapter(null);
        }
    }

    /**
     * Sums the sale prices while collecting the names. For example, 25.00 and 15.50 give 40.50 in
     * tvEstimateAmount, and an empty selection shows a total of 0. Each sale price must be
     * non-null for the sum.
     */
    private void renderSelectedService() {
        lvServices.removeAllViewsInLayout();
        double totalAmount = 0;
        if (selectedServices.size() > 0) {
            String[] serviceName = new String[selectedServices.size()];
            for (int index = 0; index < selectedServices.size(); index++) {
                serviceName[index] = FormatUtils.cutLineWithMaxLength(selectedServices.get(index).getName(), 27);
                totalAmount += selectedServices.get(index).getSalePrice();
            }
            // The row view comes from a new inflation on each call, not from convertView. Prices
            // are hidden unless displayServiceAmount is true, and then the name is centred at size
            // 18.
            adapterService = new ChoosenServiceAdapter(getContext(), selectedServices) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    getItem(position);

                    View view = LayoutInflater.from(FragmentCustomer.this.getContext()).inflate(R.layout.layout_choosen_service, null);
                    TextView name = view.findViewById(R.id.txtserviceName);
                    TextView price = view.findViewById(R.id.txtservicePrice);
                    name.setText(selectedServices.get(position).getName());
                    name.setTextSize(15);
                    // The price text uses the raw toString of the price value, not the currency
                    // format used for the total.
                    price.setText("$ " + selectedServices.get(position).getSalePrice().toString());
                    price.setTextSize(15);
                    if (position == SERVICE_SELECTED_CURRENT_INDEX) {
                        view.setBackgroundColor(FragmentCustomer.this.getContext().getResources().getColor(R.color.color_Choose_Bg2));
                        name.setTextColor(Color.WHITE);
                        price.setTextColor(Color.WHITE);
                        if (mDatabase.getGeneralSettingModel().getRegisterSettingDto().getDisplayServiceAmount() == null
                            || !mDatabase.getGeneralSettingModel().getRegisterSettingDto().getDisplayServiceAmount()) {
                            price.setVisibility(View.GONE);
                            name.setTextSize(18);
                            name.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        } else {
                            price.setVisibility(View.VISIBLE);
                        }
                    } else {
                        view.setBackgroundColor(FragmentCustomer.this.getContext().getResources().getColor(R.color.color_Choose_Bg1));
                        name.setTextColor(Color.BLACK);
                        price.setTextColor(Color.BLACK);
                        if (mDatabase.getGeneralSettingModel().getRegisterSettingDto().getDisplayServiceAmount() == null
                            || !mDatabase.getGeneralSettingModel().getRegisterSettingDto().getDisplayServiceAmount()) {
                            price.setVisibility(View.GONE);
                            name.setTextSize(18);
                            name.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        } else {
                            price.setVisibility(View.VISIBLE);
                        }
                    }
                    return view;
                }
            };
            lvServices.setAdapter(adapterService);
        } else {
            lvServices.setAdapter(null);
        }
        // The total is written even when the list is empty, so clearing the selection resets it.
        tvEstimateAmount.setText(FormatUtils.dfCurrency.format(totalAmount));
    }

    /**
     * Checks, in order: phone, first name, last name, email format, services, categories, tech,
     * date and time pairing, and a past time today. The phone passes when it has 12 or more
     * characters, such as 123-456-7890; 123-456-789 fails. The first failure shows a message,
     * jumps to the group holding the field and returns false.
     */
    private boolean validateOrder() {
        // validate
        if (!TextUtils.isEmpty(edtMobile.getText()) && edtMobile.getText().toString().length() >= 12) {
            // Name and email checks only run after the phone has passed, and they all return to
            // the personal group.
            RegisterSettingDto registerSettingDto = mDatabase.getGeneralSettingModel().getRegisterSettingDto();
            if (registerSettingDto != null && registerSettingDto.getRequireFirstName() && TextUtils.isEmpty(edtFirstName.getText())) {
                // Cleared on both sides so the group switch can run while Submit still holds sync.
                sync.set(false);
                requiredFieldInForm("Please enter First Name");
                clickToBtnPersonalInfo();
                edtFirstName.requestFocus();
                sync.set(false);
                resetDelayTimeAsyncTask();
                return false;
            }
            if (registerSettingDto != null && registerSettingDto.getRequireLastName() && TextUtils.isEmpty(edtLastName.getText())) {
                sync.set(false);
                requiredFieldInForm("Please enter Last Name");
                clickToBtnPersonalInfo();
                edtLastName.requestFocus();
                sync.set(false);
                resetDelayTimeAsyncTask();
                return false;
            }
            // The email is checked only when it is not empty, so a blank email passes.
            if (edtEmail.getText().toString().length() > 0 && !ConfigUtil.validateEmail(edtEmail.getText().toString())) {
                sync.set(false);
                requiredFieldInForm("In-corrected email format. Please retry again.");
                clickToBtnPersonalInfo();
                edtEmail.requestFocus();
                sync.set(false);
                resetDelayTimeAsyncTask();
                return false;
            }

            // Service and category failures both reopen the service picker, where both kinds are
            // chosen.
            if (isServiceRegRequired && selectedServices.size() == 0) {
                sync.set(false);
                requiredFieldInForm("Please select service");
                clickToBtnSelectServiceAndTech();
                clickToBtnService();
                sync.set(false);
                resetDelayTimeAsyncTask();
                return false;
            }
            if (isServiceCatRegRequired && selectedServicesCat.size() == 0) {
                sync.set(false);
                requiredFieldInForm("Please select service category");
                clickToBtnSelectServiceAndTech();
                clickToBtnService();
                sync.set(false);
                resetDelayTimeAsyncTask();
                return false;
            }
            if (isTechRegRequired && selectedTechs.size() == 0) {
                sync.set(false);
                requiredFieldInForm("Please select tech");
                clickToBtnSelectServiceAndTech();
                clickToBtTechlist();
                resetDelayTimeAsyncTask();
                return false;
            }
            // Date and time must be given together. Either one alone fails, and the form moves to
            // other info.
            if (edtDate.getText().length() > 0 && edtTime.getText().length() == 0) {
                sync.set(false);
                requiredFieldInForm("Please choose time");
                clickToBtnOtherInfo();
                sync.set(false);
                resetDelayTimeAsyncTask();
                return false;
            }
            if (edtTime.getText().length() > 0 && edtDate.getText().length() == 0) {
                sync.set(false);
                requiredFieldInForm("Please choose date");
                clickToBtnOtherInfo();
                sync.set(false);
                resetDelayTimeAsyncTask();
                return false;
            }
            if (edtDate.getText().length() > 0 && edtTime.getText().length() > 0) {
                sync.set(false);
                // Only an appointment for today is compared with the clock; other dates pass this
                // step.
                Date dateAppointment = DateUtil.formatStringToDate(edtDate.getText().toString(), "MM/dd/yyyy");
                if (DateUtils.isToday(dateAppointment.getTime())) {
                    Date timeAppointment = null;
                    // The field holds 12-hour text written by edtTime's watcher. When parsing
                    // fails, the current time is used instead.
                    try {
                        timeAppointment = DateUtil.formatStringToDate(edtTime.getText().toString(), "hh:mm a");
                    } catch (Exception ignored) {
                    }
                    // The date and the parsed time, or the current time, go to
                    // DateUtil.summaryDateAndTime, and a non-null result earlier than now is
                    // rejected.
                    Date appointmentDate = timeAppointment == null ? DateUtil.summaryDateAndTime(dateAppointment, new Date())
                            : DateUtil.summaryDateAndTime(dateAppointment, timeAppointment);
                    // For example, at 3:00 PM today, 2:30 PM is rejected and 3:30 PM passes.
                    if (appointmentDate != null && appointmentDate.getTime() < Calendar.getInstance().getTimeInMillis()) {
                        requiredFieldInForm("Incorrect time\nPlease re-enter");
                        edtTime.requestFocus();
                        resetDelayTimeAsyncTask();
                        return false;
                    }
                }
            }
            resetDelayTimeAsyncTask();
            return true;
        } else {
            // A short or empty phone fails before any other check and returns to the personal
            // group with the phone focused.
            sync.set(false);
            requiredFieldInForm("Please enter your mobile phone");
            clickToBtnPersonalInfo();
            edtMobile.requestFocus();
            sync.set(false);
            resetDelayTimeAsyncTask();
            return false;
        }
    }

    /**
     * Each flag enables its picker button. A disabled button is given the active background, which
     * marks it as the open picker. btnColors is not touched.
     */
    private void setEnableButton(boolean selectService, boolean selectTech, boolean selectDrink, boolean selectOther, boolean checkOut) {
        btnServices.setEnabled(selectService);
        setBackgroundMenuButton(btnServices, !selectService);
        btTechList.setEnabled(selectTech);
        setBackgroundMenuButton(btTechList, !selectTech);
        btnDrinks.setEnabled(selectDrink);
        setBackgroundMenuButton(btnDrinks, !selectDrink);
        btnAppointment.setEnabled(selectOther);
        setBackgroundMenuButton(btnAppointment, !selectOther);
    }

    /**
     * The argument is the inverse of the enabled flag: true selects service_active and false
     * selects service_add.
     */
    private void setBackgroundMenuButton(Button button, boolean activated) {
        if (activated) {
            button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.service_active));
        } else {
            button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.service_add));
        }
    }

    /**
     * Removes the pending posts of both handlers and sets them to null. It then dismisses the
     * bill, date picker, confirmation, submit, cancel, keyboard, time, date and message dialogs
     * that are showing, cancels the idle timer and hides the progress view.
     */
    public void closeAllDialog() {
        if (mainHandler != null) {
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

        if (dialogPickerDate != null && dialogPickerDate.isShowing()) {
            dialogPickerDate.dismiss();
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
        // With a null list, nothing is shown and only the timer restarts.
        if (orders != null) {
            //Prepare time was booking order
            List<String> timeOrders = new ArrayList<>();
            // Slots booked by other customers are excluded, while this customer's own booking
            // stays selectable. When the customer has no id, every given order's time is excluded.
            // Each order must have a customer.
            for(Order item : orders) {
                if(CUST_INFO == null || CUST_INFO.getId() == null || !Objects.equals(CUST_INFO.getId(), item.getCustomer().getId()))
                    timeOrders.add(item.getTime());
            }

            View dialogContent = LayoutInflater.from(getContext()).inflate(R.layout.appt_available_time_dialog, null);
            // A new dialog object is created on each call and kept in dialogTime, so
            // closeAllDialog and hideTimeDialog reach the latest one.
            dialogTime = new Dialog(getContext());
            TimeRange timeRange = new TimeRange();

            // TimeRange's exclusions for the given date are added to the booked times.
            timeOrders.addAll(timeRange.getExcludeTimeIfDateIsToday(date));
            //Header Above
            GridView gvHeaderAbove = (GridView) dialogContent.findViewById(R.id.headerAbove);
            AdapterHeaderTimeAppt adapterHeaderTimeAppt = new AdapterHeaderTimeAppt(getContext(), new String[]{"8 AM","9 AM","10 AM","11 AM","12 PM","1 PM","2 PM"});
            gvHeaderAbove.setAdapter(adapterHeaderTimeAppt);

            //Body Above
            GridView gvTimeAbove = (GridView) dialogContent.findViewById(R.id.gridTimesAbove);
            // The upper grid covers TimeRange.MIN_TIME through hour 14 and the lower grid hour 15
            // through TimeRange.MAX_TIME. Both take the same exclusion list, so booked times are
            // disabled wherever they fall.
            timeApptAdapter = new TimeApptAdapter(getContext(), timeRange.getListUnitTimeFromHourToHour(TimeRange.MIN_TIME,14));
            // Each grid adapter receives this fragment and the dialog. displayTimeAppt is the
            // public method that writes a picked time into edtTime.
            timeApptAdapter.setFragmentCustomer(this);
            timeApptAdapter.setDialog(dialogTime);
            timeApptAdapter.setLstExcludedTime(timeOrders);
            gvTimeAbove.setAdapter(timeApptAdapter);

            //Header Below
            GridView headerBelow = (GridView) dialogContent.findViewById(R.id.headerBelow);
            AdapterHeaderTimeAppt headerBelowAdapter = new AdapterHeaderTimeAppt(getContext(), new String[]{"3 PM", "4 PM", "5 PM", "6 PM", "7 PM", "8 PM", "9 PM"});
            headerBelow.setAdapter(headerBelowAdapter);

            GridView gvTimeBelow = (GridView) dialogContent.findViewById(R.id.gridTimesBelow);
            timeApptAdapterBelow = new TimeApptAdapter(getContext(), timeRange.getListUnitTimeFromHourToHour(15,TimeRange.MAX_TIME));
            timeApptAdapterBelow.setFragmentCustomer(this);
            timeApptAdapterBelow.setDialog(dialogTime);
            timeApptAdapterBelow.setLstExcludedTime(timeOrders);
            gvTimeBelow.setAdapter(timeApptAdapterBelow);

            dialogTime.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialogTime.setContentView(dialogContent);

            dialogTime.show();
            dialogTime.getWindow().setLayout(1500, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The browsed day starts from the date field, which the caller has already checked is
            // not empty.
            choosingDate = DateUtil.formatStringToDate(edtDate.getText().toString(), "MM/dd/yyyy");
            displayTechDate = (TextView) dialogContent.findViewById(R.id.displayTechDate);
            renderTechAndDate(displayTechDate);

            Button btnPreDay = (Button) dialogContent.findViewById(R.id.btnPreDay);
            AbstractFragment.setButtonEffect(btnPreDay, R.color.color_sky_bold);
            btnPreDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // syncFlag rather than sync guards the navigation buttons. sync is released
                    // separately when the dialog is dismissed.
                    if (!syncFlag.get()) {
                        syncFlag.set(true);
                        Calendar c = Calendar.getInstance();
                        c.setTime(choosingDate);
                        // Previous day is refused when the result falls before the start of today,
                        // so browsing never goes into the past. Next day has no upper limit.
                        c.add(Calendar.DAY_OF_YEAR, -1);// number of days
                        //Check pre-day after today
                        if(c.getTime().before(DateUtil.getTodayStartTimeStamp())) {
                            syncFlag.set(false);
                            resetDelayTimeAsyncTask();
                            return;
                        }
                        choosingDate = c.getTime();
                        // For a named tech, the day's appointments are loaded again and both grids
                        // are updated by GetApptForTechByDate. For RANDOM, only TimeRange's
                        // exclusions for that day are applied, because no single schedule applies.
                        if (!selectedTechs.isEmpty()) {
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
                        // Adds one calendar day. Calendar rolls months and years over, so the last
                        // day of a month moves to the first of the next.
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
                        // The calendar opens on today, and the current moment is its minimum.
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
                                // Builds MM/dd/yyyy from the zero-based month. For example, month
                                // index 8 becomes "09" and index 9 becomes "10"; days below 10 get
                                // a leading zero.
                                String date = (month < 9 ? "0" : "") + (month + 1) + "/" + (day < 10 ? "0" : "") + day + "/" + year;
                                choosingDate = DateUtil.formatStringToDate(date, "MM/dd/yyyy");
                                if(!selectedTechs.isEmpty()) {
                                    if(!selectedTechs.get(0).getNickName().equals("RANDOM")) {
                                        GetApptForTechByDate getApptForTechByDate = new GetApptForTechByDate(FragmentCustomer.this);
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
                        ViewGroup gridLayout = (ViewGroup) datePicker.getChildAt(0);
                        // Resizes the second inner child of the DatePicker to 800 by 600 pixels.
                        // This relies on the platform's own layout of DatePicker.
                        gridLayout.getChildAt(1).setLayoutParams(new LinearLayout.LayoutParams(800, 600));
                        dialogPickerDate.show();

                        // Turns off the soft keyboard on the text fields inside the spinner-style
                        // picker, found through the platform's internal ids. A lookup that finds
                        // nothing is skipped.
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
                        syncFlag.set(false);
                    }
                }
            });

            // Dismissing the dialog releases sync and writes the browsed day back into the date
            // field, whether or not a slot was picked.
            dialogTime.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    sync.set(false);
                    edtDate.setText(DateUtil.formatDate(choosingDate, "MM/dd/yyyy"));
                }
            });

            // Spinner entries are RANDOM followed by the activated techs, so entry i+1 is tech i.
            // The chosen named tech's entry becomes the starting selection; RANDOM or a tech
            // missing from the list leaves entry 0. selectedTechs must be non-empty here.
            List<String> techNames = new ArrayList<>();
            techNames.add("RANDOM");
            final List<Tech> lstTechActivated = mDatabase.getTechModel().getTechsActivated();
            int select = 0;
            for(int i = 0; i < lstTechActivated.size(); i++) {
                Tech tech = lstTechActivated.get(i);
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
            // Setting the selection before the listener is attached means this call alone does not
            // reach the handler.
            spinner.setSelection(select);
            // Each change replaces the chosen tech, redraws the tech list and reloads or resets
            // the slot exclusions for the browsed day. The spinner may also report its first
            // selection once it is laid out.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    //If not  RANDOM tech,  use specific techID to get schedule and do booking, If RANDOM tech, assigned a random techID to do scheduling
                    if(position == 0){
                        // RANDOM picks the tech returned by getRandomTech. When that tech has no
                        // id, the previous tech is kept.
                        Tech tech = mDatabase.getTechModel().getRandomTech();
                        if (tech != null && tech.getId() != null) {
                            selectedTechs.clear();
                            selectedTechs.add(tech);
                        }
                    } else {
                        // Entry positions are shifted by one because of the RANDOM entry at 0.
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
                    // The title is refreshed after the tech change so it shows the new nick name.
                    renderTechAndDate(displayTechDate);
                    resetDelayTimeAsyncTask();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    resetDelayTimeAsyncTask();
                }
            });
        }
        resetDelayTimeAsyncTask();
    }

    /**
     * Guards the time dialog's day and date buttons against overlapping taps. It is separate from
     * the sync flag, which the dialog's dismiss handler releases.
     */
    AtomicBoolean syncFlag = new AtomicBoolean(false);

    /**
     * Writing the time runs edtTime's watcher, which keeps a 24-hour value in KEEP_TIME_24H_FORMAT
     * and shows it in 12-hour form.
     */
    public void displayTimeAppt(String time){
        edtTime.setText(time);
    }

    /**************************Appointment time Dialog ends*************************************************************************************************************************************/

    TimeApptAdapter timeApptAdapter, timeApptAdapterBelow;

    /**
     * The title reads NICK - weekday, MM/dd/yyyy, with the nick name upper-cased and "E" giving
     * the short weekday name in the default locale. Without a tech, the title is empty.
     */
    private void renderTechAndDate(TextView techDateView) {
        String techAndDate = "";
        if (selectedTechs != null && !selectedTechs.isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat("E");
            techAndDate = selectedTechs.get(0).getNickName().toUpperCase() + " - ";
            techAndDate += sdf.format(choosingDate) + ", ";
            techAndDate += DateUtil.formatDate(choosingDate, "MM/dd/yyyy");
        }
        techDateView.setText(techAndDate);
    }

    /**
     * Closes the slot adapters' confirmation dialogs and then the date picker and time dialog that
     * are showing.
     */
    private void hideTimeDialog() {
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

    /**
     * Opens ReportCustomerBill with this fragment's own argument Bundle plus "data" holding the
     * bill as JSON. The same Bundle object is changed, so this fragment's arguments gain the
     * "data" key too.
     */
    public void showCustomerBill(CustomerBill customerBillResponse) {
        resetDelayTimeAsyncTask();
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (fm == null) {
            return;
        }

        FragmentTransaction fTransaction = fm.beginTransaction();
        ReportCustomerBill popupDialog = new ReportCustomerBill();
        Bundle bundle = getArguments();
        if (bundle == null) bundle = new Bundle();
        bundle.putString("data", new Gson().toJson(customerBillResponse));
        popupDialog.setArguments(bundle);
        popupDialog.show(fTransaction, popupDialog.getClass().getSimpleName());
    }

    /**
     * Copies the form into CUST_INFO and ORDER_INFO and starts CreateOrderTask. Blank names become
     * "Unk". Dashes are stripped from the phone, so 123-456-7890 is stored as 1234567890. The
     * order's lists are the selection objects themselves.
     */
    private void saveOrder() {
        CUST_INFO.setPhone(edtMobile.getText().toString().replaceAll("-", ""));
        CUST_INFO.setFirstName(!TextUtils.isEmpty(edtFirstName.getText()) ? edtFirstName.getText().toString(): "Unk");
        CUST_INFO.setLastName(!TextUtils.isEmpty(edtLastName.getText()) ? edtLastName.getText().toString() : "Unk");
        CUST_INFO.setMiddleName(edtMiddleName.getText().toString());
        CUST_INFO.setSocialNetwork(edtSocialNetwork.getText().toString());

        if (!TextUtils.isEmpty(edtDOB.getText())) {
            // the birthday field holds only month/day, so a fixed year completes the date
            String curentDateWithYear = edtDOB.getText().toString() + "/1992";
            CUST_INFO.setBirthday(DateUtil.formatStringToDate(curentDateWithYear, "MM/dd/yyyy"));
        } else {
            CUST_INFO.setBirthday(null);
        }

        // The creation date is set only for a new customer, while the modification date is set on
        // every save.
        if (CUST_INFO.getId() == null) {
            CUST_INFO.setCreatedDate(new Date());
        }
        // A checked Yes gives STU; anything else gives NEW, even for a customer stored with
        // another classification.
        CUST_INFO.setClassification(cbYes.isChecked() ? Classification.STU : Classification.NEW);
        CUST_INFO.setEmail(edtEmail.getText().toString());
        CUST_INFO.setLastModifiedDate(new Date());
        CUST_INFO.setStatus(UserStatus.ACTIVATED);
        CUST_INFO.setPreference(edtCustomerPrefer.getText().toString());
        // Customer and order both take the station's pos id.
        CUST_INFO.setPosId(mDatabase.getStation().getPosId());

        ORDER_INFO.setCustomer(CUST_INFO);
        ORDER_INFO.setTemp(edtTemp.getText().toString());

        // Date and time are copied only when filled, so an existing order keeps its own values
        // when the fields are empty.
        if (edtDate.getText().toString().length() > 0) {
            ORDER_INFO.setDate(DateUtil.formatStringToDate(edtDate.getText().toString(), "MM/dd/yyyy"));
        }
        if (KEEP_TIME_24H_FORMAT.length() > 0) {
            ORDER_INFO.setTime(KEEP_TIME_24H_FORMAT);
        }
        // A new order is always a walk-in with an empty time, overriding any time set just above.
        // An existing order keeps its type and has its status changed only when it was APPT.
        if (ORDER_INFO.getId() == null) {
            ORDER_INFO.setStatus(OrderStatus.WI); // auto WI when submit in registration
            ORDER_INFO.setType(OrderType.WI);
            ORDER_INFO.setTime("");
        } else {
            // an existing appointment becomes a walk-in
            if (ORDER_INFO.getStatus() == OrderStatus.APPT) {
                ORDER_INFO.setStatus(OrderStatus.WI);
            }
        }

        // Order and walk-in times are both set to now on every save.
        ORDER_INFO.setOrderDate(new Date());
        ORDER_INFO.setWiTime(new Date());
        // When a tech is required, validateOrder has already ensured one. Otherwise an empty
        // choice falls back to the tech from getRandomTech when it has an id, and to no tech at
        // all when it has none.
        if (isTechRegRequired) {
            // only the first selected tech is assigned
            if (selectedTechs.size() > 0) {
                ORDER_INFO.setTech(selectedTechs.get(0));
            }
        } else {
            if (selectedTechs.isEmpty()) {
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

        // && binds tighter than ||, so the test reads: id null, or uuid null, or uuid empty.
        if (ORDER_INFO.getId() == null || ORDER_INFO.getUuid() == null || ORDER_INFO.getUuid() != null && ORDER_INFO.getUuid().length() == 0) {
            // only generate new if it is new order or has no uuid yet
            ORDER_INFO.setUuid(UUID.randomUUID().toString());
        }

        RegisterSettingDto registerSettingDto = mDatabase.getGeneralSettingModel().getRegisterSettingDto();
        // With categories enabled, the chosen categories are sent. Otherwise each selected
        // service's category is looked up locally, so two services in one category add it twice.
        if (registerSettingDto != null && registerSettingDto.getEnableServiceCategory() != null && registerSettingDto.getEnableServiceCategory()) {
            ORDER_INFO.setSelectedServicesCat(selectedServicesCat);
        } else {
            // derive the categories from the selected services
            List<ServiceCategory> defaultCat = new ArrayList<>();
            for (Service service : selectedServices) {
                ServiceCategory serviceCat = mDatabase.getServiceCategoryModel().findServiceCategoryByIdInLocal(service.getCategoryId());
                if (serviceCat != null && serviceCat.getId() != null) {
                    defaultCat.add(serviceCat);
                }
            }
            ORDER_INFO.setSelectedServicesCat(defaultCat);
        }
        ORDER_INFO.setSelectedServices(selectedServices);
        ORDER_INFO.setSelectedDrinks(selectedDrinks);

        // The write runs in the background. sync stays as it is here, and CreateOrderTask releases
        // it when it finishes.
        new CreateOrderTask(this).execute();
    }

    /**
     * Handles Submit. It validates, then either asks for confirmation or continues at once.
     * Continuing needs the online flag, and a changed phone is looked up before saving.
     */
    private class BtnSubmitOnClickListener implements View.OnClickListener {
        FragmentCustomer custPresenter;

        BtnSubmitOnClickListener(FragmentCustomer custPresenter) {
            this.custPresenter = custPresenter;
        }

        @Override
        public void onClick(View v) {
            if (!sync.get()) {
                sync.set(true);
                // validateOrder may release sync itself to switch groups. Every path of this
                // handler releases it again at the end.
                if (validateOrder()) {
                    // The confirmation step runs only when completeCheckInConfirm is exactly
                    // Boolean.TRUE.
                    if(mDatabase.getGeneralSettingModel().getRegisterSettingDto() != null && (Objects.equals(mDatabase.getGeneralSettingModel().getRegisterSettingDto().getCompleteCheckInConfirm(), Boolean.TRUE))){
                        // ask the customer to confirm before submitting
                        if (confirmSubmitDialog != null && confirmSubmitDialog.isShowing()) {
                            confirmSubmitDialog.dismiss();
                        }
                        confirmSubmitDialog = new Dialog(getContext());
                        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_confirm_dialog, null);
                        Button btnOK = dialogView.findViewById(R.id.btnOK);
                        Button btnCancel = dialogView.findViewById(R.id.btnCancel);
                        TextView txtMessage = dialogView.findViewById(R.id.txtMessage);
                        txtMessage.setText("Are you sure to SUBMIT this registration?");
                        confirmSubmitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        confirmSubmitDialog.setContentView(dialogView);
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
                                // The network flag is checked only after the confirmation, so
                                // going offline while the dialog is open still stops the save.
                                if (!ConfigUtil.NETWORK_STATUS_ONLINE) {
                                    requiredFieldInForm(getContext().getString(R.string.network_turn_off));
                                    return;
                                }

                                // A changed phone is first checked for another owner through
                                // GetInfoCustomerTask, which either warns or calls saveOrder
                                // itself.
                                if (isChangedPhone) {
                                    // look up the customer for the changed phone first
                                    new GetInfoCustomerTask(custPresenter).execute(edtMobile.getText().toString().replaceAll("-", ""));
                                } else {
                                    saveOrder();
                                }
                                resetDelayTimeAsyncTask();
                            }
                        });
                        confirmSubmitDialog.show();
                        confirmSubmitDialog.getWindow().setGravity(Gravity.CENTER);
                        confirmSubmitDialog.getWindow().setLayout(900 , ViewGroup.LayoutParams.WRAP_CONTENT);
                    }else{
                        // Without confirmation, the same network and phone rules apply directly.
                        if (!ConfigUtil.NETWORK_STATUS_ONLINE) {
                            requiredFieldInForm(getContext().getString(R.string.network_turn_off));
                            sync.set(false);
                            return;
                        }

                        if (isChangedPhone) {
                            // look up the customer for the changed phone first
                            new GetInfoCustomerTask(custPresenter).execute(edtMobile.getText().toString().replaceAll("-", ""));
                        } else {
                            saveOrder();
                        }
                        resetDelayTimeAsyncTask();
                    }
                } else {
                    sync.set(false);
                }
                // sync is released once the background work has been started, not when it ends.
                // CreateOrderTask releases it again after the write.
                resetDelayTimeAsyncTask();
                sync.set(false);
            }
        }
    }

    /**
     * Handles the appointment button. It empties the content area and disables the button. Without
     * a tech it stops there; otherwise, when the online flag is set, it loads that tech's
     * appointments into the content area through HttpRequestGetApptByTech.
     */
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
                layoutShowContent.removeAllViewsInLayout();
                setEnableButton(true, true,  true, false, true);

                // With no tech chosen, the content area stays empty and the progress view is
                // hidden.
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
                // The load continues after the flag is released. A time tap may already have set
                // isTimeShowingDialog for when it completes.
                resetDelayTimeAsyncTask();
                LOGGER("btnAppointment");
                sync.set(false);
            }
        }
    }


    /**
     * Clears the handlers here and again through closeAllDialog, whose checks skip fields that are
     * already null, then dismisses the dialogs before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if (completeOrderHandler != null) {
            completeOrderHandler.removeCallbacksAndMessages(null);
            completeOrderHandler = null;
        }
        closeAllDialog();
        super.onDestroy();
    }

    /**
     * Shows a calendar picker and writes MM/dd or MM/dd/yyyy into the given field. Months come
     * zero-based and get 1 added, so index 0 with day 7 gives 01/07. decreaseYear decides whether
     * the limit is a maximum in the past or today as a minimum.
     */
    private void showDatePickerDialog(EditText edtTxtDate, boolean withoutYear) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.datepicker_dialog, null);
        DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        datePicker.setFirstDayOfWeek(Calendar.MONDAY);
        datePicker.setCalendarViewShown(true);

        Calendar currentDay = Calendar.getInstance();
        int currentYear = currentDay.get(Calendar.YEAR);
        // A negative offset sets the maximum to today's date that many years back; -10, for
        // example, allows dates up to ten years ago and none later.
        if (decreaseYear < 0) {
            currentDay.set(Calendar.YEAR, currentYear + decreaseYear);
            datePicker.setMaxDate(currentDay.getTimeInMillis());
        } else {
            // from the start of today: a minimum later than the picker's own "now" makes its
            // calendar view throw (same day, earlier time)
            datePicker.setMinDate(DateUtil.getTodayStartTimeStamp().getTime());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), AlertDialog.THEME_TRADITIONAL);

        // Set up the input
        builder.setView(view);
        // Set up the buttons
        builder.setPositiveButton("OK", (dialog, which) -> {
            int day = datePicker.getDayOfMonth();
            int month = datePicker.getMonth();
            int year = datePicker.getYear();
            String dateText = "";
            if (withoutYear) {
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
        // The dialog is kept in customDialogDatePicker, which closeAllDialog dismisses.
        customDialogDatePicker = builder.create();
        customDialogDatePicker.setCanceledOnTouchOutside(false);
        customDialogDatePicker.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Resizes the picker's first two inner children to 300 by 600 and 800 by 600 pixels. This
        // relies on the platform's layout of DatePicker.
        ViewGroup llFirst = (ViewGroup) datePicker.getChildAt(0);
        llFirst.getChildAt(0).setLayoutParams(new LinearLayout.LayoutParams(300, 600));
        llFirst.getChildAt(1).setLayoutParams(new LinearLayout.LayoutParams(800, 600));
        customDialogDatePicker.show();
    }

    /**
     * Month and day pickers without a year. OK writes MM/dd, so month 2 and day 9 give 02/09. The
     * day range follows the month, and an existing value in the field is loaded first.
     */
    private void showBirthdayDatePickerDialog(EditText edtTxtDate) {
        View pickerView = LayoutInflater.from(getContext()).inflate(R.layout.cust_present_number_date_picker_dialog, null);
        Calendar birthdayCalendar = Calendar.getInstance();
        NumberPicker dayPicker = (NumberPicker) pickerView.findViewById(R.id.picker_day);
        dayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                resetDelayTimeAsyncTask();
            }
        });
        NumberPicker monthPicker = (NumberPicker) pickerView.findViewById(R.id.picker_month);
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
            // Read in the leap year 1992, as saveOrder does, so 02/29 stays February 29.
            birthdayCalendar.setTime(DateUtil.formatStringToDate(edtTxtDate.getText().toString() + "/1992", "MM/dd/yyyy"));
            // The month is set before the day range, then the day, so the stored day fits the
            // range for its month.
            monthPicker.setValue((birthdayCalendar.get(Calendar.MONTH) + 1));
            onChangeDayByMonthForBirthdayCalendar((birthdayCalendar.get(Calendar.MONTH) + 1), dayPicker);
            dayPicker.setValue(birthdayCalendar.get(Calendar.DAY_OF_MONTH));
        } else {
            // An empty field starts at month 1, with days 1 to 31.
            onChangeDayByMonthForBirthdayCalendar(1, dayPicker);
        }

        TextView tv = new TextView(getContext());
        tv.setText("Select Date");
        tv.setPadding(20, 20, 20, 20);
        tv.setTextColor(Color.WHITE);
        tv.setCompoundDrawablePadding(30);
        tv.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_dialog_alert, 0, 0, 0);
        tv.setTextSize(18);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), AlertDialog.THEME_TRADITIONAL);

        // Set up the input
        builder.setCustomTitle(tv);
        builder.setView(pickerView);
        // Set up the buttons
        builder.setPositiveButton("OK", (dialog, which) -> {
            // Values come from the number pickers as shown, one-based, so no month adjustment is
            // needed.
            int day = dayPicker.getValue();
            int month = monthPicker.getValue();
            edtTxtDate.setText(((month) < 10 ? "0" : "") + month + "/" +
                    (day >= 10 ? "" : "0") + day);
            resetDelayTimeAsyncTask();
        }).setNegativeButton("CANCEL ", (dialog, which) -> {
            resetDelayTimeAsyncTask();
        });
        // Shares customDialogDatePicker with the calendar picker, so closeAllDialog closes
        // whichever one is open.
        customDialogDatePicker = builder.create();
        customDialogDatePicker.setCanceledOnTouchOutside(false);
        customDialogDatePicker.show();
        customDialogDatePicker.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        resetDelayTimeAsyncTask();
    }

    /**
     * Sets the day range for a one-based month: 31 days for the long months, 30 for April, June,
     * September and November. Any other value leaves the range unchanged.
     */
    private void onChangeDayByMonthForBirthdayCalendar(int monthFromPicker, NumberPicker dayPicker) {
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
            // February allows 29 in every case, since no year is picked. NumberPicker clamps a
            // current day above the new maximum, so 31 becomes 29 on switching to February.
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

    /**
     * The body is empty, so the LOGGER calls throughout have no effect.
     */
    private void LOGGER(String logTag) {
    }

	/**
	 * Reloads one day's appointments for the first selected tech. It replaces both slot grids'
	 * exclusions with those appointments' times, skipping this customer's own, plus TimeRange's
	 * exclusions for that date. setDate must be called before execute. The fragment is held
	 * weakly, so a destroyed fragment is skipped.
	 */
	public static class GetApptForTechByDate extends AsyncTask<Void, Void, List<Order>> {
		private WeakReference<FragmentCustomer> customerReference;
		String date;

		GetApptForTechByDate(FragmentCustomer context) {
			customerReference = new WeakReference<>(context);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			FragmentCustomer context = customerReference.get();
			if (context == null) {
				return;
			}
			context.showProcessing();
			// The tech id is read on the main thread before the background step. selectedTechs
			// must be non-empty.
			techId = context.selectedTechs.get(0).getId();
		}

		public void setDate(String date) {
			this.date = date;
		}

		Long techId;

		@Override
		protected List<Order> doInBackground(Void... voids) {
			if (customerReference.get() == null) {
				return null;
			}
			// Queries by tech id and the MM/dd/yyyy date string set by the caller.
			return customerReference.get().mDatabase.getOrderModel().getAppointmentForTechByDate(techId, date);
		}

		@Override
		protected void onPostExecute(List<Order> orders) {
			if (orders == null) {
				return;
			}
			FragmentCustomer context = customerReference.get();
			if (context == null) {
				return;
			}
			// The exclusions are updated only while both grid adapters exist, that is, once a time
			// dialog has been built.
			if (context.timeApptAdapter != null && context.timeApptAdapterBelow != null) {
				List<String> excludeTime = new ArrayList<>();
				for (Order appt : orders) {
					// Appointments of this customer are skipped, so the customer can keep or move
					// their own slot.
					if (context.CUST_INFO != null && context.CUST_INFO.getId() != null
							&& Objects.equals(context.CUST_INFO.getId(), appt.getCustomer().getId())) {
						continue;
					}
					excludeTime.add(appt.getTime());
				}
				excludeTime.addAll(new TimeRange().getExcludeTimeIfDateIsToday(date));
				context.timeApptAdapter.setLstExcludedTime(excludeTime);
				context.timeApptAdapter.notifyDataSetChanged();
				context.timeApptAdapterBelow.setLstExcludedTime(excludeTime);
				context.timeApptAdapterBelow.notifyDataSetChanged();
			}
			context.hideProcessing();
			cancel(true);
		}
	}

	/**
	 * Loads all appointments of a tech using the stored auth token, then adds the appointment view
	 * to the content area. When a time tap is pending, it also opens the time dialog with that
	 * tech's APPT orders on the chosen day.
	 */
	private static class HttpRequestGetApptByTech extends AsyncTask<Long, Void, List<Order>> {
		private WeakReference<FragmentCustomer> customerReference;

		HttpRequestGetApptByTech(FragmentCustomer context) {
			customerReference = new WeakReference<>(context);
		}

		@Override
		protected List<Order> doInBackground(Long... techId) {
			FragmentCustomer context = customerReference.get();
			if (context == null) {
				return null;
			}
			Long id = techId[0];
			// The order model receives the current token before the request.
			context.mDatabase.getOrderModel().setTokenInfo(context.mDatabase.getAuthTokenInfo());
			return context.mDatabase.getOrderModel().getAppointmentForTech(id);
		}

		@Override
		protected void onPostExecute(List<Order> appts) {
			FragmentCustomer context = customerReference.get();
			if (context == null) {
				return;
			}
			// A null result keeps the previously loaded list in currentAppt.
			if (appts != null) {
				context.currentAppt = appts;
			}
			View layout_appt = LayoutInflater.from(context.getContext()).inflate(R.layout.cust_presentation_layout_appt, null);
			// Render appointments only for a specific (non-random) tech
			if (context.selectedTechs != null && !context.selectedTechs.isEmpty() && !context.selectedTechs.get(0).getNickName().equals("RANDOM")) {
				context.renderAppointment(layout_appt);
			}
			// The view is added even when it has no rows, so the content area always shows the
			// appointment layout after a load.
			context.layoutShowContent.addView(layout_appt, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT
			));

			if (context.isTimeShowingDialog) {
				List<Order> lstExclETime = new ArrayList<>();
				String dateSelected = context.edtDate.getText().toString();
				@SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
				for (Order appt : appts) {
					// Appointments are matched by exact MM/dd/yyyy text against the date field.
					// Only those in APPT status and on that day are passed on to renderDialogTime.
					String apptDate = simpleDateFormat.format(appt.getDate());
					if (appt.getStatus().equals(OrderStatus.APPT) && dateSelected.equalsIgnoreCase(apptDate)) {
						lstExclETime.add(appt);
					}
				}
				context.renderDialogTime(dateSelected, lstExclETime);
				// Cleared after one use, so a later appointment load does not reopen the dialog.
				context.isTimeShowingDialog = false;
			}
			context.hideProcessing();
		}
	}

	/**
	 * Looks up a customer by phone for this station. It saves when no other customer owns the
	 * number; otherwise it shows a warning whose OK returns to the phone field with the cursor at
	 * the end.
	 */
	private static class GetCustomerInfoTask extends AsyncTask<String, Void, Customer> {
		private WeakReference<FragmentCustomer> customerReference;

		GetCustomerInfoTask(FragmentCustomer context) {
			customerReference = new WeakReference<>(context);
		}

		@Override
		protected void onPreExecute() {
			FragmentCustomer context = customerReference.get();
			if (context == null) {
				return;
			}
			context.showProcessing();
		}

		@Override
		protected Customer doInBackground(String... mobiles) {
			FragmentCustomer context = customerReference.get();
			if (context == null) {
				return null;
			}
			try {
				String phone = mobiles[0];
				// Any exception is logged and treated as no match.
				return context.mDatabase.getCustomerModel().getCustomerByPhone(phone, context.mDatabase.getStation().getPosId());
			} catch (Exception e) {
				Log.e(TAG, "GetInfoCustomerTask ERROR = " + e.getMessage());
				return null;
			}
		}

		@Override
		protected void onPostExecute(Customer result) {
			FragmentCustomer custPresenter = customerReference.get();
			if (custPresenter == null) {
				return;
			}
			// Saves when nothing is found, when the match has no id, or when the match is this
			// same customer.
			if (result == null || result.getId() == null || Objects.equals(result.getId(), custPresenter.CUST_INFO.getId())) {
				custPresenter.saveOrder();
			} else {
				custPresenter.hideProcessing();
				custPresenter.errorDialog = new AlertDialog.Builder(custPresenter.getContext())
						.setTitle(custPresenter.getString(R.string.warning))
						.setMessage("New phone number entered does EXISTED.\nPlease enter a different phone number.")
						.setCancelable(false)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								custPresenter.clickToBtnPersonalInfo();
								custPresenter.edtMobile.requestFocus();
								custPresenter.edtMobile.setSelection(custPresenter.edtMobile.getText().length());
								custPresenter.resetDelayTimeAsyncTask();
							}
						})
						.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								custPresenter.resetDelayTimeAsyncTask();
							}
						})
						.show();
				custPresenter.resetDelayTimeAsyncTask();
			}
		}
	}

	/**
	 * Used by Submit after a phone change. When the number belongs to a different customer, it
	 * shows a warning whose YES re-enables and focuses the phone field and keeps isChangedPhone
	 * true. Otherwise it calls saveOrder.
	 */
	private static class GetInfoCustomerTask extends AsyncTask<String, Void, Customer> {
		private WeakReference<FragmentCustomer> customerReference;

		GetInfoCustomerTask(FragmentCustomer context) {
			customerReference = new WeakReference<>(context);
		}

		@Override
		protected void onPreExecute() {
			FragmentCustomer context = customerReference.get();
			if (context == null) {
				return;
			}
			context.showProcessing();
		}

		@Override
		protected Customer doInBackground(String... mobiles) {
			FragmentCustomer context = customerReference.get();
			if (context == null) {
				return null;
			}
			try {
				String phone = mobiles[0];
				return context.mDatabase.getCustomerModel().getCustomerByPhone(phone, context.mDatabase.getStation().getPosId());
			}
			catch (Exception e) {
				// Any lookup error counts as no match, so the order is saved.
				return null;
			}
		}

		@Override
		protected void onPostExecute(Customer result) {
			FragmentCustomer context = customerReference.get();
			if (context == null) {
				return;
			}
			// A conflict needs a match with an id that differs from CUST_INFO's id. A new
			// customer, whose id is null, conflicts with any match that has an id.
			if (result != null && result.getId() != null && !Objects.equals(result.getId(), context.CUST_INFO.getId())) {
				context.hideProcessing();
				if (context.confirmCancelAlertDialog != null && context.confirmCancelAlertDialog.isShowing()) {
					context.confirmCancelAlertDialog.dismiss();
				}
				// Title
				TextView titleDialog = new TextView(context.getContext());
				titleDialog.setText(context.getContext().getString(R.string.warning));
				titleDialog.setPadding(60, 20, 20, 20);
				titleDialog.setGravity(Gravity.CENTER_VERTICAL);
				titleDialog.setTextColor(Color.WHITE);
				titleDialog.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_dialog_alert, 0, 0, 0);
				titleDialog.setTextSize(18);

				// Content
				TextView txtMessage = new TextView(context.getContext());
				txtMessage.setText("New phone number entered does EXISTED.\nPlease enter a different phone number.");
				txtMessage.setPadding(20, 20, 20, 20);
				txtMessage.setTextColor(Color.WHITE);
				txtMessage.setTextSize(16);
				txtMessage.setGravity(Gravity.CENTER);
				txtMessage.setLineSpacing(2.0f, 1.5f);

				// Replaces confirmCancelAlertDialog, which was dismissed above if showing. Back
				// does not cancel it, but a touch outside does.
				context.confirmCancelAlertDialog = new AlertDialog.Builder(new ContextThemeWrapper(context.getContext(), android.R.style.Theme_Dialog))
						.setCustomTitle(titleDialog)
						.setView(txtMessage)
						.setCancelable(false)
						.setPositiveButton("YES", (dialog, which) -> {
							context.edtMobile.setEnabled(true);
							context.edtMobile.setSelection(context.edtMobile.getText().toString().length());
							context.edtMobile.requestFocus();
							context.isChangedPhone = true;
							context.resetDelayTimeAsyncTask();
						})
						.setNegativeButton("NO", (dialog, which) -> {
							context.resetDelayTimeAsyncTask();
						})
						.create();
				context.confirmCancelAlertDialog.getWindow().setGravity(Gravity.CENTER);
				context.confirmCancelAlertDialog.setCanceledOnTouchOutside(true);
				context.confirmCancelAlertDialog.show();
				context.confirmCancelAlertDialog.getWindow().setLayout(900, ActionBar.LayoutParams.WRAP_CONTENT);
				context.resetDelayTimeAsyncTask();
			} else {
				// No conflict: the form is saved right away, still under the sync flag held by
				// Submit.
				context.saveOrder();
			}
			cancel(true);
		}


	}


	/**
	 * Posted with a delay after a successful save. It calls displayHibernationScreen if the
	 * fragment is still referenced.
	 */
	private static class CreateOrderRunnable implements Runnable {
		private WeakReference<FragmentCustomer> customerReference;

		CreateOrderRunnable(FragmentCustomer context) {
			customerReference = new WeakReference<>(context);
		}

		@Override
		public void run() {
			if (customerReference.get() != null) {
				customerReference.get().displayHibernationScreen();
			}
		}
	}

	/**
	 * Writes ORDER_INFO in the background and replaces it with the order returned. Then it shows
	 * an announcement chosen from the order status and the tech's state, and returns to the
	 * hibernation screen after the configured duration. The result is TRUE when saved, FALSE on an
	 * exception or a missing fragment, and null for a skipped duplicate.
	 */
	private static class CreateOrderTask extends AsyncTask<Void, Void, Boolean> {
		private WeakReference<FragmentCustomer> customerReference;

		CreateOrderTask(FragmentCustomer context) {
			customerReference = new WeakReference<>(context);
		}

		@Override
		protected void onPreExecute() {
			FragmentCustomer context = customerReference.get();
			if (context == null) {
				return;
			}
			context.showProcessing();
		}

		@Override
		protected Boolean doInBackground(Void... voids) {
			try {
				FragmentCustomer context = customerReference.get();
				if (context == null) {
					return false;
				}
				// Case UPDATE
				if (context.ORDER_INFO.getId() != null && context.ORDER_INFO.getId() > 0L) {
					// An id above 0 updates the order. A null or non-positive id goes to the
					// create branch.
					context.ORDER_INFO = context.mDatabase.getOrderModel().updateOrder(context.ORDER_INFO);
				} else {
					// Case CREATE
					if (context.orderTransMap.containsKey(context.ORDER_INFO.getUuid())) {
						// A create with a uuid already in orderTransMap is skipped, and null tells
						// onPostExecute to show nothing.
						Log.i(TAG, "DUP FOR " + context.ORDER_INFO.toString());
						return null;
					}
					// The uuid is recorded before the create call, so it stays recorded even when
					// the call throws.
					context.orderTransMap.put(context.ORDER_INFO.getUuid(), true);
					context.ORDER_INFO = context.mDatabase.getOrderModel().createOrder(context.ORDER_INFO);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}

		@SuppressLint("DefaultLocale")
		@Override
		protected void onPostExecute(Boolean result) {
			FragmentCustomer context = customerReference.get();
			if (context == null) {
				return;
			}
			context.hideProcessing();
			// For a duplicate, sync is released and nothing is shown.
			if (result == null) {
				context.sync.set(false);
				return;
			}
			context.sync.set(false);
			if (Objects.equals(result, Boolean.TRUE)) {
				if (context.confirmCancelAlertDialog != null && context.confirmCancelAlertDialog.isShowing()) {
					context.confirmCancelAlertDialog.dismiss();
				}

				TextView titleDialog = new TextView(context.getContext());
				titleDialog.setText(context.getContext().getString(R.string.announcement));
				titleDialog.setPadding(20, 20, 20, 20);
				titleDialog.setTextColor(Color.WHITE);
				titleDialog.setCompoundDrawablePadding(30);
				titleDialog.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_dialog_alert, 0, 0, 0);
				titleDialog.setTextSize(18);

				// Defaults to 5 seconds. A configured duration in seconds overrides it, so 8 gives
				// 8000 ms.
				int time = 5000;
				if (context.mDatabase.getGeneralSettingModel().getAnnouncementSetting().getAnnounceDuration() != null) {
					time = context.mDatabase.getGeneralSettingModel().getAnnouncementSetting().getAnnounceDuration() * 1000;
				}
				String announcement;
				// The tech is looked up again by nick name to get its current busy state and
				// estimate. Without a tech on the order, the lookup is null.
				Tech orderTech = context.ORDER_INFO.getTech() != null ? context.mDatabase.getTechModel().findTechByNick(context.ORDER_INFO.getTech().getNickName()) : null;
				// The message depends on the order: an appointment gets the salon appointment
				// text; a walk-in with a specific tech gets the available, busy-with-estimate or
				// busy-unknown text; a RANDOM, unknown or missing tech gets busy-unknown.
				if (context.ORDER_INFO.getStatus() == OrderStatus.APPT && context.ORDER_INFO.getType() == OrderType.APPT) {
					// An order in both APPT status and APPT type gets the appointment text. After
					// saveOrder this occurs only for an existing order whose status was not APPT.
					announcement = context.mDatabase.getGeneralSettingModel().getAnnouncementSetting().getAppointmentSalon();
				} else if (orderTech != null && !orderTech.getNickName().equalsIgnoreCase("RANDOM")) {
					if (!orderTech.getBusy()) {
						announcement = context.mDatabase.getGeneralSettingModel().getAnnouncementSetting().getAvailableTech();
					} else {
						if (orderTech.getEstTimeAvailable() == null) {
							announcement = context.mDatabase.getGeneralSettingModel().getAnnouncementSetting().getBusyUnknown();
						} else {
							announcement = context.mDatabase.getGeneralSettingModel().getAnnouncementSetting().getBusyAvailEst();
						}
					}
				} else {
					announcement = context.mDatabase.getGeneralSettingModel().getAnnouncementSetting().getBusyUnknown();
				}
				// "[|]" is a regex matching a literal bar. The first three parts fill the rows, so
				// "A|B|C" fills rows A, B and C, and any later parts are ignored.
				String[] linesText = announcement.split("[|]");
				LinearLayout layout = (LinearLayout) LayoutInflater.from(context.getContext()).inflate(R.layout.register_announcement, null);

				TextView rowFirst = (TextView) layout.findViewById(R.id.firstRow);
				TextView rowSecond = (TextView) layout.findViewById(R.id.secondRow);
				TextView rowThird = (TextView) layout.findViewById(R.id.thirdRow);
				TextView rowThirdEnd = (TextView) layout.findViewById(R.id.thirdRowEnd);
				TextView remainsTime = (TextView) layout.findViewById(R.id.remainsTime);
				if (linesText.length > 0) {
					rowFirst.setText(linesText[0]);
				}
				if (linesText.length > 1) {
					rowSecond.setText(linesText[1]);
				}
				if (linesText.length > 2) {
					// A [#remain_time] placeholder splits the third row around the minutes value.
					// The placeholder is replaced with "-", the row is split on "-", and the part
					// before and the part after go to the two text views.
					if (linesText[2].contains("[#remain_time]")) {
						String[] thirdLineParts = linesText[2].replace("[#remain_time]", "-").split("-");
						long timeDone = 10000L;
						if (orderTech != null && orderTech.getEstTimeAvailable() != null) {
							timeDone = orderTech.getEstTimeAvailable().getTime() - new Date().getTime();
						}
						// Minutes until the tech is free, rounded down, plus one. For example,
						// 125000 ms gives 2 + 1 = 3; the 10000 ms default gives 0 + 1 = 1; a past
						// estimate gives a value below 1, which is shown as 1.
						int remain = (int) (timeDone / 1000 / 60) + 1;
						remainsTime.setText(remain < 1 ? "1" : remain + "");
						rowThird.setText(thirdLineParts[0]);
						if (thirdLineParts.length > 1) {
							rowThirdEnd.setText(thirdLineParts[1]);
						}
					} else {
						rowThird.setText(linesText[2]);
					}
				}

				context.confirmCancelAlertDialog = new AlertDialog.Builder(new ContextThemeWrapper(context.getContext(), android.R.style.Theme_Dialog))
						.setCustomTitle(titleDialog)
						.setView(layout)
						.create();
				context.confirmCancelAlertDialog.getWindow().setGravity(Gravity.CENTER);
				// Touches outside do not close it. The delayed runnable below closes it along with
				// the other dialogs.
				context.confirmCancelAlertDialog.setCanceledOnTouchOutside(false);
				context.confirmCancelAlertDialog.show();
				context.confirmCancelAlertDialog.getWindow().setLayout(900, ActionBar.LayoutParams.WRAP_CONTENT);
				// A new handler replaces the one that closeAllDialog may have set to null. It is
				// created in onPostExecute, on the main thread, so the runnable runs there.
				context.completeOrderHandler = new Handler();
				context.completeOrderHandler.postDelayed(new CreateOrderRunnable(context), time);
			} else {
				// On failure the form stays as it is for another try. sync was already released
				// above.
				context.requiredFieldInForm("CANNOT Save Appointment!");
			}
		}
	}
}
