/*
 * Binds a list of orders to guest-list rows showing customer phone and first name, last-modified
 * time, tech nickname, order type, customer classification and remarks. Tapping a row hands its
 * order back to the owning FragmentGuestList through displayDetailOrder. The list is held by
 * reference, so the caller's changes appear once the adapter is refreshed.
 */
package com.dratatia.singlescreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.fragment.FragmentGuestList;
import com.dratatia.singlescreen.model.Order;
import com.dratatia.singlescreen.util.DateUtil;
import com.dratatia.singlescreen.util.FormatUtils;

import java.util.List;

public class GuestListAdapter extends BaseAdapter {

    private Context mContext;
    private FragmentGuestList fragmentGuestList;
    private LayoutInflater inflater;
    private List<Order> list;

    public GuestListAdapter(Context context, List<Order> data, FragmentGuestList fragmentGuestList) {
        mContext = context;
        list = data;
        this.fragmentGuestList = fragmentGuestList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Order getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored.
        View rowView = inflater.inflate(R.layout.adapter_guest_list_item, null);
        final Order order = getItem(position);
        TextView tvCustMobile = (TextView) rowView.findViewById(R.id.custMobile);
        TextView tvCustFirst = (TextView) rowView.findViewById(R.id.custFirst);
        TextView tvDateCheckin = (TextView) rowView.findViewById(R.id.dateCheckin);
        TextView tvTechNick = (TextView) rowView.findViewById(R.id.techNick);
        TextView tvClassification = (TextView) rowView.findViewById(R.id.classification);
        TextView tvStatus = (TextView) rowView.findViewById(R.id.status);
        TextView tvRemark = (TextView) rowView.findViewById(R.id.remark);

        // Each order must carry a customer, a tech and a type; the getter chains below dereference
        // them directly.
        tvCustMobile.setText(FormatUtils.formatPhoneNumber(order.getCustomer().getPhone()));
        tvCustFirst.setText(order.getCustomer().getFirstName());
        // Shows only the time of the last change, in 12-hour form with AM/PM: a change at 14:05
        // shows as 02:05 PM.
        tvDateCheckin.setText(DateUtil.formatDate(order.getLastModifiedDate(), "hh:mm a"));
        tvTechNick.setText(order.getTech().getNickName());
        tvStatus.setText(order.getType().toString());
        tvClassification.setText(order.getCustomer().getClassification().toString());
        tvRemark.setText(order.getRemarks());

        // Even positions 0, 2, 4 use the event row drawable and odd positions the odd one, giving
        // striped rows; the background goes on the remark view's parent container.
        if (position % 2 == 0)
            ((View) tvRemark.getParent()).setBackgroundResource(R.drawable.service_table_row_event);
        else
            ((View) tvRemark.getParent()).setBackgroundResource(R.drawable.service_table_row_odd);

        // order is final, so the listener opens the order bound to this row when the row was
        // built.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentGuestList.displayDetailOrder(order);
            }
        });
        return rowView;
    }
}
