package com.sydadex.alphaguide.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

/**
 * Empty strings in the array act as hidden drop-down rows.
 */
public class CustomArrayAdapter extends ArrayAdapter<String> {

    public View emptyView;

    public CustomArrayAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);

        // One zero-size view is shared by every empty row, so they take no space in the list.
        emptyView = new View(getContext());
        emptyView.setLayoutParams(new AbsListView.LayoutParams(0,0));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        String item = getItem(position);
        if (item.isEmpty()) {
            return emptyView;
        }
        // The placeholder is not a row layout the superclass can reuse. Passing null makes it
        // inflate a new row.
        if (convertView == emptyView) {
            convertView = null;
        }
        return super.getDropDownView(position, convertView, parent);
    }
}
