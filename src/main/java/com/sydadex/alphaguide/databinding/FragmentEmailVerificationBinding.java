/*
 * Binds the fragment_email_verification layout: a ConstraintLayout root and seventeen child views.
 * Among them are one EditText, four numbered digit TextViews, two ComposeView hosts, a ScrollView,
 * three guidelines, an inner ConstraintLayout and a PreTextHeader. The two inflate methods build
 * the view tree and pass it to bind. bind resolves the seventeen ids one after another and
 * constructs the binding only if every lookup succeeds. A failed lookup ends the search at once,
 * and the thrown NullPointerException names that id. The object holds final references only and
 * keeps no other state.
 */
package com.sydadex.alphaguide.databinding;

import com.sydadex.alphaguide.R;

/**
 * A view binding for the fragment_email_verification layout.
 */
public final class FragmentEmailVerificationBinding implements androidx.viewbinding.ViewBinding {
  /**
   * A reference to the top-level view in the layout file.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.compose.ui.platform.ComposeView button;

  /**
   * This is the only EditText in the binding; the four contractPincodeDigit fields are plain
   * TextViews.
   */
  @androidx.annotation.NonNull
  public final android.widget.EditText contractInputPincode;

  /**
   * The digit fields are numbered 1 to 4, and bind looks them up in that order.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView contractPincodeDigit1;

  @androidx.annotation.NonNull
  public final android.widget.TextView contractPincodeDigit2;

  @androidx.annotation.NonNull
  public final android.widget.TextView contractPincodeDigit3;

  @androidx.annotation.NonNull
  public final android.widget.TextView contractPincodeDigit4;

  /**
   * Spelled Topbar with a lower-case b because the field name mirrors the id
   * email_verification_compose_view_topbar.
   */
  @androidx.annotation.NonNull
  public final androidx.compose.ui.platform.ComposeView emailVerificationComposeViewTopbar;

  @androidx.annotation.NonNull
  public final android.widget.ScrollView emailVerificationScrollViewContent;

  @androidx.annotation.NonNull
  public final android.widget.TextView errorText;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @androidx.annotation.NonNull
  public final android.view.View guideForBottomButton;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineBegin;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineEnd;

  /**
   * guideline_top is also used in another layout here, and an id name maps to one R.id constant.
   * The lookup in bind still searches only under this root, so it finds this layout's guideline.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineTop;

  /**
   * Found by its own id like any other child rather than taken from the root, so it must be a
   * ConstraintLayout somewhere below the root.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout pinFieldsContainer;

  @androidx.annotation.NonNull
  public final android.widget.TextView resendCode;

  @androidx.annotation.NonNull
  public final com.sydadex.alphaguide.redesign.customview.PreTextHeader signinHeader;

  @androidx.annotation.NonNull
  public final android.widget.TextView textView5;

  /**
   * Takes the root and the seventeen children in field order, and bind passes its arguments in
   * that same order. Reordering parameters here must be matched there.
   */
  public FragmentEmailVerificationBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull androidx.compose.ui.platform.ComposeView button,
      @androidx.annotation.NonNull android.widget.EditText contractInputPincode,
      @androidx.annotation.NonNull android.widget.TextView contractPincodeDigit1,
      @androidx.annotation.NonNull android.widget.TextView contractPincodeDigit2,
      @androidx.annotation.NonNull android.widget.TextView contractPincodeDigit3,
      @androidx.annotation.NonNull android.widget.TextView contractPincodeDigit4,
      @androidx.annotation.NonNull androidx.compose.ui.platform.ComposeView emailVerificationComposeViewTopbar,
      @androidx.annotation.NonNull android.widget.ScrollView emailVerificationScrollViewContent,
      @androidx.annotation.NonNull android.widget.TextView errorText,
      @androidx.annotation.NonNull android.view.View guideForBottomButton,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline guidelineBegin,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline guidelineEnd,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline guidelineTop,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout pinFieldsContainer,
      @androidx.annotation.NonNull android.widget.TextView resendCode,
      @androidx.annotation.NonNull com.sydadex.alphaguide.redesign.customview.PreTextHeader signinHeader,
      @androidx.annotation.NonNull android.widget.TextView textView5
  ) {
    this.rootView = rootView;
    this.button = button;
    this.contractInputPincode = contractInputPincode;
    this.contractPincodeDigit1 = contractPincodeDigit1;
    this.contractPincodeDigit2 = contractPincodeDigit2;
    this.contractPincodeDigit3 = contractPincodeDigit3;
    this.contractPincodeDigit4 = contractPincodeDigit4;
    this.emailVerificationComposeViewTopbar = emailVerificationComposeViewTopbar;
    this.emailVerificationScrollViewContent = emailVerificationScrollViewContent;
    this.errorText = errorText;
    this.guideForBottomButton = guideForBottomButton;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.guidelineTop = guidelineTop;
    this.pinFieldsContainer = pinFieldsContainer;
    this.resendCode = resendCode;
    this.signinHeader = signinHeader;
    this.textView5 = textView5;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentEmailVerificationBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater
  ) {
    // Returns an unattached tree whose root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentEmailVerificationBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent
  ) {
    // Passing parent while attach is false lets LayoutInflater build layout params suited to
    // parent's type. The actual attach happens in the branch below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    android.view.View root = inflater.inflate(R.layout.fragment_email_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentEmailVerificationBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Of the seventeen sequential checks, only the first absent id is reported. If
    // contract_pincode_digit2 and resend_code are both missing, the message names
    // contract_pincode_digit2; once that is restored, the next run names resend_code.
    missingId: {
      id = R.id.button;
      // The generic result is cast to ComposeView at this assignment. A view with this id but of
      // another class throws ClassCastException instead of reaching the missing-id path.
      androidx.compose.ui.platform.ComposeView button = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.contract_input_pincode;
      // An EditText or subclass is required here, so a layout that puts a plain TextView under
      // contract_input_pincode fails this cast.
      android.widget.EditText contractInputPincode = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contractInputPincode == null) {
        break missingId;
      }

      id = R.id.contract_pincode_digit1;
      android.widget.TextView contractPincodeDigit1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contractPincodeDigit1 == null) {
        break missingId;
      }

      id = R.id.contract_pincode_digit2;
      android.widget.TextView contractPincodeDigit2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contractPincodeDigit2 == null) {
        break missingId;
      }

      id = R.id.contract_pincode_digit3;
      android.widget.TextView contractPincodeDigit3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contractPincodeDigit3 == null) {
        break missingId;
      }

      id = R.id.contract_pincode_digit4;
      android.widget.TextView contractPincodeDigit4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contractPincodeDigit4 == null) {
        break missingId;
      }

      id = R.id.email_verification_compose_view_topbar;
      androidx.compose.ui.platform.ComposeView emailVerificationComposeViewTopbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationComposeViewTopbar == null) {
        break missingId;
      }

      id = R.id.email_verification_scroll_view_content;
      android.widget.ScrollView emailVerificationScrollViewContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationScrollViewContent == null) {
        break missingId;
      }

      id = R.id.error_text;
      android.widget.TextView errorText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.guideForBottomButton;
      // The local is typed as View, so any view class satisfies this lookup and only absence
      // triggers the break.
      android.view.View guideForBottomButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guideForBottomButton == null) {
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

      id = R.id.guideline_top;
      androidx.constraintlayout.widget.Guideline guidelineTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.pin_fields_container;
      androidx.constraintlayout.widget.ConstraintLayout pinFieldsContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pinFieldsContainer == null) {
        break missingId;
      }

      id = R.id.resend_code;
      android.widget.TextView resendCode = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      id = R.id.signin_header;
      com.sydadex.alphaguide.redesign.customview.PreTextHeader signinHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (signinHeader == null) {
        break missingId;
      }

      id = R.id.textView5;
      android.widget.TextView textView5 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The root cast happens last, after every child lookup, so a wrong root type surfaces only
      // once all seventeen ids resolve.
      return new FragmentEmailVerificationBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          button, contractInputPincode, contractPincodeDigit1, contractPincodeDigit2,
          contractPincodeDigit3, contractPincodeDigit4, emailVerificationComposeViewTopbar,
          emailVerificationScrollViewContent, errorText, guideForBottomButton, guidelineBegin,
          guidelineEnd, guidelineTop, pinFieldsContainer, resendCode, signinHeader, textView5);
    }
    // getResourceName turns the stored integer into its package:type/entry name, so the message
    // says which entry is absent rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
