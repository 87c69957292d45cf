/*
 * Binds the d2_link_medicalmotion_custom_body layout, whose views are inflated straight into a
 * caller's parent, so that parent serves as the binding's root. inflate attaches the layout to the
 * parent and then binds the parent. bind finds the single referral-code text view below it or
 * throws.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

/**
 * A view binding for the d2_link_medicalmotion_custom_body layout.
 */
public final class D2LinkMedicalmotionCustomBodyBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView mmReferralCode;

  public D2LinkMedicalmotionCustomBodyBinding(@NonNull View rootView,
      @NonNull TextView mmReferralCode) {
    this.rootView = rootView;
    this.mmReferralCode = mmReferralCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static D2LinkMedicalmotionCustomBodyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it becomes the root; a null here throws a
    // NullPointerException with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent because parent is not null.
    inflater.inflate(R.layout.d2_link_medicalmotion_custom_body, parent);
    // bind gets parent, not the inflated view, so getRoot returns the caller's parent.
    return bind(parent);
  }

  @NonNull
  public static D2LinkMedicalmotionCustomBodyBinding bind(@NonNull View rootView) {
    // With only one view, no labeled block or running id is needed; the ID is written out again in
    // the message.
    TextView mmReferralCode = ViewBindings.findChildViewById(rootView, R.id.mm_referral_code);
    if (mmReferralCode == null) {
      String missingId = rootView.getResources().getResourceName(R.id.mm_referral_code);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new D2LinkMedicalmotionCustomBodyBinding(rootView, mmReferralCode);
  }
}
