/*
 * Binds the lcv_change_item layout: a ConstraintLayout root with two LinearLayout groups, two
 * ToggleButtons, an ImageView, a TextView and three Guidelines. inflate builds the tree from the
 * layout resource and defers to bind, which looks up all nine children by id in a fixed order. The
 * guidelines are required like any visible child, so a layout that drops one fails to bind. A
 * complete lookup yields the holder; the first absent child stops the search and is named in a
 * NullPointerException.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.sydadex.alphaguide.common.ToggleButton;

public final class LcvChangeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonGroup;

  @NonNull
  public final ToggleButton checkButton;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ToggleButton defectButton;

  /**
   * The three guideline fields are only held as bound views; nothing in this class reads or
   * positions them.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final LinearLayout textGroup;

  public LcvChangeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonGroup, @NonNull ToggleButton checkButton,
      @NonNull ImageView checkImage, @NonNull ToggleButton defectButton,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull TextView itemText, @NonNull LinearLayout textGroup) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.checkButton = checkButton;
    this.checkImage = checkImage;
    this.defectButton = defectButton;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.itemText = itemText;
    this.textGroup = textGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LcvChangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LcvChangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent instead of the layout root, so
    // attachment is left to addView below. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.lcv_change_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LcvChangeItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that failed to resolve.
    int id;
    missingId: {
      // Lookup order follows the constructor's argument order, from button_group to text_group. It
      // fixes which id is reported when several children are missing.
      id = R.id.button_group;
      LinearLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.check_button;
      ToggleButton checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.check_image;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.defect_button;
      ToggleButton defectButton = ViewBindings.findChildViewById(rootView, id);
      if (defectButton == null) {
        break missingId;
      }

      // Example: a layout with no guidelines passes the first four checks and breaks here, so the
      // message names guideline_end rather than guideline_start or guideline_top.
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

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.text_group;
      LinearLayout textGroup = ViewBindings.findChildViewById(rootView, id);
      if (textGroup == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new LcvChangeItemBinding((ConstraintLayout) rootView, buttonGroup, checkButton,
          checkImage, defectButton, guidelineEnd, guidelineStart, guidelineTop, itemText,
          textGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
