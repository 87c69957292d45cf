/*
 * Holds typed references to the views of the lcv_check_item layout so callers can reach them
 * without repeated lookups. A caller can inflate the layout through either inflate overload, and
 * both end in bind, or can pass a root it already has straight to bind. bind resolves each child
 * by its resource ID and casts the root to ConstraintLayout. It then hands every reference to the
 * constructor, so a returned binding never holds a null view. If any ID cannot be found under the
 * root, no binding is built and a NullPointerException names that ID.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.ToggleButton;

public final class LcvCheckItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree, and the same reference that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Flow buttons;

  @NonNull
  public final ToggleButton checkButton;

  @NonNull
  public final TextView checkText;

  @NonNull
  public final AppCompatImageView checkedIcon;

  @NonNull
  public final ToggleButton defectButton;

  @NonNull
  public final AppCompatImageView defectedIcon;

  @NonNull
  public final TextView grey;

  /**
   * Filled from the same cast of the root as rootView, so both fields point to one object and not
   * to a nested layout.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final Space spacer;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * The parameter order differs from the field order: both guidelines come before
   * rootConstraintLayout and spacer. Swapping the two guidelines, or the two ConstraintLayout
   * arguments, still compiles but wires the fields wrongly.
   */
  public LcvCheckItemBinding(@NonNull ConstraintLayout rootView, @NonNull Flow buttons,
                              @NonNull ToggleButton checkButton, @NonNull TextView checkText,
                              @NonNull AppCompatImageView checkedIcon,
                              @NonNull ToggleButton defectButton,
                              @NonNull AppCompatImageView defectedIcon,
                              @NonNull TextView grey,
                              @NonNull Guideline guidelineEnd,
                              @NonNull Guideline guidelineStart,
                              @NonNull ConstraintLayout rootConstraintLayout,
                              @NonNull Space spacer) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.checkButton = checkButton;
    this.checkText = checkText;
    this.checkedIcon = checkedIcon;
    this.defectButton = defectButton;
    this.defectedIcon = defectedIcon;
    this.grey = grey;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.rootConstraintLayout = rootConstraintLayout;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LcvCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LcvCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params that suit
    // the parent, while the attach step below stays optional. When attachToParent is true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.lcv_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LcvCheckItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.buttons;
      Flow buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.check_button;
      ToggleButton checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.check_text;
      TextView checkText = ViewBindings.findChildViewById(rootView, id);
      if (checkText == null) {
        break missingId;
      }

      id = R.id.checked_icon;
      AppCompatImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.defect_button;
      ToggleButton defectButton = ViewBindings.findChildViewById(rootView, id);
      if (defectButton == null) {
        break missingId;
      }

      id = R.id.defected_icon;
      AppCompatImageView defectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (defectedIcon == null) {
        break missingId;
      }

      id = R.id.grey;
      TextView grey = ViewBindings.findChildViewById(rootView, id);
      if (grey == null) {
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

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, before spacer is checked.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new LcvCheckItemBinding((ConstraintLayout) rootView, buttons, checkButton, checkText,
          checkedIcon, defectButton, defectedIcon, grey, guidelineEnd, guidelineStart,
          rootConstraintLayout, spacer);
    }
    // Reached only through a break, so id still holds the ID of the lookup that failed. For a
    // layout without the spacer, for example, the message ends in a name of the form
    // com.sydadex.alphaguide:id/spacer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
