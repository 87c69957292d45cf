/*
 * Backs an expandable list of ride registrations grouped by calendar day. refreshListData reads
 * the view model's items while holding a lock on the items list, drops those without a start date,
 * and buckets the rest into Header groups keyed by local midnight. Group and child rows are then
 * bound from those headers. In checkable mode each row carries a checkbox whose state lives in the
 * item's export flag and in the header's checked flag. groupChecked and childChecked keep the two
 * levels in step, and notifyDataSetChanged rebuilds the groups only when checkboxes are off, so
 * toggles survive a redraw.
 */
package com.sydadex.alphaguide.rideregistration;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.aladinservice.model.RideRegistrationModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class RRAdapter extends BaseExpandableListAdapter {
    public final Activity ctx;
    public final RideRegistrationViewModel viewModel;
    /**
     * Selects the checkable layouts and decides whether notifyDataSetChanged rebuilds the groups.
     */
    public final boolean checkable;
    /**
     * Replaced as a whole by each rebuild; every group view and position lookup reads it, so
     * positions taken from an older list no longer apply after a rebuild.
     */
    public ArrayList<Header> headers;

    public RRAdapter(final Activity ctx, final RideRegistrationViewModel viewModel, final boolean checkable) {
        this.ctx = ctx;
        this.viewModel = viewModel;
        this.checkable = checkable;
        // Builds the groups up front, so the count methods have a list before the first notify.
        refreshListData();
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilding calls selectAll(false), which clears every export flag. In checkable mode the
        // existing groups are therefore kept and only the views are redrawn with the current check
        // states.
        if(!checkable){
            try{
                // Items without a start date are left out of the groups; the rest of the list is
                // still built. Observers are notified below.
                refreshListData();
            }
            catch (NullPointerException e){
                // items without a start date are skipped by the rebuild, so this is not expected
            }
        }
        super.notifyDataSetChanged();
    }

    public void refreshListData(){
        headers = new ArrayList<>();
        // Runs while headers is still empty, so here it only resets the export flags in the view
        // model.
        selectAll(false);
        // Holding the lock on the items list keeps its size fixed while indexing through it,
        // against code that synchronizes on the same list.
        synchronized (viewModel.items) {
            for (int i = 0; i < viewModel.items.size(); i++) {
                RideRegistrationViewModel.ItemViewModel item = viewModel.getItemViewModel(i);
                long time = getDayInMillis(item);
                // A zero return means the item has no start date; such an item is left out of the
                // groups and the remaining items are still grouped.
                if (time == 0)
                    continue;
                Header header = new Header(time);
                // contains uses Header.equals, which compares day IDs, so a second ride on the
                // same day does not add a new group.
                if (!headers.contains(header))
                    headers.add(header);
                // The item always goes to the last header, so a day forms one group only when its
                // items are consecutive in viewModel.items; for days D, D, E the groups are D with
                // 2 items and E with 1.
                headers.get(headers.size() - 1).addChild(item);
            }
        }
    }

    public final long getDayInMillis(RideRegistrationViewModel.ItemViewModel item) {
        if (item.startTime.getDate() == null)
            return 0;

        // Uses the default time zone, so a ride at 14:35 maps to 00:00 of the same local day and
        // all rides of that day share one value.
        Calendar c = Calendar.getInstance();
        c.setTime(item.startTime.getDate());
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MILLISECOND, 0);

        return c.getTimeInMillis();
    }

    @Override
    public int getGroupCount() {

        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return headers.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return headers.get(groupPosition).getChild(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return headers.get(groupPosition).getID();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return headers.get(groupPosition).getChildId(childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Header header = headers.get(groupPosition);
        View v;
        if (convertView == null) {
            if(!checkable)
                v = LayoutInflater.from(ctx).inflate(R.layout.ride_registration_header, parent, false);
            else
                v = LayoutInflater.from(ctx).inflate(R.layout.ride_registration_header_checkable, parent, false);
        }
        else
            v = convertView;

        if(checkable){
            CheckBox checkBox = v.findViewById(R.id.ride_reg_header_check_box);
            checkBox.setChecked(header.isChecked());
        }

        TextView textView = v.findViewById(R.id.ride_reg_header_text_view);
        java.text.DateFormat dateFormat = android.text.format.DateFormat.getMediumDateFormat(ctx);
        // A header is only created together with its first item, so child 0 always exists; its
        // date stands for the whole group's day.
        Date date = header.getChild(0).startTime.getDate();
        boolean isInCurrentYear;
        boolean isWithinTwoDays;

        Calendar cal = Calendar.getInstance();
        Calendar otherCal = Calendar.getInstance();

        cal.setTime(date);
        otherCal.setTime(new Date());

        isInCurrentYear = cal.get(Calendar.YEAR) == otherCal.get(Calendar.YEAR);
        // Compares day-of-year within the same year. With today at day 100, a ride on day 99 gives
        // 1 and is shown as relative text, while day 98 gives 2 and falls back to the medium date.
        // Later days in the year give a negative difference and also count as relative.
        isWithinTwoDays = otherCal.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR) <= 1;

        if (isInCurrentYear && isWithinTwoDays){
            long now = System.currentTimeMillis();
            // A resolution of one day keeps the text day-based instead of counting hours or
            // minutes.
            textView.setText(DateUtils.getRelativeTimeSpanString(date.getTime(), now, DateUtils.DAY_IN_MILLIS));
        }
        else{
            textView.setText(dateFormat.format(date));
        }
        ((ExpandableListView)parent).expandGroup(groupPosition);
        return v;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        RideRegistrationViewModel.ItemViewModel item = headers.get(groupPosition).getChild(childPosition);
        View v;
        if(checkable){
            if(convertView == null) {
                v = LayoutInflater.from(ctx).inflate(R.layout.ride_registration_item_checkable, null);
            }
            else
                v = convertView;
            CheckBox checkBox = v.findViewById(R.id.ride_registration_list_export_checkbox);
            // Shows the item's export flag, which childChecked, groupChecked and selectAll set.
            checkBox.setChecked(item.getExportChecked());
        }
        else {
            if(convertView == null) {
                v = LayoutInflater.from(ctx).inflate(R.layout.ride_registration_item, null);
            }
            else
                v = convertView;
        }

        String carText;
        // A missing car holder or an empty value both leave the car text blank.
        if(item.car != null && item.car.get() != null)
            carText = item.car.get().toString();
        else
            carText = "";


        ((TextView) v.findViewById(R.id.rr_item_car)).setText(carText);
        ((TextView) v.findViewById(R.id.rr_item_time)).setText(item.startTime.onlyTime());
        ((TextView) v.findViewById(R.id.rr_item_type)).setText(item.type.get());
        ((TextView) v.findViewById(R.id.rr_item_location)).setText(ctx.getResources().getString(R.string.rideregistration_endlocation_format, item.endLocation.get()));
        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public boolean areAllItemsChecked(){
        // An empty list counts as not all checked.
        if(headers.size() == 0)
            return false;
        for(Header header : headers)
            if(!header.isChecked())
                return false;
        return true;
    }

    public void selectAll(boolean selectAll) {
        // Export flags live in the view model and headers only mirror the group state, so both
        // must be set.
        viewModel.checkAll(selectAll);
        for (int i = 0; i < headers.size(); i++) {
            Header h = headers.get(i);
            h.setChecked(selectAll);
        }
    }

    @NonNull
    public List<RideRegistrationModel> getCheckedItems(){
        return viewModel.getCheckedItems();
    }

    public boolean isAnyChecked() {
        return viewModel.isAnyChecked();
    }

    /**
     * Flat index into viewModel.items. Groups of sizes 3 and 2 map (1, 1) to 3 + 1 = 4. This holds
     * because groups are filled in item order and rides without a start date, which are left out,
     * sort last.
     */
    public int getChildAbsolutePosition(int groupPosition, int childPosition) {
        int position = 0;
        for (int i = 0; i < groupPosition; i++) {
            position += headers.get(i).getChildren().size();
        }
        position += childPosition;
        return position;
    }

    public void groupChecked(int position) {
        Header header = headers.get(position);
        // Toggles from the group's own state: an unchecked group checks all its children and a
        // checked one clears them all, whatever their individual flags were.
        boolean checked = !header.isChecked();
        for (int i = 0; i < ((Header) this.getGroup(position)).getChildren().size(); i++) {
            ((Header) this.getGroup(position)).getChild(i).setExportChecked(checked);
        }
        header.setChecked(checked);
        // In checkable mode this only redraws, so the new flags are kept.
        notifyDataSetChanged();
    }

    public void childChecked(int groupPosition, int childPosition) {
        Header header = this.headers.get(groupPosition);
        ArrayList<RideRegistrationViewModel.ItemViewModel> children = header.getChildren();
        int nrChecked = 0;
        header.getChildren().get(childPosition).setExportChecked(!header.getChildren().get(childPosition).getExportChecked());

        for (int i = 0; i < children.size(); i++) {
            if (children.get(i).getExportChecked()) {
                nrChecked++;
            }
        }

        // The group is checked only when every child is; with 3 children and 2 checked after the
        // toggle, the header becomes unchecked.
        boolean newGrpChecked = nrChecked == children.size();
        header.setChecked(newGrpChecked);
        notifyDataSetChanged();
    }

    public static class Header {
        /**
         * Start of the day in milliseconds from getDayInMillis; it is also the group ID and the
         * only field equals compares.
         */
        public final long ID;
        public final ArrayList<RideRegistrationViewModel.ItemViewModel> children;
        /**
         * Tracks whether all children are export-checked; groupChecked, childChecked and selectAll
         * keep it current.
         */
        public boolean checked;

        public Header(long ID) {
            this.ID = ID;
            this.children = new ArrayList<>();
            this.checked = false;
        }

        public boolean isChecked() {
            return this.checked;
        }

        public void setChecked(boolean mChecked) {
            this.checked = mChecked;
        }

        public void addChild(RideRegistrationViewModel.ItemViewModel item) {
            this.children.add(item);
        }

        public long getID() {
            return this.ID;
        }

        public ArrayList<RideRegistrationViewModel.ItemViewModel> getChildren() {
            return this.children;
        }

        public RideRegistrationViewModel.ItemViewModel getChild(int position) {
            return this.children.get(position);
        }

        public long getChildId(int position) {
            Calendar c = Calendar.getInstance();
            // The child ID is the ride's full start time in milliseconds, not cut to the day.
            c.setTime(getChild(position).startTime.getDate());
            return c.getTimeInMillis();
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Header)) {
                return false;
            }
            return ((Header) other).getID() == this.ID;
        }
    }

}
