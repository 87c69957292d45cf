/*
 * Binds the views of the lcv_fragment layout: a background image, a Compose top bar, a page
 * counter, a header, a progress bar and a ViewPager2. Both inflate overloads inflate the layout
 * and delegate to bind, which can also wrap a root inflated elsewhere. bind fetches the children
 * one at a time in a fixed order and casts the root to ConstraintLayout partway through. It
 * constructs the binding only when every lookup succeeds. The first child it cannot find stops the
 * process with a NullPointerException that carries that child's resource name.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

public final class LcvFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  /**
   * Comes from casting the root, so it is the same object as rootView and not a separate nested
   * layout.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final Guideline guidelineLower;

  /**
   * Hosts Compose content inside this View layout. The binding sets nothing on it.
   */
  @NonNull
  public final ComposeView lcvComposeViewTopbar;

  @NonNull
  public final TextView pagerNumber;

  @NonNull
  public final PreTextHeader preTextHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Space topspacer;

  /**
   * The binding holds the pager but sets no adapter or page callbacks on it.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * rootConstraintLayout sits between progressBar and topspacer here, which is not its place in
   * the field order. bind passes its arguments in exactly this sequence.
   */
  public LcvFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull Guideline guidelineLower,
      @NonNull ComposeView lcvComposeViewTopbar, @NonNull TextView pagerNumber,
      @NonNull PreTextHeader preTextHeader, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rootConstraintLayout, @NonNull Space topspacer,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.guidelineLower = guidelineLower;
    this.lcvComposeViewTopbar = lcvComposeViewTopbar;
    this.pagerNumber = pagerNumber;
    this.preTextHeader = preTextHeader;
    this.progressBar = progressBar;
    this.rootConstraintLayout = rootConstraintLayout;
    this.topspacer = topspacer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LcvFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LcvFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root parent-appropriate layout
    // params. When attachToParent is true, parent must not be null, because addView is called on
    // it below.
    View root = inflater.inflate(R.layout.lcv_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LcvFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.background_image_view;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.guideline_lower;
      Guideline guidelineLower = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLower == null) {
        break missingId;
      }

      id = R.id.lcv_compose_view_topbar;
      ComposeView lcvComposeViewTopbar = ViewBindings.findChildViewById(rootView, id);
      if (lcvComposeViewTopbar == null) {
        break missingId;
      }

      id = R.id.pager_number;
      TextView pagerNumber = ViewBindings.findChildViewById(rootView, id);
      if (pagerNumber == null) {
        break missingId;
      }

      id = R.id.preTextHeader;
      PreTextHeader preTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (preTextHeader == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast in the middle of the sequence. A root that is not a ConstraintLayout
      // fails here with ClassCastException, before topspacer and view_pager are checked.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.topspacer;
      Space topspacer = ViewBindings.findChildViewById(rootView, id);
      if (topspacer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast again, which yields the same reference already stored in
      // rootConstraintLayout.
      return new LcvFragmentBinding((ConstraintLayout) rootView, backgroundImageView, guidelineLower,
          lcvComposeViewTopbar, pagerNumber, preTextHeader, progressBar, rootConstraintLayout,
          topspacer, viewPager);
    }
    // Reached only by a break, with id holding the ID of the failed lookup. If view_pager is
    // absent, for example, the message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
