/*
 * Binds a layout whose root is itself an ExpandableCardView, with no child lookups at all. Both
 * fields end up pointing at that one card.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.ExpandableCardView;

public final class EndOfTermStepRecyclerBinding implements ViewBinding {
  @NonNull
  public final ExpandableCardView rootView;

  /**
   * Same object as rootView; both names refer to the single card at the layout root.
   */
  @NonNull
  public final ExpandableCardView expandableCard;

  public EndOfTermStepRecyclerBinding(@NonNull ExpandableCardView rootView,
      @NonNull ExpandableCardView expandableCard) {
    this.rootView = rootView;
    this.expandableCard = expandableCard;
  }

  @Override
  @NonNull
  public ExpandableCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EndOfTermStepRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndOfTermStepRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.end_of_term_step_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndOfTermStepRecyclerBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding whose
    // fields are both null; the explicit throw keeps the non-null fields non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails with ClassCastException here.
    ExpandableCardView expandableCard = (ExpandableCardView) rootView;

    return new EndOfTermStepRecyclerBinding((ExpandableCardView) rootView, expandableCard);
  }
}
