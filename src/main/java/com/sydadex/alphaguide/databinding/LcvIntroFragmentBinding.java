/*
 * Wraps the views of the lcv_intro_fragment layout: a body text, a Flow helper, two toggle
 * buttons, two guidelines and a spacer. Both inflate overloads inflate that layout and hand the
 * root to bind. bind resolves each child by resource ID and casts the root to ConstraintLayout. It
 * returns a binding only when every child is found. Otherwise it throws a NullPointerException
 * naming the first ID that was absent, so a layout change that drops or renames one of these IDs
 * fails at bind time.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.ToggleButton;

public final class LcvIntroFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  /**
   * A ConstraintLayout helper that positions the views it references. This class does not set
   * which views those are.
   */
  @NonNull
  public final Flow buttons;

  @NonNull
  public final ToggleButton checkButton;

  @NonNull
  public final ToggleButton defectButton;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * The same object as rootView, obtained by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final Space spacer;

  /**
   * Parameter order matches the field order. The two ToggleButton parameters and the two Guideline
   * parameters share a type, so swapping them would still compile.
   */
  public LcvIntroFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull Flow buttons, @NonNull ToggleButton checkButton,
      @NonNull ToggleButton defectButton, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ConstraintLayout rootConstraintLayout,
      @NonNull Space spacer) {
    this.rootView = rootView;
    this.body = body;
    this.buttons = buttons;
    this.checkButton = checkButton;
    this.defectButton = defectButton;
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
  public static LcvIntroFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LcvIntroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and attached afterwards only when asked. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lcv_intro_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LcvIntroFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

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

      id = R.id.defect_button;
      ToggleButton defectButton = ViewBindings.findChildViewById(rootView, id);
      if (defectButton == null) {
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

      // A root of any other type throws ClassCastException here, before spacer is looked up.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new LcvIntroFragmentBinding((ConstraintLayout) rootView, body, buttons, checkButton,
          defectButton, guidelineEnd, guidelineStart, rootConstraintLayout, spacer);
    }
    // id still holds the failed lookup's value. If defect_button were absent, for example, the
    // message would name it, while body, buttons and check_button had been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
