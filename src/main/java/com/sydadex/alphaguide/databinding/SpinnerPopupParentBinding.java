/*
 * Wraps the spinner popup parent layout: a FrameLayout root that contains a LinearLayout and a
 * title TextView. inflate builds the tree and calls bind. bind looks up the two children by id and
 * returns the binding, or throws naming the first id it could not find. spinnerPopupFrameLayout is
 * the root itself, so it and rootView are the same object.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class SpinnerPopupParentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout spinnerPopupFrameLayout;

  @NonNull
  public final LinearLayout spinnerPopupLinearLayout;

  @NonNull
  public final TextView spinnerPopupTitle;

  public SpinnerPopupParentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout spinnerPopupFrameLayout,
      @NonNull LinearLayout spinnerPopupLinearLayout, @NonNull TextView spinnerPopupTitle) {
    this.rootView = rootView;
    this.spinnerPopupFrameLayout = spinnerPopupFrameLayout;
    this.spinnerPopupLinearLayout = spinnerPopupLinearLayout;
    this.spinnerPopupTitle = spinnerPopupTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerPopupParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerPopupParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.spinner_popup_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerPopupParentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root by cast, not by lookup, so the root must be a FrameLayout.
      FrameLayout spinnerPopupFrameLayout = (FrameLayout) rootView;

      // id is set before each search so that, after a break, it names the missing view. If the
      // linear layout is absent, the title is not checked.
      id = R.id.spinner_popup_linear_layout;
      LinearLayout spinnerPopupLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPopupLinearLayout == null) {
        break missingId;
      }

      id = R.id.spinner_popup_title;
      TextView spinnerPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPopupTitle == null) {
        break missingId;
      }

      return new SpinnerPopupParentBinding((FrameLayout) rootView, spinnerPopupFrameLayout,
          spinnerPopupLinearLayout, spinnerPopupTitle);
    }
    // Converts the remaining id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
