/*
 * Shows a customer's bill history as table rows with index, date, time, bill number, total and
 * remarks, colored by bill type and bank status. Each row's receipt button loads the full
 * CustomerBill on a background AsyncTask and passes it to the FragmentCustomer given through
 * setFragment, which must be set before any button is tapped. The task holds the fragment weakly
 * and checks isSafe at each stage, so a fragment that is gone or unsafe gets no update.
 */
package com.dratatia.singlescreen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratatia.singlescreen.R;
import com.dratatia.singlescreen.fragment.FragmentCustomer;
import com.dratatia.singlescreen.model.CustomerBill;
import com.dratatia.singlescreen.model.CustomerBillReportDetail;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.DateUtil;
import com.dratatia.singlescreen.util.FormatUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class ReportCustomerHistoryAdapter extends BaseAdapter {

    Context context;
    List<CustomerBillReportDetail> list;
    LayoutInflater inflater;

    public ReportCustomerHistoryAdapter(Context context, List<CustomerBillReportDetail> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CustomerBillReportDetail getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the bill id that the receipt lookup uses.
        return getItem(position).getCustomerBillId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.adapter_report_customer_bill_detail, null);
        final CustomerBillReportDetail item = getItem(position);
        Button buttonViewReceipt = (Button) rowView.findViewById(R.id.btnViewReceipt);
        buttonViewReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap first resets the fragment's delay timer, even when offline.
                fragment.resetDelayTimeAsyncTask();
                // When the global network flag says offline, a warning is shown and no load
                // starts.
                if (!ConfigUtil.NETWORK_STATUS_ONLINE) {
                    fragment.requiredFieldInForm(fragment.getContext().getString(R.string.warning),
                            fragment.getContext().getString(R.string.network_turn_off));
                    return;
                }
                // A new task is created per tap because an AsyncTask instance can be executed only
                // once.
                new ReportCustomerHistoryAdapter.LoadCustomerBillDetail().setmReference(fragment).execute(item);
            }
        });
        TextView textIndex = (TextView) rowView.findViewById(R.id.tbRowIndex);
        TextView textDate = (TextView) rowView.findViewById(R.id.date);
        TextView textTime = (TextView) rowView.findViewById(R.id.time);
        TextView textTicket = (TextView) rowView.findViewById(R.id.tktNumber);
        TextView textTotal = (TextView) rowView.findViewById(R.id.totalByService);
        TextView textRemark = (TextView) rowView.findViewById(R.id.remarks);

        // Even rows also move the receipt button's container to the start; odd rows keep the
        // layout's gravity.
        if (position % 2 == 0) {
            ((View) textIndex.getParent()).setBackgroundResource(R.drawable.service_table_row_event);
            LinearLayout layout = (LinearLayout) buttonViewReceipt.getParent();
            layout.setGravity(Gravity.START);
        } else ((View) textIndex.getParent()).setBackgroundResource(R.drawable.service_table_row_odd);

        // receipt button is hidden for bill types above 1
        if (item.getBillType() > 1) {
            buttonViewReceipt.setVisibility(View.GONE);
            // With the button gone, the row container is fixed at 50, a pixel height, since layout
            // params heights are in pixels.
            LinearLayout layout = (LinearLayout) textIndex.getParent();
            layout.getLayoutParams().height = 50;
        }

        // Type 2 rows turn red and type 3 rows blue; other types keep the layout colors.
        if (item.getBillType() == 2) {
            textIndex.setTextColor(Color.RED);
            textTicket.setTextColor(Color.RED);
            textDate.setTextColor(Color.RED);
            textTime.setTextColor(Color.RED);
            textTotal.setTextColor(Color.RED);
            textRemark.setTextColor(Color.RED);
        } else if (item.getBillType() == 3) {
            textIndex.setTextColor(Color.BLUE);
            textTicket.setTextColor(Color.BLUE);
            textDate.setTextColor(Color.BLUE);
            textTime.setTextColor(Color.BLUE);
            textTotal.setTextColor(Color.BLUE);
            textRemark.setTextColor(Color.BLUE);
        }

        // A null index shows an empty cell.
        textIndex.setText(item.getIndex() == null ? "" : item.getIndex().toString());
        // The same transDate fills both cells: h:mm a gives the time with no leading zero, such as
        // 9:05 AM, and MM/dd/yyyy gives the date.
        textTime.setText(DateUtil.formatDate(item.getTransDate(), "h:mm a"));
        textDate.setText(DateUtil.formatDate(item.getTransDate(), "MM/dd/yyyy"));
        textTicket.setText(item.getBillNo());
        // Only the first row uses the dfReport format; every later row uses df2.
        textTotal.setText((position == 0 ? FormatUtils.dfReport : FormatUtils.df2).format(item.getTotal()));
        textRemark.setText(item.getRemarks());
        // Any non-empty bank status turns the whole row red, overriding the blue of type 3;
        // getBankStatus must not return null here.
        if (!item.getBankStatus().isEmpty()) {
            textIndex.setTextColor(Color.RED);
            textTime.setTextColor(Color.RED);
            textDate.setTextColor(Color.RED);
            textTicket.setTextColor(Color.RED);
            textTotal.setTextColor(Color.RED);
            textRemark.setTextColor(Color.RED);
        }
        return rowView;
    }

    /**
     * Assigned by setFragment after construction; the click listener reads it at tap time, not
     * when the row is built.
     */
    private FragmentCustomer fragment;

    public ReportCustomerHistoryAdapter setFragment(FragmentCustomer fragment) {
        this.fragment = fragment;
        return this;
    }

    /**
     * Static, so it keeps no reference to the adapter and reaches the fragment only through the
     * weak reference.
     */
    private static class LoadCustomerBillDetail extends AsyncTask<CustomerBillReportDetail, Object, CustomerBill> {

        private WeakReference<FragmentCustomer> mReference;

        LoadCustomerBillDetail() {
        }

        /**
         * Must be called before execute, since every callback dereferences mReference.
         */
        LoadCustomerBillDetail setmReference(FragmentCustomer reference) {
            mReference = new WeakReference<>(reference);
            return this;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread, so the progress indicator appears before the background
            // lookup starts.
            FragmentCustomer fragmentCustomer = mReference.get();
            if (fragmentCustomer != null && fragmentCustomer.isSafe())
                fragmentCustomer.showProcessing();
        }

        @Override
        protected CustomerBill doInBackground(CustomerBillReportDetail... rp) {
            FragmentCustomer fragmentCustomer = mReference.get();
            if (fragmentCustomer == null || !fragmentCustomer.isSafe())
                return null;

            // Reads the bill from the local database by the detail's bill id; only the first
            // argument is used.
            return fragmentCustomer.mDatabase.getCustomerBillModel().getCustomerBillById(rp[0].getCustomerBillId());
        }

        @Override
        protected void onPostExecute(CustomerBill result) {
            super.onPostExecute(result);
            FragmentCustomer fragmentCustomer = mReference.get();
            // If the fragment is gone or unsafe, nothing is shown and the sync flag and progress
            // indicator are left as they are.
            if (fragmentCustomer != null && fragmentCustomer.isSafe()) {
                // A null result, from a failed lookup or the early return above, still clears sync
                // and hides progress.
                if (result != null)
                    fragmentCustomer.showCustomerBill(result);

                fragmentCustomer.sync.set(false);
                fragmentCustomer.hideProcessing();
            }
        }
    }
}
