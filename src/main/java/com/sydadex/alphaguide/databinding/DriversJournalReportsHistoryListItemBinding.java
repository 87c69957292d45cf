/*
 * Wraps the drivers_journal_reports_history_list_item layout, exposing its root LinearLayout plus
 * a title TextView and a type TextView as final fields. inflate builds the tree and passes it to
 * bind, which finds both text views by id in that order. bind throws a NullPointerException naming
 * the first one that is absent; only when both exist is an instance built.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class DriversJournalReportsHistoryListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView reportHistoryListItemTitle;

  @NonNull
  public final TextView reportHistoryListItemType;

  /**
   * Assigns the three views without checks; bind is the path that ensures they come from the same
   * inflated row.
   */
  public DriversJournalReportsHistoryListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView reportHistoryListItemTitle, @NonNull TextView reportHistoryListItemType) {
    this.rootView = rootView;
    this.reportHistoryListItemTitle = reportHistoryListItemTitle;
    this.reportHistoryListItemType = reportHistoryListItemType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriversJournalReportsHistoryListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriversJournalReportsHistoryListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the attach flag false and attaches by hand, so parent only supplies layout
    // params. Setting attachToParent to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.drivers_journal_reports_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriversJournalReportsHistoryListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from either lookup skips the return and lands on the error path, with id set to the
    // view that was missing.
    missingId: {
      id = R.id.report_history_list_item_title;
      TextView reportHistoryListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportHistoryListItemTitle == null) {
        break missingId;
      }

      id = R.id.report_history_list_item_type;
      TextView reportHistoryListItemType = ViewBindings.findChildViewById(rootView, id);
      if (reportHistoryListItemType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DriversJournalReportsHistoryListItemBinding((LinearLayout) rootView,
          reportHistoryListItemTitle, reportHistoryListItemType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
