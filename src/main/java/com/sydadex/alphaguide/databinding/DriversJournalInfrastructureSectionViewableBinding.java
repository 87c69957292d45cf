/*
 * Binds the read-only infrastructure-section layout, whose root must be a LinearLayout, to three
 * TextViews: a taxes title, a taxes value and a vehicle label. The inflate overloads build the
 * tree and pass it to bind, which either returns a binding holding these views or throws, naming
 * the first view it could not find.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class DriversJournalInfrastructureSectionViewableBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView infrastructureTaxesTitle;

  @NonNull
  public final TextView infrastructureTaxesValue;

  @NonNull
  public final TextView infrastructureVehicle;

  /**
   * Assigns the views as passed; nothing here verifies them, so bind is the path that checks each
   * view exists.
   */
  public DriversJournalInfrastructureSectionViewableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infrastructureTaxesTitle, @NonNull TextView infrastructureTaxesValue,
      @NonNull TextView infrastructureVehicle) {
    this.rootView = rootView;
    this.infrastructureTaxesTitle = infrastructureTaxesTitle;
    this.infrastructureTaxesValue = infrastructureTaxesValue;
    this.infrastructureVehicle = infrastructureVehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriversJournalInfrastructureSectionViewableBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriversJournalInfrastructureSectionViewableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View as the layout root, which bind then searches and casts, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.drivers_journal_infrastructure_section_viewable, parent, false);
    if (attachToParent) {
      // The root is added to parent before bind runs, so a failed lookup still leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriversJournalInfrastructureSectionViewableBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Any break skips the return; id then holds the ID of the view that was not found.
    missingId: {
      id = R.id.infrastructure_taxes_title;
      TextView infrastructureTaxesTitle = ViewBindings.findChildViewById(rootView, id);
      if (infrastructureTaxesTitle == null) {
        break missingId;
      }

      // If the title was found but both the value and vehicle views are absent, the message names
      // infrastructure_taxes_value, since the search stops there.
      id = R.id.infrastructure_taxes_value;
      TextView infrastructureTaxesValue = ViewBindings.findChildViewById(rootView, id);
      if (infrastructureTaxesValue == null) {
        break missingId;
      }

      id = R.id.infrastructure_vehicle;
      TextView infrastructureVehicle = ViewBindings.findChildViewById(rootView, id);
      if (infrastructureVehicle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, even when all three
      // children exist.
      return new DriversJournalInfrastructureSectionViewableBinding((LinearLayout) rootView,
          infrastructureTaxesTitle, infrastructureTaxesValue, infrastructureVehicle);
    }
    // Converts the failed numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
