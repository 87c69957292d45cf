/*
 * Gives typed access to every view of one damage-report screen layout whose root is a ScrollView.
 * Both inflate overloads inflate the layout resource and pass its root to bind. bind finds each
 * required child by id in a fixed order and builds the instance through the constructor only if
 * all twenty-one lookups succeed. Otherwise it throws a NullPointerException that names the first
 * id it could not find. The root is stored twice, as rootView and as
 * whatHappenedFragmentScrollviewRoot, and both fields point to the same object.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.view.CustomCheckbox;
import com.sydadex.alphaguide.common.view.CustomTextField;
import com.sydadex.alphaguide.common.view.CustomTextSpinner;

public final class DamageReportWhatHappenedFragmentBinding implements ViewBinding {
  /**
   * This is the view that was passed to bind, not one found below it, so it is the same object as
   * whatHappenedFragmentScrollviewRoot.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button whatHappenedButtonAddInjuredPersons;

  @NonNull
  public final Button whatHappenedButtonAdddamagephoto;

  @NonNull
  public final Button whatHappenedButtonAddparty;

  @NonNull
  public final Button whatHappenedButtonAddscenephoto;

  @NonNull
  public final Button whatHappenedButtonNext;

  @NonNull
  public final CustomCheckbox whatHappenedCheckboxImmobilised;

  @NonNull
  public final CustomCheckbox whatHappenedCheckboxPolice;

  @NonNull
  public final CustomTextField whatHappenedDescriptionTextField;

  @NonNull
  public final Button whatHappenedDocumentPhotoAddButton;

  @NonNull
  public final LinearLayout whatHappenedDocumentPhotoContainer;

  @NonNull
  public final TextView whatHappenedDocumentPhotoInstructionsButton;

  @NonNull
  public final LinearLayout whatHappenedDocumentPhotoLayout;

  /**
   * bind fills this field by casting the root itself and does no id search, so it always equals
   * rootView.
   */
  @NonNull
  public final ScrollView whatHappenedFragmentScrollviewRoot;

  @NonNull
  public final CustomTextField whatHappenedInjuriesTextField;

  @NonNull
  public final LinearLayout whatHappenedLayoutDamagephotoContainer;

  @NonNull
  public final View whatHappenedLayoutDividerCheckboxes;

  @NonNull
  public final View whatHappenedLayoutDividerInjuries;

  @NonNull
  public final View whatHappenedLayoutDividerPeoplePhotos;

  @NonNull
  public final LinearLayout whatHappenedLayoutPeopleContainer;

  @NonNull
  public final LinearLayout whatHappenedLayoutScenephotoContainer;

  @NonNull
  public final CustomTextField whatHappenedPoliceFilenumber;

  @NonNull
  public final CustomTextSpinner whatHappenedSpinnerImmobilised;

  /**
   * Stores the given references as they are, with no checks. Only bind guarantees that each one
   * was found in the layout, so a caller who builds an instance directly must supply valid views
   * itself.
   */
  public DamageReportWhatHappenedFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button whatHappenedButtonAddInjuredPersons,
      @NonNull Button whatHappenedButtonAdddamagephoto, @NonNull Button whatHappenedButtonAddparty,
      @NonNull Button whatHappenedButtonAddscenephoto, @NonNull Button whatHappenedButtonNext,
      @NonNull CustomCheckbox whatHappenedCheckboxImmobilised,
      @NonNull CustomCheckbox whatHappenedCheckboxPolice,
      @NonNull CustomTextField whatHappenedDescriptionTextField,
      @NonNull Button whatHappenedDocumentPhotoAddButton,
      @NonNull LinearLayout whatHappenedDocumentPhotoContainer,
      @NonNull TextView whatHappenedDocumentPhotoInstructionsButton,
      @NonNull LinearLayout whatHappenedDocumentPhotoLayout,
      @NonNull ScrollView whatHappenedFragmentScrollviewRoot,
      @NonNull CustomTextField whatHappenedInjuriesTextField,
      @NonNull LinearLayout whatHappenedLayoutDamagephotoContainer,
      @NonNull View whatHappenedLayoutDividerCheckboxes,
      @NonNull View whatHappenedLayoutDividerInjuries,
      @NonNull View whatHappenedLayoutDividerPeoplePhotos,
      @NonNull LinearLayout whatHappenedLayoutPeopleContainer,
      @NonNull LinearLayout whatHappenedLayoutScenephotoContainer,
      @NonNull CustomTextField whatHappenedPoliceFilenumber,
      @NonNull CustomTextSpinner whatHappenedSpinnerImmobilised) {
    this.rootView = rootView;
    this.whatHappenedButtonAddInjuredPersons = whatHappenedButtonAddInjuredPersons;
    this.whatHappenedButtonAdddamagephoto = whatHappenedButtonAdddamagephoto;
    this.whatHappenedButtonAddparty = whatHappenedButtonAddparty;
    this.whatHappenedButtonAddscenephoto = whatHappenedButtonAddscenephoto;
    this.whatHappenedButtonNext = whatHappenedButtonNext;
    this.whatHappenedCheckboxImmobilised = whatHappenedCheckboxImmobilised;
    this.whatHappenedCheckboxPolice = whatHappenedCheckboxPolice;
    this.whatHappenedDescriptionTextField = whatHappenedDescriptionTextField;
    this.whatHappenedDocumentPhotoAddButton = whatHappenedDocumentPhotoAddButton;
    this.whatHappenedDocumentPhotoContainer = whatHappenedDocumentPhotoContainer;
    this.whatHappenedDocumentPhotoInstructionsButton = whatHappenedDocumentPhotoInstructionsButton;
    this.whatHappenedDocumentPhotoLayout = whatHappenedDocumentPhotoLayout;
    this.whatHappenedFragmentScrollviewRoot = whatHappenedFragmentScrollviewRoot;
    this.whatHappenedInjuriesTextField = whatHappenedInjuriesTextField;
    this.whatHappenedLayoutDamagephotoContainer = whatHappenedLayoutDamagephotoContainer;
    this.whatHappenedLayoutDividerCheckboxes = whatHappenedLayoutDividerCheckboxes;
    this.whatHappenedLayoutDividerInjuries = whatHappenedLayoutDividerInjuries;
    this.whatHappenedLayoutDividerPeoplePhotos = whatHappenedLayoutDividerPeoplePhotos;
    this.whatHappenedLayoutPeopleContainer = whatHappenedLayoutPeopleContainer;
    this.whatHappenedLayoutScenephotoContainer = whatHappenedLayoutScenephotoContainer;
    this.whatHappenedPoliceFilenumber = whatHappenedPoliceFilenumber;
    this.whatHappenedSpinnerImmobilised = whatHappenedSpinnerImmobilised;
  }

  /**
   * Returns the top ScrollView of the layout, which is the view to attach or display. It is the
   * same object as whatHappenedFragmentScrollviewRoot.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached until
   * the caller adds getRoot() somewhere.
   */
  @NonNull
  public static DamageReportWhatHappenedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it is dereferenced at
   * addView.
   */
  @NonNull
  public static DamageReportWhatHappenedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. When parent is given it still supplies layout params for that root. Attaching, when
    // asked for, happens in the next step.
    View root = inflater.inflate(R.layout.damage_report_what_happened_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws after the view has already been added to
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a ScrollView, because it is cast. Only id values are checked, so any view
   * tree that holds all these ids of the right types would bind.
   */
  @NonNull
  public static DamageReportWhatHappenedFragmentBinding bind(@NonNull View rootView) {
    // Each step assigns the id before its search, so when a break leaves the block this still
    // holds the id of the view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; only a full pass
    // reaches the return inside it. For example, if the police checkbox is absent, the first six
    // lookups succeed, id stays at what_happened_checkbox_police, and that resource name appears
    // in the message.
    missingId: {
      id = R.id.what_happened_button_add_injured_persons;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. A view of another type under the id fails here with ClassCastException rather than
      // with the message below.
      Button whatHappenedButtonAddInjuredPersons = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedButtonAddInjuredPersons == null) {
        break missingId;
      }

      id = R.id.what_happened_button_adddamagephoto;
      Button whatHappenedButtonAdddamagephoto = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedButtonAdddamagephoto == null) {
        break missingId;
      }

      id = R.id.what_happened_button_addparty;
      Button whatHappenedButtonAddparty = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedButtonAddparty == null) {
        break missingId;
      }

      id = R.id.what_happened_button_addscenephoto;
      Button whatHappenedButtonAddscenephoto = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedButtonAddscenephoto == null) {
        break missingId;
      }

      id = R.id.what_happened_button_next;
      Button whatHappenedButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedButtonNext == null) {
        break missingId;
      }

      id = R.id.what_happened_checkbox_immobilised;
      CustomCheckbox whatHappenedCheckboxImmobilised = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedCheckboxImmobilised == null) {
        break missingId;
      }

      id = R.id.what_happened_checkbox_police;
      CustomCheckbox whatHappenedCheckboxPolice = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedCheckboxPolice == null) {
        break missingId;
      }

      id = R.id.what_happened_description_text_field;
      CustomTextField whatHappenedDescriptionTextField = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedDescriptionTextField == null) {
        break missingId;
      }

      id = R.id.what_happened_document_photo_add_button;
      Button whatHappenedDocumentPhotoAddButton = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedDocumentPhotoAddButton == null) {
        break missingId;
      }

      id = R.id.what_happened_document_photo_container;
      LinearLayout whatHappenedDocumentPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedDocumentPhotoContainer == null) {
        break missingId;
      }

      id = R.id.what_happened_document_photo_instructions_button;
      TextView whatHappenedDocumentPhotoInstructionsButton = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedDocumentPhotoInstructionsButton == null) {
        break missingId;
      }

      id = R.id.what_happened_document_photo_layout;
      LinearLayout whatHappenedDocumentPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedDocumentPhotoLayout == null) {
        break missingId;
      }

      // Taken from rootView instead of by lookup. If rootView is not a ScrollView, a
      // ClassCastException is thrown here, after the twelve lookups above have passed.
      ScrollView whatHappenedFragmentScrollviewRoot = (ScrollView) rootView;

      id = R.id.what_happened_injuries_text_field;
      CustomTextField whatHappenedInjuriesTextField = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedInjuriesTextField == null) {
        break missingId;
      }

      id = R.id.what_happened_layout_damagephoto_container;
      LinearLayout whatHappenedLayoutDamagephotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedLayoutDamagephotoContainer == null) {
        break missingId;
      }

      id = R.id.what_happened_layout_divider_checkboxes;
      View whatHappenedLayoutDividerCheckboxes = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedLayoutDividerCheckboxes == null) {
        break missingId;
      }

      id = R.id.what_happened_layout_divider_injuries;
      View whatHappenedLayoutDividerInjuries = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedLayoutDividerInjuries == null) {
        break missingId;
      }

      id = R.id.what_happened_layout_divider_people_photos;
      View whatHappenedLayoutDividerPeoplePhotos = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedLayoutDividerPeoplePhotos == null) {
        break missingId;
      }

      id = R.id.what_happened_layout_people_container;
      LinearLayout whatHappenedLayoutPeopleContainer = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedLayoutPeopleContainer == null) {
        break missingId;
      }

      id = R.id.what_happened_layout_scenephoto_container;
      LinearLayout whatHappenedLayoutScenephotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedLayoutScenephotoContainer == null) {
        break missingId;
      }

      id = R.id.what_happened_police_filenumber;
      CustomTextField whatHappenedPoliceFilenumber = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedPoliceFilenumber == null) {
        break missingId;
      }

      id = R.id.what_happened_spinner_immobilised;
      CustomTextSpinner whatHappenedSpinnerImmobilised = ViewBindings.findChildViewById(rootView, id);
      if (whatHappenedSpinnerImmobilised == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Many neighbouring parameters
      // share a type, so a swap would still compile.
      return new DamageReportWhatHappenedFragmentBinding((ScrollView) rootView,
          whatHappenedButtonAddInjuredPersons, whatHappenedButtonAdddamagephoto,
          whatHappenedButtonAddparty, whatHappenedButtonAddscenephoto, whatHappenedButtonNext,
          whatHappenedCheckboxImmobilised, whatHappenedCheckboxPolice,
          whatHappenedDescriptionTextField, whatHappenedDocumentPhotoAddButton,
          whatHappenedDocumentPhotoContainer, whatHappenedDocumentPhotoInstructionsButton,
          whatHappenedDocumentPhotoLayout, whatHappenedFragmentScrollviewRoot,
          whatHappenedInjuriesTextField, whatHappenedLayoutDamagephotoContainer,
          whatHappenedLayoutDividerCheckboxes, whatHappenedLayoutDividerInjuries,
          whatHappenedLayoutDividerPeoplePhotos, whatHappenedLayoutPeopleContainer,
          whatHappenedLayoutScenephotoContainer, whatHappenedPoliceFilenumber,
          whatHappenedSpinnerImmobilised);
    }
    // Turns the failing id into its full resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required view fails here at bind time instead of later at a field
    // access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
