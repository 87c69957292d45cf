/*
 * Binds the insurance_denied layout, a ScrollView root with a single required TextView child.
 * inflate builds the tree and passes its root to bind, which checks for that child and either
 * returns the holder or throws a NullPointerException naming the absent id.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class InsuranceDeniedBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView insuranceDeniedRedirectLink;

  public InsuranceDeniedBinding(@NonNull ScrollView rootView,
      @NonNull TextView insuranceDeniedRedirectLink) {
    this.rootView = rootView;
    this.insuranceDeniedRedirectLink = insuranceDeniedRedirectLink;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceDeniedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no layout parameters
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceDeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.insurance_denied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceDeniedBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that failed to resolve.
    int id;
    missingId: {
      // There is only one lookup, so any failure here leaves id set to
      // insurance_denied_redirect_link, the only name the exception message can carry.
      id = R.id.insurance_denied_redirect_link;
      TextView insuranceDeniedRedirectLink = ViewBindings.findChildViewById(rootView, id);
      if (insuranceDeniedRedirectLink == null) {
        break missingId;
      }

      // rootView itself is not looked up but cast, so a root that is not a ScrollView throws
      // ClassCastException.
      return new InsuranceDeniedBinding((ScrollView) rootView, insuranceDeniedRedirectLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
