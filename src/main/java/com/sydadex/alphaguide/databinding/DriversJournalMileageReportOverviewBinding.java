/*
 * Binds the views of the drivers_journal_mileage_report_overview layout to typed fields: 13 child
 * views below a RelativeLayout root. The inflate overloads inflate the layout, optionally add it
 * to a parent, and pass the root to bind. bind looks each ID up in declaration order and throws a
 * NullPointerException naming the first ID it cannot find. The binding holds references only and
 * writes no text into the views.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

/**
 * A view binding class implementing {@link androidx.viewbinding.ViewBinding} which holds the views for a given layout.
 */
public final class DriversJournalMileageReportOverviewBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Unlike the create-report binding, this one holds no input fields. Apart from the edit button,
   * the header and the rental container, every member is a TextView used for display.
   */
  @NonNull
  public final Button mileageOverviewEditButton;

  @NonNull
  public final TextView mileageOverviewEditedOn;

  @NonNull
  public final PreTextHeader mileageOverviewHeader;

  @NonNull
  public final TextView mileageOverviewInformation;

  /**
   * The primary starting, ending, business and private TextViews have rental counterparts of the
   * same type, so one display routine can fill either set.
   */
  @NonNull
  public final TextView mileageOverviewPrimaryBusiness;

  @NonNull
  public final TextView mileageOverviewPrimaryEnding;

  @NonNull
  public final TextView mileageOverviewPrimaryPrivate;

  @NonNull
  public final TextView mileageOverviewPrimaryStarting;

  @NonNull
  public final TextView mileageOverviewRentalBusiness;

  @NonNull
  public final TextView mileageOverviewRentalEnding;

  @NonNull
  public final TextView mileageOverviewRentalPrivate;

  /**
   * A LinearLayout container for the rental rows; nothing in this class hides or shows it.
   */
  @NonNull
  public final LinearLayout mileageOverviewRentalSection;

  @NonNull
  public final TextView mileageOverviewRentalStarting;

  /**
   * Stores the references unchecked; only bind verifies that all 13 views exist.
   */
  public DriversJournalMileageReportOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button mileageOverviewEditButton, @NonNull TextView mileageOverviewEditedOn,
      @NonNull PreTextHeader mileageOverviewHeader, @NonNull TextView mileageOverviewInformation,
      @NonNull TextView mileageOverviewPrimaryBusiness, @NonNull TextView mileageOverviewPrimaryEnding,
      @NonNull TextView mileageOverviewPrimaryPrivate,
      @NonNull TextView mileageOverviewPrimaryStarting,
      @NonNull TextView mileageOverviewRentalBusiness, @NonNull TextView mileageOverviewRentalEnding,
      @NonNull TextView mileageOverviewRentalPrivate,
      @NonNull LinearLayout mileageOverviewRentalSection,
      @NonNull TextView mileageOverviewRentalStarting) {
    this.rootView = rootView;
    this.mileageOverviewEditButton = mileageOverviewEditButton;
    this.mileageOverviewEditedOn = mileageOverviewEditedOn;
    this.mileageOverviewHeader = mileageOverviewHeader;
    this.mileageOverviewInformation = mileageOverviewInformation;
    this.mileageOverviewPrimaryBusiness = mileageOverviewPrimaryBusiness;
    this.mileageOverviewPrimaryEnding = mileageOverviewPrimaryEnding;
    this.mileageOverviewPrimaryPrivate = mileageOverviewPrimaryPrivate;
    this.mileageOverviewPrimaryStarting = mileageOverviewPrimaryStarting;
    this.mileageOverviewRentalBusiness = mileageOverviewRentalBusiness;
    this.mileageOverviewRentalEnding = mileageOverviewRentalEnding;
    this.mileageOverviewRentalPrivate = mileageOverviewRentalPrivate;
    this.mileageOverviewRentalSection = mileageOverviewRentalSection;
    this.mileageOverviewRentalStarting = mileageOverviewRentalStarting;
  }

  /**
   * Narrows the return type to RelativeLayout, which is valid because bind casts the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes are dropped, since no parent LayoutParams
   * can be built.
   */
  @NonNull
  public static DriversJournalMileageReportOverviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriversJournalMileageReportOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, which is what
    // bind needs; a non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.drivers_journal_mileage_report_overview, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriversJournalMileageReportOverviewBinding bind(@NonNull View rootView) {
    // The last ID attempted; it is read after the labeled block to name the missing view.
    int id;
    missingId: {
      // Lookups follow field declaration order, so only the first missing view is reported.
      id = R.id.mileage_overview_edit_button;
      Button mileageOverviewEditButton = ViewBindings.findChildViewById(rootView, id);
      if (mileageOverviewEditButton == null) {
        break missingId;
      }

      id = R.id.mileage_overview_edited_on;
      TextView mileageOverviewEditedOn = ViewBindings.findChildViewById(rootView, id);
      if (mileageOverviewEditedOn == null) {
        break missingId;
      }

      id = R.id.mileage_overview_header;
      PreTextHeader mileageOverviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (mileageOverviewHeader == null) {
        break missingId;
      }

      id = R.id.mileage_overview_information;
      TextView mileageOverviewInformation = ViewBindings.findChildViewById(rootView, id);
      if (mileageOverviewInformation == null) {
        break missingId;
      }

      id = R.id.mileage_overview_primary_business;
      TextView mileageOverviewPrimaryBusiness = ViewBindings.findChildViewById(rootView, id);
      if (mileageOverviewPrimaryBusiness == null) {
        break missingId;
      }

      id = R.id.mileage_overview_primary_ending;
      TextView mileageOverviewPrimaryEnding = ViewBindings.findChildViewById(rootView, id);
      if (mileageOverviewPrimaryEnding == null) {
        break missingId;
      }

      id = R.id.mileage_overview_primary_private;
      TextView mileageOverviewPrimaryPrivate = ViewBindings.findChildViewById(rootView, id);
      if (mileageOverviewPrimaryPrivate == null) {
        break missingId;
      }

      id = R.id.mileage_overview_primary_starting;
      TextView mileageOverviewPrimaryStarting = ViewBindings.findChildViewById(rootView, id);
      if (mileageOverviewPrimaryStarting == null) {
        break missingId;
      }

      id = R.id.mileage_overview_rental_business;
      TextView mileageOverviewRentalBusiness = ViewBindings.findChildViewById(rootView, id);
      if (mileageOverviewRentalBusiness == null) {
        break missingId;
      }

      id = R.id.mileage_overview_rental_ending;
      TextView mileageOverviewRentalEnding = ViewBindings.findChildViewById(rootView, id);
      if (mileageOverviewRentalEnding == null) {
        break missingId;
      }

      id = R.id.mileage_overview_rental_private;
      TextView mileageOverviewRentalPrivate = ViewBindings.findChildViewById(rootView, id);
      if (mileageOverviewRentalPrivate == null) {
        break missingId;
      }

      // The rental section container is required even when hidden, because a lookup by ID ignores
      // visibility.
      id = R.id.mileage_overview_rental_section;
      LinearLayout mileageOverviewRentalSection = ViewBindings.findChildViewById(rootView, id);
      if (mileageOverviewRentalSection == null) {
        break missingId;
      }

      id = R.id.mileage_overview_rental_starting;
      TextView mileageOverviewRentalStarting = ViewBindings.findChildViewById(rootView, id);
      if (mileageOverviewRentalStarting == null) {
        break missingId;
      }

      // Reached only when all 13 lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new DriversJournalMileageReportOverviewBinding((RelativeLayout) rootView,
          mileageOverviewEditButton, mileageOverviewEditedOn, mileageOverviewHeader,
          mileageOverviewInformation, mileageOverviewPrimaryBusiness, mileageOverviewPrimaryEnding,
          mileageOverviewPrimaryPrivate, mileageOverviewPrimaryStarting,
          mileageOverviewRentalBusiness, mileageOverviewRentalEnding, mileageOverviewRentalPrivate,
          mileageOverviewRentalSection, mileageOverviewRentalStarting);
    }
    // For a missing rental starting TextView, getResourceName yields a name ending in
    // id/mileage_overview_rental_starting, and that name becomes the message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
