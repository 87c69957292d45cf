/*
 * Binds the poi_activity layout: a RelativeLayout root holding a back-button image, a categories
 * text view, a Space, a toolbar inside its own FrameLayout container, and a FrameLayout for
 * fragments. inflate loads the layout and passes its root to bind, which looks up all six views by
 * id in the order the fields are declared. The instance is created only when every lookup
 * succeeds; otherwise a NullPointerException names the first id not found. Once built, none of the
 * references change.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class PoiActivityBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView poiBackButton;

  @NonNull
  public final TextView poiCategories;

  /**
   * Held as a Space, a view that draws nothing, but bind still fails if it is absent.
   */
  @NonNull
  public final Space poiCategoriesPopupAnchor;

  @NonNull
  public final FrameLayout poiFragmentContainer;

  @NonNull
  public final Toolbar poiToolbar;

  @NonNull
  public final FrameLayout poiToolbarContainer;

  public PoiActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView poiBackButton,
      @NonNull TextView poiCategories, @NonNull Space poiCategoriesPopupAnchor,
      @NonNull FrameLayout poiFragmentContainer, @NonNull Toolbar poiToolbar,
      @NonNull FrameLayout poiToolbarContainer) {
    this.rootView = rootView;
    this.poiBackButton = poiBackButton;
    this.poiCategories = poiCategories;
    this.poiCategoriesPopupAnchor = poiCategoriesPopupAnchor;
    this.poiFragmentContainer = poiFragmentContainer;
    this.poiToolbar = poiToolbar;
    this.poiToolbarContainer = poiToolbarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller places getRoot() in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than parent;
    // attaching is done separately just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.poi_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failure can name the missing view.
    int id;
    // Lookups run in declaration order; if poi_categories is absent, poi_back_button has already
    // been found, the Space lookup and every lookup after it never run, and the message names
    // poi_categories.
    missingId: {
      id = R.id.poi_back_button;
      ImageView poiBackButton = ViewBindings.findChildViewById(rootView, id);
      if (poiBackButton == null) {
        break missingId;
      }

      id = R.id.poi_categories;
      TextView poiCategories = ViewBindings.findChildViewById(rootView, id);
      if (poiCategories == null) {
        break missingId;
      }

      id = R.id.poi_categories_popup_anchor;
      Space poiCategoriesPopupAnchor = ViewBindings.findChildViewById(rootView, id);
      if (poiCategoriesPopupAnchor == null) {
        break missingId;
      }

      id = R.id.poi_fragment_container;
      FrameLayout poiFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (poiFragmentContainer == null) {
        break missingId;
      }

      id = R.id.poi_toolbar;
      Toolbar poiToolbar = ViewBindings.findChildViewById(rootView, id);
      if (poiToolbar == null) {
        break missingId;
      }

      id = R.id.poi_toolbar_container;
      FrameLayout poiToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (poiToolbarContainer == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a missing child is reported before
      // a wrong root type could raise ClassCastException.
      return new PoiActivityBinding((RelativeLayout) rootView, poiBackButton, poiCategories,
          poiCategoriesPopupAnchor, poiFragmentContainer, poiToolbar, poiToolbarContainer);
    }
    // Reached only through a break; getResourceName maps id back to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
