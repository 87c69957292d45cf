/*
 * Provides typed references to the views of the lcv_overview_fragment layout: a close image, a
 * confirm button, a content list, two guidelines, instruction text and a header. Both inflate
 * overloads inflate the layout and pass its root to bind, which also accepts a root inflated
 * elsewhere. bind checks seven children in a fixed order and casts the root to ConstraintLayout
 * only once all of them are found. If any child is absent, bind throws a NullPointerException with
 * that child's resource name and does not create the binding.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

public final class LcvOverviewFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as ImageView. If the layout used an unrelated widget class for this ID, the assignment
   * in bind would throw ClassCastException.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button confirmButton;

  /**
   * Only the container itself is bound. Views added to it at run time are not tracked by this
   * binding.
   */
  @NonNull
  public final LinearLayout contentList;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final PreTextHeader preTextHeader;

  /**
   * Arguments follow the field order, and bind supplies them only after all seven lookups succeed.
   */
  public LcvOverviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull Button confirmButton,
      @NonNull LinearLayout contentList, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull TextView instructions,
      @NonNull PreTextHeader preTextHeader) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.contentList = contentList;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.instructions = instructions;
    this.preTextHeader = preTextHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LcvOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LcvOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attaching is left to the check below. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.lcv_overview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LcvOverviewFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_list;
      LinearLayout contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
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

      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.preTextHeader;
      PreTextHeader preTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (preTextHeader == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes. An absent child is therefore reported
      // before any root-type error, which appears here as ClassCastException.
      return new LcvOverviewFragmentBinding((ConstraintLayout) rootView, closeButton, confirmButton,
          contentList, guidelineEnd, guidelineStart, instructions, preTextHeader);
    }
    // Reached only by a break, so id is the ID of the first absent child. For example, a layout
    // without instructions yields a message naming R.id.instructions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
