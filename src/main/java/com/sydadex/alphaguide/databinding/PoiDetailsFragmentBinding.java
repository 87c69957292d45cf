/*
 * Binds the POI details layout, whose root is itself the details card. No child lookups are
 * needed: bind only checks the given view for null and casts it.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.sydadex.alphaguide.R;

public final class PoiDetailsFragmentBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Same object as rootView, since bind passes the one cast view for both.
   */
  @NonNull
  public final CardView poiDetailsCard;

  public PoiDetailsFragmentBinding(@NonNull CardView rootView, @NonNull CardView poiDetailsCard) {
    this.rootView = rootView;
    this.poiDetailsCard = poiDetailsCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poi_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiDetailsFragmentBinding bind(@NonNull View rootView) {
    // Checked explicitly because no id lookup follows that would fail on null; passing null throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CardView throws ClassCastException here.
    CardView poiDetailsCard = (CardView) rootView;

    return new PoiDetailsFragmentBinding((CardView) rootView, poiDetailsCard);
  }
}
