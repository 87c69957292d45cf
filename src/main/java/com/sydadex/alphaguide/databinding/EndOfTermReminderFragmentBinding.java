/*
 * Gives typed access to the end-of-term reminder screen: a ScrollView root with a call button, an
 * image view for the location reminder, and two text views for the return date and return
 * location. The inflate overloads produce the root and hand it to bind, which looks up the four
 * children in order and throws an exception naming the first one absent. A returned instance
 * therefore never holds a null field.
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

public final class EndOfTermReminderFragmentBinding implements ViewBinding {
  /**
   * Bind casts the passed root to ScrollView, so the layout root has to be a ScrollView or binding
   * fails.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button endOfTermCallButton;

  @NonNull
  public final AppCompatImageView endOfTermReminderLocationReminderButton;

  @NonNull
  public final TextView endOfTermReminderReturnDate;

  @NonNull
  public final TextView endOfTermReminderReturnLocationText;

  /**
   * Stores the given views without checking them; only bind guarantees they are non-null and come
   * from one hierarchy.
   */
  public EndOfTermReminderFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button endOfTermCallButton,
      @NonNull AppCompatImageView endOfTermReminderLocationReminderButton,
      @NonNull TextView endOfTermReminderReturnDate,
      @NonNull TextView endOfTermReminderReturnLocationText) {
    this.rootView = rootView;
    this.endOfTermCallButton = endOfTermCallButton;
    this.endOfTermReminderLocationReminderButton = endOfTermReminderLocationReminderButton;
    this.endOfTermReminderReturnDate = endOfTermReminderReturnDate;
    this.endOfTermReminderReturnLocationText = endOfTermReminderReturnLocationText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EndOfTermReminderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent with attachToParent false still gives the root the parent's layout params
   * but leaves attaching to the caller; with true, parent must be non-null or addView throws.
   */
  @NonNull
  public static EndOfTermReminderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.end_of_term_reminder_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndOfTermReminderFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so a missing one can be reported by name.
    int id;
    // Lookups run in declaration order, so if both the date and location texts are absent the
    // exception names end_of_term_reminder_return_date, the earlier of the two.
    missingId: {
      id = R.id.end_of_term_call_button;
      Button endOfTermCallButton = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermCallButton == null) {
        break missingId;
      }

      id = R.id.end_of_term_reminder_location_reminder_button;
      AppCompatImageView endOfTermReminderLocationReminderButton = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermReminderLocationReminderButton == null) {
        break missingId;
      }

      id = R.id.end_of_term_reminder_return_date;
      TextView endOfTermReminderReturnDate = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermReminderReturnDate == null) {
        break missingId;
      }

      id = R.id.end_of_term_reminder_return_location_text;
      TextView endOfTermReminderReturnLocationText = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermReminderReturnLocationText == null) {
        break missingId;
      }

      // The ScrollView cast comes after all four lookups, so a wrong root type surfaces only once
      // every child id was found.
      return new EndOfTermReminderFragmentBinding((ScrollView) rootView, endOfTermCallButton,
          endOfTermReminderLocationReminderButton, endOfTermReminderReturnDate,
          endOfTermReminderReturnLocationText);
    }
    // Converts the failing id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
