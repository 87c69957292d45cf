/*
 * Wraps the poi_details_advantage layout, a LinearLayout root holding a single description
 * TextView. inflate creates the view tree and delegates to bind, which either returns the wrapper
 * or throws naming the missing description id.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class PoiDetailsAdvantageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView poiDetailsAdvantageDescription;

  public PoiDetailsAdvantageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView poiDetailsAdvantageDescription) {
    this.rootView = rootView;
    this.poiDetailsAdvantageDescription = poiDetailsAdvantageDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiDetailsAdvantageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiDetailsAdvantageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned for bind; attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.poi_details_advantage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiDetailsAdvantageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failure can name the missing view.
    int id;
    // With a single lookup, the only id the throw below can report is
    // poi_details_advantage_description.
    missingId: {
      id = R.id.poi_details_advantage_description;
      TextView poiDetailsAdvantageDescription = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailsAdvantageDescription == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after the lookup succeeds; any other root type fails
      // with ClassCastException.
      return new PoiDetailsAdvantageBinding((LinearLayout) rootView,
          poiDetailsAdvantageDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
