/*
 * Binds the fragment_alpha_guide_description layout: a ConstraintLayout root holding a guideline,
 * two ComposeView hosts, a body TextView, a PreTextHeader title and a plain View. inflate creates
 * the tree and hands it to bind. bind resolves each child id in declaration order and stops with
 * the resource name of the first absent id. The root appears twice in the binding, as rootView and
 * as serviceSelectorRoot, and both come from casting the same view passed to bind.
 */
package com.sydadex.alphaguide.databinding;

import com.sydadex.alphaguide.R;

/**
 * A view binding for the fragment_alpha_guide_description layout.
 */
public final class FragmentAlphaGuideDescriptionBinding implements androidx.viewbinding.ViewBinding {
  /**
   * A reference to the top-level view in the layout file.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineTop;

  /**
   * This and the top-bar field are only host views; the binding sets no composition on either.
   */
  @androidx.annotation.NonNull
  public final androidx.compose.ui.platform.ComposeView onboardingDescriptionComposeViewButton;

  @androidx.annotation.NonNull
  public final androidx.compose.ui.platform.ComposeView onboardingDescriptionComposeViewTopBar;

  @androidx.annotation.NonNull
  public final android.widget.TextView serviceSelectorBody;

  /**
   * The top-level container.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout serviceSelectorRoot;

  @androidx.annotation.NonNull
  public final com.sydadex.alphaguide.redesign.customview.PreTextHeader serviceSelectorTitle;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field without a
   * cast.
   */
  @androidx.annotation.NonNull
  public final android.view.View view2;

  public FragmentAlphaGuideDescriptionBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline guidelineTop,
      @androidx.annotation.NonNull androidx.compose.ui.platform.ComposeView onboardingDescriptionComposeViewButton,
      @androidx.annotation.NonNull androidx.compose.ui.platform.ComposeView onboardingDescriptionComposeViewTopBar,
      @androidx.annotation.NonNull android.widget.TextView serviceSelectorBody,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout serviceSelectorRoot,
      @androidx.annotation.NonNull com.sydadex.alphaguide.redesign.customview.PreTextHeader serviceSelectorTitle,
      @androidx.annotation.NonNull android.view.View view2
  ) {
    this.rootView = rootView;
    this.guidelineTop = guidelineTop;
    this.onboardingDescriptionComposeViewButton = onboardingDescriptionComposeViewButton;
    this.onboardingDescriptionComposeViewTopBar = onboardingDescriptionComposeViewTopBar;
    this.serviceSelectorBody = serviceSelectorBody;
    // When built by bind this receives the same object as rootView, so changes made through either
    // field affect one view.
    this.serviceSelectorRoot = serviceSelectorRoot;
    this.serviceSelectorTitle = serviceSelectorTitle;
    this.view2 = view2;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentAlphaGuideDescriptionBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater
  ) {
    // Returns a detached tree; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentAlphaGuideDescriptionBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent
  ) {
    // Inflating against parent without attaching lets LayoutInflater derive the root's layout
    // params from parent. attachToParent true with a null parent throws NullPointerException at
    // addView.
    android.view.View root = inflater.inflate(R.layout.fragment_alpha_guide_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentAlphaGuideDescriptionBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // A child missing earlier in this order hides later ones. With both service_selector_body and
    // view2 absent, the exception names only service_selector_body.
    missingId: {
      id = R.id.guideline_top;
      // A found view whose class is not Guideline fails the cast implied by the generic return and
      // throws ClassCastException, not the missing-view message.
      androidx.constraintlayout.widget.Guideline guidelineTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.onboarding_description_compose_view_button;
      androidx.compose.ui.platform.ComposeView onboardingDescriptionComposeViewButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (onboardingDescriptionComposeViewButton == null) {
        break missingId;
      }

      id = R.id.onboarding_description_compose_view_top_bar;
      androidx.compose.ui.platform.ComposeView onboardingDescriptionComposeViewTopBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (onboardingDescriptionComposeViewTopBar == null) {
        break missingId;
      }

      id = R.id.service_selector_body;
      android.widget.TextView serviceSelectorBody = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (serviceSelectorBody == null) {
        break missingId;
      }

      // This value is taken directly from rootView, with no lookup and no change to id. A root
      // that is not a ConstraintLayout therefore throws ClassCastException here, before
      // service_selector_title and view2 are checked.
      androidx.constraintlayout.widget.ConstraintLayout serviceSelectorRoot = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = R.id.service_selector_title;
      com.sydadex.alphaguide.redesign.customview.PreTextHeader serviceSelectorTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (serviceSelectorTitle == null) {
        break missingId;
      }

      id = R.id.view2;
      android.view.View view2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast a second time here, and both casts yield the same reference.
      return new FragmentAlphaGuideDescriptionBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          guidelineTop, onboardingDescriptionComposeViewButton, onboardingDescriptionComposeViewTopBar,
          serviceSelectorBody, serviceSelectorRoot, serviceSelectorTitle, view2);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
