/*
 * Lists a ticket's services as numbered receipt rows with name and price, styled by a
 * ServiceReceiptType and a text color set through chained setters. CUSTOMER_SCREEN rows are shrunk
 * and padded. FIX_TICKET rows become tappable to remove or strike out services, editing the
 * caller's list in place and redrawing through notifyDataSetChanged.
 */
package com.dratatia.singlescreen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.enumuration.ServiceReceiptType;
import com.dratatia.singlescreen.model.Service;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.FormatUtils;

import java.util.List;

public class ServiceReceiptAdapter extends BaseAdapter {

    private Context mContext;
    private List<Service> serviceList;
    private LayoutInflater inflater;
    /**
     * Defaults to MAIN_SCREEN, which gets none of the special handling in getView.
     */
    private ServiceReceiptType serviceReceiptType = ServiceReceiptType.MAIN_SCREEN;
    /**
     * Applied to both cells first; in FIX_TICKET mode, rows with a quantity override it with
     * green.
     */
    private int textColor = Color.BLACK;

    public ServiceReceiptAdapter(Context context, List<Service> data) {
        mContext = context;
        serviceList = data;
        inflater = LayoutInflater.from(context);
    }

    public ServiceReceiptAdapter setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public ServiceReceiptAdapter setServiceReceiptType(ServiceReceiptType type) {
        serviceReceiptType = type;
        return this;
    }

    @Override
    public int getCount() {
        return serviceList.size();
    }

    @Override
    public Service getItem(int position) {
        return serviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return serviceList.get(position).getId();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.adapter_payment_service_receipt, null);
        final Service service = getItem(position);
        TextView textServiceName = (TextView) rowView.findViewById(R.id.text_serviceName);
        TextView textServicePrice = (TextView) rowView.findViewById(R.id.text_servicePrice);

        textServiceName.setTextColor(textColor);
        textServicePrice.setTextColor(textColor);

        // Compares the enum names, which picks out the same constant as a direct == check.
        if (serviceReceiptType.name().equals(ServiceReceiptType.CUSTOMER_SCREEN.name())) {
            textServiceName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            textServicePrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            // Left padding is 14 dp converted to pixels; the price's right padding uses
            // COMPLEX_UNIT_PX, so applyDimension returns 23 unchanged and the padding is 23 raw
            // pixels.
            textServiceName.setPadding(ConfigUtil.convertDpToPixel(mContext, 14), 0, 0, 0);
            textServicePrice.setPadding(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                    23, mContext.getResources().getDisplayMetrics()), 0);
        }

        textServiceName.setText((position + 1) + ". " + service.getName());
        textServicePrice.setText(FormatUtils.df2.format(service.getSalePrice()));
        if (serviceReceiptType == ServiceReceiptType.FIX_TICKET) {
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // serviceList is the list given to the constructor, so a removal changes the
                    // caller's list too; services with a quantity of 0 or less instead flip their
                    // deleted flag, so a second tap restores them.
                    if (service.getQuantity() > 0) // services with a quantity are removed, others toggle deleted
                        serviceList.remove(service);
                    else
                        service.setDeleted(!service.getDeleted());
                    // Redraws the rows so the count, numbering and strike-through reflect the
                    // change.
                    notifyDataSetChanged();
                }
            });

            if (service.getDeleted()) {
                // Strike-through is ORed into the existing paint flags so other flags stay set.
                textServiceName.setPaintFlags(textServiceName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                textServicePrice.setPaintFlags(textServicePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            if (service.getQuantity() > 0) {
                // Services with a quantity show bold green text, replacing the chosen textColor.
                textServiceName.setTypeface(null, Typeface.BOLD);
                textServicePrice.setTypeface(null, Typeface.BOLD);
                textServiceName.setTextColor(Color.GREEN);
                textServicePrice.setTextColor(Color.GREEN);
            }
        }
        return rowView;
    }
}
