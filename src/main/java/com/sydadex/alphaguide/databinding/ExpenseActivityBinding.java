/*
 * Binds the expense_activity layout: an AlphaBar and a FrameLayout container under a
 * RelativeLayout root. inflate creates the tree, and bind confirms both children exist before
 * returning. Once bound, the container field is available as a host for other content.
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

public final class ExpenseActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AlphaBar alphaBar;

  @NonNull
  public final FrameLayout formsFragmentContainer;

  public ExpenseActivityBinding(@NonNull RelativeLayout rootView, @NonNull AlphaBar alphaBar,
      @NonNull FrameLayout formsFragmentContainer) {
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
  public static ExpenseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps only the layout params declared in the layout file and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpenseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView only when asked keeps attaching under this
    // method's control. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.expense_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpenseActivityBinding bind(@NonNull View rootView) {
    int id;
    // alpha_bar is looked up first, so if both views are absent the error names alpha_bar.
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

      // The cast requires the inflated root to be a RelativeLayout.
      return new ExpenseActivityBinding((RelativeLayout) rootView, alphaBar,
          formsFragmentContainer);
    }
    // Builds the error text from the failing id's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
