/*
 * Wraps the d2_alphaguide layout, whose ConstraintLayout root holds one ComposeView used to host
 * Compose content. The inflate methods inflate the layout detached, optionally add it to the
 * parent, and pass the root to bind, which looks up the ComposeView by ID or throws if it is
 * missing.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class D2AlphaguideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  public D2AlphaguideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D2AlphaguideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D2AlphaguideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; a true attachToParent with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.d2_alphaguide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2AlphaguideBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its ID.
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new D2AlphaguideBinding((ConstraintLayout) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
