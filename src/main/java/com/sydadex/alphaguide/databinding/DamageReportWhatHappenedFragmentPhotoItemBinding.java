/*
 * Gives typed access to one photo-item layout: a LinearLayout holding a divider, an image and a
 * text spinner. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * the three children in order and throws a NullPointerException that names the first missing id.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.view.CustomTextSpinner;

public final class DamageReportWhatHappenedFragmentPhotoItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View whatHappenedFragmentPhotoItemDivider;

  @NonNull
  public final ImageView whatHappenedFragmentPhotoItemImage;

  @NonNull
  public final CustomTextSpinner whatHappenedFragmentPhotoItemSpinner;

  public DamageReportWhatHappenedFragmentPhotoItemBinding(@NonNull LinearLayout rootView,
      @NonNull View whatHappenedFragmentPhotoItemDivider,
      @NonNull ImageView whatHappenedFragmentPhotoItemImage,
      @NonNull CustomTextSpinner whatHappenedFragmentPhotoItemSpinner) {
    this.rootView = rootView;
    this.whatHappenedFragmentPhotoItemDivider = whatHappenedFragmentPhotoItemDivider;
    this.whatHappenedFragmentPhotoItemImage = whatHappenedFragmentPhotoItemImage;
    this.whatHappenedFragmentPhotoItemSpinner = whatHappenedFragmentPhotoItemSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and stays detached until the caller
   * adds getRoot().
   */
  @NonNull
  public static DamageReportWhatHappenedFragmentPhotoItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DamageReportWhatHappenedFragmentPhotoItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the item root, not parent, is returned and bound. Attaching
    // happens next, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.damage_report_what_happened_fragment_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DamageReportWhatHappenedFragmentPhotoItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, if the image is missing, the divider is
    // found, id stays at the image id, and the throw below reports that id.
    missingId: {
      id = R.id.what_happened_fragment_photo_item_divider;
      View whatHappenedFragmentPhotoItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedFragmentPhotoItemDivider == null) {
        break missingId;
      }

      id = R.id.what_happened_fragment_photo_item_image;
      ImageView whatHappenedFragmentPhotoItemImage = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedFragmentPhotoItemImage == null) {
        break missingId;
      }

      id = R.id.what_happened_fragment_photo_item_spinner;
      CustomTextSpinner whatHappenedFragmentPhotoItemSpinner = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedFragmentPhotoItemSpinner == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. Otherwise this cast throws ClassCastException after all
      // three lookups have passed.
      return new DamageReportWhatHappenedFragmentPhotoItemBinding((LinearLayout) rootView,
          whatHappenedFragmentPhotoItemDivider, whatHappenedFragmentPhotoItemImage,
          whatHappenedFragmentPhotoItemSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
