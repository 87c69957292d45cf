/*
 * Binds the form layout: a FrameLayout root holding a LoadingSpinner, a ProgressBar and a
 * NoInteractionViewPager. inflate creates the view tree and bind resolves the three children by
 * id, throwing if any is absent. The returned object exposes them as public final fields set once
 * by the constructor.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.LoadingSpinner;
import com.sydadex.alphaguide.forms.view.NoInteractionViewPager;

public final class FormBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LoadingSpinner formsLoadingSpinner;

  @NonNull
  public final ProgressBar formsProgressBar;

  @NonNull
  public final NoInteractionViewPager formsViewPager;

  public FormBinding(@NonNull FrameLayout rootView, @NonNull LoadingSpinner formsLoadingSpinner,
      @NonNull ProgressBar formsProgressBar, @NonNull NoInteractionViewPager formsViewPager) {
    this.rootView = rootView;
    this.formsLoadingSpinner = formsLoadingSpinner;
    this.formsProgressBar = formsProgressBar;
    this.formsViewPager = formsViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is left to the code below so that the inflated root, not the parent, is passed to
    // bind; the parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order spinner, progress bar, view pager; the first null breaks out
    // with id still set to that view's id.
    missingId: {
      id = R.id.forms_loading_spinner;
      LoadingSpinner formsLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (formsLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.forms_progress_bar;
      ProgressBar formsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (formsProgressBar == null) {
        break missingId;
      }

      id = R.id.forms_view_pager;
      NoInteractionViewPager formsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (formsViewPager == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every child was found, so a missing child is reported
      // before a wrong root type.
      return new FormBinding((FrameLayout) rootView, formsLoadingSpinner, formsProgressBar,
          formsViewPager);
    }
    // Converts the failing id to a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
