/*
 * Holds typed references to the views of the fines_list layout: a LinearLayout root with two
 * ComposeViews, a LinearLayout container, an empty-state image, a PreTextHeader, a LoadingSpinner
 * and a ScrollView. Both inflate overloads end in bind, and callers with an already-inflated root
 * can call bind directly. bind resolves every child by id before the constructor runs, so a
 * binding it returns holds no null field. The public final fields are set once and never
 * reassigned.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.LoadingSpinner;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

public final class FinesListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComposeView finesListComposeViewContent;

  @NonNull
  public final ComposeView finesListComposeViewTopBar;

  @NonNull
  public final LinearLayout finesListContainer;

  @NonNull
  public final ImageView finesListEmptyView;

  @NonNull
  public final PreTextHeader finesListHeader;

  @NonNull
  public final LoadingSpinner finesListLoadingSpinner;

  @NonNull
  public final ScrollView finesListScrollview;

  /**
   * Stores the given views as they are; only bind checks that they exist, so code calling this
   * constructor directly must supply matching views itself.
   */
  public FinesListBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView finesListComposeViewContent,
      @NonNull ComposeView finesListComposeViewTopBar, @NonNull LinearLayout finesListContainer,
      @NonNull ImageView finesListEmptyView, @NonNull PreTextHeader finesListHeader,
      @NonNull LoadingSpinner finesListLoadingSpinner, @NonNull ScrollView finesListScrollview) {
    this.rootView = rootView;
    this.finesListComposeViewContent = finesListComposeViewContent;
    this.finesListComposeViewTopBar = finesListComposeViewTopBar;
    this.finesListContainer = finesListContainer;
    this.finesListEmptyView = finesListEmptyView;
    this.finesListHeader = finesListHeader;
    this.finesListLoadingSpinner = finesListLoadingSpinner;
    this.finesListScrollview = finesListScrollview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attachToParent is true: the parent is still handed over so
    // that its LayoutParams are applied to root, and attaching is done below so that root itself,
    // not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.fines_list, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinesListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each lookup breaks out on its first null result, which skips the constructor. Lookups run in
    // field order, so only the first missing view is reported. For example, if both the header and
    // the spinner are absent, id ends as R.id.fines_list_header.
    missingId: {
      id = R.id.fines_list_compose_view_content;
      ComposeView finesListComposeViewContent = ViewBindings.findChildViewById(rootView, id);
      if (finesListComposeViewContent == null) {
        break missingId;
      }

      id = R.id.fines_list_compose_view_top_bar;
      ComposeView finesListComposeViewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (finesListComposeViewTopBar == null) {
        break missingId;
      }

      id = R.id.fines_list_container;
      LinearLayout finesListContainer = ViewBindings.findChildViewById(rootView, id);
      if (finesListContainer == null) {
        break missingId;
      }

      id = R.id.fines_list_empty_view;
      ImageView finesListEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (finesListEmptyView == null) {
        break missingId;
      }

      id = R.id.fines_list_header;
      PreTextHeader finesListHeader = ViewBindings.findChildViewById(rootView, id);
      if (finesListHeader == null) {
        break missingId;
      }

      id = R.id.fines_list_loading_spinner;
      LoadingSpinner finesListLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (finesListLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.fines_list_scrollview;
      ScrollView finesListScrollview = ViewBindings.findChildViewById(rootView, id);
      if (finesListScrollview == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, an error separate from the
      // missing-id exception below.
      return new FinesListBinding((LinearLayout) rootView, finesListComposeViewContent,
          finesListComposeViewTopBar, finesListContainer, finesListEmptyView, finesListHeader,
          finesListLoadingSpinner, finesListScrollview);
    }
    // Reached only through a break; getResourceName turns the failing int id into a
    // package:type/entry name, such as one ending in id/fines_list_scrollview, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
