/*
 * Binds the views of the damage_report_confirmation_fragment layout to typed final fields so
 * callers reach them without repeated lookups. Either inflate overload inflates that layout and
 * hands its root to bind. bind can also be called on a view that already holds the layout. It
 * looks up each of the seven required child views by id and passes them, with the root cast to
 * LinearLayout, to the constructor, or throws if any is absent. getRoot returns that root, as
 * ViewBinding requires.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class DamageReportConfirmationFragmentBinding implements ViewBinding {
  /**
   * Set by casting the view passed to bind, so a layout whose top element is not a LinearLayout
   * fails in bind with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button damageReportConfirmationFragmentButtonDone;

  @NonNull
  public final Button damageReportConfirmationFragmentButtonRetry;

  @NonNull
  public final FrameLayout damageReportConfirmationFragmentLayoutContent;

  @NonNull
  public final LinearLayout damageReportConfirmationFragmentLayoutFailed;

  @NonNull
  public final LinearLayout damageReportConfirmationFragmentLayoutFinished;

  @NonNull
  public final TextView damageReportConfirmationFragmentTextviewSending;

  @NonNull
  public final TextView damageReportConfirmationFragmentThankYouMessage;

  /**
   * Stores the views as given and checks nothing. bind is the path that guarantees none is null,
   * so a caller using this directly must pass views it has already found.
   */
  public DamageReportConfirmationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button damageReportConfirmationFragmentButtonDone,
      @NonNull Button damageReportConfirmationFragmentButtonRetry,
      @NonNull FrameLayout damageReportConfirmationFragmentLayoutContent,
      @NonNull LinearLayout damageReportConfirmationFragmentLayoutFailed,
      @NonNull LinearLayout damageReportConfirmationFragmentLayoutFinished,
      @NonNull TextView damageReportConfirmationFragmentTextviewSending,
      @NonNull TextView damageReportConfirmationFragmentThankYouMessage) {
    this.rootView = rootView;
    this.damageReportConfirmationFragmentButtonDone = damageReportConfirmationFragmentButtonDone;
    this.damageReportConfirmationFragmentButtonRetry = damageReportConfirmationFragmentButtonRetry;
    this.damageReportConfirmationFragmentLayoutContent = damageReportConfirmationFragmentLayoutContent;
    this.damageReportConfirmationFragmentLayoutFailed = damageReportConfirmationFragmentLayoutFailed;
    this.damageReportConfirmationFragmentLayoutFinished = damageReportConfirmationFragmentLayoutFinished;
    this.damageReportConfirmationFragmentTextviewSending = damageReportConfirmationFragmentTextviewSending;
    this.damageReportConfirmationFragmentThankYouMessage = damageReportConfirmationFragmentThankYouMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DamageReportConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DamageReportConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // while keeping it detached; attaching happens only in the next step. When attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.damage_report_confirmation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DamageReportConfirmationFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Any missing view breaks out of this block and skips the return, so control reaches the
    // exception code below with id still holding that view's id. The lookups stop at the first
    // view that is missing, so only that one is reported.
    missingId: {
      id = R.id.damage_report_confirmation_fragment_button_done;
      // findChildViewById returns null when no view under rootView has this id. Its generic result
      // is cast to the declared type on assignment, so a view of another class with this id throws
      // a ClassCastException instead of being reported as missing.
      Button damageReportConfirmationFragmentButtonDone = ViewBindings.findChildViewById(rootView, id);
      if (damageReportConfirmationFragmentButtonDone == null) {
        break missingId;
      }

      id = R.id.damage_report_confirmation_fragment_button_retry;
      Button damageReportConfirmationFragmentButtonRetry = ViewBindings.findChildViewById(rootView, id);
      if (damageReportConfirmationFragmentButtonRetry == null) {
        break missingId;
      }

      id = R.id.damage_report_confirmation_fragment_layout_content;
      FrameLayout damageReportConfirmationFragmentLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (damageReportConfirmationFragmentLayoutContent == null) {
        break missingId;
      }

      id = R.id.damage_report_confirmation_fragment_layout_failed;
      LinearLayout damageReportConfirmationFragmentLayoutFailed = ViewBindings.findChildViewById(rootView, id);
      if (damageReportConfirmationFragmentLayoutFailed == null) {
        break missingId;
      }

      id = R.id.damage_report_confirmation_fragment_layout_finished;
      LinearLayout damageReportConfirmationFragmentLayoutFinished = ViewBindings.findChildViewById(rootView, id);
      if (damageReportConfirmationFragmentLayoutFinished == null) {
        break missingId;
      }

      id = R.id.damage_report_confirmation_fragment_textview_sending;
      TextView damageReportConfirmationFragmentTextviewSending = ViewBindings.findChildViewById(rootView, id);
      if (damageReportConfirmationFragmentTextviewSending == null) {
        break missingId;
      }

      id = R.id.damage_report_confirmation_fragment_thank_you_message;
      TextView damageReportConfirmationFragmentThankYouMessage = ViewBindings.findChildViewById(rootView, id);
      if (damageReportConfirmationFragmentThankYouMessage == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every view passed here is non-null.
      return new DamageReportConfirmationFragmentBinding((LinearLayout) rootView,
          damageReportConfirmationFragmentButtonDone, damageReportConfirmationFragmentButtonRetry,
          damageReportConfirmationFragmentLayoutContent, damageReportConfirmationFragmentLayoutFailed,
          damageReportConfirmationFragmentLayoutFinished, damageReportConfirmationFragmentTextviewSending,
          damageReportConfirmationFragmentThankYouMessage);
    }
    // Example: if the done button is found but the retry button is not, id still holds the retry
    // id. The message then ends with its full resource name in package:type/entry form, ending in
    // id/damage_report_confirmation_fragment_button_retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
