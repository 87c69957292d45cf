/*
 * Holds typed references to the service booking screen's views: a RelativeLayout root, an AlphaBar
 * and a FrameLayout container. inflate creates the layout and passes it to bind, which looks up
 * both children by id and throws if either is absent, so a returned instance always has non-null
 * fields.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.AlphaBar;

public final class ServicebookingActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AlphaBar alphaBar;

  @NonNull
  public final FrameLayout formsFragmentContainer;

  public ServicebookingActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AlphaBar alphaBar, @NonNull FrameLayout formsFragmentContainer) {
    this.rootView = rootView;
    this.alphaBar = alphaBar;
    this.formsFragmentContainer = formsFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicebookingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicebookingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the view afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.servicebooking_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicebookingActivityBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up. When a lookup fails, the block is left and this id
    // names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.alpha_bar;
      AlphaBar alphaBar = ViewBindings.findChildViewById(rootView, id);
      if (alphaBar == null) {
        break missingId;
      }

      id = R.id.forms_fragment_container;
      FrameLayout formsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (formsFragmentContainer == null) {
        break missingId;
      }

      // Casts the root without a check, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ServicebookingActivityBinding((RelativeLayout) rootView, alphaBar,
          formsFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
