/*
 * Renders a list of orders as appointment rows showing date, time, customer first name,
 * classification, formatted phone and shortened remarks, with alternating row backgrounds.
 */
package com.dratatia.singlescreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.model.Order;
import com.dratatia.singlescreen.util.DateUtil;
import com.dratatia.singlescreen.util.NumberUtil;

import java.util.List;

public class CustApptAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<Order> lstOrder;
	
	private LayoutInflater inflater;
	public CustApptAdapter(Context mContext,List<Order> lstOrder) {
		this.mContext = mContext;
		this.lstOrder = lstOrder;
		
		inflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		return lstOrder.size();
	}

	@Override
	public Order getItem(int position) {
		return lstOrder.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the order itself, not from its position.
		return lstOrder.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh row on each call and ignores convertView, so no earlier row state needs
		// clearing.
		View view = inflater.inflate(R.layout.cust_presentation_layout_appt_item, null);
		
		TextView tvDate = (TextView) view.findViewById(R.id.tvDateAppt);
		TextView tvTime = (TextView) view.findViewById(R.id.tvTimeAppt);
		TextView tvFirstName = (TextView) view.findViewById(R.id.tvCustFirstAppt);
		TextView tvClass = (TextView) view.findViewById(R.id.tvClassAppt);
		TextView tvMobile = (TextView) view.findViewById(R.id.tvMobileAppt);
		TextView tvRemarks = (TextView) view.findViewById(R.id.tvRemarksAppt);
		
		// Even positions (0, 2, 4...) get the service_table_row_event drawable and odd ones get
		// service_table_row_odd.
		if (position % 2 == 0) {
			view.setBackgroundResource(R.drawable.service_table_row_event);
		} else {
			view.setBackgroundResource(R.drawable.service_table_row_odd);
		}
		
		Order order = lstOrder.get(position);
		tvDate.setText(DateUtil.formatDate(order.getDate(), "MM/dd/yyyy"));
		tvTime.setText(order.getTime());
		tvFirstName.setText(order.getCustomer().getFirstName());
		// Shows the enum constant's name(), exactly as it is declared in code.
		tvClass.setText(order.getCustomer().getClassification().name());
		tvMobile.setText(NumberUtil.formatPhoneNumber(order.getCustomer().getPhone()));
		String remarks = "";
		// Remarks longer than 30 characters are cut to the first 30 plus "...": a 45-character
		// remark shows as 33 characters, while one of exactly 30 is shown whole.
		if (order.getRemarks().length() > 30) {
			remarks = order.getRemarks().substring(0, 30)+ "...";
		} else {
			remarks = order.getRemarks();
		}
		tvRemarks.setText(remarks);
		
		return view;
	}

}
