/*
 * Gives typed access to the end_of_term_activity layout: its ConstraintLayout root, an AlphaBar, a
 * FragmentContainerView and a ProgressBar. inflate creates the tree from the layout resource and
 * hands the root to bind. bind resolves alpha_bar, then the fragment container, then the progress
 * bar, and returns a binding only if each is found. The first absent view stops the lookup and is
 * reported by resource name in a NullPointerException.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.AlphaBar;

public final class EndOfTermActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AlphaBar alphaBar;

  @NonNull
  public final FragmentContainerView endOfTermContainer;

  @NonNull
  public final ProgressBar endOfTermProgressBar;

  public EndOfTermActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlphaBar alphaBar, @NonNull FragmentContainerView endOfTermContainer,
      @NonNull ProgressBar endOfTermProgressBar) {
    this.rootView = rootView;
    this.alphaBar = alphaBar;
    this.endOfTermContainer = endOfTermContainer;
    this.endOfTermProgressBar = endOfTermProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndOfTermActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied, and the root
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndOfTermActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attaching happens separately below, so the
    // inflater hands back the layout root instead of parent.
    View root = inflater.inflate(R.layout.end_of_term_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndOfTermActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both the container and the progress bar are
      // missing, only end_of_term_container is named.
      id = R.id.alpha_bar;
      AlphaBar alphaBar = ViewBindings.findChildViewById(rootView, id);
      if (alphaBar == null) {
        break missingId;
      }

      id = R.id.end_of_term_container;
      FragmentContainerView endOfTermContainer = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermContainer == null) {
        break missingId;
      }

      id = R.id.end_of_term_progress_bar;
      ProgressBar endOfTermProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermProgressBar == null) {
        break missingId;
      }

      return new EndOfTermActivityBinding((ConstraintLayout) rootView, alphaBar,
          endOfTermContainer, endOfTermProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
