/*
 * Wraps the acknowledgements layout, a ScrollView root holding a LinearLayout container and a
 * TextView, in an object whose final fields point at those views. Both inflate overloads build the
 * tree from R.layout.acknowledgements and pass its root to bind. Callers holding an already
 * inflated view call bind directly. bind looks up each required child by id and either builds the
 * binding or throws a NullPointerException naming the first missing view.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class AcknowledgementsBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout acknowledgementsLinearlayoutContainer;

  @NonNull
  public final TextView acknowledgementsServerLibraries;

  public AcknowledgementsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout acknowledgementsLinearlayoutContainer,
      @NonNull TextView acknowledgementsServerLibraries) {
    this.rootView = rootView;
    this.acknowledgementsLinearlayoutContainer = acknowledgementsLinearlayoutContainer;
    this.acknowledgementsServerLibraries = acknowledgementsServerLibraries;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcknowledgementsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcknowledgementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachToRoot false, because with true it would return the parent
    // instead of the layout root. Attaching is done by hand below instead. A null parent with
    // attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.acknowledgements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcknowledgementsBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Each failed lookup breaks out of this block, and a full set returns from inside it. The
    // lines after the block therefore run only when a view is missing.
    missingId: {
      id = R.id.acknowledgements_linearlayout_container;
      LinearLayout acknowledgementsLinearlayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgementsLinearlayoutContainer == null) {
        break missingId;
      }

      id = R.id.acknowledgements_server_libraries;
      TextView acknowledgementsServerLibraries = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgementsServerLibraries == null) {
        break missingId;
      }

      // The layout's root must be a ScrollView, or this cast throws ClassCastException; it is
      // checked only after both children are found.
      return new AcknowledgementsBinding((ScrollView) rootView,
          acknowledgementsLinearlayoutContainer, acknowledgementsServerLibraries);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
