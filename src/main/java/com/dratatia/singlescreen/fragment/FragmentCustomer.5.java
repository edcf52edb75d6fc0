package com.dratatia.singlescreen.fragment;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.adapter.ChoosenServiceAdapter;
import com.dratatia.singlescreen.dialog.CustomizeKeyBoardDialog;
import com.dratatia.singlescreen.dialog.NumberSymbolKeyBoardDialog;
import com.dratatia.singlescreen.model.Drink;
import com.dratatia.singlescreen.model.RegisterSettingDto;
import com.dratatia.singlescreen.model.Service;
import com.dratatia.singlescreen.model.ServiceCategory;
import com.dratatia.singlescreen.model.Tech;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.DateUtil;
import com.dratatia.singlescreen.util.FormatUtils;
import com.dratatia.singlescreen.util.LocalDatabase;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class FragmentCustomer extends AbstractFragment {
    public final LocalDatabase mDatabase = LocalDatabase.getInstance();
    private EditText edtFirstName;
    private EditText edtLastName;
    private EditText edtEmail;
    private EditText edtDate;
    private EditText edtTime;
    private List<Service> selectedServices;
    private List<ServiceCategory> selectedServicesCat = new ArrayList<>();
    private List<Tech> selectedTechs;
    private List<Drink> selectedDrinks;
    private ListView lvServices;
    private ListView lvTechs;
    private ListView lvDrinks;
    private ArrayAdapter<String> adapterDrink;
    private ArrayAdapter<String> adapterTech;
    private ChoosenServiceAdapter adapterService;
    private CustomizeKeyBoardDialog keyBoardDialog;
    private NumberSymbolKeyBoardDialog numberSymbolKeyBoardDialog;
    private TextView tvEstimateAmount;
    private int SERVICE_SELECTED_CURRENT_INDEX = -1;
    private int TECH_SELECTED_CURRENT_INDEX = -1;
    private Button btnServices;
    private Button btTechList;
    private Button btnDrinks;
    private Button btnAppointment;
    EditText edtMobile;
    private boolean isTechRegRequired = false;
    private boolean isServiceRegRequired = false;
    private boolean isServiceCatRegRequired = false;

    /**
     * Routes single taps on the field to the custom on-screen keyboard dialog. The system soft
     * keyboard is suppressed so only the custom keyboard appears.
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
                // Only one keyboard dialog is open at a time. Any text or number keyboard already
                // showing is dismissed before a new one is built for this field.
                if (keyBoardDialog != null && keyBoardDialog.isShowing()) {
                    keyBoardDialog.dismiss();
                }
                if (numberSymbolKeyBoardDialog != null && numberSymbolKeyBoardDialog.isShowing()) {
                    numberSymbolKeyBoardDialog.dismiss();
                }
                int[] location = new int[2];
                editText.getLocationInWindow(location);
                // y is the field's top edge in window coordinates. The check on the next line
                // compares it against the keyboard height plus 90.
                int y = location[1];
                // Fields near the top keep the requested margin, lower ones get the keyboard moved up
                keyBoardDialog = new CustomizeKeyBoardDialog(getContext(), leftMargin, (y <= height + 90) ? topMargin : 90, width, height, false);
                keyBoardDialog.setFragmentCustomer(FragmentCustomer.this);
                keyBoardDialog.registerView(editText);
                keyBoardDialog.showKeyBoard();
                // Opening the keyboard counts as user activity, so the delay timer restarts.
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
        // Returns false so the EditText still handles the touch itself (focus, cursor placement).
        // The gesture detector only watches the event stream to notice a confirmed single tap.
        editText.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return false;
        });
    }

    /**
     * Default placement for the number keyboard: full 1920 width, top 620, height 460, left 0.
     */
    private void registerShowNumberSymbolKeyBoard(final EditText editText, boolean isPrimaryNumber, boolean showPhoneNumber) {
        registerShowNumberSymbolKeyBoard(editText, isPrimaryNumber, showPhoneNumber, 0, 620, 1920, 460);
    }

    /**
     * Same tap-to-open wiring as the text keyboard, but it opens the number/symbol dialog.
     * isPrimaryNumber and showPhoneNumber are passed straight to the dialog.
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
                numberSymbolKeyBoardDialog = new NumberSymbolKeyBoardDialog(getContext(), width, height, leftMargin, topMargin, isPrimaryNumber);
                numberSymbolKeyBoardDialog.registerView(editText);
                numberSymbolKeyBoardDialog.setMobilePhoneMode(showPhoneNumber);
                numberSymbolKeyBoardDialog.showKeyBoard();
                // Pads the right delete key after showKeyBoard, once the dialog's views exist.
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
        // Returns false for the same reason as the text keyboard listener: the EditText keeps its
        // normal touch handling.
        editText.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return false;
        });
    }

    /**
     * Toggles the drink: if one with the same id is already selected it is removed, otherwise it
     * is added. Ids are compared with Objects.equals, so two null ids count as equal. If several
     * entries match, the last one found is removed.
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
     * Rebuilds the drink list from selectedDrinks. When nothing is selected the adapter is
     * cleared, leaving an empty list.
     */
    private void displaySelectedDrink() {
        // Drops the old row views before a new adapter is attached.
        lvDrinks.removeAllViewsInLayout();
        if (selectedDrinks.size() > 0) {
            String[] drinkName = new String[selectedDrinks.size()];
            for (int index = 0; index < selectedDrinks.size(); index++) {
                // Names are cut to at most 27 characters per line by FormatUtils before display.
                String temp = FormatUtils.cutLineWithMaxLength(selectedDrinks.get(index).getName(), 27);
                drinkName[index] = temp;
            }
            adapterDrink = new ArrayAdapter<String>(getContext(), R.layout.layout_simple_item_service, (String[]) drinkName) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView text1 = view.findViewById(android.R.id.text1);
                    text1.setMaxLines(1);
                    // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged. Each row
                    // is therefore 38 raw pixels tall whatever the screen density.
                    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                            38,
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
            lvDrinks.setAdapter(adapterDrink);
        } else {
            lvDrinks.setAdapter(null);
        }
    }

    /**
     * Tech selection is single-choice: any previous tech is replaced, never added to.
     */
    private void processSelectedTech(Tech techSelected) {
        selectedTechs.clear();
        selectedTechs.add(techSelected);
        displaySelectedTech();
    }

    /**
     * Toggles a service by id, with the same rules as processSelectedDrink. It then re-renders the
     * list and the estimated total.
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
     * Rebuilds the tech list the same way as the drink list, using nicknames and 52 px rows.
     */
    private void displaySelectedTech() {
        lvTechs.removeAllViewsInLayout();
        if (selectedTechs.size() > 0) {
            String[] techNames = new String[selectedTechs.size()];
            for (int i = 0; i < selectedTechs.size(); i++) {
                techNames[i] = selectedTechs.get(i).getNickName();
            }
            adapterTech = new ArrayAdapter<String>(getContext(), R.layout.layout_simple_item_service, (String[]) techNames) {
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
     * Rebuilds the chosen-services list and the estimated total. The total is the sum of
     * getSalePrice over all selected services. For example, 25.0 and 15.5 give 40.5, formatted by
     * FormatUtils.dfCurrency. With no services the list is cleared and the total shows a formatted
     * zero.
     */
    private void renderSelectedService() {
        lvServices.removeAllViewsInLayout();
        double totalAmount = 0;
        if (selectedServices.size() > 0) {
            String[] serviceName = new String[selectedServices.size()];
            for (int index = 0; index < selectedServices.size(); index++) {
                String temp = FormatUtils.cutLineWithMaxLength(selectedServices.get(index).getName(), 27);
                serviceName[index] = temp;
                totalAmount += selectedServices.get(index).getSalePrice();
            }
            adapterService = new ChoosenServiceAdapter(getContext(), selectedServices) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    getItem(position);

                    // A new row view is inflated on every call and convertView is not reused. Each
                    // row therefore starts from the layout's default state before the styling
                    // below is applied.
                    View view = LayoutInflater.from(FragmentCustomer.this.getContext()).inflate(R.layout.layout_choosen_service, null);
                    TextView name = view.findViewById(R.id.txtserviceName);
                    TextView price = view.findViewById(R.id.txtservicePrice);
                    // Rows show the full service name from selectedServices. Only the string array
                    // built above is truncated to 27 characters.
                    name.setText(selectedServices.get(position).getName());
                    name.setTextSize(15);
                    price.setText("$ " + selectedServices.get(position).getSalePrice().toString());
                    price.setTextSize(15);
                    if (position == SERVICE_SELECTED_CURRENT_INDEX) {
                        view.setBackgroundColor(FragmentCustomer.this.getContext().getResources().getColor(R.color.color_Choose_Bg2));
                        name.setTextColor(Color.WHITE);
                        price.setTextColor(Color.WHITE);
                        // A missing (null) display-service-amount setting is treated the same as
                        // false: the price is hidden and the name is enlarged and centred to fill
                        // the row.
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
        tvEstimateAmount.setText(FormatUtils.dfCurrency.format(totalAmount));
    }

    /**
     * Checks the form in a fixed order and stops at the first failure: mobile, first name, last
     * name, email, service, service category, tech, then date and time. On each failure it shows a
     * message, switches to the tab holding the offending field, resets the delay timer and returns
     * false. It returns true only when every check passes.
     */
    private boolean validateOrder() {
        // validate
        if (!TextUtils.isEmpty(edtMobile.getText()) && edtMobile.getText().toString().length() >= 12) {
            RegisterSettingDto registerSettingDto = mDatabase.getGeneralSettingModel().getRegisterSettingDto();
            // Name requirements apply only when register settings exist. With no settings, first
            // and last name are optional.
            if (registerSettingDto != null && registerSettingDto.getRequireFirstName() && TextUtils.isEmpty(edtFirstName.getText())) {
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
            // Email is optional. It is validated only when something has been entered.
            if (edtEmail.getText().toString().length() > 0 && !ConfigUtil.validateEmail(edtEmail.getText().toString())) {
                sync.set(false);
                requiredFieldInForm("In-corrected email format. Please retry again.");
                clickToBtnPersonalInfo();
                edtEmail.requestFocus();
                sync.set(false);
                resetDelayTimeAsyncTask();
                return false;
            }

            // The service, category and tech checks run only when the matching isXxxRegRequired
            // flag is set. All three flags default to false.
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
            // Date and time must be given together or both left empty. Each half-filled case has
            // its own message.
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
            // Only appointments dated today are checked against the clock. Other dates pass
            // without a time comparison.
            if (edtDate.getText().length() > 0 && edtTime.getText().length() > 0) {
                sync.set(false);
                // The date text is parsed with the MM/dd/yyyy pattern and the time text with hh:mm
                // a, for example 03:30 PM.
                Date dateAppointment = DateUtil.formatStringToDate(edtDate.getText().toString(), "MM/dd/yyyy");
                if (DateUtils.isToday(dateAppointment.getTime())) {
                    Date timeAppointment = null;
                    try {
                        timeAppointment = DateUtil.formatStringToDate(edtTime.getText().toString(), "hh:mm a");
                    } catch (Exception ignored) {
                    }
                    // If the time cannot be parsed, the current time is combined with today's date
                    // in its place.
                    Date appointmentDate = timeAppointment == null ? DateUtil.summaryDateAndTime(dateAppointment, new Date())
                            : DateUtil.summaryDateAndTime(dateAppointment, timeAppointment);
                    // A combined date and time earlier than now is rejected and focus returns to
                    // the time field. A null result skips this check.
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
     * Enables or disables each menu button and sets its background to match. A disabled button
     * gets the service_active drawable and an enabled one gets service_add.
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
     * The activated argument is the inverse of enabled, as passed from setEnableButton.
     */
    private void setBackgroundMenuButton(Button button, boolean activated) {
        if (activated) {
            button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.service_active));
        } else {
            button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.service_add));
        }
    }

}
