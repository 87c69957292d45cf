/*
 * Holds the confirmation layout's FrameLayout root and its one button, found by id. inflate builds
 * R.layout.feedback_confirmation and passes the root to bind, which returns the holder or throws
 * when the button is missing.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

/**
 * This is the page which is displayed when a feedback message has been sent
 */
public final class FeedbackConfirmationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button feedbackDoneButton;

  public FeedbackConfirmationBinding(@NonNull FrameLayout rootView,
      @NonNull Button feedbackDoneButton) {
    this.rootView = rootView;
    this.feedbackDoneButton = feedbackDoneButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view itself, so bind always gets the layout
    // root, never parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.feedback_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below, with id still naming the missing view.
    missingId: {
      id = R.id.feedback_done_button;
      Button feedbackDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDoneButton == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new FeedbackConfirmationBinding((FrameLayout) rootView, feedbackDoneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
