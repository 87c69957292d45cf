/*
 * Binds the update layout, whose LinearLayout root holds a submitted-date text and an update
 * button; EndOfTermPurchaseFragmentBinding.bind also calls this for its update_layout_container.
 * Bind checks the two child ids in order and fails on the first absent one, while the root itself
 * supplies both rootView and updateLayout.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class EndOfTermPurchaseUpdateLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView submittedTitleDateText;

  @NonNull
  public final AppCompatButton updateButton;

  /**
   * Always the same object as rootView, since bind assigns the root view to both fields.
   */
  @NonNull
  public final LinearLayout updateLayout;

  public EndOfTermPurchaseUpdateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView submittedTitleDateText, @NonNull AppCompatButton updateButton,
      @NonNull LinearLayout updateLayout) {
    this.rootView = rootView;
    this.submittedTitleDateText = submittedTitleDateText;
    this.updateButton = updateButton;
    this.updateLayout = updateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndOfTermPurchaseUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The same attach rule applies here: parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static EndOfTermPurchaseUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.end_of_term_purchase_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndOfTermPurchaseUpdateLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so a missing one can be reported by name.
    int id;
    // If submitted_title_date_text is absent, id still holds that value at the break, so the
    // message names it and update_button is never looked up.
    missingId: {
      id = R.id.submitted_title_date_text;
      TextView submittedTitleDateText = ViewBindings.findChildViewById(rootView, id);
      if (submittedTitleDateText == null) {
        break missingId;
      }

      id = R.id.update_button;
      AppCompatButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // The root itself serves as update_layout, so no lookup is made for it and it can never be
      // reported missing; a root that is not a LinearLayout fails with ClassCastException here.
      LinearLayout updateLayout = (LinearLayout) rootView;

      return new EndOfTermPurchaseUpdateLayoutBinding((LinearLayout) rootView,
          submittedTitleDateText, updateButton, updateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
