/*
 * RecyclerView adapter that lists drink category names and marks one row, by position, as
 * selected; the selected state drives the selector_service_cust background. Position 0 starts
 * selected.
 */
package com.dratatia.singlescreen.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.model.DrinkCategory;

import java.util.List;

public class CustDrinkCatAdapter extends RecyclerView.Adapter {

    private int selectedPosition = 0;
    private Context mContext;
    private List<DrinkCategory> mData;

    public CustDrinkCatAdapter(Context mContext, List<DrinkCategory> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    /**
     * Only stores the index; the caller must notify the adapter so that bound rows are rebound, or
     * the old highlight stays on screen.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tvCategoryDrinkName);
        }
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent so the row gets its layout params, but with attach false because
        // RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cust_presentation_drink_category_item, parent, false);

        return new MyViewHolder(itemView);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        myViewHolder.name.setText(mData.get(position).getName());
        // Set on every bind, including to false, because a recycled holder may still carry the
        // selected state from its previous position.
        myViewHolder.name.setSelected(position == selectedPosition);
        myViewHolder.name.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_service_cust));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
