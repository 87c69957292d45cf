package com.sydadex.alphaguide.features.appointmentbooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.features.appointmentbooking.R;

/**
 * View binding for {@code R.layout.ab_find_slot_calendar_item}.
 */
public final class AbFindSlotCalendarItemBinding implements ViewBinding {
    /**
     * Root view of the bound layout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Layout view with id {@code R.id.cl_calendar_item}.
     */
    @NonNull
    public final ConstraintLayout clCalendarItem;

    /**
     * Layout view with id {@code R.id.dot}.
     */
    @NonNull
    public final View dot;

    /**
     * Layout view with id {@code R.id.tv_date_calendar_item}.
     */
    @NonNull
    public final TextView tvDateCalendarItem;

    /**
     * Layout view with id {@code R.id.tv_day_calendar_item}.
     */
    @NonNull
    public final TextView tvDayCalendarItem;

    /**
     * Stores the given views without any check. When built by bind, rootView and clCalendarItem
     * are the same view.
     */
    public AbFindSlotCalendarItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clCalendarItem,
            @NonNull View dot,
            @NonNull TextView tvDateCalendarItem,
            @NonNull TextView tvDayCalendarItem) {
        this.rootView = rootView;
        this.clCalendarItem = clCalendarItem;
        this.dot = dot;
        this.tvDateCalendarItem = tvDateCalendarItem;
        this.tvDayCalendarItem = tvDayCalendarItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout for this binding and wires its view references
     * into a new binding instance.
     */
    @NonNull
    public static AbFindSlotCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout for this binding and wires its view references
     * into a new binding instance.
     */
    @NonNull
    public static AbFindSlotCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added afterwards, so parent only supplies layout
        // params. attachToParent true needs a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.ab_find_slot_calendar_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wires an already inflated view hierarchy into this binding.
     */
    @NonNull
    public static AbFindSlotCalendarItemBinding bind(@NonNull View rootView) {
        View view;
        int id;
        // findChildViewById searches only below the root, so the root, which carries
        // cl_calendar_item, is taken by casting. A root that is not a ConstraintLayout throws
        // ClassCastException before any lookup runs.
        ConstraintLayout clCalendarItem = (ConstraintLayout) rootView;

        // A failed lookup breaks out with id still holding the missing view's id. The exception
        // therefore names the first absent view, checked in the order dot, date, day.
        missingId:
        {
            id = R.id.dot;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            View dot = view;

            id = R.id.tv_date_calendar_item;
            TextView tvDateCalendarItem = ViewBindings.findChildViewById(rootView, id);
            if (tvDateCalendarItem == null) {
                break missingId;
            }

            id = R.id.tv_day_calendar_item;
            TextView tvDayCalendarItem = ViewBindings.findChildViewById(rootView, id);
            if (tvDayCalendarItem == null) {
                break missingId;
            }

            return new AbFindSlotCalendarItemBinding((ConstraintLayout) rootView,
                    clCalendarItem, dot, tvDateCalendarItem, tvDayCalendarItem);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }
}
