package com.dratatia.singlescreen.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratatia.singlescreen.fragment.FragmentCustomer;
import com.dratatia.singlescreen.model.TimeUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Time slots of the appointment time dialog. Booked or past slots (the excluded times) are shown
 * greyed out and cannot be tapped; a tap on a free slot puts its time in the form and closes the
 * dialog.
 */
public class TimeApptAdapter extends BaseAdapter {

	private Context mContext;
	private List<TimeUnit> lstTimes;
	/**
	 * Starts empty, so every slot is free until setLstExcludedTime is called. Passing null there
	 * makes isEnabled throw.
	 */
	private List<String> lstExcludedTime = new ArrayList<>();
	private Dialog dialog;
	private FragmentCustomer fragmentCustomer;

	public TimeApptAdapter(Context mContext, List<TimeUnit> lstTimes) {
		this.mContext = mContext;
		this.lstTimes = lstTimes;
	}

	public void setLstExcludedTime(List<String> lstExcludedTime) {
		this.lstExcludedTime = lstExcludedTime;
	}

	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}

	public void setFragmentCustomer(FragmentCustomer fragmentCustomer) {
		this.fragmentCustomer = fragmentCustomer;
	}

	/**
	 * A tap picks the slot at once, so there is no confirm dialog left open to hide.
	 */
	public void hideConfirmDialog() {
	}

	@Override
	public int getCount() {
		return lstTimes.size();
	}

	@Override
	public TimeUnit getItem(int position) {
		return lstTimes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// A slot is excluded only when its time string matches an entry exactly, so both lists
		// must format times the same way.
		return !lstExcludedTime.contains(getItem(position).getTime());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is made on every call and convertView is never reused, so a greyed slot
		// can't keep a click listener from a recycled free one.
		TextView tvTime = new TextView(mContext);
		// AbsListView.LayoutParams takes pixels, so 70 is 70 px on any screen density.
		tvTime.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 70));
		tvTime.setGravity(Gravity.CENTER);
		tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		final String time = getItem(position).getTime();
		tvTime.setText(time);
		boolean free = isEnabled(position);
		tvTime.setEnabled(free);
		tvTime.setBackgroundColor(free ? Color.WHITE : 0xFFBDBDBD);
		tvTime.setTextColor(free ? Color.BLACK : 0xFF757575);
		if (free) {
			tvTime.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both setters are optional. Without a fragment, the tap only closes the
					// dialog.
					if (fragmentCustomer != null) {
						fragmentCustomer.displayTimeAppt(time);
						fragmentCustomer.resetDelayTimeAsyncTask();
					}
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			});
		}
		return tvTime;
	}
}
