package com.sydadex.alphaguide.features.appointmentbooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.features.appointmentbooking.R;

/**
 * View binding for {@code R.layout.ab_find_slot_fragment}.
 */
public final class AbFindSlotFragmentBinding implements ViewBinding {
    /**
     * Root view of the bound layout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Layout view with id {@code R.id.calendar_recycler_view}.
     */
    @NonNull
    public final RecyclerView calendarRecyclerView;

    /**
     * Layout view with id {@code R.id.find_slot_content}.
     */
    @NonNull
    public final ConstraintLayout findSlotContent;

    public AbFindSlotFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView calendarRecyclerView,
            @NonNull ConstraintLayout findSlotContent) {
        this.rootView = rootView;
        this.calendarRecyclerView = calendarRecyclerView;
        this.findSlotContent = findSlotContent;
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
    public static AbFindSlotFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout for this binding and wires its view references
     * into a new binding instance.
     */
    @NonNull
    public static AbFindSlotFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand, so parent only supplies layout params.
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.ab_find_slot_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wires an already inflated view hierarchy into this binding.
     */
    @NonNull
    public static AbFindSlotFragmentBinding bind(@NonNull View rootView) {
        // id always holds the last requested id, so after a break the exception names the view
        // that was not found.
        int id;
        missingId:
        {
            id = R.id.calendar_recycler_view;
            RecyclerView calendarRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (calendarRecyclerView == null) {
                break missingId;
            }

            // The root carries find_slot_content, and findChildViewById only looks below it, so
            // the root itself is cast. rootView and findSlotContent end up as the same view. A
            // root of another type throws ClassCastException here, only after the recycler lookup
            // has succeeded.
            ConstraintLayout findSlotContent = (ConstraintLayout) rootView;

            return new AbFindSlotFragmentBinding((ConstraintLayout) rootView, calendarRecyclerView,
                    findSlotContent);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }
}
