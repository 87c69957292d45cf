/*
 * Binds the damage_report_add_party_fragment layout, a ScrollView root with delete, done and save
 * buttons and an included block of person fields. bind finds the three buttons, then finds the
 * included view and builds its DamageReportPersonFieldsBinding. The outer binding is returned only
 * when all four are present and the nested bind returns.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class DamageReportAddPartyFragmentBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button addPartyFragmentButtonDelete;

  @NonNull
  public final Button addPartyFragmentButtonDone;

  @NonNull
  public final Button addPartyFragmentButtonSave;

  /**
   * A nested binding, so the person fields are reached through this object rather than as direct
   * fields.
   */
  @NonNull
  public final DamageReportPersonFieldsBinding damageReportPersonalFieldsLayout;

  public DamageReportAddPartyFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button addPartyFragmentButtonDelete, @NonNull Button addPartyFragmentButtonDone,
      @NonNull Button addPartyFragmentButtonSave,
      @NonNull DamageReportPersonFieldsBinding damageReportPersonalFieldsLayout) {
    this.rootView = rootView;
    this.addPartyFragmentButtonDelete = addPartyFragmentButtonDelete;
    this.addPartyFragmentButtonDone = addPartyFragmentButtonDone;
    this.addPartyFragmentButtonSave = addPartyFragmentButtonSave;
    this.damageReportPersonalFieldsLayout = damageReportPersonalFieldsLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DamageReportAddPartyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DamageReportAddPartyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the ScrollView root; attaching is done
    // separately, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.damage_report_add_party_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DamageReportAddPartyFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The buttons are checked before the included layout, so when a button and the include are
    // both absent, the button's ID is the one reported.
    missingId: {
      id = R.id.add_party_fragment_button_delete;
      Button addPartyFragmentButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (addPartyFragmentButtonDelete == null) {
        break missingId;
      }

      id = R.id.add_party_fragment_button_done;
      Button addPartyFragmentButtonDone = ViewBindings.findChildViewById(rootView, id);
      if (addPartyFragmentButtonDone == null) {
        break missingId;
      }

      id = R.id.add_party_fragment_button_save;
      Button addPartyFragmentButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (addPartyFragmentButtonSave == null) {
        break missingId;
      }

      id = R.id.damage_report_personal_fields_layout;
      View damageReportPersonalFieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (damageReportPersonalFieldsLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the include was found here, and any exception it throws
      // propagates out of this method unchanged.
      DamageReportPersonFieldsBinding binding_damageReportPersonalFieldsLayout = DamageReportPersonFieldsBinding.bind(damageReportPersonalFieldsLayout);

      // The root is cast without a check, so a top view that is not a ScrollView fails with
      // ClassCastException.
      return new DamageReportAddPartyFragmentBinding((ScrollView) rootView,
          addPartyFragmentButtonDelete, addPartyFragmentButtonDone, addPartyFragmentButtonSave,
          binding_damageReportPersonalFieldsLayout);
    }
    // Reached only by break; it turns the ID left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
