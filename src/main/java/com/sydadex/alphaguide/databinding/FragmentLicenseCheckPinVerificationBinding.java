/*
 * Binds the fragment_license_check_pin_verification layout: a ConstraintLayout root with ten child
 * views. These include a Material TextInputLayout and TextInputEditText, two ComposeView hosts,
 * two guidelines, a ScrollView and a PreTextHeader. inflate builds the tree and calls bind, which
 * looks up each child by id in a fixed order. bind either returns a binding holding all eleven
 * references or throws a NullPointerException naming the first absent id. No listeners, text or
 * other state are set here.
 */
package com.sydadex.alphaguide.databinding;

import com.sydadex.alphaguide.R;

/**
 * A view binding for the fragment_license_check_pin_verification layout.
 */
public final class FragmentLicenseCheckPinVerificationBinding implements androidx.viewbinding.ViewBinding {
  /**
   * A reference to the top-level view in the layout file.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView body;

  @androidx.annotation.NonNull
  public final androidx.compose.ui.platform.ComposeView checkPinComposeViewTopBar;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineBegin;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineEnd;

  @androidx.annotation.NonNull
  public final com.sydadex.alphaguide.redesign.customview.PreTextHeader header;

  /**
   * Material's edit text class, meant for use inside a TextInputLayout. bind finds it and
   * pinLayout by separate ids, so neither is reached through the other.
   */
  @androidx.annotation.NonNull
  public final com.google.android.material.textfield.TextInputEditText pinField;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout pinFieldsContainer;

  /**
   * Material's text input wrapper, kept as a reference of its own.
   */
  @androidx.annotation.NonNull
  public final com.google.android.material.textfield.TextInputLayout pinLayout;

  @androidx.annotation.NonNull
  public final android.widget.ScrollView scrollView2;

  @androidx.annotation.NonNull
  public final androidx.compose.ui.platform.ComposeView verifyPinButton;

  /**
   * Parameter order matches the field order and the argument order used in bind.
   */
  public FragmentLicenseCheckPinVerificationBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView body,
      @androidx.annotation.NonNull androidx.compose.ui.platform.ComposeView checkPinComposeViewTopBar,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline guidelineBegin,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline guidelineEnd,
      @androidx.annotation.NonNull com.sydadex.alphaguide.redesign.customview.PreTextHeader header,
      @androidx.annotation.NonNull com.google.android.material.textfield.TextInputEditText pinField,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout pinFieldsContainer,
      @androidx.annotation.NonNull com.google.android.material.textfield.TextInputLayout pinLayout,
      @androidx.annotation.NonNull android.widget.ScrollView scrollView2,
      @androidx.annotation.NonNull androidx.compose.ui.platform.ComposeView verifyPinButton
  ) {
    this.rootView = rootView;
    this.body = body;
    this.checkPinComposeViewTopBar = checkPinComposeViewTopBar;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.header = header;
    this.pinField = pinField;
    this.pinFieldsContainer = pinFieldsContainer;
    this.pinLayout = pinLayout;
    this.scrollView2 = scrollView2;
    this.verifyPinButton = verifyPinButton;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentLicenseCheckPinVerificationBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater
  ) {
    // Produces a detached root; callers that need it in a container must add it themselves.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentLicenseCheckPinVerificationBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent
  ) {
    // Passing parent with attach false gives the root layout params that match parent's type. The
    // add happens only in the branch below, which throws NullPointerException if parent is null
    // while attachToParent is true.
    android.view.View root = inflater.inflate(R.layout.fragment_license_check_pin_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentLicenseCheckPinVerificationBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The order of checks decides the message. If header and pin_layout are both missing, id stops
    // at R.id.header and only that id is reported.
    missingId: {
      id = R.id.body;
      android.widget.TextView body = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.check_pin_compose_view_top_bar;
      androidx.compose.ui.platform.ComposeView checkPinComposeViewTopBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkPinComposeViewTopBar == null) {
        break missingId;
      }

      id = R.id.guideline_begin;
      androidx.constraintlayout.widget.Guideline guidelineBegin = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineBegin == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      androidx.constraintlayout.widget.Guideline guidelineEnd = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.header;
      com.sydadex.alphaguide.redesign.customview.PreTextHeader header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pin_field;
      // The generic result is cast to TextInputEditText here, so a plain EditText under pin_field
      // throws ClassCastException rather than the missing-view message.
      com.google.android.material.textfield.TextInputEditText pinField = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pinField == null) {
        break missingId;
      }

      id = R.id.pin_fields_container;
      androidx.constraintlayout.widget.ConstraintLayout pinFieldsContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pinFieldsContainer == null) {
        break missingId;
      }

      id = R.id.pin_layout;
      // The same rule applies to TextInputLayout: the view must be that class or a subclass of it.
      com.google.android.material.textfield.TextInputLayout pinLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      android.widget.ScrollView scrollView2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.verify_pin_button;
      androidx.compose.ui.platform.ComposeView verifyPinButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (verifyPinButton == null) {
        break missingId;
      }

      // The root is cast only after all ten children are found, so a root of the wrong type shows
      // up as a ClassCastException at this line.
      return new FragmentLicenseCheckPinVerificationBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          body, checkPinComposeViewTopBar, guidelineBegin, guidelineEnd, header, pinField,
          pinFieldsContainer, pinLayout, scrollView2, verifyPinButton);
    }
    // Converts the id left over from the failed step into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
