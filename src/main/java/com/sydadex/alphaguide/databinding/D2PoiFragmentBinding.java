/*
 * Holds typed references to the views of the d2_poi_fragment layout: a CoordinatorLayout root with
 * a MapView, two LinearLayout bottom sheets, two ComposeView filters, two floating action buttons,
 * a loading spinner and a fragment container for details. The inflate overloads build the view
 * tree and pass its root to bind. bind looks up each child by id and either returns a fully
 * populated binding or throws, naming the first id it could not find. Every field is final and set
 * once in the constructor, so callers read the views directly after binding.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.LoadingSpinner;
import com.sydadex.alphaguide.poi.PoiFrameLayout;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Implements ViewBinding so that getRoot returns the CoordinatorLayout that contains every
 * referenced child.
 */
public final class D2PoiFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final View appointmentBookingSlideLine;

  @NonNull
  public final ConstraintLayout fabGroup;

  @NonNull
  public final ComposeView poiBottomFilterComposeView;

  @NonNull
  public final LinearLayout poiDetailsBottomsheet;

  @NonNull
  public final FragmentContainerView poiDetailsContainer;

  @NonNull
  public final FloatingActionButton poiFab;

  @NonNull
  public final FloatingActionButton poiFabPosition;

  @NonNull
  public final LinearLayout poiFilterBottomsheet;

  /**
   * Refers to the same object as rootView, because bind uses the root itself for this view instead
   * of looking up a child id.
   */
  @NonNull
  public final CoordinatorLayout poiFragmentRoot;

  @NonNull
  public final PoiFrameLayout poiFrameLayout;

  @NonNull
  public final LoadingSpinner poiLoadingSpinner;

  @NonNull
  public final MapView poiMap;

  @NonNull
  public final ConstraintLayout poiToolbarContainer;

  @NonNull
  public final ComposeView poiTopFilterComposeView;

  /**
   * Only stores the references and does no lookup or null check, so bind is the path that ensures
   * each argument was found.
   */
  public D2PoiFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View appointmentBookingSlideLine, @NonNull ConstraintLayout fabGroup,
      @NonNull ComposeView poiBottomFilterComposeView, @NonNull LinearLayout poiDetailsBottomsheet,
      @NonNull FragmentContainerView poiDetailsContainer, @NonNull FloatingActionButton poiFab,
      @NonNull FloatingActionButton poiFabPosition, @NonNull LinearLayout poiFilterBottomsheet,
      @NonNull CoordinatorLayout poiFragmentRoot, @NonNull PoiFrameLayout poiFrameLayout,
      @NonNull LoadingSpinner poiLoadingSpinner, @NonNull MapView poiMap,
      @NonNull ConstraintLayout poiToolbarContainer, @NonNull ComposeView poiTopFilterComposeView) {
    this.rootView = rootView;
    this.appointmentBookingSlideLine = appointmentBookingSlideLine;
    this.fabGroup = fabGroup;
    this.poiBottomFilterComposeView = poiBottomFilterComposeView;
    this.poiDetailsBottomsheet = poiDetailsBottomsheet;
    this.poiDetailsContainer = poiDetailsContainer;
    this.poiFab = poiFab;
    this.poiFabPosition = poiFabPosition;
    this.poiFilterBottomsheet = poiFilterBottomsheet;
    this.poiFragmentRoot = poiFragmentRoot;
    this.poiFrameLayout = poiFrameLayout;
    this.poiLoadingSpinner = poiLoadingSpinner;
    this.poiMap = poiMap;
    this.poiToolbarContainer = poiToolbarContainer;
    this.poiTopFilterComposeView = poiTopFilterComposeView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and the view stays unattached.
   */
  @NonNull
  public static D2PoiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D2PoiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent; attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.d2_poi_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Searches rootView's descendants in declaration order; the first lookup that returns null ends
   * the search, and no binding is built.
   */
  @NonNull
  public static D2PoiFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor call and leaves id holding the
    // lookup that failed, for the message below.
    missingId: {
      id = R.id.appointment_booking_slide_line;
      View appointmentBookingSlideLine = ViewBindings.findChildViewById(rootView, id);
      if (appointmentBookingSlideLine == null) {
        break missingId;
      }

      id = R.id.fab_group;
      ConstraintLayout fabGroup = ViewBindings.findChildViewById(rootView, id);
      if (fabGroup == null) {
        break missingId;
      }

      id = R.id.poi_bottom_filter_compose_view;
      ComposeView poiBottomFilterComposeView = ViewBindings.findChildViewById(rootView, id);
      if (poiBottomFilterComposeView == null) {
        break missingId;
      }

      id = R.id.poi_details_bottomsheet;
      LinearLayout poiDetailsBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailsBottomsheet == null) {
        break missingId;
      }

      id = R.id.poi_details_container;
      FragmentContainerView poiDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailsContainer == null) {
        break missingId;
      }

      id = R.id.poi_fab;
      FloatingActionButton poiFab = ViewBindings.findChildViewById(rootView, id);
      if (poiFab == null) {
        break missingId;
      }

      id = R.id.poi_fab_position;
      FloatingActionButton poiFabPosition = ViewBindings.findChildViewById(rootView, id);
      if (poiFabPosition == null) {
        break missingId;
      }

      id = R.id.poi_filter_bottomsheet;
      LinearLayout poiFilterBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (poiFilterBottomsheet == null) {
        break missingId;
      }

      // The root itself is this view, so it is cast rather than found by id; a root that is not a
      // CoordinatorLayout fails here with ClassCastException instead of the missing-view error.
      CoordinatorLayout poiFragmentRoot = (CoordinatorLayout) rootView;

      id = R.id.poi_frame_layout;
      PoiFrameLayout poiFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (poiFrameLayout == null) {
        break missingId;
      }

      id = R.id.poi_loading_spinner;
      LoadingSpinner poiLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (poiLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.poi_map;
      MapView poiMap = ViewBindings.findChildViewById(rootView, id);
      if (poiMap == null) {
        break missingId;
      }

      id = R.id.poi_toolbar_container;
      ConstraintLayout poiToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (poiToolbarContainer == null) {
        break missingId;
      }

      id = R.id.poi_top_filter_compose_view;
      ComposeView poiTopFilterComposeView = ViewBindings.findChildViewById(rootView, id);
      if (poiTopFilterComposeView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is passed twice, as rootView
      // and as poiFragmentRoot.
      return new D2PoiFragmentBinding((CoordinatorLayout) rootView, appointmentBookingSlideLine,
          fabGroup, poiBottomFilterComposeView, poiDetailsBottomsheet, poiDetailsContainer, poiFab,
          poiFabPosition, poiFilterBottomsheet, poiFragmentRoot, poiFrameLayout, poiLoadingSpinner,
          poiMap, poiToolbarContainer, poiTopFilterComposeView);
    }
    // getResourceName turns the integer id into its full package:type/entry form; for a failed
    // poi_map lookup, for example, the name ends in id/poi_map.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
