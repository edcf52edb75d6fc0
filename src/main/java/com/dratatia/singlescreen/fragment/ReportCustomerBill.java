/*
 * Builds a read-only receipt view of one customer bill from a JSON string passed under the "data"
 * argument, which Gson turns into a CustomerBill. onCreateView fills the customer name, bill
 * number and totals, shows only the payment rows whose amount is nonzero, and hands the bill's
 * line items to a grid adapter. It also groups the line items by tech nickname into one main-tech
 * text and one support-tech text, marking each item by its position in the bill. When the fragment
 * is shown as a dialog, onCreateView pins the window to the bottom-end corner with no title, and
 * onStart, which the framework calls afterwards, applies full-screen flags and wrap-content
 * sizing.
 */
package com.dratatia.singlescreen.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.adapter.ServiceReceiptAdapter;
import com.dratatia.singlescreen.custom.NoScrollableGridView;
import com.dratatia.singlescreen.model.BillDetail;
import com.dratatia.singlescreen.model.CustomerBill;
import com.dratatia.singlescreen.model.Service;
import com.dratatia.singlescreen.util.FormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportCustomerBill extends AbstractDialogFragment {

    /**
     * Root of the inflated layout, kept so the later lookups of the tech text views resolve
     * against the same tree.
     */
    View mainView;

    private NoScrollableGridView serviceList;
    /**
     * Each payment text view sits inside a row, and onCreateView toggles that row's visibility
     * through getParent(), so each layout row must be the text view's direct parent.
     */
    private TextView textCash;
    private TextView textCreditCard;
    private TextView textDebitCard;
    private TextView textGiftCard;
    private TextView textOther;
    private TextView textCheck;


    @Override
    public void onStart() {
        super.onStart();
        // Returns early when the fragment is embedded rather than shown as a dialog, because there
        // is no window to adjust.
        if (getDialog() == null)
            return;
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Wrap-content in both directions lets the dialog window shrink or grow to fit the
        // receipt.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before the content view is set, which is why it comes before
        // inflating. As an embedded view (getDialog() null) there is no window to set up.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // With END and BOTTOM gravity, x and y are offsets from the right and bottom edges, so
            // the window sits 200 pixels in from the end and 320 pixels up from the bottom.
            params.gravity = Gravity.END | Gravity.BOTTOM;
            params.x = 200;
            params.y = 320;
            getDialog().getWindow().setAttributes(params);
        }
        mainView = inflater.inflate(R.layout.fragment_report_customer_bill, container, false);
        this.serviceList = (NoScrollableGridView) mainView.findViewById(R.id.serviceList);
        TextView subTotal = (TextView) mainView.findViewById(R.id.textSubTotal);
        TextView discount = (TextView) mainView.findViewById(R.id.textDiscount);
        TextView promotion = (TextView) mainView.findViewById(R.id.textPromotion);
        TextView totalPayment = (TextView) mainView.findViewById(R.id.textTotalPayment);
        TextView textCustomerName = (TextView) mainView.findViewById(R.id.customerName);
        TextView textBillNo = (TextView) mainView.findViewById(R.id.textBillNo);
        textCash = (TextView) mainView.findViewById(R.id.textCash);
        textCreditCard = (TextView) mainView.findViewById(R.id.textCreditCard);
        textGiftCard = (TextView) mainView.findViewById(R.id.textGiftCard);
        textOther = (TextView) mainView.findViewById(R.id.textOther);
        textDebitCard = (TextView) mainView.findViewById(R.id.textDebitCard);
        textCheck = (TextView) mainView.findViewById(R.id.textCheck);

        TextView textAddition = (TextView) mainView.findViewById(R.id.textAddition);
        TextView textPayment = (TextView) mainView.findViewById(R.id.textPayment);

        Gson gson = new Gson();
        // A missing "data" entry gives a null bill, and the calls below then throw
        // NullPointerException.
        CustomerBill bill = gson.fromJson(getArguments().getString("data"), CustomerBill.class);
        textCustomerName.setText(bill.getCustomer().getFirstName());
        textBillNo.setText(bill.getBill().getBillNo());
        subTotal.setText(FormatUtils.dfCurrency.format(bill.getSubTotal()));
        // The "-" is added only for positive amounts: a promotion of 5 shows as "-" plus df2's
        // rendering of 5, zero shows unsigned, and a negative value keeps df2's own sign.
        promotion.setText((bill.getPromotion() > 0 ? "-" : "") + FormatUtils.df2.format(bill.getPromotion()));
        discount.setText((bill.getDiscount().doubleValue() > 0 ? "-" : "") + FormatUtils.df2.format(bill.getDiscount()));
        // The subtotal uses the currency format, but the total payment uses the plain two-place
        // format.
        totalPayment.setText(FormatUtils.df2.format(bill.getBill().getTotalPayment()));
        String addition = bill.getBill().getBankStatus();
        // A non-empty bank status is shown under the total and turns the payment label and total
        // red. An empty one hides the line. A null status would throw here.
        if (addition.isEmpty()) {
            textAddition.setVisibility(View.GONE);
        } else {
            textPayment.setTextColor(Color.RED);
            totalPayment.setTextColor(Color.RED);
            textAddition.setVisibility(View.VISIBLE);
            textAddition.setText(addition);
        }
        // Only exact zero hides a payment row, together with its label. Negative amounts are still
        // shown.
        if (bill.getBill().getCash().doubleValue() != 0) {
            textCash.setText(FormatUtils.dfCurrency.format(bill.getBill().getCash().doubleValue()));
            ((View) textCash.getParent()).setVisibility(View.VISIBLE);
        } else ((View) textCash.getParent()).setVisibility(View.GONE);
        if (bill.getBill().getCreditCard().doubleValue() != 0) {
            textCreditCard.setText(FormatUtils.dfCurrency.format(bill.getBill().getCreditCard().doubleValue()));
            ((View) textCreditCard.getParent()).setVisibility(View.VISIBLE);
        } else ((View) textCreditCard.getParent()).setVisibility(View.GONE);
        if (bill.getBill().getGiftCard().doubleValue() != 0) {
            textGiftCard.setText(FormatUtils.dfCurrency.format(bill.getBill().getGiftCard().doubleValue()));
            ((View) textGiftCard.getParent()).setVisibility(View.VISIBLE);
        } else ((View) textGiftCard.getParent()).setVisibility(View.GONE);
        if (bill.getBill().getOtherPayment().doubleValue() != 0) {
            textOther.setText(FormatUtils.dfCurrency.format(bill.getBill().getOtherPayment().doubleValue()));
            ((View) textOther.getParent()).setVisibility(View.VISIBLE);
        } else ((View) textOther.getParent()).setVisibility(View.GONE);
        if (bill.getBill().getDebitCard().doubleValue() != 0) {
            textDebitCard.setText(FormatUtils.dfCurrency.format(bill.getBill().getDebitCard().doubleValue()));
            ((View) textDebitCard.getParent()).setVisibility(View.VISIBLE);
        } else ((View) textDebitCard.getParent()).setVisibility(View.GONE);
        if (bill.getBill().getCheckAmount().doubleValue() != 0) {
            textCheck.setText(FormatUtils.dfCurrency.format(bill.getBill().getCheckAmount().doubleValue()));
            ((View) textCheck.getParent()).setVisibility(View.VISIBLE);
        } else ((View) textCheck.getParent()).setVisibility(View.GONE);

        List<Service> services = new ArrayList<>();
        String mainTech = null;
        // The counter numbers line items across the whole bill, starting at 1, rather than per
        // tech, so each tech's list matches the item order in the service grid.
        int techCounter = 0;
        Map<String, String> techTemp = new HashMap<>();
        for (BillDetail detail : bill.getDetails()) {
            Service service = new Service();
            service.setSalePrice(detail.getServicePrice());
            service.setName(detail.getServiceName());
            service.setId(detail.getServiceId());
            services.add(service);

            if (detail.getMainTech()) {
                mainTech = detail.getTechNick();
            }

            techCounter++;
            String techServices = techTemp.get(detail.getTechNick());
            // Example: items handled by A, then B, then A give A the text " (1), (3)" and B the
            // text " (2)".
            techServices = techServices == null ? " (" + techCounter + ")" : techServices + ", " + "(" + techCounter + ")";
            techTemp.put(detail.getTechNick(), techServices);
        }
        // If no detail is flagged main tech, mainTech stays null and this text is empty.
        // If several details are flagged, the last one wins.
        String mainTechServices = mainTech != null ? mainTech + techTemp.get(mainTech) : "";
        // Removing the main tech keeps that tech out of the support text. When mainTech is null,
        // this removes only an entry keyed by a null nickname, if one exists.
        techTemp.remove(mainTech);


        String supportTechServices = "";
        // HashMap iteration order is unspecified, so support techs may not appear in bill order.
        // They are joined with " - ", as in "B (2) - C (4)".
        for (Map.Entry<String, String> entry : techTemp.entrySet()) {
            supportTechServices =
                    supportTechServices.isEmpty() ? supportTechServices + entry.getKey() + entry.getValue() :
                            supportTechServices + " - " + entry.getKey() + entry.getValue();

        }

        TextView mainTechView = (TextView) mainView.findViewById(R.id.mainTechServices);
        mainTechView.setText(mainTechServices);
        TextView supportTechView = (TextView) mainView.findViewById(R.id.supportTechServices);
        // With no support techs, the whole row holding the view is hidden instead of showing empty
        // text.
        if (supportTechServices.isEmpty()) {
            ((ViewGroup) supportTechView.getParent()).setVisibility(View.GONE);
        } else {
            supportTechView.setText(supportTechServices);
        }
        // The adapter receives new Service objects that copy only the price, name and id from each
        // line item.
        serviceList.setAdapter(new ServiceReceiptAdapter(getContext(), services));
        return mainView;
    }

}
