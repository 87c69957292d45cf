/*
 * Wraps the drivers_journal_select_month_sheet layout, giving typed access to its RelativeLayout
 * root, a close image, an ExpandingDatePicker, a submit button and the popup_content container.
 * inflate creates the view tree and passes it to bind, which looks up the four children in a fixed
 * order. If all are found it builds the binding. The first null lookup ends the search, and a
 * NullPointerException reports that view's resource name.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.ExpandingDatePicker;

public final class DriversJournalSelectMonthSheetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView nordicMonthClose;

  @NonNull
  public final ExpandingDatePicker nordicMonthPicker;

  @NonNull
  public final Button nordicMonthSubmit;

  @NonNull
  public final LinearLayout popupContent;

  /**
   * Keeps the given references unchanged; no lookups or checks happen here.
   */
  public DriversJournalSelectMonthSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView nordicMonthClose, @NonNull ExpandingDatePicker nordicMonthPicker,
      @NonNull Button nordicMonthSubmit, @NonNull LinearLayout popupContent) {
    this.rootView = rootView;
    this.nordicMonthClose = nordicMonthClose;
    this.nordicMonthPicker = nordicMonthPicker;
    this.nordicMonthSubmit = nordicMonthSubmit;
    this.popupContent = popupContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriversJournalSelectMonthSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriversJournalSelectMonthSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so passing true for attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.drivers_journal_select_month_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs bind on the root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static DriversJournalSelectMonthSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block is the only way to reach the throw below.
    missingId: {
      id = R.id.nordic_month_close;
      AppCompatImageView nordicMonthClose = ViewBindings.findChildViewById(rootView, id);
      if (nordicMonthClose == null) {
        break missingId;
      }

      id = R.id.nordic_month_picker;
      ExpandingDatePicker nordicMonthPicker = ViewBindings.findChildViewById(rootView, id);
      if (nordicMonthPicker == null) {
        break missingId;
      }

      id = R.id.nordic_month_submit;
      Button nordicMonthSubmit = ViewBindings.findChildViewById(rootView, id);
      if (nordicMonthSubmit == null) {
        break missingId;
      }

      id = R.id.popup_content;
      LinearLayout popupContent = ViewBindings.findChildViewById(rootView, id);
      if (popupContent == null) {
        break missingId;
      }

      // All four lookups succeeded. The cast fails with ClassCastException unless the layout root
      // is a RelativeLayout.
      return new DriversJournalSelectMonthSheetBinding((RelativeLayout) rootView, nordicMonthClose,
          nordicMonthPicker, nordicMonthSubmit, popupContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
