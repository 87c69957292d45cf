/*
 * Binds a layout with a header text and a pre-text below it, inside a constraint layout that is
 * also the root. bind finds the two text views by id, header first, then takes the wrapper by
 * casting the root and builds the binding object. inflate produces the view tree and defers to
 * bind.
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
 * Simple view with a header and a pre-text below the header, inside a wrapper layout.
 */
public final class PreTextHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView preTextHeaderHeader;

  @NonNull
  public final TextView preTextHeaderPreText;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout preTextHeaderWrapper;

  public PreTextHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView preTextHeaderHeader, @NonNull TextView preTextHeaderPreText,
      @NonNull ConstraintLayout preTextHeaderWrapper) {
    this.rootView = rootView;
    this.preTextHeaderHeader = preTextHeaderHeader;
    this.preTextHeaderPreText = preTextHeaderPreText;
    this.preTextHeaderWrapper = preTextHeaderWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreTextHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params in the XML that depend on a parent are not
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreTextHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pre_text_header, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreTextHeaderBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Two lookups in order; a break leaves id at the first one that failed, e.g.
    // pre_text_header_header if both are missing.
    missingId: {
      id = R.id.pre_text_header_header;
      TextView preTextHeaderHeader = ViewBindings.findChildViewById(rootView, id);
      if (preTextHeaderHeader == null) {
        break missingId;
      }

      id = R.id.pre_text_header_pre_text;
      TextView preTextHeaderPreText = ViewBindings.findChildViewById(rootView, id);
      if (preTextHeaderPreText == null) {
        break missingId;
      }

      // Runs only after both lookups succeed, so a root that is not a ConstraintLayout but is also
      // missing a child reports the missing id rather than a ClassCastException.
      ConstraintLayout preTextHeaderWrapper = (ConstraintLayout) rootView;

      return new PreTextHeaderBinding((ConstraintLayout) rootView, preTextHeaderHeader,
          preTextHeaderPreText, preTextHeaderWrapper);
    }
    // Throws instead of returning null, so callers never hold a binding with unset fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
