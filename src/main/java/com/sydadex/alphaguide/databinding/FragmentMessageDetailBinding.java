/*
 * Gives typed access to a LinearLayout root and its two required children. inflate builds the tree
 * and passes it to bind, which looks up each child by id. If a child is absent, bind throws an
 * exception that names the first id it failed to find.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class FragmentMessageDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout messageContent;

  @NonNull
  public final ComposeView topBarComposeView;

  public FragmentMessageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout messageContent, @NonNull ComposeView topBarComposeView) {
    this.rootView = rootView;
    this.messageContent = messageContent;
    this.topBarComposeView = topBarComposeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageDetailBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block to the error path. id always holds the
    // id tried last, so that is the one reported.
    missingId: {
      id = R.id.messageContent;
      FrameLayout messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.topBarComposeView;
      ComposeView topBarComposeView = ViewBindings.findChildViewById(rootView, id);
      // Example: if messageContent is found but no child has R.id.topBarComposeView, id still
      // holds that id when the block breaks, and the exception names it.
      if (topBarComposeView == null) {
        break missingId;
      }

      // The root itself is not looked up by id; it must be a LinearLayout, or the cast throws.
      return new FragmentMessageDetailBinding((LinearLayout) rootView, messageContent,
          topBarComposeView);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
