/*
 * Binds the POI details layout, a ConstraintLayout root holding title, brand, address and
 * opening-hours text, a preferred banner, a set of buttons, a horizontal scroll view, a
 * charging-connection ListView and several containers, to typed fields. inflate builds the tree
 * and passes it to bind, which is also usable on an existing tree. bind looks up each child by ID
 * in a fixed order and returns a binding only when all are found, else it throws naming the first
 * missing ID. The root fills both rootView and poiDetailsContent.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

/** The "d2_poi_details_fragment.xml" layout. */
public final class D2PoiDetailsFragmentBinding implements ViewBinding {
  /**
   * Same object as poiDetailsContent when built by bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomButtonWrapper;

  @NonNull
  public final TextView detailsPreferredBanner;

  @NonNull
  public final TextView poiAddress;

  @NonNull
  public final Button poiBookButton;

  @NonNull
  public final TextView poiBrand;

  @NonNull
  public final HorizontalScrollView poiButtonsScrollview;

  @NonNull
  public final ListView poiChargingConnectionList;

  @NonNull
  public final LinearLayout poiDetailsAdvantagesContainer;

  @NonNull
  public final Button poiDetailsCallButton;

  @NonNull
  public final Button poiDetailsConfirmSelectionButton;

  /**
   * Not looked up by ID: bind fills it by casting the root, so it is the content root itself
   * rather than a child.
   */
  @NonNull
  public final ConstraintLayout poiDetailsContent;

  @NonNull
  public final Button poiDetailsDirectionsButton;

  @NonNull
  public final Button poiDetailsLinkButton;

  @NonNull
  public final LinearLayout poiDetailsMain;

  @NonNull
  public final Button poiDetailsSaveButton;

  @NonNull
  public final TextView poiOpeningHours;

  @NonNull
  public final TextView poiTitle;

  /**
   * Stores the views as passed with no checks; bind validates the children before calling it.
   */
  public D2PoiDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomButtonWrapper, @NonNull TextView detailsPreferredBanner,
      @NonNull TextView poiAddress, @NonNull Button poiBookButton, @NonNull TextView poiBrand,
      @NonNull HorizontalScrollView poiButtonsScrollview,
      @NonNull ListView poiChargingConnectionList,
      @NonNull LinearLayout poiDetailsAdvantagesContainer, @NonNull Button poiDetailsCallButton,
      @NonNull Button poiDetailsConfirmSelectionButton,
      @NonNull ConstraintLayout poiDetailsContent, @NonNull Button poiDetailsDirectionsButton,
      @NonNull Button poiDetailsLinkButton, @NonNull LinearLayout poiDetailsMain,
      @NonNull Button poiDetailsSaveButton, @NonNull TextView poiOpeningHours,
      @NonNull TextView poiTitle) {
    this.rootView = rootView;
    this.bottomButtonWrapper = bottomButtonWrapper;
    this.detailsPreferredBanner = detailsPreferredBanner;
    this.poiAddress = poiAddress;
    this.poiBookButton = poiBookButton;
    this.poiBrand = poiBrand;
    this.poiButtonsScrollview = poiButtonsScrollview;
    this.poiChargingConnectionList = poiChargingConnectionList;
    this.poiDetailsAdvantagesContainer = poiDetailsAdvantagesContainer;
    this.poiDetailsCallButton = poiDetailsCallButton;
    this.poiDetailsConfirmSelectionButton = poiDetailsConfirmSelectionButton;
    this.poiDetailsContent = poiDetailsContent;
    this.poiDetailsDirectionsButton = poiDetailsDirectionsButton;
    this.poiDetailsLinkButton = poiDetailsLinkButton;
    this.poiDetailsMain = poiDetailsMain;
    this.poiDetailsSaveButton = poiDetailsSaveButton;
    this.poiOpeningHours = poiOpeningHours;
    this.poiTitle = poiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes yield no layout params, and the view is not
   * attached.
   */
  @NonNull
  public static D2PoiDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D2PoiDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the inflater returns the root; the parent only supplies layout
    // params, and addView below attaches it, needing a non-null parent.
    View root = inflater.inflate(R.layout.d2_poi_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2PoiDetailsFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Any break jumps over the return to the throw with id holding the failed ID; e.g. with
    // poi_brand absent, bottom_button_wrapper through poi_book_button pass, id is set to
    // R.id.poi_brand, the lookup returns null, and the message names poi_brand.
    missingId: {
      id = R.id.bottom_button_wrapper;
      FrameLayout bottomButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonWrapper == null) {
        break missingId;
      }

      id = R.id.detailsPreferredBanner;
      TextView detailsPreferredBanner = ViewBindings.findChildViewById(rootView, id);
      if (detailsPreferredBanner == null) {
        break missingId;
      }

      id = R.id.poi_address;
      TextView poiAddress = ViewBindings.findChildViewById(rootView, id);
      if (poiAddress == null) {
        break missingId;
      }

      id = R.id.poi_book_button;
      // Assignment casts the lookup result to Button, so a view of another type under this ID
      // throws ClassCastException, not the missing-ID error.
      Button poiBookButton = ViewBindings.findChildViewById(rootView, id);
      if (poiBookButton == null) {
        break missingId;
      }

      id = R.id.poi_brand;
      TextView poiBrand = ViewBindings.findChildViewById(rootView, id);
      if (poiBrand == null) {
        break missingId;
      }

      id = R.id.poi_buttons_scrollview;
      HorizontalScrollView poiButtonsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (poiButtonsScrollview == null) {
        break missingId;
      }

      id = R.id.poi_charging_connection_list;
      // The ListView is only located here; the binding sets no adapter on it.
      ListView poiChargingConnectionList = ViewBindings.findChildViewById(rootView, id);
      if (poiChargingConnectionList == null) {
        break missingId;
      }

      id = R.id.poi_details_advantages_container;
      LinearLayout poiDetailsAdvantagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailsAdvantagesContainer == null) {
        break missingId;
      }

      id = R.id.poi_details_call_button;
      Button poiDetailsCallButton = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailsCallButton == null) {
        break missingId;
      }

      id = R.id.poi_details_confirm_selection_button;
      Button poiDetailsConfirmSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailsConfirmSelectionButton == null) {
        break missingId;
      }

      // This cast cannot break; it runs once the lookups above have passed, so a root that is not
      // a ConstraintLayout fails here with ClassCastException and the remaining IDs are never
      // checked.
      ConstraintLayout poiDetailsContent = (ConstraintLayout) rootView;

      id = R.id.poi_details_directions_button;
      Button poiDetailsDirectionsButton = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailsDirectionsButton == null) {
        break missingId;
      }

      id = R.id.poi_details_link_button;
      Button poiDetailsLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailsLinkButton == null) {
        break missingId;
      }

      id = R.id.poi_details_main;
      LinearLayout poiDetailsMain = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailsMain == null) {
        break missingId;
      }

      id = R.id.poi_details_save_button;
      Button poiDetailsSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailsSaveButton == null) {
        break missingId;
      }

      id = R.id.poi_opening_hours;
      TextView poiOpeningHours = ViewBindings.findChildViewById(rootView, id);
      if (poiOpeningHours == null) {
        break missingId;
      }

      id = R.id.poi_title;
      // poi_title is the last required child; once it is found, the binding is built.
      TextView poiTitle = ViewBindings.findChildViewById(rootView, id);
      if (poiTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor; several arguments share a type, such as the
      // Button fields, so a swap would still compile and bind the wrong view.
      return new D2PoiDetailsFragmentBinding((ConstraintLayout) rootView, bottomButtonWrapper,
          detailsPreferredBanner, poiAddress, poiBookButton, poiBrand, poiButtonsScrollview,
          poiChargingConnectionList, poiDetailsAdvantagesContainer, poiDetailsCallButton,
          poiDetailsConfirmSelectionButton, poiDetailsContent, poiDetailsDirectionsButton,
          poiDetailsLinkButton, poiDetailsMain, poiDetailsSaveButton, poiOpeningHours, poiTitle);
    }
    // Reached only by a break; getResourceName maps the int in id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
