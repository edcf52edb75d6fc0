/*
 * Screen that shows the guest orders, the available techs in a ranked order, the busy techs, and
 * the services and drinks of a chosen order. Each onStart clicks the load button, which runs a
 * background task. The task holds the fragment only weakly and checks isSafe at each stage. It
 * reads the clock-in setting and the tech list, then on the UI thread hides the spinner and fills
 * the guest and tech lists. Order details and drinks load on demand in displayDetailOrder and are
 * cached per order id in two maps.
 */
package com.dratatia.singlescreen.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.adapter.GuestListAdapter;
import com.dratatia.singlescreen.adapter.GuestListBusyTechAdapter;
import com.dratatia.singlescreen.adapter.GuestListDrinkAdapter;
import com.dratatia.singlescreen.adapter.GuestListServiceAdapter;
import com.dratatia.singlescreen.adapter.GuestListTechAdapter;
import com.dratatia.singlescreen.model.CustomerDrink;
import com.dratatia.singlescreen.model.Drink;
import com.dratatia.singlescreen.model.Order;
import com.dratatia.singlescreen.model.OrderDetail;
import com.dratatia.singlescreen.model.Service;
import com.dratatia.singlescreen.model.Tech;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class FragmentGuestList extends AbstractFragment {
    ListView guestListView;
    ListView serviceListView;
    ListView drinkListView;
    ListView techListView;
    private ListView techOrderedListView;

    /**
     * Mirrors the general clock-in setting, with null read as false. The tech comparator reads it
     * to decide whether yesterday's turn is used to break ties.
     */
    boolean isClockin = false;
    List<Tech> techs = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    long totalEstimationTime = 0;
    double subTotal =0;
    Order currentOrder = null;
    /**
     * Per-order caches keyed by order id. An entry is stored only when the query returned
     * something, so orders with no rows are queried again on each view.
     */
    HashMap<Long, List<OrderDetail>> listOrderDetails = new HashMap<>();
    HashMap<Long, List<Drink>> listALLDrinks = new HashMap<>();
    Button btnLoadData;
    /**
     * Fluent setter; call it before the fragment renders, because renderGuestList builds its
     * adapter from this list.
     */
    public FragmentGuestList setOrders(List<Order> orders){
        this.orders = orders;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_guest_list, container, false);
        btnLoadData = view.findViewById(R.id.btnLoadData);
        btnLoadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoadDataBackground().setmReference(FragmentGuestList.this).execute();
            }
        });
        techListView = view.findViewById(R.id.listTech);
        guestListView = view.findViewById(R.id.listGuest);
        serviceListView = view.findViewById(R.id.listService);
        drinkListView = view.findViewById(R.id.listDrinks);
        techOrderedListView = view.findViewById(R.id.listTechOrdered);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads the data by triggering the same path as a manual press of the load
        // button.
        btnLoadData.performClick();
    }

    private boolean loadDataBackground(){
        isClockin = mDatabase.getGeneralSettingModel().getGeneralSetting().getClockIn() != null ? mDatabase.getGeneralSettingModel().getGeneralSetting().getClockIn() : false;
        techs = mDatabase.getTechModel().getAvailableTechsAndStaffs();
        return true;
    }

    /**
     * Reloads the clock-in setting and the techs on the calling thread, then sorts them. Active
     * techs come first, then clocked-in techs, then free before busy, then the lower turn count.
     * Ties are broken by earlier clock-in, then, in the no-clock-in case, lower yesterday turn.
     * Techs with an available time come before those without, ordered by that time; when neither
     * has one, by nickname ignoring case.
     */
    public void renderTechList(){

        isClockin = mDatabase.getGeneralSettingModel().getGeneralSetting().getClockIn() != null ? mDatabase.getGeneralSettingModel().getGeneralSetting().getClockIn() : false;
        techs = mDatabase.getTechModel().getAvailableTechsAndStaffs();

        Collections.sort(techs, new Comparator<Tech>() {
            @Override
            public int compare(Tech tech, Tech t1) {
                if (tech.getActive() != null && tech.getActive() && (t1.getActive() == null || !t1.getActive())) {
                    return -1;
                } else if ((tech.getActive() == null || !tech.getActive()) && (t1.getActive() != null && t1.getActive())) {
                    return 1;
                }
                // Once this check passes, both clock-ins are null or both are set, so comparing
                // clock-ins below cannot hit a null t1.
                if ((tech.getClockin() == null) != (t1.getClockin() == null)) {
                    return (tech.getClockin() == null) ? 1 : -1;
                }
                if(tech.getBusy() && !t1.getBusy()){
                    return 1;
                }
                if(!tech.getBusy() && t1.getBusy()){
                    return -1;
                }
                if (tech.getTurn() - t1.getTurn() != 0) {
                    return Double.compare(tech.getTurn(), t1.getTurn());
                }
                if (tech.getClockin() != null && tech.getClockin().compareTo(t1.getClockin()) != 0)
                    return tech.getClockin().compareTo(t1.getClockin());
                // Either both clock-ins are set or neither is; with neither, yesterday's turn
                // decides next.
                if (!isClockin && tech.getYesterdayTurn() - t1.getYesterdayTurn() != 0 && tech.getClockin() == null && t1.getClockin() == null) {
                    return Double.compare(tech.getYesterdayTurn(), t1.getYesterdayTurn());
                }
                if (tech.getTimeAvailable() == null || t1.getTimeAvailable() == null) {
                    if (tech.getTimeAvailable() == null && t1.getTimeAvailable() != null)
                        return 1;
                    if (tech.getTimeAvailable() != null && t1.getTimeAvailable() == null)
                        return -1;

                    return tech.getNickName().compareToIgnoreCase(t1.getNickName());
                }

                return tech.getTimeAvailable().compareTo(t1.getTimeAvailable());
            }

        });

        GuestListTechAdapter adapter = new GuestListTechAdapter(getContext(), techs, FragmentGuestList.this);
        techListView.setAdapter(adapter);

        // The busy list is a subset of the sorted techs, reordered by start time from newest to
        // oldest, since the comparator compares t1 against tech.
        List<Tech> listBusyTech = new ArrayList<>();
        for(Tech tech : techs){
            if(tech.getBusy()){
                listBusyTech.add(tech);
            }
        }
        Collections.sort(listBusyTech, new Comparator<Tech>() {
            @Override
            public int compare(Tech tech, Tech t1) {
                return t1.getStartTime().compareTo(tech.getStartTime());
            }
        });

        GuestListBusyTechAdapter busyTechAdapter = new GuestListBusyTechAdapter(getContext(), listBusyTech);
        techOrderedListView.setAdapter(busyTechAdapter);

    }

    public void renderGuestList(){
        GuestListAdapter adapter = new GuestListAdapter(getContext(), orders, FragmentGuestList.this);
        guestListView.setAdapter(adapter);
    }

    /**
     * Fills the service and drink lists for one order and ignores null. The estimated time starts
     * at zero for each call; for example, services of 30 and 45 minutes give 75. Each sale price
     * is added to the subTotal field.
     */
    public void displayDetailOrder(Order order){
        if(order == null){
            return;
        }

        totalEstimationTime = 0;
        List<Service> services = new ArrayList<>();
        List<Drink> drinks = new ArrayList<>();

        if(listOrderDetails.containsKey(order.getId())){
            for(OrderDetail orderDetail: listOrderDetails.get(order.getId())){
                services.add(orderDetail.getService());
                subTotal += orderDetail.getService().getSalePrice();
                totalEstimationTime += orderDetail.getService().getTime();
            }
        }else{
            List<OrderDetail> orderDetails = mDatabase.getOrderDetailModel().getOrderDetailsByOrderSync(order.getId());
            if (orderDetails.size() > 0) {
                for (OrderDetail orderDetail : orderDetails) {
                    services.add(orderDetail.getService());
                    subTotal += orderDetail.getService().getSalePrice();
                    totalEstimationTime += orderDetail.getService().getTime();
                }
                listOrderDetails.put(order.getId(), orderDetails);
            }
        }

        // Drinks are resolved one by one from the customer-drink links. Links whose drink id no
        // longer matches a drink are skipped, so the cached list can be shorter than the links.
        if(listALLDrinks.containsKey(order.getId())){
            drinks.addAll(listALLDrinks.get(order.getId()));
        }else{
            List<CustomerDrink> customerDrinks = mDatabase.getCustomerDrinkModel().getCustomerDrinksByOrderSync(order.getId());

            if(customerDrinks.size() > 0){
                for (CustomerDrink customerDrink : customerDrinks) {
                    Drink drink = mDatabase.getDrinkModel().getDrinkById(customerDrink.getDrinkId());
                    if (drink != null) {
                        drinks.add(drink);
                    }
                }
                listALLDrinks.put(order.getId(), drinks);
            }
        }
        renderOrderDetail(services, drinks);
    }

    private void renderOrderDetail(List<Service> services, List<Drink> drinks) {
        GuestListServiceAdapter serviceAdapter = new GuestListServiceAdapter(getContext(), services);
        serviceListView.setAdapter(serviceAdapter);

        GuestListDrinkAdapter drinkAdapter = new GuestListDrinkAdapter(getContext(), drinks);
        drinkListView.setAdapter(drinkAdapter);
    }


    /**
     * Static with a weak reference, so a pending task does not keep a destroyed fragment in
     * memory. Each callback bails out when the fragment is gone or detached.
     */
    private static class LoadDataBackground extends AsyncTask<Void, Void, Boolean> {
        private WeakReference<FragmentGuestList> mReference;


        LoadDataBackground setmReference(FragmentGuestList mReference) {
            this.mReference = new WeakReference<>(mReference);
            return this;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            FragmentGuestList fragment = mReference.get();
            if(fragment == null || !fragment.isSafe()){
                return;
            }

            fragment.showProcessing();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            FragmentGuestList fragment = mReference.get();
            if(fragment == null || !fragment.isSafe()){
                return false;
            }
            // Runs on the worker thread and only fetches data. All view work waits for
            // onPostExecute.
            return fragment.loadDataBackground();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            FragmentGuestList fragment = mReference.get();
            if(fragment == null || !fragment.isSafe()){
                return;
            }

            // Closes the spinner that onPreExecute opened through showProcessing, reading the
            // shared progressDialog field directly.
            if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                fragment.progressDialog.dismiss();
            }

            // Orders are rendered before techs. renderTechList queries the database again on the
            // UI thread, so its result is what the screen shows.
            fragment.renderGuestList();
            fragment.renderTechList();

            cancel(true);
        }
    }

}
