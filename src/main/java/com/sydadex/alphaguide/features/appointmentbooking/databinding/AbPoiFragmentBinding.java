/*
 * Binds the views of the ab_poi_fragment layout so callers reach the map, the Compose views, the
 * floating action buttons and the nested layouts through typed final fields instead of repeated
 * lookups. A caller either uses inflate, which inflates the layout, optionally adds it to a parent
 * and hands the root to bind, or calls bind directly on a hierarchy inflated elsewhere. bind looks
 * up nine child ids in a fixed order and builds the binding only if every one is found. Otherwise
 * it throws, naming the first id that was missing.
 */
package com.sydadex.alphaguide.features.appointmentbooking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.features.appointmentbooking.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding for {@code R.layout.ab_poi_fragment}.
 */
public final class AbPoiFragmentBinding implements ViewBinding {
    /**
     * Root view of the bound layout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Layout view with id {@code R.id.ab_poi_search_dialog}.
     */
    @NonNull
    public final ComposeView abPoiSearchDialog;

    /**
     * Layout view with id {@code R.id.appointment_booking_poi_bottomsheet}.
     */
    @NonNull
    public final ComposeView appointmentBookingPoiBottomsheet;

    /**
     * Layout view with id {@code R.id.appointment_booking_poi_map}.
     */
    @NonNull
    public final MapView appointmentBookingPoiMap;

    /**
     * Layout view with id {@code R.id.constraintLayout}.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Layout view with id {@code R.id.constraintLayoutParent}.
     */
    @NonNull
    public final CoordinatorLayout constraintLayoutParent;

    /**
     * Layout view with id {@code R.id.dialog_close}.
     */
    @NonNull
    public final ComposeView dialogClose;

    /**
     * Layout view with id {@code R.id.poi_fab_position}.
     */
    @NonNull
    public final FloatingActionButton poiFabPosition;

    /**
     * Layout view with id {@code R.id.poi_frame_layout}.
     */
    @NonNull
    public final FrameLayout poiFrameLayout;

    /**
     * Layout view with id {@code R.id.poi_search}.
     */
    @NonNull
    public final FloatingActionButton poiSearch;

    /**
     * Takes views that are already resolved and does no checking of its own, so a caller other
     * than bind must pass views that match the non-null annotations.
     */
    public AbPoiFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ComposeView abPoiSearchDialog,
            @NonNull ComposeView appointmentBookingPoiBottomsheet,
            @NonNull MapView appointmentBookingPoiMap,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull CoordinatorLayout constraintLayoutParent,
            @NonNull ComposeView dialogClose,
            @NonNull FloatingActionButton poiFabPosition,
            @NonNull FrameLayout poiFrameLayout,
            @NonNull FloatingActionButton poiSearch) {
        // Every field is final, so a binding stays tied to one view hierarchy; re-inflating the
        // layout needs a new binding.
        this.rootView = rootView;
        this.abPoiSearchDialog = abPoiSearchDialog;
        this.appointmentBookingPoiBottomsheet = appointmentBookingPoiBottomsheet;
        this.appointmentBookingPoiMap = appointmentBookingPoiMap;
        this.constraintLayout = constraintLayout;
        this.constraintLayoutParent = constraintLayoutParent;
        this.dialogClose = dialogClose;
        this.poiFabPosition = poiFabPosition;
        this.poiFrameLayout = poiFrameLayout;
        this.poiSearch = poiSearch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root that bind received, whether inflate created it or the caller
        // supplied it.
        return rootView;
    }

    /**
     * Inflates the layout for this binding and wires its view references
     * into a new binding instance.
     */
    @NonNull
    public static AbPoiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root is inflated without a parent's
        // layout parameters and is left detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout for this binding and wires its view references
     * into a new binding instance.
     */
    @NonNull
    public static AbPoiFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true; parent is
        // passed only so it can supply layout parameters for the root, and the attaching is done
        // by addView below.
        View root = inflater.inflate(R.layout.ab_poi_fragment, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Wires an already inflated view hierarchy into this binding.
     */
    @NonNull
    public static AbPoiFragmentBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that after a break it still holds the id
        // whose lookup failed, which the error message then uses.
        int id;
        // Any failed lookup breaks out of this block, which skips the return and falls through to
        // the throw.
        missingId:
        {
            // Lookups run in field order, so if both the map and poi_search are missing, the map's
            // id is reported because its check comes first.
            id = R.id.ab_poi_search_dialog;
            // The result type is inferred from the assignment, so a view of another class under
            // this id raises ClassCastException rather than the missing-view error.
            ComposeView abPoiSearchDialog = ViewBindings.findChildViewById(rootView, id);
            if (abPoiSearchDialog == null) {
                break missingId;
            }

            id = R.id.appointment_booking_poi_bottomsheet;
            ComposeView appointmentBookingPoiBottomsheet = ViewBindings.findChildViewById(rootView, id);
            if (appointmentBookingPoiBottomsheet == null) {
                break missingId;
            }

            id = R.id.appointment_booking_poi_map;
            MapView appointmentBookingPoiMap = ViewBindings.findChildViewById(rootView, id);
            if (appointmentBookingPoiMap == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.constraintLayoutParent;
            CoordinatorLayout constraintLayoutParent = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutParent == null) {
                break missingId;
            }

            id = R.id.dialog_close;
            ComposeView dialogClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogClose == null) {
                break missingId;
            }

            id = R.id.poi_fab_position;
            FloatingActionButton poiFabPosition = ViewBindings.findChildViewById(rootView, id);
            if (poiFabPosition == null) {
                break missingId;
            }

            id = R.id.poi_frame_layout;
            FrameLayout poiFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (poiFrameLayout == null) {
                break missingId;
            }

            id = R.id.poi_search;
            FloatingActionButton poiSearch = ViewBindings.findChildViewById(rootView, id);
            if (poiSearch == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after every child is found, so a
            // root of another type fails with ClassCastException, not the missing-id message.
            return new AbPoiFragmentBinding((ConstraintLayout) rootView, abPoiSearchDialog,
                    appointmentBookingPoiBottomsheet, appointmentBookingPoiMap, constraintLayout,
                    constraintLayoutParent, dialogClose, poiFabPosition, poiFrameLayout, poiSearch);
        }
        // Turns the failing id into its full resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }
}
