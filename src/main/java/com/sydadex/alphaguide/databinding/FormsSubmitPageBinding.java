/*
 * Holds typed references into the forms_submit_page layout: a ConstraintLayout root with two
 * buttons, two text views and an image view below it. The inflate methods create the view tree and
 * pass it to bind. bind looks up each child by id in a fixed order and builds the binding only if
 * all five are found. If one is absent, it throws with the name of the first id it could not find.
 * The binding keeps only these final references and adds no behaviour to the views.
 */
package com.sydadex.alphaguide.databinding;

import com.sydadex.alphaguide.R;

/**
 * A view binding for the forms_submit_page layout.
 */
public final class FormsSubmitPageBinding implements androidx.viewbinding.ViewBinding {
  /**
   * A reference to the top-level view in the layout file.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.Button formsDoneButton;

  @androidx.annotation.NonNull
  public final android.widget.Button formsSubmitButton;

  @androidx.annotation.NonNull
  public final android.widget.TextView formsSubmitDescription;

  @androidx.annotation.NonNull
  public final android.widget.ImageView imageView;

  @androidx.annotation.NonNull
  public final android.widget.TextView textView;

  public FormsSubmitPageBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.Button formsDoneButton,
      @androidx.annotation.NonNull android.widget.Button formsSubmitButton,
      @androidx.annotation.NonNull android.widget.TextView formsSubmitDescription,
      @androidx.annotation.NonNull android.widget.ImageView imageView,
      @androidx.annotation.NonNull android.widget.TextView textView
  ) {
    this.rootView = rootView;
    this.formsDoneButton = formsDoneButton;
    this.formsSubmitButton = formsSubmitButton;
    this.formsSubmitDescription = formsSubmitDescription;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FormsSubmitPageBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater
  ) {
    // Delegates with a null parent and attachToParent false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FormsSubmitPageBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent
  ) {
    // Inflating against parent without attaching lets LayoutInflater build the root's layout
    // params from parent's type, while the add itself happens in the branch below. attachToParent
    // true with a null parent makes addView throw NullPointerException.
    android.view.View root = inflater.inflate(R.layout.forms_submit_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FormsSubmitPageBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and the first miss ends the block. If both forms_submit_button
    // and textView are absent, id still holds R.id.forms_submit_button when control reaches the
    // message.
    missingId: {
      id = R.id.forms_done_button;
      // findChildViewById searches the views under rootView, and its generic result is cast to
      // Button at this assignment. A view with this id but of another class throws
      // ClassCastException instead of the missing-view message.
      android.widget.Button formsDoneButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formsDoneButton == null) {
        break missingId;
      }

      id = R.id.forms_submit_button;
      android.widget.Button formsSubmitButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formsSubmitButton == null) {
        break missingId;
      }

      id = R.id.forms_submit_description;
      android.widget.TextView formsSubmitDescription = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formsSubmitDescription == null) {
        break missingId;
      }

      id = R.id.imageView;
      android.widget.ImageView imageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      android.widget.TextView textView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child was found.
      return new FormsSubmitPageBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          formsDoneButton, formsSubmitButton, formsSubmitDescription, imageView, textView);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, which tells
    // more than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
