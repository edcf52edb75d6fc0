/*
 * Shows a list of drinks as rows of name and price, inflating a new cust_presentation_drink_item
 * row on each getView call and using each drink's own id as the item id.
 */
package com.dratatia.singlescreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.model.Drink;

import java.util.List;

public class CustDrinkAdapter extends BaseAdapter {

	private List<Drink> lstDrink;
	
	private LayoutInflater inflater;
	
	public CustDrinkAdapter(Context mContext, List<Drink> lstDrink) {
		this.lstDrink = lstDrink;
		
		inflater = LayoutInflater.from(mContext);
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
		View view = inflater.inflate(R.layout.cust_presentation_drink_item, null);
		
		TextView tvName = (TextView) view.findViewById(R.id.tvDrinkName);
		TextView tvPrice = (TextView) view.findViewById(R.id.tvDrinkPrice);

		Drink drink = lstDrink.get(position);
		
		tvName.setText(drink.getName());
		// The price is appended to "$" by string concatenation, so its text is whatever
		// String.valueOf gives for getSalePrice's value, with no rounding or currency formatting
		// here.
		tvPrice.setText("$" + drink.getSalePrice());
		
		return view;
	}

}
