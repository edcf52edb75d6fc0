/*
 * Renders technicians as name tiles. Active techs use a layout whose name gets a background picked
 * from the tech's colour enum, and inactive techs use a separate inactive layout with no colour
 * set. Either way the nickname is shown, and busy techs get a bold red name. A new row is inflated
 * on each call, so no state carries over between rows.
 */
package com.dratatia.singlescreen.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.model.Tech;

import java.util.List;

public class CustTechAdapter extends BaseAdapter {

	private Context mContext;
	private List<Tech> lstTechs;
	
	private LayoutInflater inflater;
	
	public CustTechAdapter(Context mContext, List<Tech> lstTechs) {

		this.lstTechs = lstTechs;
		inflater = LayoutInflater.from(mContext);
		
		this.mContext = mContext;
	}
	
	@Override
	public int getCount() {
		return lstTechs.size();
	}

	@Override
	public Tech getItem(int position) {
		return lstTechs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id comes from the Tech, not from its position.
		return lstTechs.get(position).getId();
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = null;
		
		
		Tech tech = lstTechs.get(position);
		// getActive is a nullable Boolean: only a non-null true counts as active, so null is
		// treated like false and gets the inactive layout.
		if(tech.getActive() != null && tech.getActive() == true){
			view = inflater.inflate(R.layout.cust_presentation_tech_item, null);
			TextView tvName = (TextView) view.findViewById(R.id.tvTechName);
			

			
			// getTechColor must be non-null, because switching on a null enum throws. Unlike the
			// service adapter, this switch has a GRAY case using btn_alt_gray; constants without a
			// case fall to default and are drawn like BLUE.
			switch (tech.getTechColor()) {
            case PINK:
                tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_alt_pink));
                break;
            case GRAY:
                tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_alt_gray));
                break;
            case ORANGE:
                tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_alt_orange));
                break;
            case TEAL:
                tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_alt_teal));
                break;
            case BROWN:
                tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_alt_brown));
                break;
            case VIOLET:
                tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_alt_violet));
                break;
            case YELLOW:
                tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_alt_yellow));
                break;
            // BLUE and every case after it use btn_item drawables; the cases before it use
            // btn_alt.
            case BLUE:
                tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_blue));
                break;
            case PINK2:
                tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_light_pink));
                break;
            case DARKPINK:
                tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_dark_pink));
                break;
            case GRAY2:
                tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_gray_2));
                break;
            case ORANGE2:
                tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_orange_2));
                break;
            case TEAL2:
                tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_teal_2));
                break;
            case BROWN2:
                tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_brown_2));
                break;
            case VIOLET2:
                tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_light_violet));
                break;
            case DARKVIOLET:
                tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_dark_violet));
                break;
            case DARKBLUE:
                tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_dark_blue));
                break;
            case RED:
                tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_red));
                break;
            case LIGHTGREEN:
                tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_light_green));
                break;
            case DARKGREEN:
                tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_dark_green));
                break;
            case YELLOW2:
                tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_yellow_2));
                break;
            case BLUE2:
                tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_light_blue));
                break;
            // The same drawable as BLUE.
            default:
                tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_item_blue));
                break;
			}
			
			
		} else{
			// The inactive layout gets no colour background here, so its look comes only from the
			// layout file.
			view = inflater.inflate(R.layout.cust_presentation_tech_item_inactive, null);
			
		}
		
		// Looked up again because the earlier tvName exists only inside the active branch; both
		// layouts must therefore contain a tvTechName view.
		TextView tvName = (TextView) view.findViewById(R.id.tvTechName);
		tvName.setText(tech.getNickName());
		// Because rows are never recycled, non-busy rows need no reset of colour or typeface;
		// reusing convertView would require setting both back for every row.
		if (tech.getBusy()) {
			// Busy text is color_red_2 and bold, set after the nickname so that it applies to both
			// the active and the inactive layout.
			tvName.setTextColor(ContextCompat.getColor(mContext,R.color.color_red_2));
			tvName.setTypeface(null, Typeface.BOLD);
		}
		
		return view;
	}

}
