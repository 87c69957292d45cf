/*
 * Binds the form_image layout: a CardView root with a close-button ImageView, a header TextView
 * and an image ImageView. inflate inflates without attaching, optionally adds the root to the
 * parent, then calls bind. bind looks up the three children by id and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class FormImageBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView formTextOrImageCloseButton;

  @NonNull
  public final TextView formTextOrImageHeader;

  @NonNull
  public final ImageView formTextOrImageImage;

  public FormImageBinding(@NonNull CardView rootView,
      @NonNull ImageView formTextOrImageCloseButton, @NonNull TextView formTextOrImageHeader,
      @NonNull ImageView formTextOrImageImage) {
    this.rootView = rootView;
    this.formTextOrImageCloseButton = formTextOrImageCloseButton;
    this.formTextOrImageHeader = formTextOrImageHeader;
    this.formTextOrImageImage = formTextOrImageImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false applies its LayoutParams without attaching, so root
    // is returned and can be bound.
    View root = inflater.inflate(R.layout.form_image, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go close button, header, image; breaking out on the first null leaves id set to that
    // view's id.
    missingId: {
      id = R.id.form_text_or_image_close_button;
      ImageView formTextOrImageCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (formTextOrImageCloseButton == null) {
        break missingId;
      }

      id = R.id.form_text_or_image_header;
      TextView formTextOrImageHeader = ViewBindings.findChildViewById(rootView, id);
      if (formTextOrImageHeader == null) {
        break missingId;
      }

      id = R.id.form_text_or_image_image;
      ImageView formTextOrImageImage = ViewBindings.findChildViewById(rootView, id);
      if (formTextOrImageImage == null) {
        break missingId;
      }

      // The CardView cast happens only after all three children were found.
      return new FormImageBinding((CardView) rootView, formTextOrImageCloseButton,
          formTextOrImageHeader, formTextOrImageImage);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
