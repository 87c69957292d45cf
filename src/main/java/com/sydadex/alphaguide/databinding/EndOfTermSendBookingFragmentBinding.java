/*
 * Binds the send-booking layout, a LinearLayout root containing one LoadingSpinner. The inflate
 * overloads create the root and pass it to bind, which fails with an exception naming
 * end_of_term_send_booking_spinner if that view is absent.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.LoadingSpinner;

public final class EndOfTermSendBookingFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only child this binding exposes; bind guarantees it is non-null.
   */
  @NonNull
  public final LoadingSpinner endOfTermSendBookingSpinner;

  public EndOfTermSendBookingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingSpinner endOfTermSendBookingSpinner) {
    this.rootView = rootView;
    this.endOfTermSendBookingSpinner = endOfTermSendBookingSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndOfTermSendBookingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static EndOfTermSendBookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.end_of_term_send_booking_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndOfTermSendBookingFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.end_of_term_send_booking_spinner;
      // With a single lookup, id can only hold the spinner's id when the break is taken.
      LoadingSpinner endOfTermSendBookingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermSendBookingSpinner == null) {
        break missingId;
      }

      // The LinearLayout cast happens after the spinner lookup, so a root of another type fails
      // here with ClassCastException.
      return new EndOfTermSendBookingFragmentBinding((LinearLayout) rootView,
          endOfTermSendBookingSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
