/*
 * Binds the views of the drivers_journal_mileage_create_report layout to typed, non-null fields,
 * so screen code can reach them without its own findViewById calls. The inflate overloads inflate
 * that layout, optionally add it to a parent, and then pass the root to bind. bind looks up 27
 * child views by resource ID in a fixed order. If any lookup returns null, bind stops at that view
 * and throws a NullPointerException naming its ID, so bind never yields a binding with a missing
 * view. The resulting object only holds references; it keeps no other state and changes none of
 * the views.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;
import com.sydadex.alphaguide.redesign.customview.SuffixTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A view binding class implementing {@link androidx.viewbinding.ViewBinding} which holds the views for a given layout.
 */
public final class DriversJournalMileageCreateReportBinding implements ViewBinding {
  /**
   * The same View object that was passed to bind or created by inflate, typed as RelativeLayout
   * because bind casts the root to that class before constructing the binding.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Only the ComposeView container is held here; nothing in this class sets composable content on
   * it, so it draws nothing until some caller calls setContent on it.
   */
  @NonNull
  public final ComposeView driversJournalMileageCreateReportComposeViewTopBar;

  /**
   * PreTextHeader and SuffixTextInputEditText are app views; the binding relies only on their
   * being View subclasses, so findChildViewById can return them with the right static type.
   */
  @NonNull
  public final PreTextHeader mileageCreateHeader;

  /**
   * Plain references to the rental segment container and its add and remove buttons; nothing in
   * this class changes the segment's visibility or wires the buttons' click listeners.
   */
  @NonNull
  public final LinearLayout mileageRentalCarSegment;

  @NonNull
  public final Button mileageReportAddRentalButton;

  @NonNull
  public final Button mileageReportRemoveRentalButton;

  @NonNull
  public final LinearLayout nordicMileageHandlerFrame;

  @NonNull
  public final TextView nordicMileageHandlerLabel;

  /**
   * The binding never touches the spinner's visibility, so it starts in whatever state the layout
   * XML declares.
   */
  @NonNull
  public final ProgressBar nordicMileageLoadingSpinner;

  /**
   * Business, ending, private and starting mileage each appear as a TextInputLayout member plus a
   * SuffixTextInputEditText member whose name ends in Field. TextInputLayout offers setError and
   * setHint, while the typed text lives in the EditText member.
   */
  @NonNull
  public final TextInputLayout nordicMileageReportBusinessMileage;

  @NonNull
  public final SuffixTextInputEditText nordicMileageReportBusinessMileageField;

  /**
   * The date, send and vehicle buttons are held without listeners; click handling has to be
   * attached to these references after binding.
   */
  @NonNull
  public final Button nordicMileageReportDateButton;

  @NonNull
  public final TextInputLayout nordicMileageReportEndingMileage;

  @NonNull
  public final SuffixTextInputEditText nordicMileageReportEndingMileageField;

  @NonNull
  public final TextInputLayout nordicMileageReportPrivateMileage;

  @NonNull
  public final SuffixTextInputEditText nordicMileageReportPrivateMileageField;

  /**
   * The four rental members repeat the primary four's types one for one, so code written against
   * the primary inputs can be applied unchanged to the rental set.
   */
  @NonNull
  public final TextInputLayout nordicMileageReportRentalBusinessMileage;

  @NonNull
  public final SuffixTextInputEditText nordicMileageReportRentalBusinessMileageField;

  @NonNull
  public final TextInputLayout nordicMileageReportRentalEndingMileage;

  @NonNull
  public final SuffixTextInputEditText nordicMileageReportRentalEndingMileageField;

  @NonNull
  public final TextInputLayout nordicMileageReportRentalPrivateMileage;

  @NonNull
  public final SuffixTextInputEditText nordicMileageReportRentalPrivateMileageField;

  @NonNull
  public final TextInputLayout nordicMileageReportRentalStartingMileage;

  @NonNull
  public final SuffixTextInputEditText nordicMileageReportRentalStartingMileageField;

  @NonNull
  public final Button nordicMileageReportSendButton;

  @NonNull
  public final TextInputLayout nordicMileageReportStartingMileage;

  @NonNull
  public final SuffixTextInputEditText nordicMileageReportStartingMileageField;

  @NonNull
  public final Button nordicMileageReportVehicleButton;

  public DriversJournalMileageCreateReportBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView driversJournalMileageCreateReportComposeViewTopBar,
      @NonNull PreTextHeader mileageCreateHeader, @NonNull LinearLayout mileageRentalCarSegment,
      @NonNull Button mileageReportAddRentalButton, @NonNull Button mileageReportRemoveRentalButton,
      @NonNull LinearLayout nordicMileageHandlerFrame, @NonNull TextView nordicMileageHandlerLabel,
      @NonNull ProgressBar nordicMileageLoadingSpinner,
      @NonNull TextInputLayout nordicMileageReportBusinessMileage,
      @NonNull SuffixTextInputEditText nordicMileageReportBusinessMileageField,
      @NonNull Button nordicMileageReportDateButton,
      @NonNull TextInputLayout nordicMileageReportEndingMileage,
      @NonNull SuffixTextInputEditText nordicMileageReportEndingMileageField,
      @NonNull TextInputLayout nordicMileageReportPrivateMileage,
      @NonNull SuffixTextInputEditText nordicMileageReportPrivateMileageField,
      @NonNull TextInputLayout nordicMileageReportRentalBusinessMileage,
      @NonNull SuffixTextInputEditText nordicMileageReportRentalBusinessMileageField,
      @NonNull TextInputLayout nordicMileageReportRentalEndingMileage,
      @NonNull SuffixTextInputEditText nordicMileageReportRentalEndingMileageField,
      @NonNull TextInputLayout nordicMileageReportRentalPrivateMileage,
      @NonNull SuffixTextInputEditText nordicMileageReportRentalPrivateMileageField,
      @NonNull TextInputLayout nordicMileageReportRentalStartingMileage,
      @NonNull SuffixTextInputEditText nordicMileageReportRentalStartingMileageField,
      @NonNull Button nordicMileageReportSendButton,
      @NonNull TextInputLayout nordicMileageReportStartingMileage,
      @NonNull SuffixTextInputEditText nordicMileageReportStartingMileageField,
      @NonNull Button nordicMileageReportVehicleButton) {
    this.rootView = rootView;
    this.driversJournalMileageCreateReportComposeViewTopBar = driversJournalMileageCreateReportComposeViewTopBar;
    this.mileageCreateHeader = mileageCreateHeader;
    this.mileageRentalCarSegment = mileageRentalCarSegment;
    this.mileageReportAddRentalButton = mileageReportAddRentalButton;
    this.mileageReportRemoveRentalButton = mileageReportRemoveRentalButton;
    this.nordicMileageHandlerFrame = nordicMileageHandlerFrame;
    this.nordicMileageHandlerLabel = nordicMileageHandlerLabel;
    this.nordicMileageLoadingSpinner = nordicMileageLoadingSpinner;
    this.nordicMileageReportBusinessMileage = nordicMileageReportBusinessMileage;
    this.nordicMileageReportBusinessMileageField = nordicMileageReportBusinessMileageField;
    this.nordicMileageReportDateButton = nordicMileageReportDateButton;
    this.nordicMileageReportEndingMileage = nordicMileageReportEndingMileage;
    this.nordicMileageReportEndingMileageField = nordicMileageReportEndingMileageField;
    this.nordicMileageReportPrivateMileage = nordicMileageReportPrivateMileage;
    this.nordicMileageReportPrivateMileageField = nordicMileageReportPrivateMileageField;
    this.nordicMileageReportRentalBusinessMileage = nordicMileageReportRentalBusinessMileage;
    this.nordicMileageReportRentalBusinessMileageField = nordicMileageReportRentalBusinessMileageField;
    this.nordicMileageReportRentalEndingMileage = nordicMileageReportRentalEndingMileage;
    this.nordicMileageReportRentalEndingMileageField = nordicMileageReportRentalEndingMileageField;
    this.nordicMileageReportRentalPrivateMileage = nordicMileageReportRentalPrivateMileage;
    this.nordicMileageReportRentalPrivateMileageField = nordicMileageReportRentalPrivateMileageField;
    this.nordicMileageReportRentalStartingMileage = nordicMileageReportRentalStartingMileage;
    this.nordicMileageReportRentalStartingMileageField = nordicMileageReportRentalStartingMileageField;
    this.nordicMileageReportSendButton = nordicMileageReportSendButton;
    this.nordicMileageReportStartingMileage = nordicMileageReportStartingMileage;
    this.nordicMileageReportStartingMileageField = nordicMileageReportStartingMileageField;
    this.nordicMileageReportVehicleButton = nordicMileageReportVehicleButton;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, which holds because bind casts the
   * root before building the binding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent LayoutParams to be
   * built from and are dropped; use the three-argument form when the target container is known.
   */
  @NonNull
  public static DriversJournalMileageCreateReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with a null parent and true,
   * parent.addView dereferences null and throws.
   */
  @NonNull
  public static DriversJournalMileageCreateReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout root
    // itself rather than the parent, and bind receives the RelativeLayout it casts to. A non-null
    // parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.drivers_journal_mileage_create_report, parent, false);
    if (attachToParent) {
      // Adding the view after inflation gives the same view tree as inflating with attachToRoot
      // true, but keeps the root in hand for bind.
      parent.addView(root);
    }
    // Any ID absent from the inflated layout surfaces here as the NullPointerException thrown by
    // bind.
    return bind(root);
  }

  /**
   * Works on an existing view tree as well as on a freshly inflated one. rootView must be a
   * RelativeLayout; otherwise the cast in the return throws ClassCastException, but only after
   * every lookup has passed.
   */
  @NonNull
  public static DriversJournalMileageCreateReportBinding bind(@NonNull View rootView) {
    // Holds the ID most recently tried; it is declared outside the labeled block so the code after
    // the block can report which lookup failed.
    int id;
    // Every break missingId jumps past the return to the error code below, so the return is
    // reached only when all 27 lookups succeed.
    missingId: {
      // Lookups run in the order the fields are declared, so when several views are missing, only
      // the first one in this order is reported.
      id = R.id.drivers_journal_mileage_create_report_compose_view_top_bar;
      // The generic return type is inferred from the local variable. If the view with this ID has
      // an incompatible class, the implicit cast throws ClassCastException instead of returning
      // null.
      ComposeView driversJournalMileageCreateReportComposeViewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (driversJournalMileageCreateReportComposeViewTopBar == null) {
        break missingId;
      }

      id = R.id.mileage_create_header;
      PreTextHeader mileageCreateHeader = ViewBindings.findChildViewById(rootView, id);
      if (mileageCreateHeader == null) {
        break missingId;
      }

      id = R.id.mileage_rental_car_segment;
      LinearLayout mileageRentalCarSegment = ViewBindings.findChildViewById(rootView, id);
      if (mileageRentalCarSegment == null) {
        break missingId;
      }

      id = R.id.mileage_report_add_rental_button;
      Button mileageReportAddRentalButton = ViewBindings.findChildViewById(rootView, id);
      if (mileageReportAddRentalButton == null) {
        break missingId;
      }

      id = R.id.mileage_report_remove_rental_button;
      Button mileageReportRemoveRentalButton = ViewBindings.findChildViewById(rootView, id);
      if (mileageReportRemoveRentalButton == null) {
        break missingId;
      }

      // The handler frame, label and spinner are required like every other view here; bind has no
      // optional lookups.
      id = R.id.nordic_mileage_handler_frame;
      LinearLayout nordicMileageHandlerFrame = ViewBindings.findChildViewById(rootView, id);
      if (nordicMileageHandlerFrame == null) {
        break missingId;
      }

      id = R.id.nordic_mileage_handler_label;
      TextView nordicMileageHandlerLabel = ViewBindings.findChildViewById(rootView, id);
      if (nordicMileageHandlerLabel == null) {
        break missingId;
      }

      id = R.id.nordic_mileage_loading_spinner;
      ProgressBar nordicMileageLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (nordicMileageLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.nordic_mileage_report_business_mileage;
      TextInputLayout nordicMileageReportBusinessMileage = ViewBindings.findChildViewById(rootView, id);
      if (nordicMileageReportBusinessMileage == null) {
        break missingId;
      }

      // Each input layout and its inner field are checked separately, so a layout that keeps the
      // TextInputLayout but drops or renames its EditText fails on the Field ID.
      id = R.id.nordic_mileage_report_business_mileage_field;
      SuffixTextInputEditText nordicMileageReportBusinessMileageField = ViewBindings.findChildViewById(rootView, id);
      if (nordicMileageReportBusinessMileageField == null) {
        break missingId;
      }

      id = R.id.nordic_mileage_report_date_button;
      Button nordicMileageReportDateButton = ViewBindings.findChildViewById(rootView, id);
      if (nordicMileageReportDateButton == null) {
        break missingId;
      }

      id = R.id.nordic_mileage_report_ending_mileage;
      TextInputLayout nordicMileageReportEndingMileage = ViewBindings.findChildViewById(rootView, id);
      if (nordicMileageReportEndingMileage == null) {
        break missingId;
      }

      id = R.id.nordic_mileage_report_ending_mileage_field;
      SuffixTextInputEditText nordicMileageReportEndingMileageField = ViewBindings.findChildViewById(rootView, id);
      if (nordicMileageReportEndingMileageField == null) {
        break missingId;
      }

      id = R.id.nordic_mileage_report_private_mileage;
      TextInputLayout nordicMileageReportPrivateMileage = ViewBindings.findChildViewById(rootView, id);
      if (nordicMileageReportPrivateMileage == null) {
        break missingId;
      }

      id = R.id.nordic_mileage_report_private_mileage_field;
      SuffixTextInputEditText nordicMileageReportPrivateMileageField = ViewBindings.findChildViewById(rootView, id);
      if (nordicMileageReportPrivateMileageField == null) {
        break missingId;
      }

      // The rental inputs are required too, whether or not the rental segment is visible, since a
      // lookup by ID finds views regardless of their visibility.
      id = R.id.nordic_mileage_report_rental_business_mileage;
      TextInputLayout nordicMileageReportRentalBusinessMileage = ViewBindings.findChildViewById(rootView, id);
      if (nordicMileageReportRentalBusinessMileage == null) {
        break missingId;
      }

      id = R.id.nordic_mileage_report_rental_business_mileage_field;
      SuffixTextInputEditText nordicMileageReportRentalBusinessMileageField = ViewBindings.findChildViewById(rootView, id);
      if (nordicMileageReportRentalBusinessMileageField == null) {
        break missingId;
      }

      id = R.id.nordic_mileage_report_rental_ending_mileage;
      TextInputLayout nordicMileageReportRentalEndingMileage = ViewBindings.findChildViewById(rootView, id);
      if (nordicMileageReportRentalEndingMileage == null) {
        break missingId;
      }

      id = R.id.nordic_mileage_report_rental_ending_mileage_field;
      SuffixTextInputEditText nordicMileageReportRentalEndingMileageField = ViewBindings.findChildViewById(rootView, id);
      if (nordicMileageReportRentalEndingMileageField == null) {
        break missingId;
      }

      id = R.id.nordic_mileage_report_rental_private_mileage;
      TextInputLayout nordicMileageReportRentalPrivateMileage = ViewBindings.findChildViewById(rootView, id);
      if (nordicMileageReportRentalPrivateMileage == null) {
        break missingId;
      }

      id = R.id.nordic_mileage_report_rental_private_mileage_field;
      SuffixTextInputEditText nordicMileageReportRentalPrivateMileageField = ViewBindings.findChildViewById(rootView, id);
      if (nordicMileageReportRentalPrivateMileageField == null) {
        break missingId;
      }

      id = R.id.nordic_mileage_report_rental_starting_mileage;
      TextInputLayout nordicMileageReportRentalStartingMileage = ViewBindings.findChildViewById(rootView, id);
      if (nordicMileageReportRentalStartingMileage == null) {
        break missingId;
      }

      id = R.id.nordic_mileage_report_rental_starting_mileage_field;
      SuffixTextInputEditText nordicMileageReportRentalStartingMileageField = ViewBindings.findChildViewById(rootView, id);
      if (nordicMileageReportRentalStartingMileageField == null) {
        break missingId;
      }

      id = R.id.nordic_mileage_report_send_button;
      Button nordicMileageReportSendButton = ViewBindings.findChildViewById(rootView, id);
      if (nordicMileageReportSendButton == null) {
        break missingId;
      }

      id = R.id.nordic_mileage_report_starting_mileage;
      TextInputLayout nordicMileageReportStartingMileage = ViewBindings.findChildViewById(rootView, id);
      if (nordicMileageReportStartingMileage == null) {
        break missingId;
      }

      id = R.id.nordic_mileage_report_starting_mileage_field;
      SuffixTextInputEditText nordicMileageReportStartingMileageField = ViewBindings.findChildViewById(rootView, id);
      if (nordicMileageReportStartingMileageField == null) {
        break missingId;
      }

      // This is the last lookup. If only this view is missing, id still holds
      // nordic_mileage_report_vehicle_button when control leaves the block, and that name goes
      // into the exception message.
      id = R.id.nordic_mileage_report_vehicle_button;
      Button nordicMileageReportVehicleButton = ViewBindings.findChildViewById(rootView, id);
      if (nordicMileageReportVehicleButton == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly: many neighbouring
      // parameters share a type, so a swap would still compile but bind the wrong views.
      return new DriversJournalMileageCreateReportBinding((RelativeLayout) rootView,
          driversJournalMileageCreateReportComposeViewTopBar, mileageCreateHeader,
          mileageRentalCarSegment, mileageReportAddRentalButton, mileageReportRemoveRentalButton,
          nordicMileageHandlerFrame, nordicMileageHandlerLabel, nordicMileageLoadingSpinner,
          nordicMileageReportBusinessMileage, nordicMileageReportBusinessMileageField,
          nordicMileageReportDateButton, nordicMileageReportEndingMileage,
          nordicMileageReportEndingMileageField, nordicMileageReportPrivateMileage,
          nordicMileageReportPrivateMileageField, nordicMileageReportRentalBusinessMileage,
          nordicMileageReportRentalBusinessMileageField, nordicMileageReportRentalEndingMileage,
          nordicMileageReportRentalEndingMileageField, nordicMileageReportRentalPrivateMileage,
          nordicMileageReportRentalPrivateMileageField,
          nordicMileageReportRentalStartingMileage,
          nordicMileageReportRentalStartingMileageField, nordicMileageReportSendButton,
          nordicMileageReportStartingMileage, nordicMileageReportStartingMileageField,
          nordicMileageReportVehicleButton);
    }
    // getResourceName returns the full package:type/entry form, so a failed vehicle button lookup
    // yields a message ending in id/nordic_mileage_report_vehicle_button.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate declares it; inflate simply
    // lets it propagate to its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
