/*
 * Holds typed references to the views of the new_car layout, so callers can reach the three
 * CustomTextField inputs and the register button without doing their own lookups. Both inflate
 * overloads inflate the layout and hand its root to bind. bind resolves each child by id in a
 * fixed order, then either builds the instance or throws naming the first id it could not find.
 * All fields are final and are set once in the constructor.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.view.CustomTextField;

public final class NewCarBinding implements ViewBinding {
  /**
   * The layout's top-level view, also returned by getRoot; bind casts it to LinearLayout, so a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTextField newCarLicensePlate;

  @NonNull
  public final CustomTextField newCarModel;

  @NonNull
  public final CustomTextField newCarOdometer;

  @NonNull
  public final Button newCarRegisterButton;

  public NewCarBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextField newCarLicensePlate, @NonNull CustomTextField newCarModel,
      @NonNull CustomTextField newCarOdometer, @NonNull Button newCarRegisterButton) {
    this.rootView = rootView;
    this.newCarLicensePlate = newCarLicensePlate;
    this.newCarModel = newCarModel;
    this.newCarOdometer = newCarOdometer;
    this.newCarRegisterButton = newCarRegisterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and stays unattached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes attachToRoot false even when attaching, so the inflater returns the layout's own root
    // instead of parent, which bind needs; parent only supplies layout params. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.new_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failure can name the missing view.
    int id;
    // A null lookup breaks out of this labeled block and skips the remaining lookups and the
    // return, so control reaches the throw with id still set to the failed lookup's id.
    missingId: {
      id = R.id.new_car_license_plate;
      CustomTextField newCarLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (newCarLicensePlate == null) {
        break missingId;
      }

      id = R.id.new_car_model;
      CustomTextField newCarModel = ViewBindings.findChildViewById(rootView, id);
      if (newCarModel == null) {
        break missingId;
      }

      id = R.id.new_car_odometer;
      CustomTextField newCarOdometer = ViewBindings.findChildViewById(rootView, id);
      if (newCarOdometer == null) {
        break missingId;
      }

      id = R.id.new_car_register_button;
      Button newCarRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (newCarRegisterButton == null) {
        break missingId;
      }

      return new NewCarBinding((LinearLayout) rootView, newCarLicensePlate, newCarModel,
          newCarOdometer, newCarRegisterButton);
    }
    // getResourceName turns the integer id back into its full resource name; for example, a
    // missing register button gives a message ending in new_car_register_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
