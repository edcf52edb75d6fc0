/*
 * Supplies spinner rows for a fixed String array, each row inflated from a custom layout and
 * styled by settings held on the adapter. Callers set bold, text size and gravity after
 * construction; getView reads those fields on every call, so a change shows only once the rows are
 * redrawn.
 */
package com.dratatia.singlescreen.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dratatia.singlescreen.R;

public class CustomArrayAdapter extends ArrayAdapter<String> {

    private LayoutInflater inflater;
    private Context mContext;
    private String[] data;
    /**
     * Defaults to 16 and is applied in sp units by getView.
     */
    private float textSize = 16;
    private int gravity = Gravity.CENTER;
    private boolean isBold = false;

    public CustomArrayAdapter(Context context, String[] data) {
        super(context, android.R.layout.simple_list_item_1, data);
        this.data = data;
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the adapter so setters can be chained after the constructor; setGravity returns
     * nothing, so it has to be called as its own statement.
     */
    public CustomArrayAdapter setBold(boolean bold) {
        isBold = bold;
        return this;
    }

    public CustomArrayAdapter setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = getItem(position);
        // convertView is not used; each call inflates a new row, so both the bold and normal
        // typeface cases are set explicitly below instead of relying on earlier state.
        View rowView = inflater.inflate(R.layout.custom_spinner_item, null);
        TextView text = (TextView) rowView.findViewById(R.id.message);
        text.setGravity(gravity);
        if (isBold)
            text.setTypeface(null, Typeface.BOLD);
        else
            text.setTypeface(null, Typeface.NORMAL);
        // The size is in sp, as setTextSize takes it.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // Puts the dropdown arrow to the right of the text, with no drawable on the other three
        // sides.
        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_dropdown, 0);
        text.setText(item);
        return rowView;
    }
}
