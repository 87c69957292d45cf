/*
 * Binds the feedback_activity layout, holding an AlphaBar and a feedback_fragment_container
 * FrameLayout under a RelativeLayout root. The inflate overloads pass the tree to bind. bind
 * checks both ids in order and throws on the first absent one.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.AlphaBar;

public final class FeedbackActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AlphaBar alphaBar;

  @NonNull
  public final FrameLayout feedbackFragmentContainer;

  public FeedbackActivityBinding(@NonNull RelativeLayout rootView, @NonNull AlphaBar alphaBar,
      @NonNull FrameLayout feedbackFragmentContainer) {
    this.rootView = rootView;
    this.alphaBar = alphaBar;
    this.feedbackFragmentContainer = feedbackFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller attaches getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only. When attachToParent is true, the explicit addView
    // attaches the root and requires the parent to be non-null.
    View root = inflater.inflate(R.layout.feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set, which the code after the block turns into a
    // readable error.
    missingId: {
      id = R.id.alpha_bar;
      AlphaBar alphaBar = ViewBindings.findChildViewById(rootView, id);
      if (alphaBar == null) {
        break missingId;
      }

      id = R.id.feedback_fragment_container;
      FrameLayout feedbackFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackFragmentContainer == null) {
        break missingId;
      }

      // Both children were found. The cast needs the layout root to be a RelativeLayout or it
      // throws ClassCastException.
      return new FeedbackActivityBinding((RelativeLayout) rootView, alphaBar,
          feedbackFragmentContainer);
    }
    // getResourceName yields the package:id/name form, so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
