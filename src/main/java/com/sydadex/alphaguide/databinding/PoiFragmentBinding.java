/*
 * Binds the POI screen layout: a custom frame layout root holding a floating action button, a
 * loading spinner and a map view. inflate creates the tree from the layout and passes it to bind.
 * bind looks up the three children by id in a fixed order and throws on the first one that is
 * absent. The root also serves as the poiFrameLayout field.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.LoadingSpinner;
import com.sydadex.alphaguide.poi.PoiFrameLayout;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class PoiFragmentBinding implements ViewBinding {
  @NonNull
  public final PoiFrameLayout rootView;

  @NonNull
  public final FloatingActionButton poiFab;

  /**
   * Same instance as rootView; it is taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final PoiFrameLayout poiFrameLayout;

  @NonNull
  public final LoadingSpinner poiLoadingSpinner;

  @NonNull
  public final MapView poiMap;

  public PoiFragmentBinding(@NonNull PoiFrameLayout rootView,
      @NonNull FloatingActionButton poiFab, @NonNull PoiFrameLayout poiFrameLayout,
      @NonNull LoadingSpinner poiLoadingSpinner, @NonNull MapView poiMap) {
    this.rootView = rootView;
    this.poiFab = poiFab;
    this.poiFrameLayout = poiFrameLayout;
    this.poiLoadingSpinner = poiLoadingSpinner;
    this.poiMap = poiMap;
  }

  @Override
  @NonNull
  public PoiFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poi_fragment, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiFragmentBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Lookup order is fab, then spinner, then map; if both spinner and map are missing, the error
    // names only poi_loading_spinner.
    missingId: {
      id = R.id.poi_fab;
      FloatingActionButton poiFab = ViewBindings.findChildViewById(rootView, id);
      if (poiFab == null) {
        break missingId;
      }

      // Casts the root instead of looking it up, so id is not updated, and a wrong root type
      // throws ClassCastException instead of the missing-view error.
      PoiFrameLayout poiFrameLayout = (PoiFrameLayout) rootView;

      id = R.id.poi_loading_spinner;
      LoadingSpinner poiLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (poiLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.poi_map;
      MapView poiMap = ViewBindings.findChildViewById(rootView, id);
      if (poiMap == null) {
        break missingId;
      }

      return new PoiFragmentBinding((PoiFrameLayout) rootView, poiFab, poiFrameLayout,
          poiLoadingSpinner, poiMap);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
