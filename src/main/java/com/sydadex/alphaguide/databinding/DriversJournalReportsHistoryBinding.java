/*
 * Wraps the drivers_journal_reports_history layout so callers reach its root LinearLayout and
 * seven child views through typed final fields instead of repeated lookups. Callers can use
 * inflate, which builds the view tree and hands it to bind, or call bind directly on a tree they
 * already have. bind looks up each child by id in a fixed order and constructs the object only
 * when all are found. The first absent view stops the search and raises a NullPointerException
 * carrying its resource name. Fields are set once in the constructor and never reassigned.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

/**
 * Holds references only: it attaches no listeners and changes no view state, so owners must wire
 * behaviour after binding.
 */
public final class DriversJournalReportsHistoryBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it receives to LinearLayout,
   * so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComposeView driversJournalReportHistoryComposeViewTopBar;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final Button nordicHistoryDateFilterButton;

  @NonNull
  public final PreTextHeader nordicHistoryHeader;

  @NonNull
  public final RecyclerView nordicHistoryRecyclerview;

  @NonNull
  public final Button nordicHistoryTypeFilterButton;

  @NonNull
  public final Button nordicHistoryVehicleFilterButton;

  /**
   * Stores the given views as is, with no lookup or null check, so any caller other than bind must
   * supply views from the same layout itself.
   */
  public DriversJournalReportsHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView driversJournalReportHistoryComposeViewTopBar,
      @NonNull ProgressBar loadingSpinner, @NonNull Button nordicHistoryDateFilterButton,
      @NonNull PreTextHeader nordicHistoryHeader, @NonNull RecyclerView nordicHistoryRecyclerview,
      @NonNull Button nordicHistoryTypeFilterButton,
      @NonNull Button nordicHistoryVehicleFilterButton) {
    this.rootView = rootView;
    this.driversJournalReportHistoryComposeViewTopBar = driversJournalReportHistoryComposeViewTopBar;
    this.loadingSpinner = loadingSpinner;
    this.nordicHistoryDateFilterButton = nordicHistoryDateFilterButton;
    this.nordicHistoryHeader = nordicHistoryHeader;
    this.nordicHistoryRecyclerview = nordicHistoryRecyclerview;
    this.nordicHistoryTypeFilterButton = nordicHistoryTypeFilterButton;
    this.nordicHistoryVehicleFilterButton = nordicHistoryVehicleFilterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriversJournalReportsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriversJournalReportsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false and attachment happens below, so parent only
    // shapes the root's layout params. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.drivers_journal_reports_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing child throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static DriversJournalReportsHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block lets a failed lookup jump straight to the error path with id still
    // holding that resource. Reaching the return means every view was found.
    missingId: {
      id = R.id.drivers_journal_report_history_compose_view_top_bar;
      ComposeView driversJournalReportHistoryComposeViewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (driversJournalReportHistoryComposeViewTopBar == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.nordic_history_date_filter_button;
      Button nordicHistoryDateFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (nordicHistoryDateFilterButton == null) {
        break missingId;
      }

      id = R.id.nordic_history_header;
      PreTextHeader nordicHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (nordicHistoryHeader == null) {
        break missingId;
      }

      id = R.id.nordic_history_recyclerview;
      RecyclerView nordicHistoryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (nordicHistoryRecyclerview == null) {
        break missingId;
      }

      id = R.id.nordic_history_type_filter_button;
      Button nordicHistoryTypeFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (nordicHistoryTypeFilterButton == null) {
        break missingId;
      }

      id = R.id.nordic_history_vehicle_filter_button;
      Button nordicHistoryVehicleFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (nordicHistoryVehicleFilterButton == null) {
        break missingId;
      }

      return new DriversJournalReportsHistoryBinding((LinearLayout) rootView,
          driversJournalReportHistoryComposeViewTopBar, loadingSpinner,
          nordicHistoryDateFilterButton, nordicHistoryHeader, nordicHistoryRecyclerview,
          nordicHistoryTypeFilterButton, nordicHistoryVehicleFilterButton);
    }
    // Only reached through a break, so id is the first lookup that returned null, and the message
    // names that view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
