/*
 * Binds the hero_view layout, a ConstraintLayout holding an image area, text and heading areas,
 * two buttons, placeholders and layout helpers such as a barrier, a group, a guideline and
 * spacers. Inflation always ends in bind, which resolves each required child by ID in a fixed
 * order and stops at the first absent one, so a binding built there has all twenty-one view fields
 * non-null. heroImageLayout is not looked up: bind sets it to the root itself, so it and rootView
 * name the same object.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.BlurImageView;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

public final class HeroViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier bottomBarrier;

  /**
   * A ConstraintLayout Group: changing its visibility through this reference affects every view
   * the layout lists in it.
   */
  @NonNull
  public final Group expandableHideableGroup;

  /**
   * A separate ConstraintLayout found below the root, distinct from the root-valued
   * heroImageLayout.
   */
  @NonNull
  public final ConstraintLayout heroContentLayout;

  @NonNull
  public final Button heroFeatureLargeButton;

  @NonNull
  public final TextView heroFeatureMoreInfo;

  @NonNull
  public final Button heroFeatureSmallButton;

  @NonNull
  public final FrameLayout heroFooterPlaceholder;

  @NonNull
  public final PreTextHeader heroHeader;

  @NonNull
  public final TextView heroHeadingBodyText;

  @NonNull
  public final TextView heroHeadingBodyTextExpanded;

  @NonNull
  public final LinearLayout heroHeadingBodyTextExpandedLayout;

  @NonNull
  public final ScrollView heroHeadingBodyTextExpandedScrollview;

  /**
   * Set in bind to the root view itself, not to a separate child, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout heroImageLayout;

  @NonNull
  public final BlurImageView heroImageView;

  @NonNull
  public final FrameLayout heroInnerContentPlaceholder;

  @NonNull
  public final TextView heroTagLabel;

  @NonNull
  public final LinearLayout heroTextContainer;

  @NonNull
  public final TextView pagerNumber;

  @NonNull
  public final Space spacer;

  @NonNull
  public final Space textBottomSpacer;

  @NonNull
  public final Guideline topGuide;

  /**
   * Takes the root plus all twenty-one views in field order. bind is the path that ensures none is
   * null; direct callers must supply real views themselves.
   */
  public HeroViewBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier bottomBarrier,
      @NonNull Group expandableHideableGroup, @NonNull ConstraintLayout heroContentLayout,
      @NonNull Button heroFeatureLargeButton, @NonNull TextView heroFeatureMoreInfo,
      @NonNull Button heroFeatureSmallButton, @NonNull FrameLayout heroFooterPlaceholder,
      @NonNull PreTextHeader heroHeader, @NonNull TextView heroHeadingBodyText,
      @NonNull TextView heroHeadingBodyTextExpanded,
      @NonNull LinearLayout heroHeadingBodyTextExpandedLayout,
      @NonNull ScrollView heroHeadingBodyTextExpandedScrollview,
      @NonNull ConstraintLayout heroImageLayout, @NonNull BlurImageView heroImageView,
      @NonNull FrameLayout heroInnerContentPlaceholder, @NonNull TextView heroTagLabel,
      @NonNull LinearLayout heroTextContainer, @NonNull TextView pagerNumber,
      @NonNull Space spacer, @NonNull Space textBottomSpacer, @NonNull Guideline topGuide) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.expandableHideableGroup = expandableHideableGroup;
    this.heroContentLayout = heroContentLayout;
    this.heroFeatureLargeButton = heroFeatureLargeButton;
    this.heroFeatureMoreInfo = heroFeatureMoreInfo;
    this.heroFeatureSmallButton = heroFeatureSmallButton;
    this.heroFooterPlaceholder = heroFooterPlaceholder;
    this.heroHeader = heroHeader;
    this.heroHeadingBodyText = heroHeadingBodyText;
    this.heroHeadingBodyTextExpanded = heroHeadingBodyTextExpanded;
    this.heroHeadingBodyTextExpandedLayout = heroHeadingBodyTextExpandedLayout;
    this.heroHeadingBodyTextExpandedScrollview = heroHeadingBodyTextExpandedScrollview;
    this.heroImageLayout = heroImageLayout;
    this.heroImageView = heroImageView;
    this.heroInnerContentPlaceholder = heroInnerContentPlaceholder;
    this.heroTagLabel = heroTagLabel;
    this.heroTextContainer = heroTextContainer;
    this.pagerNumber = pagerNumber;
    this.spacer = spacer;
    this.textBottomSpacer = textBottomSpacer;
    this.topGuide = topGuide;
  }

  /**
   * Returns the same object as heroImageLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeroViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the hero root comes back detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeroViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false, followed by a separate addView, returns the hero root rather than
    // parent, while parent still supplies layout parameters. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.hero_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeroViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Lookups run in field declaration order, and the first null breaks out with id still holding
    // that view's ID. For example, if hero_header is absent, it is the eighth lookup, and the
    // twelve lookups after it never run.
    missingId: {
      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.expandable_hideable_group;
      Group expandableHideableGroup = ViewBindings.findChildViewById(rootView, id);
      if (expandableHideableGroup == null) {
        break missingId;
      }

      id = R.id.hero_content_layout;
      ConstraintLayout heroContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (heroContentLayout == null) {
        break missingId;
      }

      id = R.id.hero_feature_large_button;
      Button heroFeatureLargeButton = ViewBindings.findChildViewById(rootView, id);
      if (heroFeatureLargeButton == null) {
        break missingId;
      }

      id = R.id.hero_feature_more_info;
      TextView heroFeatureMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (heroFeatureMoreInfo == null) {
        break missingId;
      }

      id = R.id.hero_feature_small_button;
      Button heroFeatureSmallButton = ViewBindings.findChildViewById(rootView, id);
      if (heroFeatureSmallButton == null) {
        break missingId;
      }

      id = R.id.hero_footer_placeholder;
      FrameLayout heroFooterPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (heroFooterPlaceholder == null) {
        break missingId;
      }

      id = R.id.hero_header;
      // The local's declared type fixes the generic result of findChildViewById, so a view of
      // another class under hero_header throws ClassCastException here instead of yielding null.
      PreTextHeader heroHeader = ViewBindings.findChildViewById(rootView, id);
      if (heroHeader == null) {
        break missingId;
      }

      id = R.id.hero_heading_body_text;
      TextView heroHeadingBodyText = ViewBindings.findChildViewById(rootView, id);
      if (heroHeadingBodyText == null) {
        break missingId;
      }

      id = R.id.hero_heading_body_text_expanded;
      TextView heroHeadingBodyTextExpanded = ViewBindings.findChildViewById(rootView, id);
      if (heroHeadingBodyTextExpanded == null) {
        break missingId;
      }

      id = R.id.hero_heading_body_text_expanded_layout;
      LinearLayout heroHeadingBodyTextExpandedLayout = ViewBindings.findChildViewById(rootView, id);
      if (heroHeadingBodyTextExpandedLayout == null) {
        break missingId;
      }

      id = R.id.hero_heading_body_text_expanded_scrollview;
      ScrollView heroHeadingBodyTextExpandedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (heroHeadingBodyTextExpandedScrollview == null) {
        break missingId;
      }

      // heroImageLayout takes the root itself with no ID lookup, so it can never be the view
      // reported missing. The cast throws ClassCastException before the remaining lookups if the
      // root is not a ConstraintLayout.
      ConstraintLayout heroImageLayout = (ConstraintLayout) rootView;

      id = R.id.hero_image_view;
      BlurImageView heroImageView = ViewBindings.findChildViewById(rootView, id);
      if (heroImageView == null) {
        break missingId;
      }

      id = R.id.hero_inner_content_placeholder;
      FrameLayout heroInnerContentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (heroInnerContentPlaceholder == null) {
        break missingId;
      }

      id = R.id.hero_tag_label;
      TextView heroTagLabel = ViewBindings.findChildViewById(rootView, id);
      if (heroTagLabel == null) {
        break missingId;
      }

      id = R.id.hero_text_container;
      LinearLayout heroTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (heroTextContainer == null) {
        break missingId;
      }

      id = R.id.pager_number;
      TextView pagerNumber = ViewBindings.findChildViewById(rootView, id);
      if (pagerNumber == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.text_bottom_spacer;
      Space textBottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (textBottomSpacer == null) {
        break missingId;
      }

      id = R.id.top_guide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the root is passed twice, as rootView and
      // as heroImageLayout.
      return new HeroViewBinding((ConstraintLayout) rootView, bottomBarrier,
          expandableHideableGroup, heroContentLayout, heroFeatureLargeButton, heroFeatureMoreInfo,
          heroFeatureSmallButton, heroFooterPlaceholder, heroHeader, heroHeadingBodyText,
          heroHeadingBodyTextExpanded, heroHeadingBodyTextExpandedLayout,
          heroHeadingBodyTextExpandedScrollview, heroImageLayout, heroImageView,
          heroInnerContentPlaceholder, heroTagLabel, heroTextContainer, pagerNumber, spacer,
          textBottomSpacer, topGuide);
    }
    // getResourceName gives the package:type/entry name of the last ID assigned. For example, a
    // missing top guide is reported as top_guide after all nineteen earlier lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
