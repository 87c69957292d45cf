/*
 * Wraps the drivers_journal_select_period_sheet layout, exposing a RelativeLayout root, an
 * all-periods switch, a close image, start and end ExpandingDatePicker views, a submit button and
 * the popup_content container. Creation runs from inflate to bind to the constructor. bind
 * resolves the six children by id and builds the binding only when every lookup returns a view; a
 * missing child stops binding with a NullPointerException naming it. Nothing here links the switch
 * to the two pickers; any such behaviour is left to the code holding the binding.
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
import com.sydadex.alphaguide.redesign.customview.ExpandingDatePicker;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class DriversJournalSelectPeriodSheetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SwitchMaterial nordicPeriodAllSwitch;

  @NonNull
  public final AppCompatImageView nordicPeriodClose;

  /**
   * The end picker is looked up before the start picker, so if both were missing the message would
   * name nordic_period_end.
   */
  @NonNull
  public final ExpandingDatePicker nordicPeriodEnd;

  @NonNull
  public final ExpandingDatePicker nordicPeriodStart;

  @NonNull
  public final Button nordicPeriodSubmit;

  @NonNull
  public final LinearLayout popupContent;

  /**
   * Start and end share a type, so argument order alone keeps them apart; bind passes end before
   * start to match these parameters.
   */
  public DriversJournalSelectPeriodSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchMaterial nordicPeriodAllSwitch, @NonNull AppCompatImageView nordicPeriodClose,
      @NonNull ExpandingDatePicker nordicPeriodEnd, @NonNull ExpandingDatePicker nordicPeriodStart,
      @NonNull Button nordicPeriodSubmit, @NonNull LinearLayout popupContent) {
    this.rootView = rootView;
    this.nordicPeriodAllSwitch = nordicPeriodAllSwitch;
    this.nordicPeriodClose = nordicPeriodClose;
    this.nordicPeriodEnd = nordicPeriodEnd;
    this.nordicPeriodStart = nordicPeriodStart;
    this.nordicPeriodSubmit = nordicPeriodSubmit;
    this.popupContent = popupContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriversJournalSelectPeriodSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriversJournalSelectPeriodSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed at false here and attachment is done explicitly, so a null parent
    // is acceptable only when attachToParent is false.
    View root = inflater.inflate(R.layout.drivers_journal_select_period_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriversJournalSelectPeriodSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order switch, close, end, start, submit, popup_content, and the first
    // null result triggers the break.
    missingId: {
      id = R.id.nordic_period_all_switch;
      SwitchMaterial nordicPeriodAllSwitch = ViewBindings.findChildViewById(rootView, id);
      if (nordicPeriodAllSwitch == null) {
        break missingId;
      }

      id = R.id.nordic_period_close;
      AppCompatImageView nordicPeriodClose = ViewBindings.findChildViewById(rootView, id);
      if (nordicPeriodClose == null) {
        break missingId;
      }

      id = R.id.nordic_period_end;
      ExpandingDatePicker nordicPeriodEnd = ViewBindings.findChildViewById(rootView, id);
      if (nordicPeriodEnd == null) {
        break missingId;
      }

      id = R.id.nordic_period_start;
      ExpandingDatePicker nordicPeriodStart = ViewBindings.findChildViewById(rootView, id);
      if (nordicPeriodStart == null) {
        break missingId;
      }

      id = R.id.nordic_period_submit;
      Button nordicPeriodSubmit = ViewBindings.findChildViewById(rootView, id);
      if (nordicPeriodSubmit == null) {
        break missingId;
      }

      id = R.id.popup_content;
      LinearLayout popupContent = ViewBindings.findChildViewById(rootView, id);
      if (popupContent == null) {
        break missingId;
      }

      return new DriversJournalSelectPeriodSheetBinding((RelativeLayout) rootView,
          nordicPeriodAllSwitch, nordicPeriodClose, nordicPeriodEnd, nordicPeriodStart,
          nordicPeriodSubmit, popupContent);
    }
    // Reached only by break, so id identifies the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
