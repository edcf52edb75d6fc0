/*
 * Binds busy techs to small rows showing a shortened nickname and the time each one started.
 */
package com.dratatia.singlescreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.model.Tech;
import com.dratatia.singlescreen.util.DateUtil;

import java.util.List;

public class GuestListBusyTechAdapter extends BaseAdapter{

    private List<Tech> lstTechs;
    private LayoutInflater inflater;
    
    public GuestListBusyTechAdapter(Context context, List<Tech> lstTechs) {
        this.lstTechs = lstTechs;
        inflater = LayoutInflater.from(context);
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
        // Row ids are the tech's id.
        return lstTechs.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated per call and convertView is ignored.
        View rootView = inflater.inflate(R.layout.adapter_guest_list_busy_tech_item, null);
        TextView tvTechName = (TextView) rootView.findViewById(R.id.tvTechName);
        TextView tvTime = (TextView) rootView.findViewById(R.id.tvTime);

        Tech busyTech = lstTechs.get(position);

        // Cuts the nickname to at most 8 characters: a 10-character name such as ABCDEFGHIJ shows
        // as ABCDEFGH, and shorter names pass unchanged. A null nickname would throw here.
        tvTechName.setText(busyTech.getNickName().substring(0, Math.min(busyTech.getNickName().length(), 8)));
        // With no start time, the literal placeholder HH:mm AM is shown instead of a formatted
        // time.
        tvTime.setText(busyTech.getStartTime() == null ? "HH:mm AM" : DateUtil.formatDate(busyTech.getStartTime(), "hh:mm a"));
        return rootView;
    }
}
