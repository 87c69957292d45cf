/*
 * Binds the return-point layout, whose LinearLayout root holds a single Google Maps MapView. Bind
 * makes one lookup, so the only view it can report as missing is that map.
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
import com.google.android.gms.maps.MapView;

public final class EndOfTermReturnPointFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only the reference is stored; this class makes no MapView lifecycle calls of its own.
   */
  @NonNull
  public final MapView endOfTermReturnPointReminderMap;

  public EndOfTermReturnPointFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MapView endOfTermReturnPointReminderMap) {
    this.rootView = rootView;
    this.endOfTermReturnPointReminderMap = endOfTermReturnPointReminderMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndOfTermReturnPointFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static EndOfTermReturnPointFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.end_of_term_return_point_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndOfTermReturnPointFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.end_of_term_return_point_reminder_map;
      // Any failure of this single lookup leaves id at R.id.end_of_term_return_point_reminder_map,
      // which the exception then names.
      MapView endOfTermReturnPointReminderMap = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermReturnPointReminderMap == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the map was found, so a wrong root type shows
      // up as a ClassCastException at this point.
      return new EndOfTermReturnPointFragmentBinding((LinearLayout) rootView,
          endOfTermReturnPointReminderMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
