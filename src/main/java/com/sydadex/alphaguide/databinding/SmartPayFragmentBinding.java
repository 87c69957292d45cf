/*
 * Binds the main pay screen's layout to typed fields. Either inflate builds
 * R.layout.smart_pay_fragment, or the caller supplies a root; that root goes to bind. bind fills
 * twenty-one view fields beyond the root, and twenty of them come from id lookups that stop at the
 * first absent view with a named error. Two steps differ from a flat lookup. First, the root
 * itself serves as smartPayLayout. Second, the smart_pay_selected_station view is wrapped in the
 * station header binding, so callers reach its parts through a nested binding object. All fields
 * are assigned once in the constructor.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.LoadingSpinner;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SmartPayFragmentBinding implements ViewBinding {
  /**
   * After bind, this is the same object as smartPayLayout, because bind passes one cast root view
   * to both constructor parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View guideForBottomButton;

  @NonNull
  public final AppCompatImageView smartPayActionIcon;

  @NonNull
  public final TextView smartPayActionText;

  @NonNull
  public final ComposeView smartPayComposeViewTopBar;

  @NonNull
  public final ComposeView smartPayConfirmButton;

  @NonNull
  public final PreTextHeader smartPayHeader;

  /**
   * This field is not looked up by id. bind uses the root itself here, so after bind it always
   * refers to the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout smartPayLayout;

  @NonNull
  public final LoadingSpinner smartPayLoadingSpinner;

  @NonNull
  public final TextInputLayout smartPayMileageInputLayout;

  @NonNull
  public final TextInputEditText smartPayMileageNumberInput;

  @NonNull
  public final TextInputEditText smartPayPinCodeInput;

  @NonNull
  public final TextInputLayout smartPayPinCodeInputLayout;

  @NonNull
  public final TextInputEditText smartPayPumpNumberInput;

  @NonNull
  public final TextInputLayout smartPayPumpNumberInputLayout;

  @NonNull
  public final ScrollView smartPayScrollview;

  /**
   * Holds a nested binding rather than a view, so the parts of the selected-station section are
   * reached through this object's own fields.
   */
  @NonNull
  public final SmartPayStationHeaderSubtitleImageBinding smartPaySelectedStation;

  @NonNull
  public final LinearLayout smartPayStationAction;

  @NonNull
  public final TextView smartPayStationErrorText;

  @NonNull
  public final RecyclerView smartPayStationFuelTypeRecycler;

  @NonNull
  public final ConstraintLayout smartPayStationItem;

  @NonNull
  public final LinearLayout smartPayTextFields;

  /**
   * Copies each argument into its field unchanged. When called from bind, rootView and
   * smartPayLayout receive the same ConstraintLayout, but nothing here checks that.
   */
  public SmartPayFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View guideForBottomButton, @NonNull AppCompatImageView smartPayActionIcon,
      @NonNull TextView smartPayActionText, @NonNull ComposeView smartPayComposeViewTopBar,
      @NonNull ComposeView smartPayConfirmButton, @NonNull PreTextHeader smartPayHeader,
      @NonNull ConstraintLayout smartPayLayout, @NonNull LoadingSpinner smartPayLoadingSpinner,
      @NonNull TextInputLayout smartPayMileageInputLayout,
      @NonNull TextInputEditText smartPayMileageNumberInput,
      @NonNull TextInputEditText smartPayPinCodeInput,
      @NonNull TextInputLayout smartPayPinCodeInputLayout,
      @NonNull TextInputEditText smartPayPumpNumberInput,
      @NonNull TextInputLayout smartPayPumpNumberInputLayout, @NonNull ScrollView smartPayScrollview,
      @NonNull SmartPayStationHeaderSubtitleImageBinding smartPaySelectedStation,
      @NonNull LinearLayout smartPayStationAction, @NonNull TextView smartPayStationErrorText,
      @NonNull RecyclerView smartPayStationFuelTypeRecycler,
      @NonNull ConstraintLayout smartPayStationItem, @NonNull LinearLayout smartPayTextFields) {
    this.rootView = rootView;
    this.guideForBottomButton = guideForBottomButton;
    this.smartPayActionIcon = smartPayActionIcon;
    this.smartPayActionText = smartPayActionText;
    this.smartPayComposeViewTopBar = smartPayComposeViewTopBar;
    this.smartPayConfirmButton = smartPayConfirmButton;
    this.smartPayHeader = smartPayHeader;
    this.smartPayLayout = smartPayLayout;
    this.smartPayLoadingSpinner = smartPayLoadingSpinner;
    this.smartPayMileageInputLayout = smartPayMileageInputLayout;
    this.smartPayMileageNumberInput = smartPayMileageNumberInput;
    this.smartPayPinCodeInput = smartPayPinCodeInput;
    this.smartPayPinCodeInputLayout = smartPayPinCodeInputLayout;
    this.smartPayPumpNumberInput = smartPayPumpNumberInput;
    this.smartPayPumpNumberInputLayout = smartPayPumpNumberInputLayout;
    this.smartPayScrollview = smartPayScrollview;
    this.smartPaySelectedStation = smartPaySelectedStation;
    this.smartPayStationAction = smartPayStationAction;
    this.smartPayStationErrorText = smartPayStationErrorText;
    this.smartPayStationFuelTypeRecycler = smartPayStationFuelTypeRecycler;
    this.smartPayStationItem = smartPayStationItem;
    this.smartPayTextFields = smartPayTextFields;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartPayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not applied as layout params, and the
    // caller must attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartPayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is done separately below, so
    // bind always gets the layout's own root rather than the parent it was added to.
    View root = inflater.inflate(R.layout.smart_pay_fragment, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartPayFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id holding the failing resource id, skips the
    // return, and reaches the throw. For example, if smart_pay_pump_number_input is absent, every
    // lookup before it succeeds, id equals R.id.smart_pay_pump_number_input at the break, and the
    // scroll view, station and later lookups never run.
    missingId: {
      id = R.id.guideForBottomButton;
      View guideForBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (guideForBottomButton == null) {
        break missingId;
      }

      id = R.id.smart_pay_action_icon;
      AppCompatImageView smartPayActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (smartPayActionIcon == null) {
        break missingId;
      }

      id = R.id.smart_pay_action_text;
      TextView smartPayActionText = ViewBindings.findChildViewById(rootView, id);
      if (smartPayActionText == null) {
        break missingId;
      }

      id = R.id.smart_pay_compose_view_top_bar;
      ComposeView smartPayComposeViewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (smartPayComposeViewTopBar == null) {
        break missingId;
      }

      id = R.id.smart_pay_confirm_button;
      ComposeView smartPayConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (smartPayConfirmButton == null) {
        break missingId;
      }

      id = R.id.smart_pay_header;
      PreTextHeader smartPayHeader = ViewBindings.findChildViewById(rootView, id);
      if (smartPayHeader == null) {
        break missingId;
      }

      // This field is the root itself, not a descendant, so it is cast instead of searched.
      // Because the cast happens mid-sequence, a root that is not a ConstraintLayout throws
      // ClassCastException after the first six lookups and before the rest.
      ConstraintLayout smartPayLayout = (ConstraintLayout) rootView;

      id = R.id.smart_pay_loading_spinner;
      LoadingSpinner smartPayLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (smartPayLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.smart_pay_mileage_input_layout;
      TextInputLayout smartPayMileageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartPayMileageInputLayout == null) {
        break missingId;
      }

      id = R.id.smart_pay_mileage_number_input;
      TextInputEditText smartPayMileageNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (smartPayMileageNumberInput == null) {
        break missingId;
      }

      id = R.id.smart_pay_pin_code_input;
      TextInputEditText smartPayPinCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (smartPayPinCodeInput == null) {
        break missingId;
      }

      id = R.id.smart_pay_pin_code_input_layout;
      TextInputLayout smartPayPinCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartPayPinCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.smart_pay_pump_number_input;
      TextInputEditText smartPayPumpNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (smartPayPumpNumberInput == null) {
        break missingId;
      }

      id = R.id.smart_pay_pump_number_input_layout;
      TextInputLayout smartPayPumpNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartPayPumpNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.smart_pay_scrollview;
      ScrollView smartPayScrollview = ViewBindings.findChildViewById(rootView, id);
      if (smartPayScrollview == null) {
        break missingId;
      }

      id = R.id.smart_pay_selected_station;
      // Looked up as a plain View and checked for null first, so the nested bind below always
      // receives an existing view.
      View smartPaySelectedStation = ViewBindings.findChildViewById(rootView, id);
      if (smartPaySelectedStation == null) {
        break missingId;
      }
      // The nested bind runs before the remaining outer lookups. Anything it throws leaves this
      // method directly, without passing through the missing-view message below.
      SmartPayStationHeaderSubtitleImageBinding binding_smartPaySelectedStation = SmartPayStationHeaderSubtitleImageBinding.bind(smartPaySelectedStation);

      id = R.id.smart_pay_station_action;
      LinearLayout smartPayStationAction = ViewBindings.findChildViewById(rootView, id);
      if (smartPayStationAction == null) {
        break missingId;
      }

      id = R.id.smart_pay_station_error_text;
      TextView smartPayStationErrorText = ViewBindings.findChildViewById(rootView, id);
      if (smartPayStationErrorText == null) {
        break missingId;
      }

      id = R.id.smart_pay_station_fuel_type_recycler;
      RecyclerView smartPayStationFuelTypeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (smartPayStationFuelTypeRecycler == null) {
        break missingId;
      }

      id = R.id.smart_pay_station_item;
      ConstraintLayout smartPayStationItem = ViewBindings.findChildViewById(rootView, id);
      if (smartPayStationItem == null) {
        break missingId;
      }

      id = R.id.smart_pay_text_fields;
      LinearLayout smartPayTextFields = ViewBindings.findChildViewById(rootView, id);
      if (smartPayTextFields == null) {
        break missingId;
      }

      // smartPayLayout fills both the rootView and smartPayLayout parameters. For the selected
      // station, the nested binding is passed rather than the raw view found by id.
      return new SmartPayFragmentBinding(smartPayLayout, guideForBottomButton, smartPayActionIcon,
          smartPayActionText, smartPayComposeViewTopBar, smartPayConfirmButton, smartPayHeader,
          smartPayLayout, smartPayLoadingSpinner, smartPayMileageInputLayout,
          smartPayMileageNumberInput, smartPayPinCodeInput, smartPayPinCodeInputLayout,
          smartPayPumpNumberInput, smartPayPumpNumberInputLayout, smartPayScrollview,
          binding_smartPaySelectedStation, smartPayStationAction, smartPayStationErrorText,
          smartPayStationFuelTypeRecycler, smartPayStationItem, smartPayTextFields);
    }
    // Resolves the failing int id to its package:id/entry name so the exception text shows which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
