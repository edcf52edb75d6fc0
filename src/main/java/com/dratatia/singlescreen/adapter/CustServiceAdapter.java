/*
 * Builds one row per service with a coloured background, the service name and, depending on a
 * register setting, its price. The colour comes from a switch over the service's colour enum.
 * Price visibility is read from the LocalDatabase singleton's general settings for every row, so a
 * settings change shows up the next time rows are drawn.
 */
package com.dratatia.singlescreen.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.model.Service;
import com.dratatia.singlescreen.util.LocalDatabase;

import java.util.List;

public class CustServiceAdapter extends BaseAdapter {

	private Context mContext;
	private List<Service> lstService;
	
	private LayoutInflater inflater;

	public CustServiceAdapter(Context mContext, List<Service> lstService) {

		this.lstService = lstService;
		this.mContext = mContext;
				
		inflater = LayoutInflater.from(mContext);
	}

		@Override
		public int getCount() {
			return lstService.size();
		}

		@Override
		public Service getItem(int position) {
			return lstService.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The item id is the service's own id, so it stays with the service if the list is
			// reordered.
			return lstService.get(position).getId();
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on each call and convertView is ignored, so every row starts
			// from the layout's defaults, including price visibility.
			View view = inflater.inflate(R.layout.cust_presentation_service_item, null);
			
			RelativeLayout layoutColor = (RelativeLayout) view.findViewById(R.id.layoutColor);
			
			TextView tvName = (TextView) view.findViewById(R.id.tvServiceName);
			TextView tvPrice = (TextView) view.findViewById(R.id.tvServicePrice);

			Service sr = lstService.get(position);
			
			// getServiceColor must not return null, because switching on a null enum throws
			// NullPointerException. Any constant without its own case falls to default and looks
			// the same as BLUE.
			switch (sr.getServiceColor()) {
            // The first six colours (PINK, ORANGE, TEAL, BROWN, VIOLET, YELLOW) use btn_alt
            // drawables; from BLUE onward the btn_item drawables are used.
            case PINK:
                layoutColor.setBackground(ContextCompat.getDrawable(mContext,R.drawable.btn_alt_pink));
                break;
            case ORANGE:
                layoutColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_alt_orange));
                break;
            case TEAL:
                layoutColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_alt_teal));
                break;
            case BROWN:
                layoutColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_alt_brown));
                break;
            case VIOLET:
                layoutColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_alt_violet));
                break;
            case YELLOW:
                layoutColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_alt_yellow));
                break;
            case BLUE:
                layoutColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_blue));
                break;
            // Suffix-2 and dark variants map to light or dark drawables: PINK2 to light pink,
            // VIOLET2 to light violet and BLUE2 to light blue, while GRAY2, ORANGE2, TEAL2, BROWN2
            // and YELLOW2 keep the _2 name.
            case PINK2:
                layoutColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_light_pink));
                break;
            case DARKPINK:
                layoutColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_dark_pink));
                break;
            case GRAY2:
                layoutColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_gray_2));
                break;
            case ORANGE2:
                layoutColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_orange_2));
                break;
            case TEAL2:
                layoutColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_teal_2));
                break;
            case BROWN2:
                layoutColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_brown_2));
                break;
            case VIOLET2:
                layoutColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_light_violet));
                break;
            case DARKVIOLET:
                layoutColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_dark_violet));
                break;
            case DARKBLUE:
                layoutColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_dark_blue));
                break;
            case RED:
                layoutColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_red));
                break;
            case LIGHTGREEN:
                layoutColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_light_green));
                break;
            case DARKGREEN:
                layoutColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_dark_green));
                break;
            case YELLOW2:
                layoutColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_yellow_2));
                break;
            case BLUE2:
                layoutColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_light_blue));
                break;
            // The fallback matches the BLUE case, btn_item_blue.
            default:
                layoutColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_blue));
                break;
			}
			
			tvName.setText(sr.getName());
			// The text is "$" joined to the sale price's default string form, with no formatting
			// applied here.
			tvPrice.setText("$" + sr.getSalePrice());
			// The price is shown only when register settings exist and displayServiceAmount is
			// true; missing settings hide it, the same as false.
			if (LocalDatabase.getInstance().getGeneralSettingModel().getRegisterSettingDto() != null
					&& LocalDatabase.getInstance().getGeneralSettingModel().getRegisterSettingDto().getDisplayServiceAmount()) {
				tvPrice.setVisibility(View.VISIBLE);
			} else {
				// GONE rather than INVISIBLE, so the hidden price takes no space in the row.
				tvPrice.setVisibility(View.GONE);
			}
			
			return view;
		}

}
