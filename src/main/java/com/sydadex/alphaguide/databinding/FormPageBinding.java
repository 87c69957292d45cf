/*
 * Binds the form_page layout: a ScrollView root holding a header TextView, a next Button and a
 * LinearLayout. inflate creates the view tree and bind looks up the three children by id, in
 * order, before building the binding. If any child is absent, bind throws a NullPointerException
 * naming the first one missing, so a returned binding has no null fields.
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

public final class FormPageBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView formHeader;

  @NonNull
  public final Button formNextButton;

  @NonNull
  public final LinearLayout formPageLinearLayout;

  public FormPageBinding(@NonNull ScrollView rootView, @NonNull TextView formHeader,
      @NonNull Button formNextButton, @NonNull LinearLayout formPageLinearLayout) {
    this.rootView = rootView;
    this.formHeader = formHeader;
    this.formNextButton = formNextButton;
    this.formPageLinearLayout = formPageLinearLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is returned for bind; parent, if given,
    // still supplies LayoutParams.
    View root = inflater.inflate(R.layout.form_page, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormPageBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out of this block, leaving id set so the message names that
    // view; e.g. if the button is missing, id is R.id.form_next_button.
    missingId: {
      id = R.id.form_header;
      TextView formHeader = ViewBindings.findChildViewById(rootView, id);
      if (formHeader == null) {
        break missingId;
      }

      id = R.id.form_next_button;
      Button formNextButton = ViewBindings.findChildViewById(rootView, id);
      if (formNextButton == null) {
        break missingId;
      }

      id = R.id.form_page_linear_layout;
      LinearLayout formPageLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (formPageLinearLayout == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the root has another type, and it runs
      // only after all three lookups succeed.
      return new FormPageBinding((ScrollView) rootView, formHeader, formNextButton,
          formPageLinearLayout);
    }
    // Only a break reaches this line; it turns the stored id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
