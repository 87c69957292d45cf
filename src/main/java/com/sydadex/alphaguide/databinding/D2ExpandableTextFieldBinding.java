/*
 * Binds the d2_expandable_text_field layout, whose ConstraintLayout root holds a bottom line, a
 * header, a content text view and a ToggleButton. inflate builds the tree and bind resolves the
 * four children by ID. bind throws a NullPointerException naming the first child that is absent.
 * The root is exposed twice, as rootView and as expandableTextViewLayout.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.ToggleButton;

/**
 * A view binding for the d2_expandable_text_field layout.
 */
public final class D2ExpandableTextFieldBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  /**
   * Same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout expandableTextViewLayout;

  @NonNull
  public final TextView fieldContent;

  @NonNull
  public final TextView fieldHeader;

  @NonNull
  public final ToggleButton imagebutton;

  /**
   * Assigns without checks, so passing different objects for rootView and expandableTextViewLayout
   * would break the identity that bind sets up.
   */
  public D2ExpandableTextFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull ConstraintLayout expandableTextViewLayout,
      @NonNull TextView fieldContent, @NonNull TextView fieldHeader,
      @NonNull ToggleButton imagebutton) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.expandableTextViewLayout = expandableTextViewLayout;
    this.fieldContent = fieldContent;
    this.fieldHeader = fieldHeader;
    this.imagebutton = imagebutton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D2ExpandableTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the tree comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D2ExpandableTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops inflate from attaching, and the parent is used only for layout parameters. The
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.d2_expandable_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2ExpandableTextFieldBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID being searched, so after a break it names the first absent child and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // This cast runs after bottom_line is found but before the other lookups. A root that is not
      // a ConstraintLayout therefore throws ClassCastException here rather than reporting a later
      // missing view.
      ConstraintLayout expandableTextViewLayout = (ConstraintLayout) rootView;

      id = R.id.field_content;
      TextView fieldContent = ViewBindings.findChildViewById(rootView, id);
      if (fieldContent == null) {
        break missingId;
      }

      id = R.id.field_header;
      TextView fieldHeader = ViewBindings.findChildViewById(rootView, id);
      if (fieldHeader == null) {
        break missingId;
      }

      id = R.id.imagebutton;
      ToggleButton imagebutton = ViewBindings.findChildViewById(rootView, id);
      if (imagebutton == null) {
        break missingId;
      }

      return new D2ExpandableTextFieldBinding((ConstraintLayout) rootView, bottomLine,
          expandableTextViewLayout, fieldContent, fieldHeader, imagebutton);
    }
    // For example, an absent header is reported as "com.sydadex.alphaguide:id/field_header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
