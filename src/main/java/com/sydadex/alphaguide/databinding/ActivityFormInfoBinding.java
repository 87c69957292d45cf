/*
 * Binds the form-info layout, a FrameLayout root holding a title and a text TextView, into final
 * fields. Both inflate overloads inflate R.layout.activity_form_info and hand the root to bind.
 * bind resolves the two TextViews by id in turn and throws a NullPointerException naming the first
 * missing view.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class ActivityFormInfoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout formInfoBackground;

  @NonNull
  public final TextView formInfoText;

  @NonNull
  public final TextView formInfoTitle;

  public ActivityFormInfoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout formInfoBackground, @NonNull TextView formInfoText,
      @NonNull TextView formInfoTitle) {
    this.rootView = rootView;
    this.formInfoBackground = formInfoBackground;
    this.formInfoText = formInfoText;
    this.formInfoTitle = formInfoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, comes back. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_form_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormInfoBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      // formInfoBackground is the root view itself, so it comes from a cast rather than an id
      // lookup, and it is the same object as rootView. A root that is not a FrameLayout throws
      // ClassCastException here, before any lookup.
      FrameLayout formInfoBackground = (FrameLayout) rootView;

      // If both TextViews are missing, only form_info_text is reported, since the block breaks at
      // the first miss.
      id = R.id.form_info_text;
      TextView formInfoText = ViewBindings.findChildViewById(rootView, id);
      if (formInfoText == null) {
        break missingId;
      }

      id = R.id.form_info_title;
      TextView formInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (formInfoTitle == null) {
        break missingId;
      }

      return new ActivityFormInfoBinding((FrameLayout) rootView, formInfoBackground, formInfoText,
          formInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
