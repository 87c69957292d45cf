/*
 * Binds the d2_service_card_face_rotated layout, which has no child lookups: its CardView root
 * doubles as cardFace. bind only checks for null and casts, so unlike bindings that search for
 * children, it never reports a missing ID.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.sydadex.alphaguide.R;

public final class D2ServiceCardFaceRotatedBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardFace;

  public D2ServiceCardFaceRotatedBinding(@NonNull CardView rootView,
      @NonNull CardView cardFace) {
    this.rootView = rootView;
    this.cardFace = cardFace;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static D2ServiceCardFaceRotatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D2ServiceCardFaceRotatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d2_service_card_face_rotated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2ServiceCardFaceRotatedBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would silently produce a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cardFace and rootView end up as the same object.
    CardView cardFace = (CardView) rootView;

    return new D2ServiceCardFaceRotatedBinding((CardView) rootView, cardFace);
  }
}
