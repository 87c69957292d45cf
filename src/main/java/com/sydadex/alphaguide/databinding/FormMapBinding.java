/*
 * Binds the form_map layout: a LinearLayout root, also exposed as formMapRoot, holding a
 * description TextView and an EmbeddedMapView. inflate inflates the layout without attaching it,
 * then passes it to bind. bind finds the two children by id, in order, and throws a
 * NullPointerException naming the first missing one.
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
import com.sydadex.alphaguide.common.view.EmbeddedMapView;

public final class FormMapBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView formMapDescription;

  @NonNull
  public final EmbeddedMapView formMapItem;

  @NonNull
  public final LinearLayout formMapRoot;

  public FormMapBinding(@NonNull LinearLayout rootView, @NonNull TextView formMapDescription,
      @NonNull EmbeddedMapView formMapItem, @NonNull LinearLayout formMapRoot) {
    this.rootView = rootView;
    this.formMapDescription = formMapDescription;
    this.formMapItem = formMapItem;
    this.formMapRoot = formMapRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below, so the inflated root rather than the parent is bound.
    View root = inflater.inflate(R.layout.form_map, parent, false);
    // A null parent here with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormMapBinding bind(@NonNull View rootView) {
    int id;
    // The description is checked first, so if both children are missing the message names
    // form_map_description.
    missingId: {
      id = R.id.form_map_description;
      TextView formMapDescription = ViewBindings.findChildViewById(rootView, id);
      if (formMapDescription == null) {
        break missingId;
      }

      id = R.id.form_map_item;
      // The map view is found by id like the other children; this code sets up nothing on it.
      EmbeddedMapView formMapItem = ViewBindings.findChildViewById(rootView, id);
      if (formMapItem == null) {
        break missingId;
      }

      // Same object as rootView; the cast comes after both lookups, so missing children are
      // reported before a wrong root type.
      LinearLayout formMapRoot = (LinearLayout) rootView;

      return new FormMapBinding((LinearLayout) rootView, formMapDescription, formMapItem,
          formMapRoot);
    }
    // Maps the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
