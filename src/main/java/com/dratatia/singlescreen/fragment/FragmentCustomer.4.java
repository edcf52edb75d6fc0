package com.dratatia.singlescreen.fragment;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dratatia.singlescreen.MainActivity;
import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.adapter.CustApptAdapter;
import com.dratatia.singlescreen.adapter.CustDrinkAdapter;
import com.dratatia.singlescreen.adapter.CustDrinkCatAdapter;
import com.dratatia.singlescreen.adapter.CustServiceAdapter;
import com.dratatia.singlescreen.adapter.CustServiceCatAdapter;
import com.dratatia.singlescreen.adapter.CustTechAdapter;
import com.dratatia.singlescreen.custom.NoScrollableGridView;
import com.dratatia.singlescreen.listener.RecyclerItemClickListener;
import com.dratatia.singlescreen.model.Drink;
import com.dratatia.singlescreen.model.DrinkCategory;
import com.dratatia.singlescreen.model.Order;
import com.dratatia.singlescreen.model.RegisterSettingDto;
import com.dratatia.singlescreen.model.Service;
import com.dratatia.singlescreen.model.ServiceCategory;
import com.dratatia.singlescreen.model.Tech;
import com.dratatia.singlescreen.util.LocalDatabase;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Customer-facing screen with three tab groups (personal info, service and tech, other info) and a
 * content area that shows services, techs, drinks or appointments. Handlers are gated by the
 * shared sync flag, so a tap that arrives while another handler is running is dropped rather than
 * queued.
 */
public class FragmentCustomer extends AbstractFragment {
    private Button btTechList;
    private Button btnAppointment;
    private Button btnBack;
    private Button btnColors;
    private Button btnDrinks;
    private Button btnNext;
    private TextView btnOtherInfo;
    private TextView btnPersonalInfo;
    private TextView btnSelectServiceAndTech;
    private Button btnServices;
    private Button btnSubmit;
    private CustDrinkCatAdapter drinkCatAdapter;
    private EditText edtTime;
    private LinearLayout layoutOtherInfo;
    private LinearLayout layoutPersonalInfo;
    private LinearLayout layoutServiceAndTech;
    private LinearLayout layoutShowContent;
    private CustServiceCatAdapter serviceCatAdapter;
    public final LocalDatabase mDatabase = LocalDatabase.getInstance();
    // Currently shown tab group: 1 personal info, 2 service and tech, 3 other info; 0 forces the next switch
    private int KEEP_GROUP_INSTANCE = 0;
    /**
     * Selection indexes are reset to -1 before each processSelected... call, so every tap is
     * handled as a fresh choice.
     */
    private int SERVICE_SELECTED_CURRENT_INDEX = -1;
    private int SERVICE_CAT_SELECTED_CURRENT_INDEX = -1;
    private int TECH_SELECTED_CURRENT_INDEX = -1;
    private int DRINK_SELECTED_CURRENT_INDEX = -1;
    /**
     * Mirrors KEEP_GROUP_INSTANCE once a group is shown; unlike it, this is never set to 0.
     */
    private int tabIndex = 1;
    private List<ServiceCategory> currentCategoryServices = new ArrayList<>();
    private List<DrinkCategory> currentCategoryDrinks = new ArrayList<>();
    private List<Service> currentServices = new ArrayList<>();
    private List<Drink> currentDrinks = new ArrayList<>();
    private List<Tech> activeTechs = new ArrayList<>();
    private List<Tech> inactiveTechs = new ArrayList<>();
    private List<Order> currentAppt = new ArrayList<>();
    /**
     * Once true, switching back to the first two groups no longer disables Submit; nothing here
     * sets it back to false.
     */
    private boolean canSubmit = false;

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

        btnColors.setOnClickListener(v -> {
            // Releasing sync before calling clickToBtnSelectServiceAndTech is required: that
            // method checks the same flag and would return without switching groups if it were
            // still set.
            if (!sync.get()) {
                sync.set(true);
                showProcessing();
                // Zeroing the group forces clickToBtnSelectServiceAndTech to redo its setup even
                // when group 2 is already shown.
                KEEP_GROUP_INSTANCE = 0;
                sync.set(false);
                clickToBtnSelectServiceAndTech();
                layoutShowContent.removeAllViewsInLayout();
            }
        });
    }

    /**
     * Shows the drink picker in the service-and-tech group. Setting sync to false at line 112 lets
     * the nested group switch run, after which sync is taken again by that call and released, so
     * the rest of this method runs unguarded until the final release.
     */
    private void clickToBtnDrinks() {
        if (!sync.get()) {
            sync.set(true);
            showProcessing();
            KEEP_GROUP_INSTANCE = 0;
            sync.set(false);
            clickToBtnSelectServiceAndTech();
            // Cleared after the group switch because clickToBtnSelectServiceAndTech leaves the
            // content area untouched.
            layoutShowContent.removeAllViewsInLayout();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.cust_presentation_layout_drink, null);
            renderCategoryDrinks(view);
            layoutShowContent.addView(view, new LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            setEnableButton(true, true, false, true, true);
            hideProcessing();
            resetDelayTimeAsyncTask();
            LOGGER("btnDrinks");
            sync.set(false);
        }
    }

    /**
     * Switches to group 3; the guard makes repeat taps on the current group a no-op. This is the
     * last group, so Next is disabled and Submit is always enabled here.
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
     * Switches to group 2. Submit stays disabled unless an earlier visit already allowed it.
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
                if (!canSubmit) {
                    btnSubmit.setAlpha(0.3f);
                    btnSubmit.setEnabled(false);
                }
                // With preference, status and remarks all disabled, group 3 would have nothing to
                // show, so Next is blocked and Submit is offered here instead.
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
     * Switches to group 1, the first group, so Back is disabled.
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
                // With service, service category and tech selection all disabled, group 2 has
                // nothing to choose, so Submit is enabled straight from the first group. canSubmit
                // is not set here, unlike the same case in group 2.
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
     * Shows the service picker in the service-and-tech group, using the same sync handoff as
     * clickToBtnDrinks.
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
     * Shows the tech picker, using the same sync handoff as clickToBtnDrinks.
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

    private void renderAppointment(View rootView) {
        ListView lvAppointment = rootView.findViewById(R.id.lvAppointment);
        // With no appointments, no adapter is set and the list keeps whatever adapter it had
        // before.
        if (currentAppt != null && currentAppt.size() != 0) {
            lvAppointment.setAdapter(new CustApptAdapter(getContext(), currentAppt));
        }
    }

    /**
     * Loads active drink categories into a horizontal list and preselects the first one. With no
     * active categories, the drink grid is left unfilled.
     */
    private void renderCategoryDrinks(View rootView) {
        RecyclerView drinkCategoryList = rootView.findViewById(R.id.drinkCategory);
        drinkCategoryList.removeAllViewsInLayout();
        currentCategoryDrinks = mDatabase.getDrinkCategoryModel().getDrinkCategoriesActive();
        if (currentCategoryDrinks != null && currentCategoryDrinks.size() != 0) {
            drinkCategoryList.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));

            drinkCatAdapter = new CustDrinkCatAdapter(this.getContext(), this.currentCategoryDrinks);
            drinkCategoryList.setAdapter(drinkCatAdapter);

            drinkCategoryList.addOnItemTouchListener(new RecyclerItemClickListener(this.getContext(), drinkCategoryList, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (!sync.get()) {
                        sync.set(true);
                        // position indexes currentCategoryDrinks, which is the list handed to the
                        // adapter, so the two stay aligned until the next render replaces the
                        // field.
                        DrinkCategory category = currentCategoryDrinks.get(position);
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
            // Safe only inside the non-empty check; shows the first category's drinks before any
            // tap.
            renderDrinks(rootView, currentCategoryDrinks.get(0).getId());
        }
    }

    /**
     * Refills the drink grid for one category. With no drinks, the previous adapter and click
     * listener are left in place.
     */
    private void renderDrinks(View rootView, Long categoryId) {
        GridView gridDrink = rootView.findViewById(R.id.gridDrink);
        gridDrink.removeAllViewsInLayout();
        currentDrinks = mDatabase.getDrinkModel().getDrinksByCategoryId(categoryId);
        if (currentDrinks != null && currentDrinks.size() != 0) {
            gridDrink.setAdapter(new CustDrinkAdapter(getContext(), currentDrinks));
            gridDrink.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!sync.get()) {
                        sync.set(true);
                        DRINK_SELECTED_CURRENT_INDEX = -1;
                        processSelectedDrink(currentDrinks.get(position));
                        resetDelayTimeAsyncTask();
                        sync.set(false);
                    }
                }
            });
        }
    }

    /**
     * Splits the available techs into active and inactive. A null active flag counts as inactive.
     * Both lists are sorted by nickname, ignoring case; only active techs can be tapped.
     */
    private void renderTech(View rootView) {
        View viewLine = rootView.findViewById(R.id.viewLine);
        TextView textNotAvailable = rootView.findViewById(R.id.textNotAvailable);

        NoScrollableGridView gridActiveTech = rootView.findViewById(R.id.gridActiveTech);
        gridActiveTech.removeAllViewsInLayout();

        NoScrollableGridView gridInactiveTech = rootView.findViewById(R.id.gridInactiveTech);
        gridInactiveTech.removeAllViewsInLayout();

        // Iterated without a null check, so this call must return a list, even if empty.
        List<Tech> techs = mDatabase.getTechModel().getAvailableTechsAndStaffs();
        // The lists are fields reused across renders, so they are cleared first; without this,
        // techs would be listed twice.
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
                // A null nickname throws here; an equal name in a different case sorts as a tie.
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
                    TECH_SELECTED_CURRENT_INDEX = -1;
                    processSelectedTech(activeTechs.get(position));
                    // Any time typed for a previously chosen tech is discarded when a new tech is
                    // picked.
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
        gridInactiveTech.setAdapter(new CustTechAdapter(getContext(), inactiveTechs));

        // The separator and the "not available" label appear only when at least one tech is
        // inactive.
        if (inactiveTechs.isEmpty()) {
            viewLine.setVisibility(View.GONE);
            textNotAvailable.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
            textNotAvailable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads all service categories into a horizontal list and shows the first category's services.
     */
    private void renderCategoryServices(View rootView) {
        RecyclerView serviceCategoryList = rootView.findViewById(R.id.serviceCategory);
        serviceCategoryList.removeAllViewsInLayout();
        serviceCategoryList.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        currentCategoryServices = mDatabase.getServiceCategoryModel().getServiceCategories();
        if (currentCategoryServices != null && currentCategoryServices.size() != 0) {

            serviceCatAdapter = new CustServiceCatAdapter(this.getContext(), this.currentCategoryServices);
            serviceCategoryList.setAdapter(serviceCatAdapter);

            serviceCategoryList.addOnItemTouchListener(new RecyclerItemClickListener(this.getContext(), serviceCategoryList, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (!sync.get()) {
                        sync.set(true);

                        ServiceCategory category = currentCategoryServices.get(position);
                        serviceCatAdapter.setSelectedPosition(position);
                        serviceCatAdapter.notifyDataSetChanged();
                        // Unlike the drink handler, sync is released before the category is passed
                        // on, so processSelectedServiceCat runs outside the guard.
                        renderServices(rootView, category.getId());
                        resetDelayTimeAsyncTask();
                        sync.set(false);
                        SERVICE_CAT_SELECTED_CURRENT_INDEX = -1;
                        processSelectedServiceCat(currentCategoryServices.get(position));
                    }
                }

                @Override
                public void onLongItemClick(View view, int position) {
                }
            }) {
            });
            renderServices(rootView, currentCategoryServices.get(0).getId());
        }
    }

    /**
     * Fills the service grid for one category. When category selection is enabled, the grid is
     * only cleared and left empty. A null setting object does not block loading.
     */
    private void renderServices(View rootView, Long categoryId) {
        GridView gridService = rootView.findViewById(R.id.gridService);
        gridService.removeAllViewsInLayout();
        RegisterSettingDto registerSettingDto = mDatabase.getGeneralSettingModel().getRegisterSettingDto();
        // getEnableServiceCategory is unboxed here; if it returns a null Boolean, this throws.
        if (registerSettingDto != null && registerSettingDto.getEnableServiceCategory()) return;
        currentServices = mDatabase.getServiceModel().getServicesByCategoryIdForMainScreen(categoryId);
        if (currentServices != null && currentServices.size() != 0) {
            gridService.setAdapter(new CustServiceAdapter(getContext(), currentServices));
            gridService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!sync.get()) {
                        sync.set(true);
                        SERVICE_SELECTED_CURRENT_INDEX = -1;
                        processSelectedService(currentServices.get(position));
                        resetDelayTimeAsyncTask();
                        sync.set(false);
                    }
                }
            });
        }
    }

    /**
     * Prepares the idle screen: closes dialogs, goes full screen, dismisses any open customer bill
     * and switches hibernation fragments to full-screen ads.
     */
    public void displayHibernationScreen() {
        closeAllDialog();
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof MainActivity) {
            ((MainActivity) fragmentActivity).fullScreen();
        }
        // requireNonNull makes a detached fragment fail here immediately, instead of failing later
        // with a less clear error.
        List<Fragment> fragments = (((FragmentActivity) Objects.requireNonNull(this.getContext())).getSupportFragmentManager().getFragments());
        for (Fragment fragment : fragments) {
            if (fragment instanceof ReportCustomerBill) {
                ((ReportCustomerBill) fragment).dismiss();
            }
        }
        // Runs as a second pass, so every bill dialog is dismissed before any ad takes over the
        // screen.
        for (Fragment fragment : fragments) {
            if (fragment instanceof FragmentHibernation) {
                ((FragmentHibernation) fragment).isFullScreenStatus = true;
                ((FragmentHibernation) fragment).fullScreenAdv();
            }
        }
    }

    private void registerShowKeyBoard(EditText editText) {
        registerShowKeyBoard(editText, 0, 720, 1920, 460);
    }
}
