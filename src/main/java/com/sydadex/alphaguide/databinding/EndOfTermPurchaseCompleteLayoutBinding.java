/*
 * Binds the end_of_term_purchase_complete_layout layout, whose root is a LinearLayout holding a
 * required AppCompatButton. bind looks up that one button directly, without a labeled block, and
 * throws a NullPointerException naming complete_button if it is absent. The root itself is exposed
 * twice, as rootView and as completeLayout.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class EndOfTermPurchaseCompleteLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton completeButton;

  /**
   * Refers to the same LinearLayout object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout completeLayout;

  public EndOfTermPurchaseCompleteLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton completeButton, @NonNull LinearLayout completeLayout) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.completeLayout = completeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndOfTermPurchaseCompleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndOfTermPurchaseCompleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.end_of_term_purchase_complete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndOfTermPurchaseCompleteLayoutBinding bind(@NonNull View rootView) {
    // Only one child is required, so the failure is handled inline with the constant id instead of
    // tracking it in a variable.
    AppCompatButton completeButton = ViewBindings.findChildViewById(rootView, R.id.complete_button);
    if (completeButton == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.complete_button);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // No lookup is done for completeLayout; the root itself fills it. A root that is not a
    // LinearLayout fails here with ClassCastException.
    LinearLayout completeLayout = (LinearLayout) rootView;

    return new EndOfTermPurchaseCompleteLayoutBinding((LinearLayout) rootView, completeButton,
        completeLayout);
  }
}
