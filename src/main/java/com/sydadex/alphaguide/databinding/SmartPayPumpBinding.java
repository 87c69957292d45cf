/*
 * Wraps the smart pay pump layout, whose root is a ConstraintLayout, and exposes its body text,
 * bottom text, button and header as fields. The inflate overloads build the view tree and pass it
 * to bind. bind looks up each child by id and returns a filled binding, or throws naming the first
 * id it could not find.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

public final class SmartPayPumpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView smartPayPumpBody;

  @NonNull
  public final TextView smartPayPumpBottomText;

  @NonNull
  public final Button smartPayPumpButton;

  @NonNull
  public final PreTextHeader smartPayPumpHeader;

  public SmartPayPumpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView smartPayPumpBody,
      @NonNull TextView smartPayPumpBottomText, @NonNull Button smartPayPumpButton,
      @NonNull PreTextHeader smartPayPumpHeader) {
    this.rootView = rootView;
    this.smartPayPumpBody = smartPayPumpBody;
    this.smartPayPumpBottomText = smartPayPumpBottomText;
    this.smartPayPumpButton = smartPayPumpButton;
    this.smartPayPumpHeader = smartPayPumpHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartPayPumpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartPayPumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be computed; attaching happens separately
    // below. When attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.smart_pay_pump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartPayPumpBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the view that was
    // missing. For example, if the button is absent, the message names smart_pay_pump_button and
    // the header is never looked up.
    missingId: {
      id = R.id.smart_pay_pump_body;
      TextView smartPayPumpBody = ViewBindings.findChildViewById(rootView, id);
      if (smartPayPumpBody == null) {
        break missingId;
      }

      id = R.id.smart_pay_pump_bottom_text;
      TextView smartPayPumpBottomText = ViewBindings.findChildViewById(rootView, id);
      if (smartPayPumpBottomText == null) {
        break missingId;
      }

      id = R.id.smart_pay_pump_button;
      Button smartPayPumpButton = ViewBindings.findChildViewById(rootView, id);
      if (smartPayPumpButton == null) {
        break missingId;
      }

      id = R.id.smart_pay_pump_header;
      PreTextHeader smartPayPumpHeader = ViewBindings.findChildViewById(rootView, id);
      if (smartPayPumpHeader == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new SmartPayPumpBinding((ConstraintLayout) rootView, smartPayPumpBody,
          smartPayPumpBottomText, smartPayPumpButton, smartPayPumpHeader);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
