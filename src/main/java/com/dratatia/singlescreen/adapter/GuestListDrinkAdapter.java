/*
 * Lists drinks as numbered rows with name and sale price for the guest-list screen, inflating one
 * row per call.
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
import com.dratatia.singlescreen.model.Drink;

import java.util.List;

public class GuestListDrinkAdapter extends BaseAdapter {

    private Context mContext;
    private List<Drink> lstDrink;
    private LayoutInflater inflater;

    public GuestListDrinkAdapter(Context context, List<Drink> data) {
        mContext = context;
        lstDrink = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return lstDrink.size();
    }

    @Override
    public Drink getItem(int position) {
        return lstDrink.get(position);
    }

    @Override
    public long getItemId(int position) {
        return lstDrink.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.adapter_guest_list_drink_item, null);
        // Only odd positions 1, 3, 5 get the darker white color; positions 0, 2, 4 keep the
        // layout's own background, giving alternating stripes.
        if (position % 2 > 0) // create background for even row
            rootView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white_dark));

        TextView textDrinkName = (TextView) rootView.findViewById(R.id.textDrinkName);
        TextView textDrinkPrice = (TextView) rootView.findViewById(R.id.textDrinkPrice);
        // Numbering is 1-based, so position 0 shows as "1. " followed by the name.
        textDrinkName.setText((position + 1) + ". " + getItem(position).getName());
        // The price is appended right after a dollar sign in its default string form, with no
        // number formatting applied here.
        textDrinkPrice.setText("$" + getItem(position).getSalePrice());
        return rootView;
    }
}
