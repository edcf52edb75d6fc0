/*
 * RecyclerView adapter for service category names in which the row at selectedPosition, initially
 * 0, is drawn selected through the selector_service_cust background; apart from its layout and
 * list type, it works like the drink category adapter.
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
import com.dratatia.singlescreen.model.ServiceCategory;

import java.util.List;

public class CustServiceCatAdapter extends RecyclerView.Adapter {

	private int selectedPosition = 0;
	private Context mContext;
	private List<ServiceCategory> mData;
	
	public CustServiceCatAdapter(Context mContext, List<ServiceCategory> mData) {
		this.mContext = mContext;
		this.mData = mData;
	}

	/**
	 * Stores the new index without refreshing; rows change only after the caller notifies the
	 * adapter.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
	
	/**
	 * Holds the name TextView so that binding skips a findViewById call for each row.
	 */
	public class MyViewHolder extends RecyclerView.ViewHolder {
		
		TextView mName;
		
        public MyViewHolder(View view) {
            super(view);
            mName = (TextView) view.findViewById(R.id.tvCategoryServiceName);
        }
    }


    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row; parent is still passed so
        // that layout params are resolved.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cust_presentation_service_category_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @SuppressWarnings("deprecation")
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        
        myViewHolder.mName.setText(mData.get(position).getName());
        // Cleared explicitly for unselected rows, because holders are recycled and may still be
        // selected from an earlier bind.
        myViewHolder.mName.setSelected(position == selectedPosition);
        myViewHolder.mName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_service_cust));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
