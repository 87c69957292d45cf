/*
 * Gives typed access to one person-entry layout: a LinearLayout with an edit button, six TextViews
 * and a divider. inflate turns the layout resource into views and passes the root to bind. bind
 * finds each of the eight children by id in a fixed order and builds the instance only if all of
 * them exist. Otherwise it throws a NullPointerException carrying the first missing resource name,
 * so a returned binding never holds a null field.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class DamageReportWhatHappenedPersonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button whatHappenedPersonButtonEdit;

  @NonNull
  public final TextView whatHappenedPersonName;

  @NonNull
  public final TextView whatHappenedPersonTextviewAddress1;

  @NonNull
  public final TextView whatHappenedPersonTextviewAddress2;

  @NonNull
  public final TextView whatHappenedPersonTextviewEmail;

  @NonNull
  public final TextView whatHappenedPersonTextviewPhone;

  @NonNull
  public final TextView whatHappenedPersonTextviewRegnr;

  @NonNull
  public final View whatHappenedPersonViewDivider;

  /**
   * Keeps the references as given, with no checks. An instance built this way lacks the guarantee
   * that bind gives, that every view came from the layout.
   */
  public DamageReportWhatHappenedPersonBinding(@NonNull LinearLayout rootView,
      @NonNull Button whatHappenedPersonButtonEdit, @NonNull TextView whatHappenedPersonName,
      @NonNull TextView whatHappenedPersonTextviewAddress1,
      @NonNull TextView whatHappenedPersonTextviewAddress2,
      @NonNull TextView whatHappenedPersonTextviewEmail,
      @NonNull TextView whatHappenedPersonTextviewPhone,
      @NonNull TextView whatHappenedPersonTextviewRegnr,
      @NonNull View whatHappenedPersonViewDivider) {
    this.rootView = rootView;
    this.whatHappenedPersonButtonEdit = whatHappenedPersonButtonEdit;
    this.whatHappenedPersonName = whatHappenedPersonName;
    this.whatHappenedPersonTextviewAddress1 = whatHappenedPersonTextviewAddress1;
    this.whatHappenedPersonTextviewAddress2 = whatHappenedPersonTextviewAddress2;
    this.whatHappenedPersonTextviewEmail = whatHappenedPersonTextviewEmail;
    this.whatHappenedPersonTextviewPhone = whatHappenedPersonTextviewPhone;
    this.whatHappenedPersonTextviewRegnr = whatHappenedPersonTextviewRegnr;
    this.whatHappenedPersonViewDivider = whatHappenedPersonViewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DamageReportWhatHappenedPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays detached until the
    // caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DamageReportWhatHappenedPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is the person root and not
    // parent. A given parent still supplies its layout params.
    View root = inflater.inflate(R.layout.damage_report_what_happened_person, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true. bind
    // runs only after this step, so a missing id throws after the view has been added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DamageReportWhatHappenedPersonBinding bind(@NonNull View rootView) {
    // Set before each search, so after a break it names the view that was not found. For example,
    // if the phone view is absent, the first five lookups pass and id stays at
    // what_happened_person_textview_phone.
    int id;
    missingId: {
      id = R.id.what_happened_person_button_edit;
      // findChildViewById returns null when no descendant has the id. A descendant of another type
      // fails with ClassCastException instead.
      Button whatHappenedPersonButtonEdit = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedPersonButtonEdit == null) {
        break missingId;
      }

      id = R.id.what_happened_person_name;
      TextView whatHappenedPersonName = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedPersonName == null) {
        break missingId;
      }

      id = R.id.what_happened_person_textview_address1;
      TextView whatHappenedPersonTextviewAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedPersonTextviewAddress1 == null) {
        break missingId;
      }

      id = R.id.what_happened_person_textview_address2;
      TextView whatHappenedPersonTextviewAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedPersonTextviewAddress2 == null) {
        break missingId;
      }

      id = R.id.what_happened_person_textview_email;
      TextView whatHappenedPersonTextviewEmail = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedPersonTextviewEmail == null) {
        break missingId;
      }

      id = R.id.what_happened_person_textview_phone;
      TextView whatHappenedPersonTextviewPhone = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedPersonTextviewPhone == null) {
        break missingId;
      }

      id = R.id.what_happened_person_textview_regnr;
      TextView whatHappenedPersonTextviewRegnr = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedPersonTextviewRegnr == null) {
        break missingId;
      }

      id = R.id.what_happened_person_view_divider;
      View whatHappenedPersonViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedPersonViewDivider == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. Six arguments in a row share the TextView
      // type, so their order must match the constructor's parameters exactly.
      return new DamageReportWhatHappenedPersonBinding((LinearLayout) rootView,
          whatHappenedPersonButtonEdit, whatHappenedPersonName,
          whatHappenedPersonTextviewAddress1, whatHappenedPersonTextviewAddress2,
          whatHappenedPersonTextviewEmail, whatHappenedPersonTextviewPhone,
          whatHappenedPersonTextviewRegnr, whatHappenedPersonViewDivider);
    }
    // Converts the failing id into its full resource name for the exception text. getResourceName
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
