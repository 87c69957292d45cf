/*
 * Binds the station list screen's layout to six typed views. Either inflate builds
 * R.layout.smart_pay_fragment_station_list, or the caller supplies a root, and bind looks each
 * view up by id under that root. bind returns the filled binding, or throws an exception naming
 * the first view it could not find. Fields are set once in the constructor, and getRoot returns
 * the root that was searched.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

public final class SmartPayFragmentStationListBinding implements ViewBinding {
  /**
   * bind produces this by casting the given root, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PreTextHeader smartPayFuelCardHeader;

  @NonNull
  public final TextView smartPayNearByStationText;

  @NonNull
  public final ComposeView smartPayStationListComposeViewConfirmButton;

  @NonNull
  public final ComposeView smartPayStationListComposeViewTopBar;

  @NonNull
  public final RecyclerView smartPayStationRecyclerView;

  @NonNull
  public final NestedScrollView smartPayStationScrollView;

  /**
   * Assigns the views unchanged. Only bind ensures each one exists, so direct callers must pass
   * non-null views.
   */
  public SmartPayFragmentStationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreTextHeader smartPayFuelCardHeader, @NonNull TextView smartPayNearByStationText,
      @NonNull ComposeView smartPayStationListComposeViewConfirmButton,
      @NonNull ComposeView smartPayStationListComposeViewTopBar,
      @NonNull RecyclerView smartPayStationRecyclerView,
      @NonNull NestedScrollView smartPayStationScrollView) {
    this.rootView = rootView;
    this.smartPayFuelCardHeader = smartPayFuelCardHeader;
    this.smartPayNearByStationText = smartPayNearByStationText;
    this.smartPayStationListComposeViewConfirmButton = smartPayStationListComposeViewConfirmButton;
    this.smartPayStationListComposeViewTopBar = smartPayStationListComposeViewTopBar;
    this.smartPayStationRecyclerView = smartPayStationRecyclerView;
    this.smartPayStationScrollView = smartPayStationScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartPayFragmentStationListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout attributes unapplied and the view detached for the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartPayFragmentStationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params. Attachment is done separately below, so
    // bind sees the layout root rather than the parent.
    View root = inflater.inflate(R.layout.smart_pay_fragment_station_list, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartPayFragmentStationListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id still set to that view's id, skipping the return.
    // For example, if the recycler view is missing, id equals R.id.smart_pay_station_recycler_view
    // at the break and the scroll view lookup is skipped.
    missingId: {
      id = R.id.smart_pay_fuel_card_header;
      PreTextHeader smartPayFuelCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (smartPayFuelCardHeader == null) {
        break missingId;
      }

      id = R.id.smart_pay_near_by_station_text;
      TextView smartPayNearByStationText = ViewBindings.findChildViewById(rootView, id);
      if (smartPayNearByStationText == null) {
        break missingId;
      }

      id = R.id.smart_pay_station_list_compose_view_confirm_button;
      ComposeView smartPayStationListComposeViewConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (smartPayStationListComposeViewConfirmButton == null) {
        break missingId;
      }

      id = R.id.smart_pay_station_list_compose_view_top_bar;
      ComposeView smartPayStationListComposeViewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (smartPayStationListComposeViewTopBar == null) {
        break missingId;
      }

      id = R.id.smart_pay_station_recycler_view;
      RecyclerView smartPayStationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (smartPayStationRecyclerView == null) {
        break missingId;
      }

      id = R.id.smart_pay_station_scroll_view;
      NestedScrollView smartPayStationScrollView = ViewBindings.findChildViewById(rootView, id);
      if (smartPayStationScrollView == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed, so a wrong root type surfaces as
      // ClassCastException, not as the missing-view message.
      return new SmartPayFragmentStationListBinding((ConstraintLayout) rootView,
          smartPayFuelCardHeader, smartPayNearByStationText,
          smartPayStationListComposeViewConfirmButton, smartPayStationListComposeViewTopBar,
          smartPayStationRecyclerView, smartPayStationScrollView);
    }
    // Converts the int id to its package:id/entry form, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
