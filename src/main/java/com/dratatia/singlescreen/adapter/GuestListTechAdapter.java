/*
 * Binds techs to guest-list rows showing nickname, turns, last-turn amount, estimated free time,
 * license type, active status, clock-in time, yesterday's turns and remarks. It reads the general
 * settings through the owning FragmentGuestList's database, so that fragment's database must be
 * ready before the list is drawn. Zero or missing values show a dash in several cells instead of 0
 * or nothing.
 */
package com.dratatia.singlescreen.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.fragment.FragmentGuestList;
import com.dratatia.singlescreen.model.Tech;
import com.dratatia.singlescreen.util.DateUtil;
import com.dratatia.singlescreen.util.FormatUtils;

import java.util.List;

public class GuestListTechAdapter extends BaseAdapter {

    private Context mContext;
    private List<Tech> lstTech;
    private FragmentGuestList fragmentGuestList;
    private LayoutInflater inflater;

    public GuestListTechAdapter(Context context, List<Tech> data, FragmentGuestList fragmentGuestList) {
        mContext = context;
        lstTech = data;
        this.fragmentGuestList = fragmentGuestList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return lstTech.size();
    }

    @Override
    public Tech getItem(int position) {
        return lstTech.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.adapter_guest_list_tech_item, null);
        Tech item = getItem(position);
        TextView textNickName = (TextView) rowView.findViewById(R.id.textNickName);
        TextView textAmtLastTurn = (TextView) rowView.findViewById(R.id.textAmtLastTurn);
        TextView textNoTurn = (TextView) rowView.findViewById(R.id.textNoTurn);
        TextView textEstTimeAvail = (TextView) rowView.findViewById(R.id.estTimeAvail);
        TextView textLicenseType = (TextView) rowView.findViewById(R.id.licenseType);
        TextView textStatus = (TextView) rowView.findViewById(R.id.status);
        TextView textPreDateTurn = (TextView) rowView.findViewById(R.id.preDateTurn);
        TextView textRemark = (TextView) rowView.findViewById(R.id.remark);
        TextView textClockIn = (TextView) rowView.findViewById(R.id.textClockIn);

        boolean clockIn = false;
        // The setting is a nullable Boolean, so a null value leaves clockIn false instead of
        // unboxing null.
        if (fragmentGuestList.mDatabase.getGeneralSettingModel().getGeneralSetting().getClockIn() != null)
            clockIn = fragmentGuestList.mDatabase.getGeneralSettingModel().getGeneralSetting().getClockIn();

        // Status starts as IN-ACTIVE and is replaced only when getActive is non-null and true.
        String status = "IN-ACTIVE";
        textStatus.setText(status);
        if (item.getActive() != null && item.getActive()) {
            status = "ACTIVE";
            textStatus.setText(status);
            // Active techs show their clock-in time in blue.
            textClockIn.setText(DateUtil.formatDate(item.getClockin(), "hh:mm a"));
            textClockIn.setVisibility(View.VISIBLE);
            textClockIn.setTextColor(ContextCompat.getColor(mContext, R.color.color_blue));
        } else if (item.getClockin() != null) {
            textClockIn.setText(DateUtil.formatDate(item.getClockin(), "hh:mm a"));
            textClockIn.setVisibility(View.VISIBLE);
            textClockIn.setTextColor(ContextCompat.getColor(mContext, R.color.color_red));
        }

        String textEstTimeAvailAble;
        // With no estimate, busy techs show Unk and idle ones show a dash; otherwise the estimate
        // is formatted as hh:mm a.
        if (item.getEstTimeAvailable() == null) {
            if (item.getBusy()) // busy
                textEstTimeAvailAble = "Unk";
            else
                textEstTimeAvailAble = "-";
        } else {
            textEstTimeAvailAble = DateUtil.formatDate(item.getEstTimeAvailable(), "hh:mm a");
        }
        textEstTimeAvail.setText(textEstTimeAvailAble);
        textNickName.setText(item.getNickName());
        // Concatenating with an empty string turns the number into text; setText given a bare int
        // would read it as a resource id.
        textNoTurn.setText(item.getTurn() + "");
        // An amount of exactly 0 shows a dash, and any other value goes through the shared df2
        // formatter.
        textAmtLastTurn.setText(item.getAmountForLastTurn() == 0 ? "-" :
                FormatUtils.df2.format(item.getAmountForLastTurn()));
        // TextUtils.isEmpty treats null and "" alike, so both show a dash.
        textLicenseType.setText(TextUtils.isEmpty(item.getLicenseType()) ? "-" : item.getLicenseType());
        textPreDateTurn.setText(item.getYesterdayTurn() == 0 ? "-" : item.getYesterdayTurn() + "");
        textRemark.setText(item.toRemarks());
        // Rows are striped the same way as the guest list, on the remark view's parent container.
        if (position % 2 == 0)
            ((View) textRemark.getParent()).setBackgroundResource(R.drawable.service_table_row_event);
        else
            ((View) textRemark.getParent()).setBackgroundResource(R.drawable.service_table_row_odd);
        return rowView;
    }
}
