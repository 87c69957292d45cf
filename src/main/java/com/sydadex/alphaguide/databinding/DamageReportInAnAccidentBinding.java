/*
 * Binds the damage_report_in_an_accident layout, rooted in a RelativeLayout, to typed fields: two
 * LinearLayout containers, three buttons and a LoadingSpinner. The inflate overloads inflate the
 * layout and pass its root to bind. bind finds each of the six views by id in a fixed order and
 * builds the binding only when all are present; otherwise it throws, naming the first one missing.
 * The fields are final and set once in the constructor, so a binding always refers to the views it
 * was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.LoadingSpinner;

public final class DamageReportInAnAccidentBinding implements ViewBinding {
  /**
   * Set by casting the view given to bind, so a layout whose top element is not a RelativeLayout
   * fails with a ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout damageReportAccidentContainer;

  @NonNull
  public final LinearLayout damageReportErrorContainer;

  @NonNull
  public final Button damageReportErrorRetryButton;

  @NonNull
  public final Button damageReportInAnAccidentButtonEmergency;

  @NonNull
  public final Button damageReportInAnAccidentButtonReport;

  @NonNull
  public final LoadingSpinner damageReportLoadingSpinner;

  /**
   * Performs no checks. The fields are non-null only because bind calls this after every lookup
   * has succeeded.
   */
  public DamageReportInAnAccidentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout damageReportAccidentContainer,
      @NonNull LinearLayout damageReportErrorContainer,
      @NonNull Button damageReportErrorRetryButton,
      @NonNull Button damageReportInAnAccidentButtonEmergency,
      @NonNull Button damageReportInAnAccidentButtonReport,
      @NonNull LoadingSpinner damageReportLoadingSpinner) {
    this.rootView = rootView;
    this.damageReportAccidentContainer = damageReportAccidentContainer;
    this.damageReportErrorContainer = damageReportErrorContainer;
    this.damageReportErrorRetryButton = damageReportErrorRetryButton;
    this.damageReportInAnAccidentButtonEmergency = damageReportInAnAccidentButtonEmergency;
    this.damageReportInAnAccidentButtonReport = damageReportInAnAccidentButtonReport;
    this.damageReportLoadingSpinner = damageReportLoadingSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DamageReportInAnAccidentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DamageReportInAnAccidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can give the root matching layout params; attaching is
    // left to the next step. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.damage_report_in_an_accident, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DamageReportInAnAccidentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the exception code after this block, with id holding the id of the
    // view that was not found.
    missingId: {
      id = R.id.damage_report_accident_container;
      LinearLayout damageReportAccidentContainer = ViewBindings.findChildViewById(rootView, id);
      if (damageReportAccidentContainer == null) {
        break missingId;
      }

      id = R.id.damage_report_error_container;
      LinearLayout damageReportErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (damageReportErrorContainer == null) {
        break missingId;
      }

      id = R.id.damage_report_error_retry_button;
      Button damageReportErrorRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (damageReportErrorRetryButton == null) {
        break missingId;
      }

      id = R.id.damage_report_in_an_accident_button_emergency;
      Button damageReportInAnAccidentButtonEmergency = ViewBindings.findChildViewById(rootView, id);
      if (damageReportInAnAccidentButtonEmergency == null) {
        break missingId;
      }

      id = R.id.damage_report_in_an_accident_button_report;
      Button damageReportInAnAccidentButtonReport = ViewBindings.findChildViewById(rootView, id);
      if (damageReportInAnAccidentButtonReport == null) {
        break missingId;
      }

      id = R.id.damage_report_loading_spinner;
      // The found view is cast to LoadingSpinner on assignment. If this id belongs to a view of
      // another class, bind throws a ClassCastException rather than reporting the view as missing.
      LoadingSpinner damageReportLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (damageReportLoadingSpinner == null) {
        break missingId;
      }

      return new DamageReportInAnAccidentBinding((RelativeLayout) rootView,
          damageReportAccidentContainer, damageReportErrorContainer, damageReportErrorRetryButton,
          damageReportInAnAccidentButtonEmergency, damageReportInAnAccidentButtonReport,
          damageReportLoadingSpinner);
    }
    // getResourceName turns the numeric id into a readable name. For example, a missing retry
    // button yields a message ending in id/damage_report_error_retry_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
