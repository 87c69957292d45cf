/*
 * Gives typed access to the views of the text_field_custom_view_active layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree from that layout and hand its root to
 * bind. bind resolves nine children by ID in a fixed order, then either returns a binding holding
 * them or throws a NullPointerException naming the first one it could not find. Every field is
 * final and non-null once construction succeeds, so callers can use them without checks.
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

public final class TextFieldCustomViewActiveBinding implements ViewBinding {
  /**
   * The inflated root, which getRoot returns so callers can attach it or set it as content.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as plain View, so bind accepts any view type with custom_text_field_bar.
   */
  @NonNull
  public final View customTextFieldBar;

  @NonNull
  public final FrameLayout customTextFieldCardView;

  @NonNull
  public final TextView customTextFieldDoneButton;

  @NonNull
  public final FrameLayout customTextFieldEditTextButton;

  @NonNull
  public final TextView customTextFieldHint;

  @NonNull
  public final ImageView customTextFieldImageButton;

  @NonNull
  public final FrameLayout customTextFieldInfoButton;

  @NonNull
  public final EditText customTextFieldText;

  @NonNull
  public final ImageView customTextFieldXButton;

  /**
   * Stores the given views as they are and does no lookups or checks. bind is the usual way to get
   * arguments that all come from one tree.
   */
  public TextFieldCustomViewActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull View customTextFieldBar, @NonNull FrameLayout customTextFieldCardView,
      @NonNull TextView customTextFieldDoneButton,
      @NonNull FrameLayout customTextFieldEditTextButton, @NonNull TextView customTextFieldHint,
      @NonNull ImageView customTextFieldImageButton, @NonNull FrameLayout customTextFieldInfoButton,
      @NonNull EditText customTextFieldText, @NonNull ImageView customTextFieldXButton) {
    this.rootView = rootView;
    this.customTextFieldBar = customTextFieldBar;
    this.customTextFieldCardView = customTextFieldCardView;
    this.customTextFieldDoneButton = customTextFieldDoneButton;
    this.customTextFieldEditTextButton = customTextFieldEditTextButton;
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
  public static TextFieldCustomViewActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater cannot derive layout params from one and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextFieldCustomViewActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind expects. addView
    // below attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.text_field_custom_view_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFieldCustomViewActiveBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups search beneath the root in this order, and the order decides which ID is reported
      // when several are absent.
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

      // This is the last lookup. If only custom_text_field_x_button is absent, every earlier view
      // was found and this ID is the one reported.
      id = R.id.custom_text_field_x_button;
      ImageView customTextFieldXButton = ViewBindings.findChildViewById(rootView, id);
      if (customTextFieldXButton == null) {
        break missingId;
      }

      // The cast happens only after all nine lookups succeed. A wrong root type therefore surfaces
      // as ClassCastException only when every child exists.
      return new TextFieldCustomViewActiveBinding((ConstraintLayout) rootView, customTextFieldBar,
          customTextFieldCardView, customTextFieldDoneButton, customTextFieldEditTextButton,
          customTextFieldHint, customTextFieldImageButton, customTextFieldInfoButton,
          customTextFieldText, customTextFieldXButton);
    }
    // getResourceName yields a package:type/entry name for the message, such as one ending in
    // id/custom_text_field_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
