/*
 * Holds references to the ten child views of the congestion report creation layout, whose root is
 * a RelativeLayout: a PreTextHeader, a ProgressBar, two Buttons, two TextViews, a ComposeView and
 * three LinearLayouts. inflate builds the tree from
 * R.layout.drivers_journal_congestion_create_report and hands its root to bind, which can also
 * wrap a tree inflated elsewhere. bind finds each id in alphabetical order of name and constructs
 * the binding only once all ten are present; otherwise the first missing id is named in a
 * NullPointerException.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

public final class DriversJournalCongestionCreateReportBinding implements ViewBinding {
  /**
   * The root type is RelativeLayout; bind casts its argument to this type, so binding a tree with
   * a root of another type fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PreTextHeader congestionCreateHeader;

  @NonNull
  public final ProgressBar congestionLoadingSpinner;

  @NonNull
  public final Button congestionSendButton;

  @NonNull
  public final TextView congestionTotalValue;

  /**
   * Compose host inside this view tree; the binding stores the reference and sets no content on
   * it.
   */
  @NonNull
  public final ComposeView driversJournalCongestionCreateComposeViewTopBar;

  @NonNull
  public final LinearLayout nordicCongestionHandlerFrame;

  @NonNull
  public final TextView nordicCongestionHandlerLabel;

  @NonNull
  public final LinearLayout nordicCongestionReportCongestionContainer;

  @NonNull
  public final Button nordicCongestionReportDateButton;

  @NonNull
  public final LinearLayout nordicCongestionReportInfrastructureContainer;

  /**
   * Positional assignment only; because several parameters share a type (three LinearLayouts, two
   * Buttons, two TextViews), swapped arguments would compile but bind wrong views.
   */
  public DriversJournalCongestionCreateReportBinding(@NonNull RelativeLayout rootView,
      @NonNull PreTextHeader congestionCreateHeader,
      @NonNull ProgressBar congestionLoadingSpinner, @NonNull Button congestionSendButton,
      @NonNull TextView congestionTotalValue,
      @NonNull ComposeView driversJournalCongestionCreateComposeViewTopBar,
      @NonNull LinearLayout nordicCongestionHandlerFrame,
      @NonNull TextView nordicCongestionHandlerLabel,
      @NonNull LinearLayout nordicCongestionReportCongestionContainer,
      @NonNull Button nordicCongestionReportDateButton,
      @NonNull LinearLayout nordicCongestionReportInfrastructureContainer) {
    this.rootView = rootView;
    this.congestionCreateHeader = congestionCreateHeader;
    this.congestionLoadingSpinner = congestionLoadingSpinner;
    this.congestionSendButton = congestionSendButton;
    this.congestionTotalValue = congestionTotalValue;
    this.driversJournalCongestionCreateComposeViewTopBar = driversJournalCongestionCreateComposeViewTopBar;
    this.nordicCongestionHandlerFrame = nordicCongestionHandlerFrame;
    this.nordicCongestionHandlerLabel = nordicCongestionHandlerLabel;
    this.nordicCongestionReportCongestionContainer = nordicCongestionReportCongestionContainer;
    this.nordicCongestionReportDateButton = nordicCongestionReportDateButton;
    this.nordicCongestionReportInfrastructureContainer = nordicCongestionReportInfrastructureContainer;
  }

  /**
   * Narrows the return type to RelativeLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment; the root's layout_* attributes then have no
   * container to be resolved against.
   */
  @NonNull
  public static DriversJournalCongestionCreateReportBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriversJournalCongestionCreateReportBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the layout's own root,
    // which bind expects; parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.drivers_journal_congestion_create_report, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the ten lookups must succeed before the RelativeLayout cast, so a missing child is
   * reported before a wrong root type.
   */
  @NonNull
  public static DriversJournalCongestionCreateReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.congestion_create_header;
      PreTextHeader congestionCreateHeader = ViewBindings.findChildViewById(rootView, id);
      if (congestionCreateHeader == null) {
        break missingId;
      }

      id = R.id.congestion_loading_spinner;
      // The generic lookup is cast to ProgressBar on assignment; a view with this id of another
      // type throws ClassCastException here.
      ProgressBar congestionLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (congestionLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.congestion_send_button;
      Button congestionSendButton = ViewBindings.findChildViewById(rootView, id);
      if (congestionSendButton == null) {
        break missingId;
      }

      id = R.id.congestion_total_value;
      TextView congestionTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (congestionTotalValue == null) {
        break missingId;
      }

      id = R.id.drivers_journal_congestion_create_compose_view_top_bar;
      ComposeView driversJournalCongestionCreateComposeViewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (driversJournalCongestionCreateComposeViewTopBar == null) {
        break missingId;
      }

      id = R.id.nordic_congestion_handler_frame;
      LinearLayout nordicCongestionHandlerFrame = ViewBindings.findChildViewById(rootView, id);
      if (nordicCongestionHandlerFrame == null) {
        break missingId;
      }

      id = R.id.nordic_congestion_handler_label;
      TextView nordicCongestionHandlerLabel = ViewBindings.findChildViewById(rootView, id);
      if (nordicCongestionHandlerLabel == null) {
        break missingId;
      }

      // The report containers are looked up as LinearLayouts; like every lookup here, a null
      // result breaks to the throw with id still naming this container.
      id = R.id.nordic_congestion_report_congestion_container;
      LinearLayout nordicCongestionReportCongestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (nordicCongestionReportCongestionContainer == null) {
        break missingId;
      }

      id = R.id.nordic_congestion_report_date_button;
      Button nordicCongestionReportDateButton = ViewBindings.findChildViewById(rootView, id);
      if (nordicCongestionReportDateButton == null) {
        break missingId;
      }

      id = R.id.nordic_congestion_report_infrastructure_container;
      LinearLayout nordicCongestionReportInfrastructureContainer = ViewBindings.findChildViewById(rootView, id);
      if (nordicCongestionReportInfrastructureContainer == null) {
        break missingId;
      }

      // Reached only with all ten views found; the constructor receives them in its parameter
      // order.
      return new DriversJournalCongestionCreateReportBinding((RelativeLayout) rootView,
          congestionCreateHeader, congestionLoadingSpinner, congestionSendButton,
          congestionTotalValue, driversJournalCongestionCreateComposeViewTopBar,
          nordicCongestionHandlerFrame, nordicCongestionHandlerLabel,
          nordicCongestionReportCongestionContainer, nordicCongestionReportDateButton,
          nordicCongestionReportInfrastructureContainer);
    }
    // Example message: "Missing required view with ID:
    // com.sydadex.alphaguide:id/congestion_send_button".
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a tree lacking congestion_send_button passes the header and spinner lookups, breaks
    // at the third check with id set to that button, and the seven later ids are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
