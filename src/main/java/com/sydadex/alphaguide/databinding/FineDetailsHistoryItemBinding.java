/*
 * Holds references to a history row's ConstraintLayout root and its two TextViews, located by id.
 * Callers either inflate R.layout.fine_details_history_item or bind an existing tree. bind returns
 * a holder only when both ids are found; otherwise it throws a NullPointerException naming the
 * missing id.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

/**
 * This is the layout for one item in the History of a fine
 */
public final class FineDetailsHistoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView fineDetailsHistoryItemSubtitle;

  @NonNull
  public final TextView fineDetailsHistoryItemTitle;

  /**
   * Arguments are positional and both are TextViews, so swapping them at the call site would
   * compile yet mix up title and subtitle.
   */
  public FineDetailsHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fineDetailsHistoryItemSubtitle,
      @NonNull TextView fineDetailsHistoryItemTitle) {
    this.rootView = rootView;
    this.fineDetailsHistoryItemSubtitle = fineDetailsHistoryItemSubtitle;
    this.fineDetailsHistoryItemTitle = fineDetailsHistoryItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FineDetailsHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FineDetailsHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false plus a manual addView means bind receives the row's own root. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fine_details_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FineDetailsHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Subtitle is looked up before title, so if both are absent the error names the subtitle id.
      id = R.id.fine_details_history_item_subtitle;
      TextView fineDetailsHistoryItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsHistoryItemSubtitle == null) {
        break missingId;
      }

      id = R.id.fine_details_history_item_title;
      TextView fineDetailsHistoryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (fineDetailsHistoryItemTitle == null) {
        break missingId;
      }

      // The cast requires the row root to be a ConstraintLayout.
      return new FineDetailsHistoryItemBinding((ConstraintLayout) rootView,
          fineDetailsHistoryItemSubtitle, fineDetailsHistoryItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
