package com.dratatia.singlescreen.fragment;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.enumuration.OrderStatus;
import com.dratatia.singlescreen.enumuration.OrderType;
import com.dratatia.singlescreen.model.Customer;
import com.dratatia.singlescreen.model.Drink;
import com.dratatia.singlescreen.model.Order;
import com.dratatia.singlescreen.model.RegisterSettingDto;
import com.dratatia.singlescreen.model.Service;
import com.dratatia.singlescreen.model.ServiceCategory;
import com.dratatia.singlescreen.model.Tech;
import com.dratatia.singlescreen.util.DateUtil;
import com.dratatia.singlescreen.util.FormatUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class FragmentCustomer extends AbstractFragment {

    private ListView lvTechs;
    private ListView lvServices;
    private ListView lvServicesCat;
    private ListView lvDrinks;

    private Button btTechList;
    private Button btnServices;
    private Button btnDrinks;

    private LinearLayout layoutServiceAndTech, layoutOtherInfo;

    private List<Tech> selectedTechs;
    private int TECH_SELECTED_CURRENT_INDEX = -1;

    private EditText edtFirstName;
    private EditText edtLastName;
    private EditText edtMiddleName;
    private EditText edtSocialNetwork, edtTemp;
    private EditText edtDOB;
    private EditText edtEmail, edtRemarks;
    private LinearLayout layoutYesNo;
    private TextView tvBookingType;
    private Button btnCancel;
    private Button btnChangePhone;
    private EditText edtCustomerPrefer;

    EditText edtMobile;
    Dialog confirmCancelDialog;

    private Customer CUST_INFO;
    private Order ORDER_INFO;

    private List<Service> selectedServices;
    private ArrayAdapter<String> adapterServiceCat;
    private List<ServiceCategory> selectedServicesCat = new ArrayList<>();

    private List<Drink> selectedDrinks;

    private boolean isTechRegRequired = false;
    private boolean isServiceRegRequired = false;
    private boolean isServiceCatRegRequired = false;

    private CountDownTimer countDownTimer;
    private Handler mainHandler;
    private long timeForCustomerService = 0L;

    private void applyRegisterSetting(View view, RegisterSettingDto registerSettingDto) {
        boolean isTechVisible = false;
        boolean isServiceOrDrinkVisible = false;

        boolean isShowOtherInfo = false;
        TextView highLightTechEmpty = view.findViewById(R.id.textEmptyTech);
        TextView highLightServiceEmpty = view.findViewById(R.id.textEmptyService);
        TextView highLightServiceCatEmpty = view.findViewById(R.id.textEmptyServiceCat);
        TextView highLightDrinkEmpty = view.findViewById(R.id.textEmptyDrink);
        TextView highLightColorEmpty = view.findViewById(R.id.textEmptyColor);


        // A null setting skips all visibility rules and leaves the layout defaults, but the empty
        // views below are still attached.
        if (registerSettingDto != null) {

            // personal info
            if (registerSettingDto.getRequireFirstName()) {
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

            LinearLayout layoutMidName = view.findViewById(R.id.layoutMidName);
            // Middle name is always hidden, whatever the settings say.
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
            // Services button and bracket start hidden. Enabling either services or service
            // categories makes them visible again, so the order of these two blocks does not
            // matter.
            btnServices.setVisibility(View.GONE);
            braketService.setVisibility(View.GONE);

            LinearLayout layoutService = view.findViewById(R.id.lnService);
            LinearLayout layoutServices = view.findViewById(R.id.layoutServices);
            LinearLayout layoutSumTotalPrice = view.findViewById(R.id.layoutSumTotalPrice);
            if (registerSettingDto.getEnableService() != null && registerSettingDto.getEnableService()) {
                layoutServices.setVisibility(View.VISIBLE);
                // getDisplayServiceAmount is unboxed with no null check, unlike the other flags,
                // so a null value throws here.
                if (registerSettingDto.getDisplayServiceAmount()) {
                    layoutSumTotalPrice.setVisibility(View.VISIBLE);
                } else {
                    layoutSumTotalPrice.setVisibility(View.GONE);
                }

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
                // The drink button and bracket become INVISIBLE rather than GONE, so they keep
                // their space in the layout.
                btnDrinks.setVisibility(View.INVISIBLE);
                braketDrink.setVisibility(View.INVISIBLE);
            }

            // page 2
            LinearLayout layoutStatus = view.findViewById(R.id.layoutStatus);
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

            // The whole service/tech section is hidden only when tech, services, service
            // categories and drinks are all disabled.
            if (!isServiceOrDrinkVisible && !isTechVisible) {
                layoutServiceAndTech.setVisibility(View.GONE);
            }
            // Page 2 is hidden only when status, preference and remarks are all disabled. The
            // dashed divider is made invisible too, and is null-checked because not every layout
            // has it.
            if (!isShowOtherInfo) {
                layoutOtherInfo.setVisibility(View.GONE);

                TextView dashLineOne = view.findViewById(R.id.dashLineOne);
                if (dashLineOne != null) {
                    dashLineOne.setVisibility(View.INVISIBLE);
                }
            }


        }

        // Empty views are attached even without settings, so an empty list shows its placeholder
        // text.
        lvTechs.setEmptyView(highLightTechEmpty);
        lvServices.setEmptyView(highLightServiceEmpty);
        lvServicesCat.setEmptyView(highLightServiceCatEmpty);
        lvDrinks.setEmptyView(highLightDrinkEmpty);
    }

    /**
     * Restarts the idle timer from any thread by posting to mainHandler, since CountDownTimer must
     * be created on a thread with a Looper. mainHandler must be set before this is called or it
     * throws.
     */
    public synchronized void resetDelayTimeAsyncTask() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                reserveTimer();
            }
        };
        mainHandler.post(r);
    }

    /**
     * Only one timer may run: the old one is cancelled first, otherwise a stale timer would still
     * call displayHibernationScreen after the user touched the screen.
     */
    private synchronized void reserveTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Interval equals the total duration, so onTick never does anything useful and onFinish
        // fires once after timeForCustomerService ms. A zero duration finishes almost at once and
        // shows the hibernation screen immediately.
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

    private void setOnTouchView(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch restarts the idle countdown. Returning true consumes the event, so
                // the view's own touch handling does not run.
                resetDelayTimeAsyncTask();
                return true;
            }
        });
    }

    private void registerItemShowKeyboard() {
        // The system keyboard is suppressed on each field, and register* hooks show the app's own
        // keyboard instead. The mobile field gets the number/symbol variant.
        edtMobile.setShowSoftInputOnFocus(false);
        registerShowNumberSymbolKeyBoard(edtMobile, true, true);
        edtFirstName.setShowSoftInputOnFocus(false);
        edtLastName.setShowSoftInputOnFocus(false);
        edtMiddleName.setShowSoftInputOnFocus(false);
        edtSocialNetwork.setShowSoftInputOnFocus(false);
        edtEmail.setShowSoftInputOnFocus(false);
        edtRemarks.setShowSoftInputOnFocus(false);
        edtCustomerPrefer.setShowSoftInputOnFocus(false);

        registerShowKeyBoard(edtFirstName);
        registerShowKeyBoard(edtLastName);
        registerShowKeyBoard(edtMiddleName);
        registerShowKeyBoard(edtSocialNetwork);
        registerShowKeyBoard(edtEmail);
        registerShowKeyBoard(edtRemarks);
        registerShowKeyBoard(edtCustomerPrefer);
        registerShowKeyBoard(edtTemp);

        setCapitalizeFirst(edtFirstName);
        setCapitalizeFirst(edtLastName);
        setCapitalizeFirst(edtMiddleName);
    }

    private String formatPhone(String phone) {
        // Expects at least 6 characters; shorter input throws StringIndexOutOfBoundsException.
        // Example: "5551234567" becomes "555-123-4567", and any extra digits stay in the last
        // group.
        String aftermath = phone.substring(0, 3) + "-" + phone.substring(3, 6) + "-" + phone.substring(6);
        return aftermath;
    }


    private void displayBasicCustomerInfos() {
        if (CUST_INFO != null) {
            edtMobile.setText(CUST_INFO.getPhone());
        }

        // A customer with an id already exists: the phone is locked and the stored details are
        // filled in. A customer without an id falls to the else branch and gets the yes/no prompt.
        if (CUST_INFO != null && CUST_INFO.getId() != null) {
            edtMobile.setEnabled(false);
            edtFirstName.setText(CUST_INFO.getFirstName());
            edtLastName.setText(CUST_INFO.getLastName());
            edtMiddleName.setText(CUST_INFO.getMiddleName());
            edtSocialNetwork.setText(CUST_INFO.getSocialNetwork());
            edtEmail.setText(CUST_INFO.getEmail());

            String birthdayAfterFormat = DateUtil.formatDate(CUST_INFO.getBirthday(), "MM/dd");
            edtDOB.setText(birthdayAfterFormat);

            // Birthday can only be entered when none is stored; once set it is read-only.
            if (!TextUtils.isEmpty(birthdayAfterFormat)) {
                edtDOB.setEnabled(false);
            } else {
                edtDOB.setEnabled(true);
            }

            if (CUST_INFO.getPreference() != null) {
                edtCustomerPrefer.setText(CUST_INFO.getPreference());
            }

            // An existing order with type APPT and status APPT asks whether to check in. Any other
            // APPT-type order loads as an appointment, and a non-APPT order loads as a walk-in.
            if (ORDER_INFO != null && ORDER_INFO.getId() != null) {
                if (ORDER_INFO.getType() != null && ORDER_INFO.getType() == OrderType.APPT) {
                    if (ORDER_INFO.getStatus() != null && ORDER_INFO.getStatus() == OrderStatus.APPT) {
                        // Dismisses any dialog still open before replacing the field, so only one
                        // confirm dialog is ever shown.
                        if (confirmCancelDialog != null && confirmCancelDialog.isShowing()) {
                            confirmCancelDialog.dismiss();
                        }
                        confirmCancelDialog = new Dialog(getContext());

                        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_confirm_dialog, null);
                        Button btnDialogOk = popupView.findViewById(R.id.btnOK);
                        Button btnDialogCancel = popupView.findViewById(R.id.btnCancel);
                        TextView txtMessage = popupView.findViewById(R.id.txtMessage);
                        StringBuilder stringBuilder = new StringBuilder();

                        stringBuilder.append(ORDER_INFO.getDate() != null ? DateUtil.formatDate(ORDER_INFO.getDate(), "MM/dd/yyyy") : "");
                        if (!TextUtils.isEmpty(ORDER_INFO.getTime())) {
                            // Time is stored as "HH:mm" and shown in 12-hour form, e.g. "14:30"
                            // becomes "2:30 PM".
                            Date time = DateUtil.formatStringToDate(ORDER_INFO.getTime(), "HH:mm");
                            stringBuilder.append(" ");
                            stringBuilder.append(DateUtil.convertDatetoStringByPattern("h:mm a", time));
                        }
                        txtMessage.setText("Check-in your appointment ?\n" + "Appt : " + stringBuilder.toString());


                        confirmCancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        confirmCancelDialog.setContentView(popupView);
                        confirmCancelDialog.setCanceledOnTouchOutside(false);
                        btnDialogCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmCancelDialog.dismiss();
                                tvBookingType.setText(getContext().getString(R.string.appt_walkin));
                                // Declining the check-in replaces the order with a blank Order, so
                                // the booking starts as a walk-in with nothing pre-filled.
                                ORDER_INFO = new Order();
                                resetDelayTimeAsyncTask();
                            }
                        });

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
                        // Gravity and size are set after show(), when the window exists; the width
                        // is a fixed 900 px.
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

    private void renderOrderInfo() {
        // ORDER_INFO must be non-null here; callers reach this only after an order with an id was
        // found, or after the confirm dialog's OK.
        selectedTechs.clear();
        if (ORDER_INFO.getTech() != null) {
            selectedTechs.add(ORDER_INFO.getTech());
        }
        displaySelectedTech();

        selectedServices.clear();
        if (ORDER_INFO.getSelectedServices() != null && !ORDER_INFO.getSelectedServices().isEmpty()) {
            // The list is replaced by the order's own list, not copied, so later edits to
            // selectedServices also change the order. The clear() above runs on the old list only.
            selectedServices = ORDER_INFO.getSelectedServices();
        }
        renderSelectedService();

        selectedServicesCat.clear();
        if (ORDER_INFO.getSelectedServicesCat() != null && !ORDER_INFO.getSelectedServicesCat().isEmpty()) {
            // Same aliasing as services: after this, add/remove in processSelectedServiceCat
            // changes ORDER_INFO's category list.
            selectedServicesCat = ORDER_INFO.getSelectedServicesCat();

        }
        renderSelectedServiceCat();

        selectedDrinks.clear();
        if (ORDER_INFO.getSelectedDrinks() != null && !ORDER_INFO.getSelectedDrinks().isEmpty()) {
            // Aliases the order's drink list; if the order has no drinks the old list is kept, now
            // empty.
            selectedDrinks = ORDER_INFO.getSelectedDrinks();
        }
        displaySelectedDrink();
        if (ORDER_INFO.getRemarks() != null) {
            edtRemarks.setText(ORDER_INFO.getRemarks());
        }
    }

    private void processSelectedServiceCat(ServiceCategory selectedServiceCat) {
        int foundTech = 0;
        int index = 0;

        // The loop does not stop early, so if an id appears twice the last match is removed. A
        // null id matches another null id through Objects.equals.
        for (int i = 0; i < selectedServicesCat.size(); i++) {
            if (Objects.equals(selectedServicesCat.get(i).getId(), selectedServiceCat.getId())) {
                foundTech = 1;
                index = i;
            }
        }
        // Toggle: a category already picked is removed, otherwise it is added, so tapping twice
        // undoes the pick.
        if (foundTech != 0) {
            selectedServicesCat.remove(index);
        } else {
            selectedServicesCat.add(selectedServiceCat);
        }
        renderSelectedServiceCat();
    }

    private void renderSelectedServiceCat() {
        lvServicesCat.removeAllViewsInLayout();
        if (selectedServicesCat.size() > 0) {

            String[] str_teams = new String[selectedServicesCat.size()];
            for (int i = 0; i < selectedServicesCat.size(); i++) {
                // Names are cut to 27 characters so they fit the single-line, fixed-height rows.
                String nameCut = FormatUtils.cutLineWithMaxLength(selectedServicesCat.get(i).getName(), 27);
                str_teams[i] = nameCut;
            }

            adapterServiceCat = new ArrayAdapter<String>(getContext(),
                    R.layout.layout_simple_item_service, str_teams) {

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {

                    View view = super.getView(position, convertView, parent);

                    TextView textView = view.findViewById(android.R.id.text1);
                    textView.setMaxLines(1);
                    // Row height is 38 raw pixels, not dp, so it does not scale with screen
                    // density.
                    textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 38));
                    textView.setTextSize(18);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.BLACK);


                    // Highlight uses TECH_SELECTED_CURRENT_INDEX, the same index as the tech list,
                    // so a category row is coloured when its position equals that index. With -1
                    // no row is highlighted.
                    if (position == TECH_SELECTED_CURRENT_INDEX) {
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
            // A null adapter makes the list show its empty view, which carries the "required" hint
            // when categories are required.
            lvServicesCat.setAdapter(null);
        }
    }

}
