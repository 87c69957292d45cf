/*
 * Gives typed access to the views of the add-card screen. Either inflate builds
 * R.layout.smart_pay_add_card_fragment, or the caller supplies an already inflated root; in both
 * cases the root goes to bind. bind looks up eleven required child views by id. It either returns
 * a binding that holds all of them or throws an exception naming the first one it could not find.
 * After a successful bind every field is non-null and never reassigned, and getRoot returns the
 * same ConstraintLayout that was searched.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.LoadingSpinner;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SmartPayAddCardFragmentBinding implements ViewBinding {
  /**
   * Root of the layout. bind gets it by casting the view it was given, so the layout's top element
   * must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View guideForBottomButton;

  @NonNull
  public final TextView smartPayAddCardBody;

  @NonNull
  public final ComposeView smartPayAddCardComposeViewButton;

  @NonNull
  public final ComposeView smartPayAddCardComposeViewTopBar;

  @NonNull
  public final PreTextHeader smartPayAddCardHeader;

  @NonNull
  public final LoadingSpinner smartPayAddCardLoadingSpinner;

  @NonNull
  public final TextInputEditText smartPayAddCardNumberInput;

  @NonNull
  public final TextInputLayout smartPayAddCardNumberLayout;

  @NonNull
  public final TextInputEditText smartPayAddCardPinCodeInput;

  @NonNull
  public final ScrollView smartPayAddCardScrollview;

  @NonNull
  public final TextInputLayout smartPayCardPinCodeInputLayout;

  /**
   * Stores each view exactly as passed, with no lookup or checks. Only bind guarantees that each
   * view was actually found, so a direct caller must supply non-null views itself.
   */
  public SmartPayAddCardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View guideForBottomButton, @NonNull TextView smartPayAddCardBody,
      @NonNull ComposeView smartPayAddCardComposeViewButton,
      @NonNull ComposeView smartPayAddCardComposeViewTopBar,
      @NonNull PreTextHeader smartPayAddCardHeader,
      @NonNull LoadingSpinner smartPayAddCardLoadingSpinner,
      @NonNull TextInputEditText smartPayAddCardNumberInput,
      @NonNull TextInputLayout smartPayAddCardNumberLayout,
      @NonNull TextInputEditText smartPayAddCardPinCodeInput,
      @NonNull ScrollView smartPayAddCardScrollview,
      @NonNull TextInputLayout smartPayCardPinCodeInputLayout) {
    this.rootView = rootView;
    this.guideForBottomButton = guideForBottomButton;
    this.smartPayAddCardBody = smartPayAddCardBody;
    this.smartPayAddCardComposeViewButton = smartPayAddCardComposeViewButton;
    this.smartPayAddCardComposeViewTopBar = smartPayAddCardComposeViewTopBar;
    this.smartPayAddCardHeader = smartPayAddCardHeader;
    this.smartPayAddCardLoadingSpinner = smartPayAddCardLoadingSpinner;
    this.smartPayAddCardNumberInput = smartPayAddCardNumberInput;
    this.smartPayAddCardNumberLayout = smartPayAddCardNumberLayout;
    this.smartPayAddCardPinCodeInput = smartPayAddCardPinCodeInput;
    this.smartPayAddCardScrollview = smartPayAddCardScrollview;
    this.smartPayCardPinCodeInputLayout = smartPayCardPinCodeInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartPayAddCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes are not turned into layout params, and
    // the view stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartPayAddCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match it. Attachment stays
    // false here and is done by addView below, so bind receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.smart_pay_add_card_fragment, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    // If it is false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartPayAddCardFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup that succeeds falls through to the next. The first missing view breaks out of
    // this block with id still holding its resource id, which skips the return and reaches the
    // throw. For example, if the header is absent, the four lookups before it succeed, id equals
    // R.id.smart_pay_add_card_header at the break, and no later view is searched.
    missingId: {
      id = R.id.guideForBottomButton;
      View guideForBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (guideForBottomButton == null) {
        break missingId;
      }

      id = R.id.smart_pay_add_card_body;
      TextView smartPayAddCardBody = ViewBindings.findChildViewById(rootView, id);
      if (smartPayAddCardBody == null) {
        break missingId;
      }

      id = R.id.smart_pay_add_card_compose_view_button;
      ComposeView smartPayAddCardComposeViewButton = ViewBindings.findChildViewById(rootView, id);
      if (smartPayAddCardComposeViewButton == null) {
        break missingId;
      }

      id = R.id.smart_pay_add_card_compose_view_top_Bar;
      ComposeView smartPayAddCardComposeViewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (smartPayAddCardComposeViewTopBar == null) {
        break missingId;
      }

      id = R.id.smart_pay_add_card_header;
      PreTextHeader smartPayAddCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (smartPayAddCardHeader == null) {
        break missingId;
      }

      id = R.id.smart_pay_add_card_loading_spinner;
      LoadingSpinner smartPayAddCardLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (smartPayAddCardLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.smart_pay_add_card_number_input;
      TextInputEditText smartPayAddCardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (smartPayAddCardNumberInput == null) {
        break missingId;
      }

      id = R.id.smart_pay_add_card_number_layout;
      TextInputLayout smartPayAddCardNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartPayAddCardNumberLayout == null) {
        break missingId;
      }

      id = R.id.smart_pay_add_card_pin_code_input;
      TextInputEditText smartPayAddCardPinCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (smartPayAddCardPinCodeInput == null) {
        break missingId;
      }

      id = R.id.smart_pay_add_card_scrollview;
      ScrollView smartPayAddCardScrollview = ViewBindings.findChildViewById(rootView, id);
      if (smartPayAddCardScrollview == null) {
        break missingId;
      }

      id = R.id.smart_pay_card_pin_code_input_layout;
      TextInputLayout smartPayCardPinCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartPayCardPinCodeInputLayout == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root of another type therefore
      // fails with ClassCastException instead of the missing-view message.
      return new SmartPayAddCardFragmentBinding((ConstraintLayout) rootView, guideForBottomButton,
          smartPayAddCardBody, smartPayAddCardComposeViewButton, smartPayAddCardComposeViewTopBar,
          smartPayAddCardHeader, smartPayAddCardLoadingSpinner, smartPayAddCardNumberInput,
          smartPayAddCardNumberLayout, smartPayAddCardPinCodeInput, smartPayAddCardScrollview,
          smartPayCardPinCodeInputLayout);
    }
    // getResourceName turns the int id into its full name, in the form package:id/entry, so the
    // message shows which view is absent, for example ending in id/smart_pay_add_card_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
