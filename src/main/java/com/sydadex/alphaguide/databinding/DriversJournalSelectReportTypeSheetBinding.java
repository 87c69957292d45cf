/*
 * Wraps the drivers_journal_select_report_type_sheet layout: a RelativeLayout root with four
 * AlphabetSelector options, an all-types switch, a close image, a submit button and the
 * popup_content container. inflate builds the tree and hands it to bind. bind finds the eight
 * children by id in a fixed order and returns a binding only when all are present. The first
 * missing child ends the lookups with a NullPointerException that names it. The binding holds
 * references only and sets no listeners, so any link between the switch and the four selectors is
 * made elsewhere.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.AlphabetSelector;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class DriversJournalSelectReportTypeSheetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The four selector fields share one type, so each is told apart only by its id in bind and its
   * position in the constructor.
   */
  @NonNull
  public final AlphabetSelector congestionBenefitSelect;

  @NonNull
  public final AlphabetSelector congestionSelect;

  @NonNull
  public final AlphabetSelector fuelSelect;

  @NonNull
  public final AlphabetSelector mileageSelect;

  @NonNull
  public final SwitchMaterial nordicTypeAllSwitch;

  @NonNull
  public final AppCompatImageView nordicTypeClose;

  @NonNull
  public final Button nordicTypeSubmit;

  @NonNull
  public final LinearLayout popupContent;

  /**
   * Assigns in parameter order. Because four arguments are AlphabetSelector, a call with swapped
   * arguments still compiles and binds the wrong views.
   */
  public DriversJournalSelectReportTypeSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull AlphabetSelector congestionBenefitSelect,
      @NonNull AlphabetSelector congestionSelect, @NonNull AlphabetSelector fuelSelect,
      @NonNull AlphabetSelector mileageSelect, @NonNull SwitchMaterial nordicTypeAllSwitch,
      @NonNull AppCompatImageView nordicTypeClose, @NonNull Button nordicTypeSubmit,
      @NonNull LinearLayout popupContent) {
    this.rootView = rootView;
    this.congestionBenefitSelect = congestionBenefitSelect;
    this.congestionSelect = congestionSelect;
    this.fuelSelect = fuelSelect;
    this.mileageSelect = mileageSelect;
    this.nordicTypeAllSwitch = nordicTypeAllSwitch;
    this.nordicTypeClose = nordicTypeClose;
    this.nordicTypeSubmit = nordicTypeSubmit;
    this.popupContent = popupContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriversJournalSelectReportTypeSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriversJournalSelectReportTypeSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with the attach flag false and attaches below only on request; passing
    // true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.drivers_journal_select_report_type_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriversJournalSelectReportTypeSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported: with fuel_select and mileage_select both absent,
    // the search stops at fuel_select and the message names it.
    missingId: {
      id = R.id.congestion_benefit_select;
      AlphabetSelector congestionBenefitSelect = ViewBindings.findChildViewById(rootView, id);
      if (congestionBenefitSelect == null) {
        break missingId;
      }

      id = R.id.congestion_select;
      AlphabetSelector congestionSelect = ViewBindings.findChildViewById(rootView, id);
      if (congestionSelect == null) {
        break missingId;
      }

      id = R.id.fuel_select;
      AlphabetSelector fuelSelect = ViewBindings.findChildViewById(rootView, id);
      if (fuelSelect == null) {
        break missingId;
      }

      id = R.id.mileage_select;
      AlphabetSelector mileageSelect = ViewBindings.findChildViewById(rootView, id);
      if (mileageSelect == null) {
        break missingId;
      }

      id = R.id.nordic_type_all_switch;
      SwitchMaterial nordicTypeAllSwitch = ViewBindings.findChildViewById(rootView, id);
      if (nordicTypeAllSwitch == null) {
        break missingId;
      }

      id = R.id.nordic_type_close;
      AppCompatImageView nordicTypeClose = ViewBindings.findChildViewById(rootView, id);
      if (nordicTypeClose == null) {
        break missingId;
      }

      id = R.id.nordic_type_submit;
      Button nordicTypeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (nordicTypeSubmit == null) {
        break missingId;
      }

      id = R.id.popup_content;
      LinearLayout popupContent = ViewBindings.findChildViewById(rootView, id);
      if (popupContent == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires the root to be a RelativeLayout.
      return new DriversJournalSelectReportTypeSheetBinding((RelativeLayout) rootView,
          congestionBenefitSelect, congestionSelect, fuelSelect, mileageSelect, nordicTypeAllSwitch,
          nordicTypeClose, nordicTypeSubmit, popupContent);
    }
    // The resource name turns an opaque integer into the view's qualified id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
