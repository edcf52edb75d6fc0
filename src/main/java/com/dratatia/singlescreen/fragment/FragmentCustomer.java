package com.dratatia.singlescreen.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.adapter.ChoosenServiceAdapter;
import com.dratatia.singlescreen.adapter.CustDrinkCatAdapter;
import com.dratatia.singlescreen.adapter.CustServiceCatAdapter;
import com.dratatia.singlescreen.adapter.ReportCustomerHistoryAdapter;
import com.dratatia.singlescreen.adapter.TimeApptAdapter;
import com.dratatia.singlescreen.dialog.CustomizeKeyBoardDialog;
import com.dratatia.singlescreen.dialog.NumberSymbolKeyBoardDialog;
import com.dratatia.singlescreen.model.Customer;
import com.dratatia.singlescreen.model.CustomerBillReport;
import com.dratatia.singlescreen.model.Drink;
import com.dratatia.singlescreen.model.DrinkCategory;
import com.dratatia.singlescreen.model.Order;
import com.dratatia.singlescreen.model.PromotionSpecial;
import com.dratatia.singlescreen.model.RegisterSettingDto;
import com.dratatia.singlescreen.model.Service;
import com.dratatia.singlescreen.model.ServiceCategory;
import com.dratatia.singlescreen.model.Tech;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.FormatUtils;
import com.dratatia.singlescreen.util.LocalDatabase;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class FragmentCustomer extends AbstractFragment {
    private final static String TAG = FragmentCustomer.class.getSimpleName();
    private Customer CUST_INFO;
    private Order ORDER_INFO;
    private ArrayAdapter<String> adapterDrink;
    private ChoosenServiceAdapter adapterService;
    private ArrayAdapter<String> adapterServiceCat;
    private ArrayAdapter<String> adapterTech;
    private Button btTechList;
    private Button btnAppointment;
    private Button btnBack;
    private Button btnCancel;
    private Button btnChangePhone;
    private Button btnCleanDate;
    private Button btnCleanTime;
    private Button btnColors;
    private Button btnDrinks;
    private Button btnMakeAppt;
    private Button btnNext;
    private TextView btnOtherInfo;
    private TextView btnPersonalInfo;
    private Button btnSelectDrink;
    private Button btnSelectService;
    private TextView btnSelectServiceAndTech;
    private Button btnSelectServiceCat;
    private Button btnSelectTech;
    private Button btnServices;
    private Button btnSubmit;
    private Button btnTechRandom;
    private Button btnUnSelectDrink;
    private Button btnUnSelectService;
    private Button btnUnSelectServiceCat;
    private Button btnUnSelectTech;
    Dialog cancelDialog;
    private CheckBox cbNo;
    private CheckBox cbYes;
    Date choosingDate;
    private AlertDialog confirmCancelAlertDialog;
    Dialog confirmCancelDialog;
    private Dialog confirmSubmitDialog;
    private CountDownTimer countDownTimer;
    private AlertDialog customDialogDatePicker;
    private AlertDialog customerBillDialog;
    private AlertDialog dialogPickerDate;
    Dialog dialogTime;
    TextView displayTechDate;
    private CustDrinkCatAdapter drinkCatAdapter;
    private EditText edtCustomerPrefer;
    private EditText edtDOB;
    private EditText edtDate;
    private EditText edtEmail;
    private EditText edtFirstName;
    private EditText edtLastName;
    private EditText edtMiddleName;
    EditText edtMobile;
    private EditText edtRemarks;
    private EditText edtSocialNetwork;
    private EditText edtTemp;
    private EditText edtTime;
    private AlertDialog errorDialog;
    private CustomizeKeyBoardDialog keyBoardDialog;
    private LinearLayout layoutColors;
    private LinearLayout layoutControl;
    private LinearLayout layoutDOB;
    private LinearLayout layoutDate;
    private LinearLayout layoutDrinks;
    private LinearLayout layoutEmail;
    private LinearLayout layoutLastName;
    private LinearLayout layoutMidName;
    private LinearLayout layoutNo;
    private LinearLayout layoutOtherInfo;
    private LinearLayout layoutPersonalInfo;
    private LinearLayout layoutPreference;
    private LinearLayout layoutPromotion;
    private LinearLayout layoutRemarks;
    private LinearLayout layoutServiceAndTech;
    private LinearLayout layoutServices;
    private LinearLayout layoutShowContent;
    private LinearLayout layoutSocialNetwork;
    private LinearLayout layoutStatus;
    private LinearLayout layoutStudent;
    private LinearLayout layoutSumTotalPrice;
    private LinearLayout layoutTech;
    private LinearLayout layoutTechRandom;
    private LinearLayout layoutTime;
    private LinearLayout layoutYesNo;
    private LinearLayout lnContent;
    private LinearLayout lnLeftContent;
    private LinearLayout lnListView;
    private LinearLayout lnRightContent;
    private ListView lvColors;
    private ListView lvDrinks;
    private ListView lvServices;
    private ListView lvServicesCat;
    private ListView lvTechs;
    private Handler mainHandler;
    private AlertDialog messageDialog;
    private NumberSymbolKeyBoardDialog numberSymbolKeyBoardDialog;
    protected ProgressDialog progressDialog;
    private List<Color> selectedColors;
    private List<Drink> selectedDrinks;
    private List<Service> selectedServices;
    private List<Tech> selectedTechs;
    private CustServiceCatAdapter serviceCatAdapter;
    TimeApptAdapter timeApptAdapter;
    TimeApptAdapter timeApptAdapterBelow;
    private TextView tvBookingType;
    private TextView tvEstimateAmount;
    private View viewLeftContent;
    private View viewOtherInfo;
    private View viewPromo;
    private View viewServiceAndTech;
    public final LocalDatabase mDatabase = LocalDatabase.getInstance();
    boolean isTimeShowingDialog = false;
    AtomicBoolean syncFlag = new AtomicBoolean(false);
    private int KEEP_GROUP_INSTANCE = 0;
    boolean isChangedPhone = false;
    private int SERVICE_SELECTED_CURRENT_INDEX = -1;
    private int SERVICE_CAT_SELECTED_CURRENT_INDEX = -1;
    private int TECH_SELECTED_CURRENT_INDEX = -1;
    private int DRINK_SELECTED_CURRENT_INDEX = -1;
    private int COLOR_SELECTED_CURRENT_INDEX = -1;
    private String KEEP_TIME_24H_FORMAT = "";
    private boolean isMakeAppt = false;
    private int tabIndex = 1;
    private List<ServiceCategory> currentCategoryServices = new ArrayList<>();
    private List<DrinkCategory> currentCategoryDrinks = new ArrayList<>();
    private List<Service> currentServices = new ArrayList<>();
    private List<Drink> currentDrinks = new ArrayList<>();
    private List<Tech> activeTechs = new ArrayList<>();
    private List<Tech> inactiveTechs = new ArrayList<>();
    private List<Order> currentAppt = new ArrayList<>();
    private List<Color> currentColors = new ArrayList<>();
    private List<ServiceCategory> selectedServicesCat = new ArrayList<>();
    private boolean isStudent = false;
    private boolean isTechRegRequired = false;
    private boolean isServiceRegRequired = false;
    private boolean isServiceCatRegRequired = false;
    private int decreaseYear = 0;
    private long timeForCustomerService = 0L;
    private Handler completeOrderHandler = new Handler();
    private boolean canSubmit = false;
    private ConcurrentHashMap<String, Boolean> orderTransMap = new ConcurrentHashMap<>();

    /**
     * All three objects are passed as JSON strings in the arguments Bundle, so the fragment can
     * rebuild them from its arguments alone. Create it through this method, because onViewCreated
     * reads these keys.
     */
    public static FragmentCustomer newInstance(Order orderInfo, CustomerBillReport customerBillReport, PromotionSpecial promotionSpecial) {
        FragmentCustomer myFragment = new FragmentCustomer();

        Bundle args = new Bundle();
        // The same date pattern is used when parsing in onViewCreated. If the two patterns differ,
        // dates inside the order JSON will no longer round-trip.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        args.putString(ConfigUtil.ORDER_INFO, gson.toJson(orderInfo));
        args.putString(ConfigUtil.CUST_HISTORY, gson.toJson(customerBillReport));
        args.putString(ConfigUtil.PROMO_SPECIAL, gson.toJson(promotionSpecial));

        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_register, container, false);
        // The handler is bound to the main looper, so work posted to it runs on the UI thread.
        mainHandler = new Handler(getContext().getMainLooper());
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This pattern must match the one in newInstance, or the date fields in the order and
        // report cannot be read back.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        // A missing key falls back to "" rather than null. The customer is taken straight from the
        // order, so the order argument has to be present.
        ORDER_INFO = gson.fromJson(getArguments().getString(ConfigUtil.ORDER_INFO,""),Order.class);
        CUST_INFO = ORDER_INFO.getCustomer();
        CustomerBillReport customerBillReport = gson.fromJson(getArguments().getString(ConfigUtil.CUST_HISTORY,""),CustomerBillReport.class);
        PromotionSpecial promotionSpecial = gson.fromJson(getArguments().getString(ConfigUtil.PROMO_SPECIAL,""),PromotionSpecial.class);

        RegisterSettingDto registerSettingDto = mDatabase.getGeneralSettingModel().getRegisterSettingDto();

        initialize(view);

        applyRegisterSetting(view, registerSettingDto);

        // Show History
        ListView listView = (ListView) view.findViewById(R.id.reportDetails);
        // The history panel is shown only when the setting is explicitly TRUE. A null setting
        // object or a null flag both hide it. The list stays empty when there is no report.
        if (mDatabase.getGeneralSettingModel().getRegisterSettingDto() != null && Objects.equals(mDatabase.getGeneralSettingModel().getRegisterSettingDto().getEnableDisplayCustHistory(), Boolean.TRUE)) {
            ((View) listView.getParent()).setVisibility(View.VISIBLE);
            if (customerBillReport != null) {
                ReportCustomerHistoryAdapter reportCustomerHistoryAdapter = new ReportCustomerHistoryAdapter(getContext(), customerBillReport.getCustomerBillDetails());
                reportCustomerHistoryAdapter.setFragment(FragmentCustomer.this);
                listView.setAdapter(reportCustomerHistoryAdapter);
            }
        } else {
            ((View) listView.getParent()).setVisibility(View.GONE);
        }

        // This runs after the block above, so turning off both tech and service hides the history
        // even when the display flag is on. Moving it earlier would let that block show the panel
        // again.
        if (!registerSettingDto.getEnableTech() && !registerSettingDto.getEnableService()) {
            ((View) listView.getParent()).setVisibility(View.GONE);
        }

        // Promotion Info
        layoutPromotion = (LinearLayout) view.findViewById(R.id.layoutPromotion);
        // Hidden by default. A null DisplayPromotion flag counts as off, and only an explicit true
        // shows and fills the panel.
        layoutPromotion.setVisibility(View.GONE);
        if (mDatabase.getGeneralSettingModel().getCustDisplaySetting().getDisplayPromotion() != null && mDatabase.getGeneralSettingModel().getCustDisplaySetting().getDisplayPromotion()) {
            layoutPromotion.setVisibility(View.VISIBLE);
            showPromoSpecial(view, promotionSpecial);
        }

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
        // Counts only the sections actually shown, so the visible ones are numbered without gaps.
        // For example, with birthday off and spending and visits on, the labels read "1. Spending"
        // and "2. Number of Visits".
        int idx = 0;

        // With no promotion or no birthday offer, the label and the row holding the discount are
        // both hidden.
        if (promotionSpecial != null && promotionSpecial.isBirthday() ){
            bdayText.setText(String.format("%s. Birthday", ++idx));
            // A percent below 0.0001 is treated as zero, so the fixed dollar amount is shown
            // instead. The small threshold avoids an exact comparison on a double. For example,
            // 0.00005 shows "$ 10" rather than a percent.
            if (promotionSpecial.getBirthdayPercent() < 0.0001) {            // 0 => value fixed
                bdayPromo.setText(String.format("$ %s", FormatUtils.df2max.format(promotionSpecial.getBirthdayPromoAmount() )));
            } else {
                bdayPromo.setText(String.format("%s %%", FormatUtils.df2max.format(promotionSpecial.getBirthdayPercent())));
            }
        } else {
            bdayText.setVisibility(View.GONE);
            ((View)bdayPromo.getParent()).setVisibility(View.GONE);
        }
        if (promotionSpecial != null && promotionSpecial.isSpending()) {
            spendingText.setText(String.format("%s. Spending", ++idx));
            spendingValueText.setText(String.format("$ %s", FormatUtils.df2max.format(promotionSpecial.getSpendingValue())));
            // The customer's own spending row appears only when the id is non-null and greater
            // than 20. Otherwise only that row is hidden; the rest of the section stays.
            if ( CUST_INFO.getId() != null && CUST_INFO.getId() > 20) {
                // Shows spending not yet counted toward a promotion. For example, 150 used minus
                // 50 promoted shows 100 in currency format.
                double d = CUST_INFO.getTotalAmountUsaged().doubleValue() - CUST_INFO.getTotalAmountPromoted().doubleValue(); // currency
                yourSpending.setText(FormatUtils.dfCurrency.format(d));
            } else {
                ((View)yourSpending.getParent()).setVisibility(View.GONE);
            }
            // Same rule as the birthday offer: a near-zero percent means a fixed dollar amount is
            // shown.
            if (promotionSpecial.getSpendingPercent() < 0.0001) {            // 0 => value fixed
                spendingPromo.setText(String.format("$ %s", FormatUtils.df2max.format(promotionSpecial.getSpendingPromoAmount() )));
            } else {
                spendingPromo.setText(String.format("%s %%", FormatUtils.df2max.format(promotionSpecial.getSpendingPercent())));
            }
        } else {
            // Every row of the spending section is hidden, including the customer's own spending,
            // so no stale values stay visible.
            spendingText.setVisibility(View.GONE);
            ((View)spendingValueText.getParent()).setVisibility(View.GONE);
            ((View)spendingPromo.getParent()).setVisibility(View.GONE);
            ((View)yourSpending.getParent()).setVisibility(View.GONE);
        }

        if ( promotionSpecial != null && promotionSpecial.isNoOfVisit() ) {
            visitText.setText(String.format("%s. Number of Visits", ++idx));
            visitValueText.setText(String.format("%s",FormatUtils.df2max.format(promotionSpecial.getNoOfVisitValue())));
            // Uses the same id guard as spending. Only the customer's own visit count is hidden
            // when it fails.
            if (CUST_INFO.getId() != null && CUST_INFO.getId() > 20){
                // Shows visits not yet counted toward a promotion. For example, 12 visits minus 10
                // promoted shows 2.
                double d = CUST_INFO.getTotalVisits() - CUST_INFO.getTotalVisitsPromoted(); // num
                yourVisits.setText(String.format("%s",FormatUtils.df2max.format(d)));
            } else {
                ((View)yourVisits.getParent()).setVisibility(View.GONE);
            }
            // A near-zero percent again switches the display to the fixed dollar amount.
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
        // Html.fromHtml renders the "Note:" label in bold. The rest of the text is fixed.
        noteText.setText(Html.fromHtml("<b>Note:</b> You will receive your promo with code via automated SMS once qualified. It will be applied toward your next usage.") );

        // Rewards appear only when both the reward and display-reward flags are set and the
        // customer has a non-null id greater than 20. This check also guards against CUST_INFO
        // itself being null.
        if ( promotionSpecial != null && promotionSpecial.getRewardPoint() && promotionSpecial.getDisplayRewardPoint() 
            && CUST_INFO != null && CUST_INFO.getId() != null && CUST_INFO.getId() > 20 ) {
            ptEarnedText.setText( FormatUtils.df2max.format(CUST_INFO.getTotalPointEarnedAll()));
            ptRedeemedText.setText( FormatUtils.df2max.format(CUST_INFO.getTotalPointRedeemed()));
            // The balance is points earned minus points redeemed. For example, 120 earned and 45
            // redeemed gives 75.
            ptBalanceText.setText( FormatUtils.df2max.format(CUST_INFO.getTotalPointEarnedAll() - CUST_INFO.getTotalPointRedeemed()) );
            mnEarnedText.setText( FormatUtils.dfCurrency.format(CUST_INFO.getTotalMoneyEarnedAll()) );
            mnRedeemedText.setText( FormatUtils.dfCurrency.format(CUST_INFO.getTotalMoneyRedeemed()));
            // Money values are converted to double before subtracting, then formatted as currency.
            // For example, 30 earned minus 12.5 redeemed shows 17.5 in currency format.
            mnBalanceText.setText( FormatUtils.dfCurrency.format(CUST_INFO.getTotalMoneyEarnedAll().doubleValue() - CUST_INFO.getTotalMoneyRedeemed().doubleValue()));
            // Rewards is numbered after the other sections, so when shown it is always the last
            // entry.
            rewardPointText.setText(String.format("%s. Rewards", ++idx));
            ((View)rewardPointText.getParent().getParent()).setVisibility(View.VISIBLE);
        } else {
            ((View)rewardPointText.getParent().getParent()).setVisibility(View.GONE);
        }

        // If no section was shown, the container holding the section labels is hidden, so no empty
        // frame is displayed.
        if (idx == 0) {
            ((View)visitText.getParent()).setVisibility(View.GONE);
        }
    }

}
