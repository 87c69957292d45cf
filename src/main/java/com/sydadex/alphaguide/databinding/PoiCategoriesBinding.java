/*
 * Gives typed access to the poi_categories layout, a LinearLayout root with a header TextView and
 * an ExpandableListView. Callers get an instance through inflate, which inflates the layout and
 * forwards its root to bind, or call bind directly on a view that is already inflated. bind needs
 * both children and throws naming the first one that is absent.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class PoiCategoriesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView poiCategoriesDropdownHeader;

  @NonNull
  public final ExpandableListView poiCategoriesList;

  public PoiCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView poiCategoriesDropdownHeader,
      @NonNull ExpandableListView poiCategoriesList) {
    this.rootView = rootView;
    this.poiCategoriesDropdownHeader = poiCategoriesDropdownHeader;
    this.poiCategoriesList = poiCategoriesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned for bind; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.poi_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiCategoriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failure can name the missing view.
    int id;
    // The header is checked before the list, so when both are missing the message names
    // poi_categories_dropdown_header.
    missingId: {
      id = R.id.poi_categories_dropdown_header;
      TextView poiCategoriesDropdownHeader = ViewBindings.findChildViewById(rootView, id);
      if (poiCategoriesDropdownHeader == null) {
        break missingId;
      }

      id = R.id.poi_categories_list;
      ExpandableListView poiCategoriesList = ViewBindings.findChildViewById(rootView, id);
      if (poiCategoriesList == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails here with ClassCastException after
      // both lookups have passed.
      return new PoiCategoriesBinding((LinearLayout) rootView, poiCategoriesDropdownHeader,
          poiCategoriesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
