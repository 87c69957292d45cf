/*
 * Binds the d2_expandable_date_picker layout: a LinearLayout root holding a frame, a label, a
 * NumberPicker and a selection text view. inflate builds the tree and delegates to bind. bind
 * finds the four views by ID below the root and throws a NullPointerException that names the first
 * one absent.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

/**
 * A view binding for the d2_expandable_date_picker layout.
 */
public final class D2ExpandableDatePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout expandableDateFrame;

  @NonNull
  public final TextView expandableDateLabel;

  @NonNull
  public final NumberPicker expandableDatePicker;

  @NonNull
  public final TextView expandableDateSelection;

  /**
   * Stores the references as given, without checking them; bind is the path that makes sure each
   * one was found.
   */
  public D2ExpandableDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout expandableDateFrame, @NonNull TextView expandableDateLabel,
      @NonNull NumberPicker expandableDatePicker, @NonNull TextView expandableDateSelection) {
    this.rootView = rootView;
    this.expandableDateFrame = expandableDateFrame;
    this.expandableDateLabel = expandableDateLabel;
    this.expandableDatePicker = expandableDatePicker;
    this.expandableDateSelection = expandableDateSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D2ExpandableDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached tree with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D2ExpandableDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below rather than to inflate, so the tree is added
    // only when attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.d2_expandable_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2ExpandableDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break carries the ID of the view that was not
    // found. For example, if only the picker is absent, id holds R.id.expandable_date_picker when
    // the message is built.
    missingId: {
      id = R.id.expandable_date_frame;
      FrameLayout expandableDateFrame = ViewBindings.findChildViewById(rootView, id);
      if (expandableDateFrame == null) {
        break missingId;
      }

      id = R.id.expandable_date_label;
      TextView expandableDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (expandableDateLabel == null) {
        break missingId;
      }

      id = R.id.expandable_date_picker;
      NumberPicker expandableDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (expandableDatePicker == null) {
        break missingId;
      }

      id = R.id.expandable_date_selection;
      TextView expandableDateSelection = ViewBindings.findChildViewById(rootView, id);
      if (expandableDateSelection == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new D2ExpandableDatePickerBinding((LinearLayout) rootView, expandableDateFrame,
          expandableDateLabel, expandableDatePicker, expandableDateSelection);
    }
    // Only a break reaches here; getResourceName turns the numeric ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
