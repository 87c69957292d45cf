/*
 * Gives typed access to the views of the lcv_completed_fragment layout, which include a Compose
 * host, a custom header and a loading spinner. Both inflate overloads inflate that layout and pass
 * its root to bind, and bind can also be called on a root inflated elsewhere. bind looks up nine
 * children by resource ID in a fixed order. It builds the binding only if all nine are found,
 * casting the root to ConstraintLayout at that point. Otherwise it throws a NullPointerException
 * that names the first ID not found.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.LoadingSpinner;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

public final class LcvCompletedFragmentBinding implements ViewBinding {
  /**
   * The only field for the root in this binding, and what getRoot returns. No second
   * ConstraintLayout field refers to it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final TextView completedText;

  @NonNull
  public final Button editButton;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * A ComposeView lets this View-based layout host Compose content. The binding only holds the
   * view and sets no content on it.
   */
  @NonNull
  public final ComposeView lcvCompletedComposeViewTopbar;

  @NonNull
  public final PreTextHeader preTextHeader;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final LoadingSpinner shareLoadingSpinner;

  /**
   * Arguments follow the field order. bind calls this constructor only after every view has been
   * found, so none arrives null.
   */
  public LcvCompletedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button clearButton, @NonNull TextView completedText, @NonNull Button editButton,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ComposeView lcvCompletedComposeViewTopbar, @NonNull PreTextHeader preTextHeader,
      @NonNull Button sendButton, @NonNull LoadingSpinner shareLoadingSpinner) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.completedText = completedText;
    this.editButton = editButton;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.lcvCompletedComposeViewTopbar = lcvCompletedComposeViewTopbar;
    this.preTextHeader = preTextHeader;
    this.sendButton = sendButton;
    this.shareLoadingSpinner = shareLoadingSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LcvCompletedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LcvCompletedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot is false, so attaching happens only in
    // the branch below.
    View root = inflater.inflate(R.layout.lcv_completed_fragment, parent, false);
    if (attachToParent) {
      // Because the attach is done by hand, parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LcvCompletedFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.completed_text;
      TextView completedText = ViewBindings.findChildViewById(rootView, id);
      if (completedText == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.lcv_completed_compose_view_topbar;
      ComposeView lcvCompletedComposeViewTopbar = ViewBindings.findChildViewById(rootView, id);
      if (lcvCompletedComposeViewTopbar == null) {
        break missingId;
      }

      id = R.id.preTextHeader;
      PreTextHeader preTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (preTextHeader == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.share_loading_spinner;
      LoadingSpinner shareLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (shareLoadingSpinner == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed. A child that cannot be found is
      // therefore reported even when the root is not a ConstraintLayout, and a complete tree with
      // the wrong root type fails here with ClassCastException.
      return new LcvCompletedFragmentBinding((ConstraintLayout) rootView, clearButton,
          completedText, editButton, guidelineEnd, guidelineStart, lcvCompletedComposeViewTopbar,
          preTextHeader, sendButton, shareLoadingSpinner);
    }
    // id keeps the value from the failed step. If send_button is absent, for example, the message
    // names R.id.send_button, even though the first five lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
