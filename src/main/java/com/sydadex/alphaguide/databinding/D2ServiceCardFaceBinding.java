/*
 * Binds the d2_service_card_face layout, whose CardView root is itself the card face and which
 * includes a content layout. bind casts the root, finds the included view by ID and hands it to
 * D2ServiceCardFaceContentBinding.bind. The result is a two-level binding whose inner views are
 * reached through cardFaceContentLayout.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class D2ServiceCardFaceBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardFace;

  /**
   * Holds a nested binding rather than a view, so the content's children are reached as
   * cardFaceContentLayout.someField.
   */
  @NonNull
  public final D2ServiceCardFaceContentBinding cardFaceContentLayout;

  public D2ServiceCardFaceBinding(@NonNull CardView rootView, @NonNull CardView cardFace,
      @NonNull D2ServiceCardFaceContentBinding cardFaceContentLayout) {
    this.rootView = rootView;
    this.cardFace = cardFace;
    this.cardFaceContentLayout = cardFaceContentLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static D2ServiceCardFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D2ServiceCardFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d2_service_card_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2ServiceCardFaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cardFace is the root itself, so both fields reference one object. The cast runs before any
      // lookup, so a root that is not a CardView fails with ClassCastException first.
      CardView cardFace = (CardView) rootView;

      id = R.id.card_face_content_layout;
      View cardFaceContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardFaceContentLayout == null) {
        break missingId;
      }
      // The nested bind does its own ID checks, and its exception propagates unchanged, naming the
      // inner ID that is missing rather than card_face_content_layout.
      D2ServiceCardFaceContentBinding binding_cardFaceContentLayout = D2ServiceCardFaceContentBinding.bind(cardFaceContentLayout);

      return new D2ServiceCardFaceBinding((CardView) rootView, cardFace,
          binding_cardFaceContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
