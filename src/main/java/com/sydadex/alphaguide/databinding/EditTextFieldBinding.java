/*
 * Holds typed references into an inflated edit_text_field layout: the root LinearLayout, a check
 * ImageView, a hint TextView and an EditText. The inflate overloads build the view tree and pass
 * its root to bind. bind looks up each required child in turn and constructs the binding only when
 * all three exist. Otherwise it throws a NullPointerException naming the first one missing.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class EditTextFieldBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView editTextFieldChecked;

  @NonNull
  public final TextView editTextFieldHint;

  @NonNull
  public final EditText editTextFieldText;

  public EditTextFieldBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editTextFieldChecked, @NonNull TextView editTextFieldHint,
      @NonNull EditText editTextFieldText) {
    this.rootView = rootView;
    this.editTextFieldChecked = editTextFieldChecked;
    this.editTextFieldHint = editTextFieldHint;
    this.editTextFieldText = editTextFieldText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is what bind needs. parent is still passed so the root gets layout params suited to
    // it.
    View root = inflater.inflate(R.layout.edit_text_field, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must supply a non-null parent, since it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextFieldBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id left at the view that failed. For
    // example, with only the hint missing, the message names edit_text_field_hint.
    missingId: {
      id = R.id.edit_text_field_checked;
      ImageView editTextFieldChecked = ViewBindings.findChildViewById(rootView, id);
      if (editTextFieldChecked == null) {
        break missingId;
      }

      id = R.id.edit_text_field_hint;
      TextView editTextFieldHint = ViewBindings.findChildViewById(rootView, id);
      if (editTextFieldHint == null) {
        break missingId;
      }

      id = R.id.edit_text_field_text;
      EditText editTextFieldText = ViewBindings.findChildViewById(rootView, id);
      if (editTextFieldText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of any other type raises
      // ClassCastException.
      return new EditTextFieldBinding((LinearLayout) rootView, editTextFieldChecked,
          editTextFieldHint, editTextFieldText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
