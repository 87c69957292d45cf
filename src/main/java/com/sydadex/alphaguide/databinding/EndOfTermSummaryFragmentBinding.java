/*
 * Gives typed access to the end_of_term_summary_fragment layout: a send button, four EditTextField
 * inputs, a location reminder image and two text views, all under a ScrollView root. inflate
 * builds the view tree and hands it to bind. bind looks up the eight ids in turn and stops at the
 * first that is absent. Callers then read or fill the fields straight from the returned instance.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.view.EditTextField;

public final class EndOfTermSummaryFragmentBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button endOfTermSendButton;

  @NonNull
  public final EditTextField endOfTermSummaryEmail;

  @NonNull
  public final AppCompatImageView endOfTermSummaryLocationReminderButton;

  @NonNull
  public final EditTextField endOfTermSummaryMileage;

  @NonNull
  public final EditTextField endOfTermSummaryName;

  @NonNull
  public final EditTextField endOfTermSummaryPhone;

  @NonNull
  public final TextView endOfTermSummaryReturnDate;

  @NonNull
  public final TextView endOfTermSummaryReturnLocationText;

  /**
   * The four EditTextField parameters sit side by side, as do the two TextView ones, so passing
   * them in the wrong order compiles without error. A hand-built instance must follow this exact
   * order.
   */
  public EndOfTermSummaryFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button endOfTermSendButton, @NonNull EditTextField endOfTermSummaryEmail,
      @NonNull AppCompatImageView endOfTermSummaryLocationReminderButton,
      @NonNull EditTextField endOfTermSummaryMileage, @NonNull EditTextField endOfTermSummaryName,
      @NonNull EditTextField endOfTermSummaryPhone, @NonNull TextView endOfTermSummaryReturnDate,
      @NonNull TextView endOfTermSummaryReturnLocationText) {
    this.rootView = rootView;
    this.endOfTermSendButton = endOfTermSendButton;
    this.endOfTermSummaryEmail = endOfTermSummaryEmail;
    this.endOfTermSummaryLocationReminderButton = endOfTermSummaryLocationReminderButton;
    this.endOfTermSummaryMileage = endOfTermSummaryMileage;
    this.endOfTermSummaryName = endOfTermSummaryName;
    this.endOfTermSummaryPhone = endOfTermSummaryPhone;
    this.endOfTermSummaryReturnDate = endOfTermSummaryReturnDate;
    this.endOfTermSummaryReturnLocationText = endOfTermSummaryReturnLocationText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EndOfTermSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndOfTermSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards lets the parent supply layout params while
    // this method keeps control of when the view joins the hierarchy.
    View root = inflater.inflate(R.layout.end_of_term_summary_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndOfTermSummaryFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so the error path below can name the failing view
    // without tracking it separately.
    int id;
    missingId: {
      id = R.id.end_of_term_send_button;
      Button endOfTermSendButton = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermSendButton == null) {
        break missingId;
      }

      id = R.id.end_of_term_summary_email;
      EditTextField endOfTermSummaryEmail = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermSummaryEmail == null) {
        break missingId;
      }

      id = R.id.end_of_term_summary_location_reminder_button;
      // If the image is not found, the five lookups after it are never attempted.
      AppCompatImageView endOfTermSummaryLocationReminderButton = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermSummaryLocationReminderButton == null) {
        break missingId;
      }

      id = R.id.end_of_term_summary_mileage;
      EditTextField endOfTermSummaryMileage = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermSummaryMileage == null) {
        break missingId;
      }

      id = R.id.end_of_term_summary_name;
      EditTextField endOfTermSummaryName = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermSummaryName == null) {
        break missingId;
      }

      id = R.id.end_of_term_summary_phone;
      EditTextField endOfTermSummaryPhone = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermSummaryPhone == null) {
        break missingId;
      }

      id = R.id.end_of_term_summary_return_date;
      TextView endOfTermSummaryReturnDate = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermSummaryReturnDate == null) {
        break missingId;
      }

      id = R.id.end_of_term_summary_return_location_text;
      TextView endOfTermSummaryReturnLocationText = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermSummaryReturnLocationText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires the layout root to be a
      // ScrollView.
      return new EndOfTermSummaryFragmentBinding((ScrollView) rootView, endOfTermSendButton,
          endOfTermSummaryEmail, endOfTermSummaryLocationReminderButton, endOfTermSummaryMileage,
          endOfTermSummaryName, endOfTermSummaryPhone, endOfTermSummaryReturnDate,
          endOfTermSummaryReturnLocationText);
    }
    // Turns the numeric id into its package:id/name form so the exception names the view that is
    // absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
