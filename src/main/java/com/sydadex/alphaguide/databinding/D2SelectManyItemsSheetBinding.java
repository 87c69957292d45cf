/*
 * Binds the d2_select_many_items_sheet layout into final fields: a RelativeLayout root, a content
 * LinearLayout, a header, body text, a choices list, a close icon, a switch and a submit button.
 * Both inflate overloads end in bind. bind looks up each required child by ID in a fixed order,
 * then either builds the binding or throws, naming the first ID it could not find.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class D2SelectManyItemsSheetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout popupContent;

  @NonNull
  public final TextView selectManyBody;

  @NonNull
  public final LinearLayout selectManyChoicesList;

  @NonNull
  public final AppCompatImageView selectManyClose;

  @NonNull
  public final PreTextHeader selectManyHeader;

  @NonNull
  public final Button selectManySubmit;

  @NonNull
  public final SwitchMaterial selectManySwitch;

  /**
   * Stores views that are already located and does no checks of its own; bind is what makes sure
   * none of them is null before calling here.
   */
  public D2SelectManyItemsSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout popupContent, @NonNull TextView selectManyBody,
      @NonNull LinearLayout selectManyChoicesList, @NonNull AppCompatImageView selectManyClose,
      @NonNull PreTextHeader selectManyHeader, @NonNull Button selectManySubmit,
      @NonNull SwitchMaterial selectManySwitch) {
    this.rootView = rootView;
    this.popupContent = popupContent;
    this.selectManyBody = selectManyBody;
    this.selectManyChoicesList = selectManyChoicesList;
    this.selectManyClose = selectManyClose;
    this.selectManyHeader = selectManyHeader;
    this.selectManySubmit = selectManySubmit;
    this.selectManySwitch = selectManySwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D2SelectManyItemsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root cannot be turned into layout params until
    // a caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D2SelectManyItemsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the call returns the sheet's own root rather than
    // the parent, which is what bind must receive; attaching is done by hand below.
    View root = inflater.inflate(R.layout.d2_select_many_items_sheet, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2SelectManyItemsSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so after a break id still holds the ID that failed.
    // For example, if both the body and the switch are absent, only select_many_body is reported.
    missingId: {
      id = R.id.popup_content;
      LinearLayout popupContent = ViewBindings.findChildViewById(rootView, id);
      if (popupContent == null) {
        break missingId;
      }

      id = R.id.select_many_body;
      TextView selectManyBody = ViewBindings.findChildViewById(rootView, id);
      if (selectManyBody == null) {
        break missingId;
      }

      id = R.id.select_many_choices_list;
      LinearLayout selectManyChoicesList = ViewBindings.findChildViewById(rootView, id);
      if (selectManyChoicesList == null) {
        break missingId;
      }

      id = R.id.select_many_close;
      AppCompatImageView selectManyClose = ViewBindings.findChildViewById(rootView, id);
      if (selectManyClose == null) {
        break missingId;
      }

      id = R.id.select_many_header;
      PreTextHeader selectManyHeader = ViewBindings.findChildViewById(rootView, id);
      if (selectManyHeader == null) {
        break missingId;
      }

      id = R.id.select_many_submit;
      Button selectManySubmit = ViewBindings.findChildViewById(rootView, id);
      if (selectManySubmit == null) {
        break missingId;
      }

      id = R.id.select_many_switch;
      SwitchMaterial selectManySwitch = ViewBindings.findChildViewById(rootView, id);
      if (selectManySwitch == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a RelativeLayout fails
      // here with ClassCastException instead of the missing-view message.
      return new D2SelectManyItemsSheetBinding((RelativeLayout) rootView, popupContent,
          selectManyBody, selectManyChoicesList, selectManyClose, selectManyHeader,
          selectManySubmit, selectManySwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
