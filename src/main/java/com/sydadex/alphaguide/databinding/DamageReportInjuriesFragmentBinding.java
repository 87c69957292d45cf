/*
 * Binds the damage_report_injuries_fragment layout, whose root is a ScrollView, to a done button
 * and three CustomTextSpinner views. Either inflate overload inflates the layout and defers to
 * bind. bind looks the four views up by id, one after another, and constructs the binding only if
 * none is null; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.view.CustomTextSpinner;

public final class DamageReportInjuriesFragmentBinding implements ViewBinding {
  /**
   * Set by casting the view passed to bind, so bind accepts only a view that is a ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button damageReportInjuriesButtonDone;

  @NonNull
  public final CustomTextSpinner damageReportInjuriesFragmentSpinnerDriver;

  @NonNull
  public final CustomTextSpinner damageReportInjuriesFragmentSpinnerOther;

  @NonNull
  public final CustomTextSpinner damageReportInjuriesFragmentSpinnerPassenger;

  public DamageReportInjuriesFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button damageReportInjuriesButtonDone,
      @NonNull CustomTextSpinner damageReportInjuriesFragmentSpinnerDriver,
      @NonNull CustomTextSpinner damageReportInjuriesFragmentSpinnerOther,
      @NonNull CustomTextSpinner damageReportInjuriesFragmentSpinnerPassenger) {
    this.rootView = rootView;
    this.damageReportInjuriesButtonDone = damageReportInjuriesButtonDone;
    this.damageReportInjuriesFragmentSpinnerDriver = damageReportInjuriesFragmentSpinnerDriver;
    this.damageReportInjuriesFragmentSpinnerOther = damageReportInjuriesFragmentSpinnerOther;
    this.damageReportInjuriesFragmentSpinnerPassenger = damageReportInjuriesFragmentSpinnerPassenger;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DamageReportInjuriesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching; the caller must add
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DamageReportInjuriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to create layout params for the root, because attaching is
    // passed as false here and done by addView instead. addView needs a non-null parent.
    View root = inflater.inflate(R.layout.damage_report_injuries_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DamageReportInjuriesFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A lookup that returns null breaks out of this block, skipping the return, and leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.damage_report_injuries_button_done;
      Button damageReportInjuriesButtonDone = ViewBindings.findChildViewById(rootView, id);
      if (damageReportInjuriesButtonDone == null) {
        break missingId;
      }

      id = R.id.damage_report_injuries_fragment_spinner_driver;
      // findChildViewById yields null if no view under rootView has this id. The result is cast to
      // CustomTextSpinner on assignment.
      CustomTextSpinner damageReportInjuriesFragmentSpinnerDriver = ViewBindings.findChildViewById(rootView, id);
      if (damageReportInjuriesFragmentSpinnerDriver == null) {
        break missingId;
      }

      id = R.id.damage_report_injuries_fragment_spinner_other;
      CustomTextSpinner damageReportInjuriesFragmentSpinnerOther = ViewBindings.findChildViewById(rootView, id);
      if (damageReportInjuriesFragmentSpinnerOther == null) {
        break missingId;
      }

      id = R.id.damage_report_injuries_fragment_spinner_passenger;
      CustomTextSpinner damageReportInjuriesFragmentSpinnerPassenger = ViewBindings.findChildViewById(rootView, id);
      if (damageReportInjuriesFragmentSpinnerPassenger == null) {
        break missingId;
      }

      return new DamageReportInjuriesFragmentBinding((ScrollView) rootView,
          damageReportInjuriesButtonDone, damageReportInjuriesFragmentSpinnerDriver,
          damageReportInjuriesFragmentSpinnerOther, damageReportInjuriesFragmentSpinnerPassenger);
    }
    // Lookups run in the order done, driver, other, passenger. So if both the driver and passenger
    // spinners are missing, only the driver's id is named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
