/*
 * Wraps one smart pay station row: a ConstraintLayout root with a bottom line, a radio button,
 * distance, error, header and subtitle texts, and an inner station layout. inflate creates the
 * views and calls bind. bind resolves each child by id and stops at the first one absent, throwing
 * with its resource name. The root appears both as rootView and as smartPayLayout.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class SmartPayStationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so a view of any type with the bottom_line id satisfies the lookup.
   */
  @NonNull
  public final View bottomLine;

  /**
   * Same object as rootView; bind assigns it from the root, not by id lookup.
   */
  @NonNull
  public final ConstraintLayout smartPayLayout;

  @NonNull
  public final RadioButton smartPayRadioButton;

  @NonNull
  public final TextView smartPayStationDistanceText;

  @NonNull
  public final TextView smartPayStationErrorText;

  @NonNull
  public final TextView smartPayStationItemHeader;

  @NonNull
  public final TextView smartPayStationItemSubtitle;

  @NonNull
  public final ConstraintLayout smartPayStationLayout;

  public SmartPayStationItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull ConstraintLayout smartPayLayout, @NonNull RadioButton smartPayRadioButton,
      @NonNull TextView smartPayStationDistanceText, @NonNull TextView smartPayStationErrorText,
      @NonNull TextView smartPayStationItemHeader, @NonNull TextView smartPayStationItemSubtitle,
      @NonNull ConstraintLayout smartPayStationLayout) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.smartPayLayout = smartPayLayout;
    this.smartPayRadioButton = smartPayRadioButton;
    this.smartPayStationDistanceText = smartPayStationDistanceText;
    this.smartPayStationErrorText = smartPayStationErrorText;
    this.smartPayStationItemHeader = smartPayStationItemHeader;
    this.smartPayStationItemSubtitle = smartPayStationItemSubtitle;
    this.smartPayStationLayout = smartPayStationLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartPayStationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartPayStationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment is done below. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.smart_pay_station_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartPayStationItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // id is updated before each search, and a null result breaks out of the block with id naming
    // the missing view. For example, if bottom_line and smart_pay_radio_button are both absent,
    // only bottom_line is reported, because it is checked first.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // Taken from the root by cast, not looked up. The row root must be a ConstraintLayout, or
      // this throws ClassCastException before the remaining lookups.
      ConstraintLayout smartPayLayout = (ConstraintLayout) rootView;

      id = R.id.smart_pay_radio_button;
      RadioButton smartPayRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (smartPayRadioButton == null) {
        break missingId;
      }

      id = R.id.smart_pay_station_distance_text;
      TextView smartPayStationDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (smartPayStationDistanceText == null) {
        break missingId;
      }

      id = R.id.smart_pay_station_error_text;
      TextView smartPayStationErrorText = ViewBindings.findChildViewById(rootView, id);
      if (smartPayStationErrorText == null) {
        break missingId;
      }

      id = R.id.smart_pay_station_item_header;
      TextView smartPayStationItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (smartPayStationItemHeader == null) {
        break missingId;
      }

      id = R.id.smart_pay_station_item_subtitle;
      TextView smartPayStationItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (smartPayStationItemSubtitle == null) {
        break missingId;
      }

      id = R.id.smart_pay_station_layout;
      // findChildViewById returns whatever type the assignment asks for. A view with this id that
      // is not a ConstraintLayout therefore throws on assignment rather than returning null.
      ConstraintLayout smartPayStationLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartPayStationLayout == null) {
        break missingId;
      }

      return new SmartPayStationItemBinding((ConstraintLayout) rootView, bottomLine,
          smartPayLayout, smartPayRadioButton, smartPayStationDistanceText,
          smartPayStationErrorText, smartPayStationItemHeader, smartPayStationItemSubtitle,
          smartPayStationLayout);
    }
    // Reached only from a break; getResourceName converts the stored id into a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
