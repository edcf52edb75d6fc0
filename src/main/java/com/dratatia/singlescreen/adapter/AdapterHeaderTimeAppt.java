/*
 * Feeds a string array into a list, one row per string, each showing the string in tvTime at a
 * text size in sp that defaults to 20 and can be changed with setSize.
 */
package com.dratatia.singlescreen.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratatia.singlescreen.R;

public class AdapterHeaderTimeAppt extends BaseAdapter {

	private Context mContext;
	private String[] data;
	
	private float size = 20;
	
	private LayoutInflater inflater;

	public AdapterHeaderTimeAppt(Context mContext, String[] data) {
		
		this.mContext = mContext;
		this.data = data;

		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * Affects only rows built after the call; rows already on screen keep their size until the
	 * list redraws them.
	 */
	public void setSize(float mSize){
		size = mSize;
	}
	
	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public String getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is ignored.
		View view = inflater.inflate(R.layout.adapter_time_header, null);
		
		String time = getItem(position);
		
		TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
		tvTime.setText(time);
		tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		
		return view;
	}
}
