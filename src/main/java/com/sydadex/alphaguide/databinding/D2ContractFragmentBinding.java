/*
 * Collects the views of the d2_contract_fragment layout into one holder with fourteen required
 * child fields plus the LinearLayout root. Unlike the two card layouts, no child here is wrapped
 * in a nested binding; each lookup result is stored directly. Construction goes through bind,
 * which searches each ID in turn. It either builds the instance from all fourteen results or
 * throws, naming the first absent ID.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;
import com.sydadex.alphaguide.redesign.customview.TextViewWithPreText;

public final class D2ContractFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComposeView contractComposeViewTopBar;

  @NonNull
  public final TextView contractDates;

  @NonNull
  public final TextView contractDurationLeft;

  /**
   * Held as a plain View, so bind checks only that a view with this ID exists and never checks its
   * class. Code that needs more than View methods has to cast it.
   */
  @NonNull
  public final View contractDurationProgressbar;

  @NonNull
  public final TextView contractExpired;

  @NonNull
  public final ConstraintLayout contractExpiredLayout;

  @NonNull
  public final TextView contractUpcoming;

  @NonNull
  public final PreTextHeader contractsHeader;

  @NonNull
  public final TextViewWithPreText fieldActiveContract;

  @NonNull
  public final TextViewWithPreText fieldEmail;

  @NonNull
  public final TextViewWithPreText fieldMilage;

  @NonNull
  public final TextViewWithPreText fieldName;

  @NonNull
  public final PreTextHeader generalHeader;

  @NonNull
  public final TextView textView8;

  /**
   * Arguments are assigned in the same order as the fields and as the call in bind. Five
   * parameters are TextView and four are TextViewWithPreText, so swapping two of the same type
   * still compiles but binds the wrong views.
   */
  public D2ContractFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView contractComposeViewTopBar, @NonNull TextView contractDates,
      @NonNull TextView contractDurationLeft, @NonNull View contractDurationProgressbar,
      @NonNull TextView contractExpired, @NonNull ConstraintLayout contractExpiredLayout,
      @NonNull TextView contractUpcoming, @NonNull PreTextHeader contractsHeader,
      @NonNull TextViewWithPreText fieldActiveContract, @NonNull TextViewWithPreText fieldEmail,
      @NonNull TextViewWithPreText fieldMilage, @NonNull TextViewWithPreText fieldName,
      @NonNull PreTextHeader generalHeader, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.contractComposeViewTopBar = contractComposeViewTopBar;
    this.contractDates = contractDates;
    this.contractDurationLeft = contractDurationLeft;
    this.contractDurationProgressbar = contractDurationProgressbar;
    this.contractExpired = contractExpired;
    this.contractExpiredLayout = contractExpiredLayout;
    this.contractUpcoming = contractUpcoming;
    this.contractsHeader = contractsHeader;
    this.fieldActiveContract = fieldActiveContract;
    this.fieldEmail = fieldEmail;
    this.fieldMilage = fieldMilage;
    this.fieldName = fieldName;
    this.generalHeader = generalHeader;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same object that bind received and cast, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static D2ContractFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D2ContractFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates d2_contract_fragment with attachment left to the addView below, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.d2_contract_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2ContractFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each check below breaks to the throw at the end of the method, with id naming the view it
    // failed to find.
    missingId: {
      id = R.id.contract_compose_view_top_bar;
      ComposeView contractComposeViewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (contractComposeViewTopBar == null) {
        break missingId;
      }

      id = R.id.contract_dates;
      // Assigning the generic result to a TextView casts it, so a view with this ID of an
      // unrelated class throws a ClassCastException here. Only a null result takes the missing-ID
      // path.
      TextView contractDates = ViewBindings.findChildViewById(rootView, id);
      if (contractDates == null) {
        break missingId;
      }

      id = R.id.contract_duration_left;
      TextView contractDurationLeft = ViewBindings.findChildViewById(rootView, id);
      if (contractDurationLeft == null) {
        break missingId;
      }

      id = R.id.contract_duration_progressbar;
      View contractDurationProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (contractDurationProgressbar == null) {
        break missingId;
      }

      id = R.id.contract_expired;
      TextView contractExpired = ViewBindings.findChildViewById(rootView, id);
      if (contractExpired == null) {
        break missingId;
      }

      id = R.id.contract_expired_layout;
      ConstraintLayout contractExpiredLayout = ViewBindings.findChildViewById(rootView, id);
      if (contractExpiredLayout == null) {
        break missingId;
      }

      id = R.id.contract_upcoming;
      TextView contractUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (contractUpcoming == null) {
        break missingId;
      }

      id = R.id.contracts_header;
      PreTextHeader contractsHeader = ViewBindings.findChildViewById(rootView, id);
      if (contractsHeader == null) {
        break missingId;
      }

      id = R.id.field_active_contract;
      TextViewWithPreText fieldActiveContract = ViewBindings.findChildViewById(rootView, id);
      if (fieldActiveContract == null) {
        break missingId;
      }

      id = R.id.field_email;
      TextViewWithPreText fieldEmail = ViewBindings.findChildViewById(rootView, id);
      if (fieldEmail == null) {
        break missingId;
      }

      id = R.id.field_milage;
      TextViewWithPreText fieldMilage = ViewBindings.findChildViewById(rootView, id);
      if (fieldMilage == null) {
        break missingId;
      }

      id = R.id.field_name;
      TextViewWithPreText fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.general_header;
      PreTextHeader generalHeader = ViewBindings.findChildViewById(rootView, id);
      if (generalHeader == null) {
        break missingId;
      }

      // The last lookup: if textView8 is the one reported missing, all thirteen views before it
      // were found.
      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child lookup has succeeded.
      return new D2ContractFragmentBinding((LinearLayout) rootView, contractComposeViewTopBar,
          contractDates, contractDurationLeft, contractDurationProgressbar, contractExpired,
          contractExpiredLayout, contractUpcoming, contractsHeader, fieldActiveContract, fieldEmail,
          fieldMilage, fieldName, generalHeader, textView8);
    }
    // Resolves the failing ID to its resource name, which becomes the tail of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind without returning a binding, so a caller never receives an instance with unset
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
