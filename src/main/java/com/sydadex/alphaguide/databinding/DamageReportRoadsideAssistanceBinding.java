/*
 * Binds the damage_report_roadside_assistance layout: a RelativeLayout root holding two Buttons.
 * inflate creates the view tree and passes its root to bind. bind looks up both buttons by ID and
 * either builds the binding or throws, naming the first ID it could not find.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class DamageReportRoadsideAssistanceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button damageReportCallalphabetButton;

  @NonNull
  public final Button damageReportSkipButton;

  public DamageReportRoadsideAssistanceBinding(@NonNull RelativeLayout rootView,
      @NonNull Button damageReportCallalphabetButton, @NonNull Button damageReportSkipButton) {
    this.rootView = rootView;
    this.damageReportCallalphabetButton = damageReportCallalphabetButton;
    this.damageReportSkipButton = damageReportSkipButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DamageReportRoadsideAssistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DamageReportRoadsideAssistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but attach stays false so that inflate returns the layout
    // root instead of parent.
    View root = inflater.inflate(R.layout.damage_report_roadside_assistance, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DamageReportRoadsideAssistanceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // damage_report_callalphabet_button is checked first, so if both buttons are absent, the
    // message names that ID only.
    missingId: {
      id = R.id.damage_report_callalphabet_button;
      Button damageReportCallalphabetButton = ViewBindings.findChildViewById(rootView, id);
      if (damageReportCallalphabetButton == null) {
        break missingId;
      }

      id = R.id.damage_report_skip_button;
      Button damageReportSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (damageReportSkipButton == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new DamageReportRoadsideAssistanceBinding((RelativeLayout) rootView,
          damageReportCallalphabetButton, damageReportSkipButton);
    }
    // id still holds the ID whose lookup returned null. The reported name takes the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
