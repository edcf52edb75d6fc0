/*
 * Lists services as numbered rows with name and sale price for the guest-list screen, inflating a
 * new row on each call.
 */
package com.dratatia.singlescreen.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.model.Service;

import java.util.List;

public class GuestListServiceAdapter extends BaseAdapter {

    private Context mContext;
    private List<Service> serviceList;
    private LayoutInflater inflater;

    public GuestListServiceAdapter(Context context, List<Service> data) {
        mContext = context;
        serviceList = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return serviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return serviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return serviceList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.adapter_guest_list_service_item, null);
        // Here positions 0, 2, 4 get the light gray color, which is the opposite parity from the
        // drink list.
        if (position % 2 == 0) // create background for even row
            rowView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_light_gray));

        // setup view for rows
        TextView tvServiceName = (TextView) rowView.findViewById(R.id.textServiceName);
        // Numbering is 1-based, so position 0 shows as "1. " followed by the name.
        tvServiceName.setText((position + 1) + ". " + serviceList.get(position).getName());

        TextView tvServicePrice = (TextView) rowView.findViewById(R.id.textServicePrice);
        // A space follows the dollar sign, and the price is shown in its default string form with
        // no number formatting.
        tvServicePrice.setText("$ " + serviceList.get(position).getSalePrice());
        return rowView;
    }
}
