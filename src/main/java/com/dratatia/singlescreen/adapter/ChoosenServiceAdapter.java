/*
 * Exposes a list of Service objects to a list view by count, position and Service id; getView
 * builds nothing and hands back the convertView it was given, which may be null.
 */
package com.dratatia.singlescreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dratatia.singlescreen.model.Service;

import java.util.List;

public class ChoosenServiceAdapter extends BaseAdapter {

	private Context mContext;
	private List<Service> serviceList;
	
	private LayoutInflater inflater;
	
	public ChoosenServiceAdapter(Context mContext, List<Service> serviceList) {
		
		this.mContext = mContext;
		this.serviceList = serviceList;
		
		inflater = LayoutInflater.from(mContext);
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
		// Position must be within the list, or List.get throws.
		return serviceList.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}

}
