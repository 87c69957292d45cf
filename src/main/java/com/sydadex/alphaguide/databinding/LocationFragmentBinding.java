/*
 * Binds the location_fragment layout: a LinearLayout root, a ListView and a TextInputEditText.
 * inflate builds the tree and passes its root to bind, which takes the root as the
 * locationFragment field and finds the other two views by id. A lookup that fails raises an
 * exception naming the missing id.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.google.android.material.textfield.TextInputEditText;

public final class LocationFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same view as rootView; the root doubles as this field.
   */
  @NonNull
  public final LinearLayout locationFragment;

  @NonNull
  public final ListView locationFragmentListview;

  @NonNull
  public final TextInputEditText locationFragmentTextfield;

  public LocationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout locationFragment, @NonNull ListView locationFragmentListview,
      @NonNull TextInputEditText locationFragmentTextfield) {
    this.rootView = rootView;
    this.locationFragment = locationFragment;
    this.locationFragmentListview = locationFragmentListview;
    this.locationFragmentTextfield = locationFragmentTextfield;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; addView below does the attaching.
    View root = inflater.inflate(R.layout.location_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The root is taken by cast, not by lookup, and id is not yet set at this point. The first
      // real lookup assigns it before any break can happen, so the error path never reads it
      // unset.
      LinearLayout locationFragment = (LinearLayout) rootView;

      id = R.id.location_fragment_listview;
      ListView locationFragmentListview = ViewBindings.findChildViewById(rootView, id);
      if (locationFragmentListview == null) {
        break missingId;
      }

      id = R.id.location_fragment_textfield;
      TextInputEditText locationFragmentTextfield = ViewBindings.findChildViewById(rootView, id);
      if (locationFragmentTextfield == null) {
        break missingId;
      }

      // Both casts fail with ClassCastException unless the root is a LinearLayout.
      return new LocationFragmentBinding((LinearLayout) rootView, locationFragment,
          locationFragmentListview, locationFragmentTextfield);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
