/*
 * Binds the main drivers-journal layout, whose root must be a LinearLayout, to seven child views.
 * These are two alert images, a ComposeView top bar, three FrameLayout navigation targets and a
 * PreTextHeader. Both inflate overloads create the tree and pass it to bind. bind checks the
 * children in a fixed order and either constructs the binding with all of them or throws, naming
 * the first one it could not find. Callers reach the views through the public final fields and the
 * root through getRoot.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

public final class DriversJournalMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView congestionAlert;

  @NonNull
  public final ComposeView driversJournalComposeViewTopBar;

  @NonNull
  public final FrameLayout gotoPastReports;

  @NonNull
  public final FrameLayout gotoReportCongestion;

  @NonNull
  public final FrameLayout gotoReportMileage;

  @NonNull
  public final ImageView mileageAlert;

  @NonNull
  public final PreTextHeader nordicHistoryHeader;

  /**
   * Keeps the given references without validation; only bind confirms that each one was located in
   * the tree.
   */
  public DriversJournalMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView congestionAlert, @NonNull ComposeView driversJournalComposeViewTopBar,
      @NonNull FrameLayout gotoPastReports, @NonNull FrameLayout gotoReportCongestion,
      @NonNull FrameLayout gotoReportMileage, @NonNull ImageView mileageAlert,
      @NonNull PreTextHeader nordicHistoryHeader) {
    this.rootView = rootView;
    this.congestionAlert = congestionAlert;
    this.driversJournalComposeViewTopBar = driversJournalComposeViewTopBar;
    this.gotoPastReports = gotoPastReports;
    this.gotoReportCongestion = gotoReportCongestion;
    this.gotoReportMileage = gotoReportMileage;
    this.mileageAlert = mileageAlert;
    this.nordicHistoryHeader = nordicHistoryHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root this binding was created with, unchanged.
    return rootView;
  }

  @NonNull
  public static DriversJournalMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriversJournalMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than parent, so bind receives the
    // view it expects; parent, when present, only supplies layout params at this point.
    View root = inflater.inflate(R.layout.drivers_journal_main, parent, false);
    if (attachToParent) {
      // Attachment precedes bind, so if a child is missing the exception is thrown with the root
      // already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriversJournalMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and leaving id set to the
    // missing view's ID for the message below.
    missingId: {
      id = R.id.congestion_alert;
      ImageView congestionAlert = ViewBindings.findChildViewById(rootView, id);
      if (congestionAlert == null) {
        break missingId;
      }

      // The ComposeView is only looked up here; nothing in this binding sets content on it.
      id = R.id.drivers_journal_compose_view_top_bar;
      ComposeView driversJournalComposeViewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (driversJournalComposeViewTopBar == null) {
        break missingId;
      }

      id = R.id.goto_past_reports;
      FrameLayout gotoPastReports = ViewBindings.findChildViewById(rootView, id);
      if (gotoPastReports == null) {
        break missingId;
      }

      id = R.id.goto_report_congestion;
      FrameLayout gotoReportCongestion = ViewBindings.findChildViewById(rootView, id);
      if (gotoReportCongestion == null) {
        break missingId;
      }

      // With seven sequential checks, only the first absent view is reported: if
      // goto_report_mileage and nordic_history_header are both missing, the message names
      // goto_report_mileage, and the remaining lookups are never tried.
      id = R.id.goto_report_mileage;
      FrameLayout gotoReportMileage = ViewBindings.findChildViewById(rootView, id);
      if (gotoReportMileage == null) {
        break missingId;
      }

      id = R.id.mileage_alert;
      ImageView mileageAlert = ViewBindings.findChildViewById(rootView, id);
      if (mileageAlert == null) {
        break missingId;
      }

      id = R.id.nordic_history_header;
      PreTextHeader nordicHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (nordicHistoryHeader == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all seven lookups succeed; a root of another type
      // then throws ClassCastException instead of the missing-view error.
      return new DriversJournalMainBinding((LinearLayout) rootView, congestionAlert,
          driversJournalComposeViewTopBar, gotoPastReports, gotoReportCongestion, gotoReportMileage,
          mileageAlert, nordicHistoryHeader);
    }
    // Resolves the failing ID to its package:type/entry resource name so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
