/*
 * Binds the insurance_loading_failed layout: a ScrollView root and its required try_again Button.
 * inflate builds the view tree, then bind looks up the button and returns the holder, or throws a
 * NullPointerException naming try_again when it is absent.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class InsuranceLoadingFailedBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button tryAgain;

  public InsuranceLoadingFailedBinding(@NonNull ScrollView rootView, @NonNull Button tryAgain) {
    this.rootView = rootView;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceLoadingFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceLoadingFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false is what makes inflate hand back the layout root for bind rather
    // than parent.
    View root = inflater.inflate(R.layout.insurance_loading_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceLoadingFailedBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that failed to resolve.
    int id;
    missingId: {
      id = R.id.try_again;
      Button tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      return new InsuranceLoadingFailedBinding((ScrollView) rootView, tryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name, in the form
    // package:type/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
