/*
 * Wraps the d2_alphabet_selector layout in an object with direct references to its root
 * FrameLayout and its image and text children. Both inflate methods inflate the layout detached,
 * attach it to the parent only when asked, and then hand the root to bind, which finds each child
 * by ID once and builds the binding.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class D2AlphabetSelectorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView alphabetSelectorImage;

  @NonNull
  public final TextView alphabetSelectorText;

  public D2AlphabetSelectorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView alphabetSelectorImage, @NonNull TextView alphabetSelectorText) {
    this.rootView = rootView;
    this.alphabetSelectorImage = alphabetSelectorImage;
    this.alphabetSelectorText = alphabetSelectorText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D2AlphabetSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params are taken from a container, so the returned root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D2AlphabetSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, not the
    // parent, which bind needs. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.d2_alphabet_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2AlphabetSelectorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves the block with id still holding the ID of the child that was not found, so
    // control skips the return and reaches the error path.
    missingId: {
      id = R.id.alphabet_selector_image;
      ImageView alphabetSelectorImage = ViewBindings.findChildViewById(rootView, id);
      if (alphabetSelectorImage == null) {
        break missingId;
      }

      id = R.id.alphabet_selector_text;
      TextView alphabetSelectorText = ViewBindings.findChildViewById(rootView, id);
      if (alphabetSelectorText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new D2AlphabetSelectorBinding((FrameLayout) rootView, alphabetSelectorImage,
          alphabetSelectorText);
    }
    // getResourceName turns the numeric ID into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
