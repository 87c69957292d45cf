/*
 * Binds the simple_poi_fragment layout, whose ConstraintLayout root holds a map, a floating action
 * button, text views, buttons, dividers and several nested layouts. inflate builds the tree and
 * hands the root to bind. bind looks up seventeen child views by id in a fixed order and returns a
 * binding with every field set, or throws naming the first id it could not find. The fields refer
 * to the live views, so a caller sets listeners and text through them; this class keeps no other
 * state.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Every field is final and set once in the constructor, so a new view tree needs a new binding.
 */
public final class SimplePoiFragmentBinding implements ViewBinding {
  /**
   * The root as passed to bind; the constraintLayout field below is a separate lookup by its own
   * id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appointmentBookingButtonHolder;

  @NonNull
  public final ConstraintLayout appointmentBookingPoiBottomsheet;

  /**
   * The dividers and the slide line are bound as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Despite its name, this field is typed CoordinatorLayout, and the view with this id must be one
   * for binding to succeed.
   */
  @NonNull
  public final CoordinatorLayout constraintLayoutParent;

  @NonNull
  public final AppCompatImageView dialogClose;

  @NonNull
  public final FloatingActionButton poiFabPosition;

  @NonNull
  public final FrameLayout poiFrameLayout;

  @NonNull
  public final TextView simplePoiDetailsAddress;

  @NonNull
  public final Button simplePoiDetailsCallnow;

  @NonNull
  public final Button simplePoiDetailsDirections;

  @NonNull
  public final Button simplePoiDetailsDonebutton;

  @NonNull
  public final View simplePoiDetailsSlideLine;

  @NonNull
  public final TextView simplePoiDetailsTitle;

  @NonNull
  public final TextView simplePoiDetailsTitleFooterInfoText;

  /**
   * A MapView needs its host's lifecycle calls forwarded to it; binding it here does not do that.
   */
  @NonNull
  public final MapView simplePoiMap;

  @NonNull
  public final View topDivider;

  /**
   * Arguments are stored as given; only bind checks that none is null.
   */
  public SimplePoiFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appointmentBookingButtonHolder,
      @NonNull ConstraintLayout appointmentBookingPoiBottomsheet, @NonNull View bottomDivider,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull CoordinatorLayout constraintLayoutParent, @NonNull AppCompatImageView dialogClose,
      @NonNull FloatingActionButton poiFabPosition, @NonNull FrameLayout poiFrameLayout,
      @NonNull TextView simplePoiDetailsAddress, @NonNull Button simplePoiDetailsCallnow,
      @NonNull Button simplePoiDetailsDirections, @NonNull Button simplePoiDetailsDonebutton,
      @NonNull View simplePoiDetailsSlideLine, @NonNull TextView simplePoiDetailsTitle,
      @NonNull TextView simplePoiDetailsTitleFooterInfoText, @NonNull MapView simplePoiMap,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.appointmentBookingButtonHolder = appointmentBookingButtonHolder;
    this.appointmentBookingPoiBottomsheet = appointmentBookingPoiBottomsheet;
    this.bottomDivider = bottomDivider;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutParent = constraintLayoutParent;
    this.dialogClose = dialogClose;
    this.poiFabPosition = poiFabPosition;
    this.poiFrameLayout = poiFrameLayout;
    this.simplePoiDetailsAddress = simplePoiDetailsAddress;
    this.simplePoiDetailsCallnow = simplePoiDetailsCallnow;
    this.simplePoiDetailsDirections = simplePoiDetailsDirections;
    this.simplePoiDetailsDonebutton = simplePoiDetailsDonebutton;
    this.simplePoiDetailsSlideLine = simplePoiDetailsSlideLine;
    this.simplePoiDetailsTitle = simplePoiDetailsTitle;
    this.simplePoiDetailsTitleFooterInfoText = simplePoiDetailsTitleFooterInfoText;
    this.simplePoiMap = simplePoiMap;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given layout params from a parent.
   */
  @NonNull
  public static SimplePoiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static SimplePoiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build fitting layout params; attaching is left to the next
    // step, so it happens in one place before bind.
    View root = inflater.inflate(R.layout.simple_poi_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is cast to its field's type at the lookup. A view of the wrong class throws
   * ClassCastException there, while a missing one leads to the NullPointerException at the end.
   */
  @NonNull
  public static SimplePoiFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.appointment_booking_button_holder;
      ConstraintLayout appointmentBookingButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (appointmentBookingButtonHolder == null) {
        break missingId;
      }

      id = R.id.appointment_booking_poi_bottomsheet;
      ConstraintLayout appointmentBookingPoiBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (appointmentBookingPoiBottomsheet == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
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
      AppCompatImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.simple_poi_details_address;
      TextView simplePoiDetailsAddress = ViewBindings.findChildViewById(rootView, id);
      if (simplePoiDetailsAddress == null) {
        break missingId;
      }

      id = R.id.simple_poi_details_callnow;
      Button simplePoiDetailsCallnow = ViewBindings.findChildViewById(rootView, id);
      if (simplePoiDetailsCallnow == null) {
        break missingId;
      }

      id = R.id.simple_poi_details_directions;
      Button simplePoiDetailsDirections = ViewBindings.findChildViewById(rootView, id);
      if (simplePoiDetailsDirections == null) {
        break missingId;
      }

      id = R.id.simple_poi_details_donebutton;
      Button simplePoiDetailsDonebutton = ViewBindings.findChildViewById(rootView, id);
      if (simplePoiDetailsDonebutton == null) {
        break missingId;
      }

      id = R.id.simple_poi_details_slide_line;
      View simplePoiDetailsSlideLine = ViewBindings.findChildViewById(rootView, id);
      if (simplePoiDetailsSlideLine == null) {
        break missingId;
      }

      id = R.id.simple_poi_details_title;
      TextView simplePoiDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (simplePoiDetailsTitle == null) {
        break missingId;
      }

      id = R.id.simple_poi_details_title_footer_info_text;
      TextView simplePoiDetailsTitleFooterInfoText = ViewBindings.findChildViewById(rootView, id);
      if (simplePoiDetailsTitleFooterInfoText == null) {
        break missingId;
      }

      // The map is found like the other views, and a missing map view stops binding at this step.
      id = R.id.simple_poi_map;
      MapView simplePoiMap = ViewBindings.findChildViewById(rootView, id);
      if (simplePoiMap == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups found a view; the root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new SimplePoiFragmentBinding((ConstraintLayout) rootView,
          appointmentBookingButtonHolder, appointmentBookingPoiBottomsheet, bottomDivider,
          constraintLayout, constraintLayoutParent, dialogClose, poiFabPosition, poiFrameLayout,
          simplePoiDetailsAddress, simplePoiDetailsCallnow, simplePoiDetailsDirections,
          simplePoiDetailsDonebutton, simplePoiDetailsSlideLine, simplePoiDetailsTitle,
          simplePoiDetailsTitleFooterInfoText, simplePoiMap, topDivider);
    }
    // id holds the last id tried, so if dialog_close were missing, the message would end in
    // id/dialog_close even when later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always surfaces as NullPointerException, the same type used by the other
    // bindings.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
