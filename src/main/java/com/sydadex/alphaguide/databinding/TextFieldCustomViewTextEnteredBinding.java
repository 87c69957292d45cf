/*
 * Gives typed access to the views of the text_field_custom_view_text_entered layout, rooted at a
 * ConstraintLayout. The inflate overloads create the tree and pass its root to bind. bind resolves
 * ten children by ID in a fixed order, then either constructs the binding from them or throws a
 * NullPointerException naming the first view it could not find. The binding only holds references,
 * and all fields are final and set once by the constructor.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class TextFieldCustomViewTextEnteredBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind casts to ConstraintLayout only when building the
   * binding.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View customTextFieldBar;

  @NonNull
  public final FrameLayout customTextFieldCardView;

  @NonNull
  public final TextView customTextFieldDoneButton;

  @NonNull
  public final FrameLayout customTextFieldEditTextButton;

  /**
   * Plain View, so any view type carrying custom_text_field_gradient satisfies bind.
   */
  @NonNull
  public final View customTextFieldGradient;

  @NonNull
  public final TextView customTextFieldHint;

  @NonNull
  public final ImageView customTextFieldImageButton;

  @NonNull
  public final FrameLayout customTextFieldInfoButton;

  @NonNull
  public final EditText customTextFieldText;

  /**
   * Declared as ImageView, so an AppCompatImageView or other subclass with this ID is also
   * accepted.
   */
  @NonNull
  public final ImageView customTextFieldXButton;

  /**
   * Assigns every view without checks. bind is the path that guarantees they are non-null and come
   * from one tree.
   */
  public TextFieldCustomViewTextEnteredBinding(@NonNull ConstraintLayout rootView,
      @NonNull View customTextFieldBar, @NonNull FrameLayout customTextFieldCardView,
      @NonNull TextView customTextFieldDoneButton,
      @NonNull FrameLayout customTextFieldEditTextButton, @NonNull View customTextFieldGradient,
      @NonNull TextView customTextFieldHint, @NonNull ImageView customTextFieldImageButton,
      @NonNull FrameLayout customTextFieldInfoButton, @NonNull EditText customTextFieldText,
      @NonNull ImageView customTextFieldXButton) {
    this.rootView = rootView;
    this.customTextFieldBar = customTextFieldBar;
    this.customTextFieldCardView = customTextFieldCardView;
    this.customTextFieldDoneButton = customTextFieldDoneButton;
    this.customTextFieldEditTextButton = customTextFieldEditTextButton;
    this.customTextFieldGradient = customTextFieldGradient;
    this.customTextFieldHint = customTextFieldHint;
    this.customTextFieldImageButton = customTextFieldImageButton;
    this.customTextFieldInfoButton = customTextFieldInfoButton;
    this.customTextFieldText = customTextFieldText;
    this.customTextFieldXButton = customTextFieldXButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFieldCustomViewTextEnteredBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params apply and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextFieldCustomViewTextEnteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind needs, and the parent
    // only provides layout params. Attaching below requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.text_field_custom_view_text_entered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFieldCustomViewTextEnteredBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The search looks beneath the root, and the order of these ten steps fixes which ID is
      // reported when several are absent.
      id = R.id.custom_text_field_bar;
      View customTextFieldBar = ViewBindings.findChildViewById(rootView, id);
      if (customTextFieldBar == null) {
        break missingId;
      }

      id = R.id.custom_text_field_card_view;
      FrameLayout customTextFieldCardView = ViewBindings.findChildViewById(rootView, id);
      if (customTextFieldCardView == null) {
        break missingId;
      }

      id = R.id.custom_text_field_done_button;
      TextView customTextFieldDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (customTextFieldDoneButton == null) {
        break missingId;
      }

      id = R.id.custom_text_field_edit_text_button;
      FrameLayout customTextFieldEditTextButton = ViewBindings.findChildViewById(rootView, id);
      if (customTextFieldEditTextButton == null) {
        break missingId;
      }

      // Fifth lookup, so a missing gradient is reported ahead of the hint, image, info, text and x
      // button, even if those are also absent.
      id = R.id.custom_text_field_gradient;
      View customTextFieldGradient = ViewBindings.findChildViewById(rootView, id);
      if (customTextFieldGradient == null) {
        break missingId;
      }

      id = R.id.custom_text_field_hint;
      TextView customTextFieldHint = ViewBindings.findChildViewById(rootView, id);
      if (customTextFieldHint == null) {
        break missingId;
      }

      id = R.id.custom_text_field_image_button;
      ImageView customTextFieldImageButton = ViewBindings.findChildViewById(rootView, id);
      if (customTextFieldImageButton == null) {
        break missingId;
      }

      id = R.id.custom_text_field_info_button;
      FrameLayout customTextFieldInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (customTextFieldInfoButton == null) {
        break missingId;
      }

      id = R.id.custom_text_field_text;
      EditText customTextFieldText = ViewBindings.findChildViewById(rootView, id);
      if (customTextFieldText == null) {
        break missingId;
      }

      id = R.id.custom_text_field_x_button;
      ImageView customTextFieldXButton = ViewBindings.findChildViewById(rootView, id);
      if (customTextFieldXButton == null) {
        break missingId;
      }

      // The root cast runs only after all ten lookups succeed. A wrong root type therefore shows
      // up as ClassCastException, not the missing-view error.
      return new TextFieldCustomViewTextEnteredBinding((ConstraintLayout) rootView,
          customTextFieldBar, customTextFieldCardView, customTextFieldDoneButton,
          customTextFieldEditTextButton, customTextFieldGradient, customTextFieldHint,
          customTextFieldImageButton, customTextFieldInfoButton, customTextFieldText,
          customTextFieldXButton);
    }
    // id still holds the failed lookup, and getResourceName turns it into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a resource exception, for any absent required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
