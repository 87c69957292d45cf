/*
 * Wraps the editable congestion section layout, whose inputs come in pairs: a
 * SuffixTextInputEditText field with its SuffixTextInputLayout, one pair for passages and one for
 * taxes, beside an info image and a vehicle text. Both inflate methods end in bind, which finds
 * each required view below the root in a fixed order and builds the binding only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first missing view. The binding
 * keeps no state beyond the final view references set in its constructor.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.SuffixTextInputEditText;
import com.sydadex.alphaguide.redesign.customview.SuffixTextInputLayout;

/**
 * The {@link androidx.viewbinding.ViewBinding} implementation representing the layout/drivers_journal_congestion_section_editable.xml XML layout file
 */
public final class DriversJournalCongestionSectionEditableBinding implements ViewBinding {
  /**
   * The root of the layout/drivers_journal_congestion_section_editable.xml layout
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The congestion_info_button ImageView of the layout/drivers_journal_congestion_section_editable.xml layout
   */
  @NonNull
  public final ImageView congestionInfoButton;

  /**
   * The congestion_passages_field SuffixTextInputEditText of the layout/drivers_journal_congestion_section_editable.xml layout
   */
  @NonNull
  public final SuffixTextInputEditText congestionPassagesField;

  /**
   * The congestion_passages_layout SuffixTextInputLayout of the layout/drivers_journal_congestion_section_editable.xml layout
   */
  @NonNull
  public final SuffixTextInputLayout congestionPassagesLayout;

  /**
   * The congestion_taxes_field SuffixTextInputEditText of the layout/drivers_journal_congestion_section_editable.xml layout
   */
  @NonNull
  public final SuffixTextInputEditText congestionTaxesField;

  /**
   * The congestion_taxes_layout SuffixTextInputLayout of the layout/drivers_journal_congestion_section_editable.xml layout
   */
  @NonNull
  public final SuffixTextInputLayout congestionTaxesLayout;

  /**
   * The congestion_vehicle TextView of the layout/drivers_journal_congestion_section_editable.xml layout
   */
  @NonNull
  public final TextView congestionVehicle;

  /**
   * Assigns the references without checks; only a binding built through bind is guaranteed to hold
   * views from one inflated tree.
   */
  public DriversJournalCongestionSectionEditableBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView congestionInfoButton,
      @NonNull SuffixTextInputEditText congestionPassagesField,
      @NonNull SuffixTextInputLayout congestionPassagesLayout,
      @NonNull SuffixTextInputEditText congestionTaxesField,
      @NonNull SuffixTextInputLayout congestionTaxesLayout, @NonNull TextView congestionVehicle) {
    this.rootView = rootView;
    this.congestionInfoButton = congestionInfoButton;
    this.congestionPassagesField = congestionPassagesField;
    this.congestionPassagesLayout = congestionPassagesLayout;
    this.congestionTaxesField = congestionTaxesField;
    this.congestionTaxesLayout = congestionTaxesLayout;
    this.congestionVehicle = congestionVehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static DriversJournalCongestionSectionEditableBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriversJournalCongestionSectionEditableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not the parent, comes back for bind; the parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.drivers_journal_congestion_section_editable, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriversJournalCongestionSectionEditableBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so the error path after the block can report it.
    int id;
    missingId: {
      id = R.id.congestion_info_button;
      ImageView congestionInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (congestionInfoButton == null) {
        break missingId;
      }

      // Each field is looked up before its wrapping layout; when both are missing, the error names
      // the field because the field lookup comes first.
      id = R.id.congestion_passages_field;
      SuffixTextInputEditText congestionPassagesField = ViewBindings.findChildViewById(rootView, id);
      if (congestionPassagesField == null) {
        break missingId;
      }

      id = R.id.congestion_passages_layout;
      SuffixTextInputLayout congestionPassagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (congestionPassagesLayout == null) {
        break missingId;
      }

      id = R.id.congestion_taxes_field;
      SuffixTextInputEditText congestionTaxesField = ViewBindings.findChildViewById(rootView, id);
      if (congestionTaxesField == null) {
        break missingId;
      }

      id = R.id.congestion_taxes_layout;
      SuffixTextInputLayout congestionTaxesLayout = ViewBindings.findChildViewById(rootView, id);
      if (congestionTaxesLayout == null) {
        break missingId;
      }

      id = R.id.congestion_vehicle;
      TextView congestionVehicle = ViewBindings.findChildViewById(rootView, id);
      if (congestionVehicle == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups, so a missing child is reported before a
      // wrong root type is.
      return new DriversJournalCongestionSectionEditableBinding((LinearLayout) rootView,
          congestionInfoButton, congestionPassagesField, congestionPassagesLayout,
          congestionTaxesField, congestionTaxesLayout, congestionVehicle);
    }
    // For example, if congestion_taxes_layout is absent, id still holds
    // R.id.congestion_taxes_layout here, and the message ends with id/congestion_taxes_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
