/*
 * Gives typed access to the fullscreen_dialog layout: a FrameLayout root holding a close image, a
 * background image, header and pre-header texts, a body text and a button. Inflation leads into
 * bind, which resolves all six children in a fixed order and only then builds the binding, so a
 * returned instance has every field filled. bind also works on an existing view tree, and getRoot
 * returns the same FrameLayout the children were found under.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class FullscreenDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView fullscreenCloseButton;

  @NonNull
  public final ImageView fullscreenDialogBackground;

  @NonNull
  public final TextView fullscreenDialogBody;

  @NonNull
  public final Button fullscreenDialogButton;

  @NonNull
  public final TextView fullscreenDialogHeader;

  @NonNull
  public final TextView fullscreenDialogPreHeader;

  public FullscreenDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView fullscreenCloseButton, @NonNull ImageView fullscreenDialogBackground,
      @NonNull TextView fullscreenDialogBody, @NonNull Button fullscreenDialogButton,
      @NonNull TextView fullscreenDialogHeader, @NonNull TextView fullscreenDialogPreHeader) {
    this.rootView = rootView;
    this.fullscreenCloseButton = fullscreenCloseButton;
    this.fullscreenDialogBackground = fullscreenDialogBackground;
    this.fullscreenDialogBody = fullscreenDialogBody;
    this.fullscreenDialogButton = fullscreenDialogButton;
    this.fullscreenDialogHeader = fullscreenDialogHeader;
    this.fullscreenDialogPreHeader = fullscreenDialogPreHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates detached, leaving the caller to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root receives layout parameters suited to it. attachToRoot
    // stays false so inflate returns the dialog root, and the optional addView happens separately.
    // A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fullscreen_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor call and
    // falls through to the error path with id set to the view that was not found.
    missingId: {
      id = R.id.fullscreen_close_button;
      ImageView fullscreenCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenCloseButton == null) {
        break missingId;
      }

      id = R.id.fullscreen_dialog_background;
      ImageView fullscreenDialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenDialogBackground == null) {
        break missingId;
      }

      id = R.id.fullscreen_dialog_body;
      TextView fullscreenDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenDialogBody == null) {
        break missingId;
      }

      id = R.id.fullscreen_dialog_button;
      Button fullscreenDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenDialogButton == null) {
        break missingId;
      }

      id = R.id.fullscreen_dialog_header;
      TextView fullscreenDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenDialogHeader == null) {
        break missingId;
      }

      id = R.id.fullscreen_dialog_pre_header;
      TextView fullscreenDialogPreHeader = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenDialogPreHeader == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException even when all six
      // children were found.
      return new FullscreenDialogBinding((FrameLayout) rootView, fullscreenCloseButton,
          fullscreenDialogBackground, fullscreenDialogBody, fullscreenDialogButton,
          fullscreenDialogHeader, fullscreenDialogPreHeader);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing body
    // text is reported by the name of fullscreen_dialog_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
