/*
 * Wraps an inflated end-of-term purchase layout so callers get typed references to its form
 * inputs, checkbox, buttons, loading spinner and two nested bindings instead of repeated view
 * lookups. Callers either use one of the inflate overloads, which inflate the layout and then
 * delegate to bind, or pass an already inflated view straight to bind. Bind resolves every
 * required view in a fixed order and stops at the first one absent, so any instance it returns
 * holds a non-null reference in every field. No other state is kept, and getRoot hands back the
 * outermost FrameLayout for placing into a fragment or container.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.LoadingSpinner;
import com.sydadex.alphaguide.redesign.customview.AlphabetFooterButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances never change after construction: every field is final and set once by the constructor.
 */
public final class EndOfTermPurchaseFragmentBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the passed view to FrameLayout, so a root of any
   * other type fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout checkGroup;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView checkboxText;

  @NonNull
  public final AppCompatButton closeButton;

  /**
   * Holds a binding for the included completion layout rather than a raw View, so that layout's
   * children are reached through this nested object.
   */
  @NonNull
  public final EndOfTermPurchaseCompleteLayoutBinding completeLayoutContainer;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText emailInputText;

  @NonNull
  public final LinearLayout formLayoutView;

  @NonNull
  public final TextInputLayout licensePlateInputLayout;

  @NonNull
  public final TextInputEditText licensePlateInputText;

  @NonNull
  public final TextInputLayout mileageInputLayout;

  @NonNull
  public final TextInputEditText mileageInputText;

  @NonNull
  public final TextInputEditText nameInputText;

  @NonNull
  public final TextInputLayout phoneNumberInputLayout;

  @NonNull
  public final TextInputEditText phoneNumberInputText;

  @NonNull
  public final LoadingSpinner purchaseCarLoadingSpinner;

  @NonNull
  public final AlphabetFooterButton submitButton;

  @NonNull
  public final TextInputLayout titleInputLayout;

  @NonNull
  public final TextInputEditText titleInputText;

  /**
   * Nested binding for the included update layout; its date text and update button come from
   * EndOfTermPurchaseUpdateLayoutBinding, not from lookups in this class.
   */
  @NonNull
  public final EndOfTermPurchaseUpdateLayoutBinding updateLayoutContainer;

  @NonNull
  public final LinearLayout viewContainer;

  /**
   * Only stores references and performs no lookups or null checks; bind is the path that confirms
   * each view exists before calling this.
   */
  public EndOfTermPurchaseFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout checkGroup, @NonNull CheckBox checkbox,
      @NonNull TextView checkboxText, @NonNull AppCompatButton closeButton,
      @NonNull EndOfTermPurchaseCompleteLayoutBinding completeLayoutContainer,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextInputEditText emailInputText,
      @NonNull LinearLayout formLayoutView, @NonNull TextInputLayout licensePlateInputLayout,
      @NonNull TextInputEditText licensePlateInputText, @NonNull TextInputLayout mileageInputLayout,
      @NonNull TextInputEditText mileageInputText, @NonNull TextInputEditText nameInputText,
      @NonNull TextInputLayout phoneNumberInputLayout,
      @NonNull TextInputEditText phoneNumberInputText,
      @NonNull LoadingSpinner purchaseCarLoadingSpinner, @NonNull AlphabetFooterButton submitButton,
      @NonNull TextInputLayout titleInputLayout, @NonNull TextInputEditText titleInputText,
      @NonNull EndOfTermPurchaseUpdateLayoutBinding updateLayoutContainer,
      @NonNull LinearLayout viewContainer) {
    this.rootView = rootView;
    this.checkGroup = checkGroup;
    this.checkbox = checkbox;
    this.checkboxText = checkboxText;
    this.closeButton = closeButton;
    this.completeLayoutContainer = completeLayoutContainer;
    this.emailInputLayout = emailInputLayout;
    this.emailInputText = emailInputText;
    this.formLayoutView = formLayoutView;
    this.licensePlateInputLayout = licensePlateInputLayout;
    this.licensePlateInputText = licensePlateInputText;
    this.mileageInputLayout = mileageInputLayout;
    this.mileageInputText = mileageInputText;
    this.nameInputText = nameInputText;
    this.phoneNumberInputLayout = phoneNumberInputLayout;
    this.phoneNumberInputText = phoneNumberInputText;
    this.purchaseCarLoadingSpinner = purchaseCarLoadingSpinner;
    this.submitButton = submitButton;
    this.titleInputLayout = titleInputLayout;
    this.titleInputText = titleInputText;
    this.updateLayoutContainer = updateLayoutContainer;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no container layout params are applied to the root and nothing is attached.
   */
  @NonNull
  public static EndOfTermPurchaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls parent.addView
   * on it directly.
   */
  @NonNull
  public static EndOfTermPurchaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false still lets a non-null parent supply layout params for the
    // root, while returning the layout's own root instead of the parent, so bind below always
    // receives the right view.
    View root = inflater.inflate(R.layout.end_of_term_purchase_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a required child is absent the exception is thrown
    // even though the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static EndOfTermPurchaseFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so a missing one can be reported by name.
    int id;
    // Each step sets id before its lookup and breaks out of this block on null, so after a break
    // id names the first absent view; for example, if check_group and checkbox are found but
    // checkbox_text is not, id equals R.id.checkbox_text and the message names checkbox_text.
    missingId: {
      id = R.id.check_group;
      ConstraintLayout checkGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkGroup == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_text;
      TextView checkboxText = ViewBindings.findChildViewById(rootView, id);
      if (checkboxText == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The container is looked up as a plain View because it is wrapped by a nested binding
      // rather than stored directly.
      id = R.id.complete_layout_container;
      View completeLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (completeLayoutContainer == null) {
        break missingId;
      }
      // The nested bind runs its own lookups; if a child inside the included layout is absent,
      // that class throws with its own id and this method never reaches the remaining lookups.
      EndOfTermPurchaseCompleteLayoutBinding binding_completeLayoutContainer = EndOfTermPurchaseCompleteLayoutBinding.bind(completeLayoutContainer);

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.email_input_text;
      TextInputEditText emailInputText = ViewBindings.findChildViewById(rootView, id);
      if (emailInputText == null) {
        break missingId;
      }

      id = R.id.form_layout_view;
      LinearLayout formLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (formLayoutView == null) {
        break missingId;
      }

      id = R.id.license_plate_input_layout;
      TextInputLayout licensePlateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateInputLayout == null) {
        break missingId;
      }

      id = R.id.license_plate_input_text;
      TextInputEditText licensePlateInputText = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateInputText == null) {
        break missingId;
      }

      id = R.id.mileage_input_layout;
      TextInputLayout mileageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mileageInputLayout == null) {
        break missingId;
      }

      id = R.id.mileage_input_text;
      TextInputEditText mileageInputText = ViewBindings.findChildViewById(rootView, id);
      if (mileageInputText == null) {
        break missingId;
      }

      id = R.id.name_input_text;
      TextInputEditText nameInputText = ViewBindings.findChildViewById(rootView, id);
      if (nameInputText == null) {
        break missingId;
      }

      id = R.id.phone_number_input_layout;
      TextInputLayout phoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_input_text;
      TextInputEditText phoneNumberInputText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputText == null) {
        break missingId;
      }

      id = R.id.purchase_car_loading_spinner;
      LoadingSpinner purchaseCarLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCarLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.submit_button;
      AlphabetFooterButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title_input_layout;
      TextInputLayout titleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleInputLayout == null) {
        break missingId;
      }

      id = R.id.title_input_text;
      TextInputEditText titleInputText = ViewBindings.findChildViewById(rootView, id);
      if (titleInputText == null) {
        break missingId;
      }

      id = R.id.update_layout_container;
      View updateLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (updateLayoutContainer == null) {
        break missingId;
      }
      // Same pattern as the completion container, so a failure inside the update layout is
      // reported under one of its own ids.
      EndOfTermPurchaseUpdateLayoutBinding binding_updateLayoutContainer = EndOfTermPurchaseUpdateLayoutBinding.bind(updateLayoutContainer);

      id = R.id.view_container;
      LinearLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeeded; the cast of rootView happens only here, so a
      // root of the wrong type is reported only once every id was found.
      return new EndOfTermPurchaseFragmentBinding((FrameLayout) rootView, checkGroup, checkbox,
          checkboxText, closeButton, binding_completeLayoutContainer, emailInputLayout,
          emailInputText, formLayoutView, licensePlateInputLayout, licensePlateInputText,
          mileageInputLayout, mileageInputText, nameInputText, phoneNumberInputLayout,
          phoneNumberInputText, purchaseCarLoadingSpinner, submitButton, titleInputLayout,
          titleInputText, binding_updateLayoutContainer, viewContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable view id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled as a NullPointerException carrying that name, and no partially
    // filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
