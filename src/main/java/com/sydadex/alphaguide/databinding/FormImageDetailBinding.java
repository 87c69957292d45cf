/*
 * Binds the form_image_detail layout, whose FrameLayout root is exposed twice: as rootView and as
 * formImageDetail. The only child lookup is the ImageView. Both inflate overloads reach bind,
 * which builds the binding or throws when the image view is absent.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class FormImageDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout formImageDetail;

  @NonNull
  public final ImageView formImageDetailImageView;

  public FormImageDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout formImageDetail, @NonNull ImageView formImageDetailImageView) {
    this.rootView = rootView;
    this.formImageDetail = formImageDetail;
    this.formImageDetailImageView = formImageDetailImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_image_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormImageDetailBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException before the id check; formImageDetail and rootView are the same object.
    FrameLayout formImageDetail = (FrameLayout) rootView;

    int id;
    // Only one lookup runs here, so a missing-view exception can name only
    // form_image_detail_image_view.
    missingId: {
      id = R.id.form_image_detail_image_view;
      ImageView formImageDetailImageView = ViewBindings.findChildViewById(rootView, id);
      if (formImageDetailImageView == null) {
        break missingId;
      }

      return new FormImageDetailBinding((FrameLayout) rootView, formImageDetail,
          formImageDetailImageView);
    }
    // Reached only when the image view lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
