/*
 * String adapter whose drop-down list shows empty strings as zero-size rows. Rows for empty items
 * are plain View instances and are told apart from normal rows by exact class. A recycled view is
 * reused only when it is the same kind of row as the one needed.
 */
package com.sydadex.alphaguide.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

public class CustomArrayAdapter extends ArrayAdapter<String> {

    public View emptyView;

    public CustomArrayAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);

        // Each empty row gets its own zero-size view, so they take no space in the list.
        emptyView = newEmptyView();
    }

    private View newEmptyView() {
        View view = new View(getContext());
        view.setLayoutParams(new AbsListView.LayoutParams(0,0));
        return view;
    }

    private static boolean isEmptyView(View view) {
        // This is an exact class match, so any View subclass fails it and only plain View
        // instances count as empty rows.
        return view != null && view.getClass() == View.class;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        String item = getItem(position);
        // An empty item reuses a recycled empty row when one is offered, otherwise it gets a new
        // zero-size view.
        if (item.isEmpty()) {
            return isEmptyView(convertView) ? convertView : newEmptyView();
        }
        // A recycled empty row is dropped, so the base adapter builds a normal row instead of
        // reusing a zero-size view.
        if (isEmptyView(convertView)) {
            convertView = null;
        }
        return super.getDropDownView(position, convertView, parent);
    }
}
