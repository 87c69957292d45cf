/*
 * Binds the alphabar layout, a Toolbar with a back icon, a right-hand icon and a title, into final
 * fields on a FrameLayout root. inflate builds the tree from R.layout.alphabar and passes its root
 * to bind. bind looks up the four children by id in a fixed order. It either builds the binding or
 * throws a NullPointerException naming the first id it could not find. Each instance holds
 * references into one inflated tree, and its fields are set once in the constructor.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class AlphabarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView alphabarActionBack;

  @NonNull
  public final AppCompatImageView alphabarActionRight;

  @NonNull
  public final TextView alphabarTitle;

  @NonNull
  public final Toolbar alphabarToolbar;

  public AlphabarBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView alphabarActionBack,
      @NonNull AppCompatImageView alphabarActionRight, @NonNull TextView alphabarTitle,
      @NonNull Toolbar alphabarToolbar) {
    this.rootView = rootView;
    this.alphabarActionBack = alphabarActionBack;
    this.alphabarActionRight = alphabarActionRight;
    this.alphabarTitle = alphabarTitle;
    this.alphabarToolbar = alphabarToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlphabarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlphabarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout root so bind can cast it. A null parent
    // with attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.alphabar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlphabarBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // The labeled block gives one exit for every missing view. Each failed lookup breaks out with
    // id still set to that view, while a complete set returns from inside.
    missingId: {
      // Order decides the message. With both alphabar_action_right and alphabar_toolbar missing,
      // the block breaks at alphabar_action_right and only that one is reported.
      id = R.id.alphabar_action_back;
      AppCompatImageView alphabarActionBack = ViewBindings.findChildViewById(rootView, id);
      if (alphabarActionBack == null) {
        break missingId;
      }

      id = R.id.alphabar_action_right;
      AppCompatImageView alphabarActionRight = ViewBindings.findChildViewById(rootView, id);
      if (alphabarActionRight == null) {
        break missingId;
      }

      id = R.id.alphabar_title;
      TextView alphabarTitle = ViewBindings.findChildViewById(rootView, id);
      if (alphabarTitle == null) {
        break missingId;
      }

      id = R.id.alphabar_toolbar;
      Toolbar alphabarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (alphabarToolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException; the check comes
      // only after all four children are found.
      return new AlphabarBinding((FrameLayout) rootView, alphabarActionBack, alphabarActionRight,
          alphabarTitle, alphabarToolbar);
    }
    // getResourceName gives the full "package:type/entry" form, e.g.
    // "com.sydadex.alphaguide:id/alphabar_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
